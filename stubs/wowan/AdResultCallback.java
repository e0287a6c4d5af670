// Stand-in for the wowan (LZ little-game) SDK ad result callback ("1000" closed, "1001" failed).
package wowan;

public interface AdResultCallback {
    void onResult(String code);
}
