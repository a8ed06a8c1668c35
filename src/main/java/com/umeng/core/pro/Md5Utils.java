/*
 * Computes MD5 digests of strings and byte arrays and turns them into hex through Base64Util. The
 * string paths use computeMd5, which converts the text with Base64Util.toBytes. The two byte
 * wrappers differ only in how they report failures, one through LogSink and one through
 * printStackTrace, and both return an empty array when hashing fails.
 */
package com.umeng.core.pro;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Utils {
    public static String md5Hex(String input) {
        if (input == null) {
            return null;
        }
        // A null input returns null here, before computeMd5 is reached, so encodeHex never
        // receives a null array from this path.
        return Base64Util.encodeHex(md5Bytes(input));
    }

    public static String md5Hex(byte[] data) {
        return Base64Util.encodeHex(digest(data, "MD5"));
    }

    public static byte[] md5Bytes(String input) {
        try {
            return computeMd5(input);
        } catch (Throwable e) {
            LogSink.logError(e, "MD5", "gmb");
            // Failure is signalled with an empty array, not null, so callers get an array back
            // instead of an exception.
            return new byte[0];
        }
    }

    public static byte[] computeMd5(String input) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        if (input == null) {
            return null;
        }
        MessageDigest instance = MessageDigest.getInstance("MD5");
        instance.update(Base64Util.toBytes(input));
        return instance.digest();
    }

    public static byte[] digest(byte[] data, String algorithm) {
        try {
            MessageDigest instance = MessageDigest.getInstance(algorithm);
            instance.update(data);
            return instance.digest();
        } catch (Throwable e) {
            LogSink.logError(e, "MD5", "gmb");
            // Unlike md5Bytes, a failure here yields null, and md5Hex(byte[]) passes that null
            // straight to encodeHex.
            return null;
        }
    }

    public static String md5HexUpper(String input) {
        // There is no null check here, so a null input gives a null array from computeMd5, which
        // is passed on to encodeHexUpper.
        return Base64Util.encodeHexUpper(md5BytesQuiet(input));
    }

    public static byte[] md5BytesQuiet(String input) {
        try {
            return computeMd5(input);
        } catch (Throwable e) {
            e.printStackTrace();
            return new byte[0];
        }
    }
}
