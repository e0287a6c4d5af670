#!/usr/bin/env bash
# The start command: builds if needed, starts the server stand-in (stubs/server) on 127.0.0.1, then
# starts the app under Robolectric (AppShell) and reads one action a line from standard input:
#   tap <id name|visible text>   type <id name> <text>   back   wait <ms>   screen
#   shot <file.png>   start <activity class> [key=value ...]   quit
set -euo pipefail
cd "$(dirname "$0")"
PORT=${PORT:-18080}
STAMP=target/test-classes/com/yt/news/AppShell.class
if [ ! -f "$STAMP" ] || [ ! -f target/resources.ap_ ] || [ -n "$(find src stubs pom.xml -newer "$STAMP" -print -quit)" ]; then
  mvn -B -q test-compile >&2 < /dev/null
fi
if [ ! -f target/shell.classpath ]; then
  mvn -B -q dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/shell.classpath >&2 < /dev/null
fi
CP="target/test-classes:target/classes:$(cat target/shell.classpath)"
java -cp "$CP" server.Server "$PORT" > target/server.log 2>&1 &
SERVER=$!
trap 'kill $SERVER 2>/dev/null' EXIT
for _ in $(seq 50); do (echo > "/dev/tcp/127.0.0.1/$PORT") 2>/dev/null && break; sleep 0.1; done
java --add-opens=java.base/java.io=ALL-UNNAMED -Drobolectric.usePreinstrumentedJars=false -Dnews.base_url="http://127.0.0.1:$PORT" -cp "$CP" com.yt.news.AppShell
