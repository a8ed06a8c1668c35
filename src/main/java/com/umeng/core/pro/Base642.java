/*
 * Encodes bytes to standard Base64 text with '=' padding and decodes it back, using two lookup
 * tables built once in the static initializer. encode walks the input in 3-byte groups, writing
 * four characters per group, then pads a 1- or 2-byte tail. decode strips whitespace, requires a
 * multiple of four characters, decodes every quad but the last in a loop and handles padding in
 * the last one separately. Wrong length, characters outside the alphabet, misplaced padding or
 * non-zero leftover bits make decode return null.
 */
package com.umeng.core.pro;

/**
 * Base64工具类
 *
 */
public final class Base642 {
    /**
     * Maps an ASCII code to its 6-bit value, or -1 outside the alphabet; only the 128 ASCII codes
     * have slots, which is why isBase64Char checks c < 128 before indexing.
     */
    public static final byte[] decodeTable = new byte[128];
    /**
     * Maps a 6-bit value 0-63 to its alphabet character, the inverse of decodeTable.
     */
    public static final char[] encodeTable = new char[64];

    static {
        int lowerIndex;
        int digitIndex;
        // Everything starts as -1 so that '=', whitespace and any other character fail
        // isBase64Char.
        for (int i = 0; i < decodeTable.length; i++) {
            decodeTable[i] = -1;
        }
        // 'A'-'Z' (65-90) get 0-25, 'a'-'z' (97-122) get 26-51 and '0'-'9' (48-57) get 52-61; for
        // example 'c' is 99 and maps to 99 - 97 + 26 = 28.
        for (int i = 90; i >= 65; i--) {
            decodeTable[i] = (byte) (i - 65);
        }
        int lower = 122;
        while (true) {
            // Each loop pass reassigns lowerIndex, as the next loop does with digitIndex, so
            // afterwards they hold 26 and 52, the starting slots for the lowercase and digit fills
            // of encodeTable.
            lowerIndex = 26;
            if (lower < 97) {
                break;
            }
            decodeTable[lower] = (byte) ((lower - 97) + 26);
            lower--;
        }
        int digit = 57;
        while (true) {
            digitIndex = 52;
            if (digit < 48) {
                break;
            }
            decodeTable[digit] = (byte) ((digit - 48) + 52);
            digit--;
        }
        byte[] table = decodeTable;
        // '+' (43) and '/' (47) take the last two values, 62 and 63.
        table[43] = 62;
        table[47] = 63;
        for (int upper = 0; upper <= 25; upper++) {
            encodeTable[upper] = (char) (upper + 65);
        }
        while (lowerIndex <= 51) {
            encodeTable[lowerIndex] = (char) ((lowerIndex - 26) + 97);
            lowerIndex++;
        }
        while (digitIndex <= 61) {
            encodeTable[digitIndex] = (char) ((digitIndex - 52) + 48);
            digitIndex++;
        }
        char[] chars = encodeTable;
        chars[62] = '+';
        chars[63] = '/';
    }


    /**
     * Compacts the array in place, moving non-whitespace characters to the front, and returns how
     * many are kept; slots past that count keep stale characters, so callers must read only up to
     * the returned length.
     */
    public static int removeWhitespace(char[] chars) {
        if (chars == null) {
            return 0;
        }
        int count = 0;
        for (char c : chars) {
            if (!isWhitespace(c)) {
                chars[count] = c;
                count++;
            }
        }
        return count;
    }

    public static String encode(byte[] data) {
        if (data == null) {
            return null;
        }
        // Output is four characters per started 24-bit group; 4 input bytes give bitCount 32, one
        // full group and remainder 8, so 8 characters ending in '=='.
        int bitCount = data.length * 8;
        if (bitCount == 0) {
            return "";
        }
        int remainder = bitCount % 24;
        int groupCount = bitCount / 24;
        char[] out = new char[(remainder != 0 ? groupCount + 1 : groupCount) * 4];
        int dataIndex = 0;
        int outIndex = 0;
        for (int group = 0; group < groupCount; group++) {
            byte first = data[dataIndex];
            byte second = data[dataIndex + 1];
            byte third = data[dataIndex + 2];
            dataIndex += 3;
            byte secondLow = (byte) (second & 15);
            byte firstLow = (byte) (first & 3);
            // Shifting a negative byte sign-extends, and the XOR clears the copied sign bits; for
            // 0xFF, -1 >> 2 is still all ones and XOR 192 leaves 63 in the low byte. The XORs with
            // 240 and 252 below bound the other shifted values to 0-15 and 0-3 the same way.
            int firstHigh = first >> 2;
            if ((first & ~0x7f) != 0) {
                firstHigh ^= 192;
            }
            byte value1 = (byte) firstHigh;
            int secondHigh = second >> 4;
            if ((second & ~0x7f) != 0) {
                secondHigh ^= 240;
            }
            byte value2 = (byte) secondHigh;
            byte thirdHigh;
            if ((third & ~0x7f) != 0) {
                thirdHigh = (byte) ((third >> 6) ^ 252);
            } else {
                thirdHigh = (byte) (third >> 6);
            }
            int next1 = outIndex + 1;
            out[outIndex] = encodeTable[value1];
            int next2 = next1 + 1;
            // The second character joins the low 2 bits of the first byte with the high 4 bits of
            // the second; the third joins the low 4 bits of the second byte with the high 2 bits
            // of the third.
            out[next1] = encodeTable[value2 | (firstLow << 4)];
            int next3 = next2 + 1;
            out[next2] = encodeTable[thirdHigh | (secondLow << 2)];
            out[next3] = encodeTable[third & 63];
            outIndex = next3 + 1;
        }
        // One leftover byte yields two characters plus '=='; for 'M' (77), 77 >> 2 = 19 gives 'T'
        // and (77 & 3) << 4 = 16 gives 'Q', so the output is TQ==.
        if (remainder == 8) {
            byte first = data[dataIndex];
            byte firstLow = (byte) (first & 3);
            int firstHigh = first >> 2;
            if ((first & ~0x7f) != 0) {
                firstHigh ^= 192;
            }
            byte value1 = (byte) firstHigh;
            int next = outIndex + 1;
            out[outIndex] = encodeTable[value1];
            out[next] = encodeTable[firstLow << 4];
            out[next + 1] = '=';
            out[next + 2] = '=';
        } else if (remainder == 16) {
            byte first = data[dataIndex];
            byte second = data[dataIndex + 1];
            byte secondLow = (byte) (second & 15);
            byte firstLow = (byte) (first & 3);
            int firstHigh = first >> 2;
            if ((first & ~0x7f) != 0) {
                firstHigh ^= 192;
            }
            byte value1 = (byte) firstHigh;
            int secondHigh = second >> 4;
            if ((second & ~0x7f) != 0) {
                secondHigh ^= 240;
            }
            byte value2 = (byte) secondHigh;
            int next1 = outIndex + 1;
            out[outIndex] = encodeTable[value1];
            int next2 = next1 + 1;
            out[next1] = encodeTable[value2 | (firstLow << 4)];
            out[next2] = encodeTable[secondLow << 2];
            out[next2 + 1] = '=';
        }
        return new String(out);
    }

    public static byte[] decode(String str) {
        byte[] result = null;
        if (str == null) {
            return null;
        }
        char[] chars = str.toCharArray();
        int length = removeWhitespace(chars);
        // Length is counted after whitespace removal, so line-wrapped input is accepted, but any
        // count not divisible by four returns null.
        if (length % 4 != 0) {
            return null;
        }
        int quadCount = length / 4;
        // Empty or whitespace-only input decodes to an empty array, not null.
        if (quadCount == 0) {
            return new byte[0];
        }
        // Sized for full quads; when the last quad is padded, the shorter result is copied out of
        // this buffer.
        byte[] decoded = new byte[quadCount * 3];
        int charIndex = 0;
        int outIndex = 0;
        // Every quad but the last must hold four alphabet characters; '=' is not in the alphabet,
        // so padding before the last quad returns null.
        for (int quad = 0; quad < quadCount - 1; quad++) {
            char first = chars[charIndex++];
            if (isBase64Char(first)) {
                char second = chars[charIndex++];
                if (isBase64Char(second)) {
                    char third = chars[charIndex++];
                    if (isBase64Char(third)) {
                        char fourth = chars[charIndex++];
                        if (isBase64Char(fourth)) {
                            byte value1 = decodeTable[first];
                            byte value2 = decodeTable[second];
                            byte value3 = decodeTable[third];
                            byte value4 = decodeTable[fourth];
                            decoded[outIndex++] = (byte) ((value1 << 2) | (value2 >> 4));
                            byte high = (byte) ((value2 & 15) << 4);
                            byte low = (byte) ((value3 >> 2) & 15);
                            decoded[outIndex++] = (byte) (high | low);
                            decoded[outIndex++] = (byte) (value4 | (value3 << 6));
                        } else {
                            return null;
                        }
                    } else {
                        return null;
                    }
                } else {
                    return null;
                }
            } else {
                return null;
            }
        }
        // Four alphabet characters give three bytes, '==' gives one and a single '=' gives two;
        // any other mix, such as '=' followed by an alphabet character, leaves result null.
        char first = chars[charIndex];
        if (isBase64Char(first)) {
            char second = chars[charIndex + 1];
            if (isBase64Char(second)) {
                byte value1 = decodeTable[first];
                byte value2 = decodeTable[second];
                char third = chars[charIndex + 2];
                char fourth = chars[charIndex + 3];
                if (isBase64Char(third) && isBase64Char(fourth)) {
                    byte value3 = decodeTable[third];
                    byte value4 = decodeTable[fourth];
                    decoded[outIndex] = (byte) ((value1 << 2) | (value2 >> 4));
                    decoded[outIndex + 1] = (byte) (((value3 >> 2) & 15) | ((value2 & 15) << 4));
                    decoded[outIndex + 2] = (byte) ((value3 << 6) | value4);
                    return decoded;
                } else if (isPadding(third) && isPadding(fourth)) {
                    // Padding is accepted only when the unused low bits are zero, so TR== ('R' is
                    // 17, 17 & 15 = 1) returns null while TQ== decodes to 'M'.
                    if ((value2 & 15) != 0) {
                        return null;
                    }
                    result = new byte[outIndex + 1];
                    System.arraycopy(decoded, 0, result, 0, outIndex);
                    result[outIndex] = (byte) (value1 << 2 | value2 >> 4);
                } else if (!isPadding(third) && isPadding(fourth)) {
                    byte value3 = decodeTable[third];
                    // With one '=', the low 2 bits of the third value must be zero for the same
                    // reason.
                    if ((value3 & 3) != 0) {
                        return null;
                    }
                    result = new byte[outIndex + 2];
                    System.arraycopy(decoded, 0, result, 0, outIndex);
                    result[outIndex] = (byte) ((value1 << 2) | (value2 >> 4));
                    result[outIndex + 1] = (byte) (((value3 >> 2) & 15) | ((value2 & 15) << 4));
                }
            }
        }
        return result;
    }

    public static boolean isBase64Char(char c) {
        return c < 128 && decodeTable[c] != -1;
    }

    public static boolean isWhitespace(char c) {
        return c == ' ' || c == '\r' || c == '\n' || c == '\t';
    }

    public static boolean isPadding(char c) {
        return c == '=';
    }
}
