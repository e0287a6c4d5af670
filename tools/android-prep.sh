#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources) right after
# maven-dependency-plugin copied the AARs to target/aar-deps/{main,test}.
#  1. unzips every AAR to target/aar/<groupId.artifactId-version>/ and its
#     classes.jar (+ libs/*.jar) into target/classes (compile-scope AARs) or
#     target/test-classes (test-scope AARs, e.g. androidx.test:monitor), which
#     are on javac's and surefire's class paths;
#  2. runs aapt on src/main/res + every compile-scope AAR's res/ and writes
#     target/generated-sources/r/**/R.java (app package, each AAR's package,
#     $EXTRA_PACKAGES) and target/resources.ap_ (binary resources + manifest,
#     which Robolectric loads through com/android/tools/test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
# packages other than the manifest's whose R class the sources import
EXTRA_PACKAGES=${EXTRA_PACKAGES:-com.alnorix.reader.lib:com.example.ace.common:com.valnebex.lib:com.example.taodousdk:com.lz.aiwan.littlegame}

rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/r"
res=() pkgs=()
for scope in main test; do
  out=$T/classes; [ "$scope" = test ] && out=$T/test-classes
  for a in "$T/aar-deps/$scope"/*.aar; do
    [ -e "$a" ] || continue
    d=$T/aar/$(basename "$a" .aar)
    unzip -q -o "$a" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -d "$out"; fi
    done
    [ "$scope" = main ] || continue
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res+=(-S "$d/res"); fi
    # library code reads its own <package>.R at run time: generate it too
    if [ -s "$d/R.txt" ]; then
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
  done
done
# the first -S wins, so the app's res goes first; --auto-add-overlay lets the
# later -S dirs add resources instead of only overriding
assets=(); if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  -I "$FRAMEWORK_RES" \
  --extra-packages "$(printf '%s:' "${pkgs[@]}")$EXTRA_PACKAGES" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
