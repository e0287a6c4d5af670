package com.alnorix.base.crypt.xxtea;

import java.nio.charset.StandardCharsets;

/**
 * XXTEA (corrected block TEA) encryption of short texts with the module's key. The text's UTF-8
 * bytes are packed little-endian into 32-bit words, followed by one word holding the byte count.
 */
public class XXTEA {
    private static final int DELTA = 0x9E3779B9;
    private static final byte[] KEY = "ytr.conn.tryer.k".getBytes(StandardCharsets.US_ASCII);

    public static byte[] encrypt(String data) {
        byte[] bytes = data.getBytes(StandardCharsets.UTF_8);
        int[] v = new int[(bytes.length + 3) / 4 + 1];
        for (int i = 0; i < bytes.length; i++) {
            v[i >>> 2] |= (bytes[i] & 0xff) << ((i & 3) << 3);
        }
        v[v.length - 1] = bytes.length;
        int[] k = new int[4];
        for (int i = 0; i < 16; i++) {
            k[i >>> 2] |= (KEY[i] & 0xff) << ((i & 3) << 3);
        }
        encrypt(v, k);
        byte[] out = new byte[v.length * 4];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) (v[i >>> 2] >>> ((i & 3) << 3));
        }
        return out;
    }

    private static void encrypt(int[] v, int[] k) {
        int n = v.length;
        int rounds = 6 + 52 / n;
        int sum = 0;
        int z = v[n - 1];
        while (rounds-- > 0) {
            sum += DELTA;
            int e = (sum >>> 2) & 3;
            for (int p = 0; p < n; p++) {
                int y = v[(p + 1) % n];
                int mx = (((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4))) ^ ((sum ^ y) + (k[(p & 3) ^ e] ^ z));
                z = v[p] += mx;
            }
        }
    }
}
