// Stand-in for the Baidu Mobads SDK settings: the stand-in fetches nothing, so there is nothing
// to set.
package com.baidu.mobads;

public class AdSettings {
    public static void setSupportHttps(boolean support) {
    }
}
