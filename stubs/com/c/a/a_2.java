// Stand-in for an unknown SDK singleton (obfuscated name kept); the app only makes sure it exists.
package com.c.a;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();

    public static a_2 getInstance() {
        return INSTANCE;
    }
}
