package com.example.ace.common.crypto;

import android.util.Base64;

import com.example.ace.common.R;
import com.example.ace.common.app.AppContext;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts report payloads for the server: AES-128/CBC/PKCS5Padding with the key of the
 * data_encrypt_key setting and a random IV; the result is Base64 (no line breaks) of IV + cipher
 * text.
 */
public class DataEncryptor {

    public static String encrypt(String plain) {
        try {
            byte[] key = AppContext.getInstance().getContext().getString(R.string.data_encrypt_key)
                    .getBytes(StandardCharsets.UTF_8);
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            byte[] sealed = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[iv.length + sealed.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(sealed, 0, out, iv.length, sealed.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("encryption failed", e);
        }
    }
}
