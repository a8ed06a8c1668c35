/*
 * Encrypts a UTF-8 string with an RSA public key in PKCS#1 padding. The key arrives as text that
 * Base642 decodes into X.509 key bytes. The input is cut into chunks, each going through one
 * doFinal call, and the cipher outputs are joined in order. Exceptions are reported and give null.
 */
package com.umeng.core.pro;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaEncryptor {

    public static byte[] encryptWithKey(String data, String key) {
        ByteArrayOutputStream out = null;
        try {
            PublicKey pk = loadPublicKey("RSA", key);
            Cipher encoder = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            // Mode 1 is Cipher.ENCRYPT_MODE.
            encoder.init(1, pk);
            byte[] bytes = data.getBytes("UTF-8");
            // The chunk size is the cipher's block size, and the last chunk shrinks to the bytes
            // left; e.g. 250 bytes with a size of 117 give chunks of 117, 117 and 16, and empty
            // data gives an empty array.
            int bufLen = encoder.getBlockSize();
            out = new ByteArrayOutputStream();
            int totalLen = bytes.length;
            int sLen = 0;
            while (sLen < totalLen) {
                if (totalLen - sLen < bufLen) {
                    bufLen = totalLen - sLen;
                }
                out.write(encoder.doFinal(bytes, sLen, bufLen));
                sLen += bufLen;
            }
            byte[] m = out.toByteArray();
            try {
                out.close();
                return m;
            } catch (IOException e) {
                ErrorReporter.report(e);
                return m;
            }
        } catch (Exception e2) {
            // Any exception, such as a bad key or an unknown algorithm, is reported and returns
            // null after the stream is closed.
            ErrorReporter.report(e2);
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e3) {
                    ErrorReporter.report(e3);
                }
            }
            return null;
        } catch (Throwable th) {
            // Throwables that are not Exceptions close the stream and propagate to the caller.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e4) {
                    ErrorReporter.report(e4);
                }
            }
            throw th;
        }
    }

    public static PublicKey loadPublicKey(String algorithm, String publicKeyStr) throws NoSuchAlgorithmException, Exception {
        return KeyFactory.getInstance(algorithm).generatePublic(new X509EncodedKeySpec(Base642.decode(publicKeyStr)));
    }
}
