/*
 * A static helper that cannot be instantiated; decrypt is its only entry point and runs
 * Base64-decode, decrypt, then read the bytes as text.
 */
package com.umeng.core.pro;

import android.util.Base64;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts the "mxtDl" field of API replies: Base64 of AES/ECB/PKCS5Padding under KEY, UTF-8.
 */
public final class ResponseCipher {
    public static final String KEY = "yinyinmxtDlKey16";

    private ResponseCipher() {
    }

    public static String decrypt(String data) throws IOException {
        // Any failure, such as bad Base64, bad padding or null input, becomes one IOException, so
        // callers handle a single error type.
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.US_ASCII), "AES"));
            byte[] plain = cipher.doFinal(Base64.decode(data, Base64.DEFAULT));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IOException("cannot decrypt the reply", e);
        }
    }
}
