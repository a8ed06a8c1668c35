/*
 * Helpers for UTF-8 bytes and hex digits. utf8PrefixToUtf16Length walks a UTF-8 byte array one
 * character at a time, validating each sequence and adding up how many UTF-16 code units the
 * decoded characters need. It stops after a given count of characters and returns -1 for malformed
 * input or for characters it refuses. The remaining methods are thin helpers: hex digit parsing,
 * the shared lowercase digit table, and a write that forwards a ByteSequence's data to a
 * DataBuffer.
 */
package com.umeng.core.pro;

public final class Utf8Utils {
    public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Returns the UTF-16 length of the first utf16MaxLength characters, or of the whole array if
     * it holds fewer; the limit counts decoded characters, not UTF-16 units. For example, limit 1
     * on F0 9F 98 80 61 counts the 4-byte character as 2 units, then stops at the 61 and returns
     * 2. An empty array returns 0.
     */
    public static final int utf8PrefixToUtf16Length(byte[] receiver, int utf16MaxLength) {
        int length = receiver.length;
        int i = 0;
        int utf16Length = 0;
        // Number of characters decoded so far; compared with utf16MaxLength before each new
        // character is counted.
        int codeUnitCount = 0;
        loop0:
        while (i < length) {
            byte b0 = receiver[i];
            // Bytes 0..127 are one-byte characters, each needing one UTF-16 unit.
            if (b0 >= 0) {
                //  0xxxxxxx
                // Emit ASCII characters as-is.
                int nextCount = codeUnitCount + 1;
                // The limit is checked before validating, so once it is reached the rest of the
                // array is never examined, malformed or not.
                if (codeUnitCount == utf16MaxLength) {
                    return utf16Length;
                }
                // Refused characters make the whole result -1: C0 controls other than LF and CR,
                // and 127..159. The same test, which also refuses U+FFFD, repeats for each
                // sequence length.
                if (b0 != 0x0a && b0 != 0x0d && ((0 <= b0 && 31 >= b0) || (127 <= b0 && 159 >= b0)) || b0 == 65533) {
                    return -1;
                }
                if (b0 < 65536) {
                    utf16Length++;
                } else {
                    utf16Length += 2;
                }
                i++;

                // Consume the following run of ASCII bytes.
                while (true) {
                    // This inner loop runs through a run of ASCII bytes without re-entering the
                    // outer dispatch. It first commits the previous character's count, then
                    // returns to the outer loop at the array end or at the first byte with its
                    // high bit set.
                    codeUnitCount = nextCount;
                    if (i >= length || receiver[i] < 0) {
                        continue loop0;
                    }
                    int nextIndex = i + 1;
                    byte b1 = receiver[i];
                    nextCount = codeUnitCount + 1;
                    if (codeUnitCount == utf16MaxLength) {
                        return utf16Length;
                    }
                    if (b1 != 0x0a && b1 != 0x0d && ((0 <= b1 && 31 >= b1) || (127 <= b1 && 159 >= b1)) || b1 == 65533) {
                        return -1;
                    }
                    if (b1 < 65536) {
                        utf16Length++;
                    } else {
                        utf16Length += 2;
                    }
                    i = nextIndex;
                }
            }
            int nextCount;
            // The signed shift tests the lead byte pattern: 110xxxxx bytes give -2 after >> 5,
            // 1110xxxx bytes after >> 4, and 11110xxx bytes after >> 3.
            if (b0 >> 5 == -2) {
                //  110xxxxx  10xxxxxx  2 byte sequence
                int lastIndex = i + 1;
                // Truncated sequence, where the array ends before the continuation byte: returns
                // -1 unless the limit was already reached.
                if (length <= lastIndex) {
                    if (codeUnitCount == utf16MaxLength) {
                        return utf16Length;
                    }
                    return -1;
                }
                byte b1 = receiver[i];
                byte b2 = receiver[lastIndex];
                // A continuation byte must match 10xxxxxx.
                if ((b2 & 0xc0) != 128) {
                    if (codeUnitCount == utf16MaxLength) {
                        return utf16Length;
                    }
                    return -1;
                }
                // Folds lead and continuation bits into the code point; for example, bytes C3 A9
                // give 233 (U+00E9).
                int codePoint = ((b1 << 6) ^ b2) ^ 3968;
                // Values under 128 are overlong encodings of ASCII and are rejected.
                if (codePoint < 128) {
                    if (codeUnitCount == utf16MaxLength) {
                        return utf16Length;
                    }
                    return -1;
                }
                nextCount = codeUnitCount + 1;
                if (codeUnitCount == utf16MaxLength) {
                    return utf16Length;
                }
                if (codePoint != 0x0a && codePoint != 0x0d && ((0 <= codePoint && 31 >= codePoint) || (127 <= codePoint && 159 >= codePoint)) || codePoint == 65533) {
                    return -1;
                }
                // Two-byte characters are all below 65536, so this always adds one unit.
                if (codePoint < 65536) {
                    utf16Length++;
                } else {
                    utf16Length += 2;
                }
                Utf8ErrorMarker utf8ErrorMarker = Utf8ErrorMarker.INSTANCE;
                i += 2;
            } else if (b0 >> 4 == -2) {
                //  1110xxxx  10xxxxxx  10xxxxxx  3 byte sequence
                int lastIndex = i + 2;
                if (length <= lastIndex) {
                    if (codeUnitCount == utf16MaxLength) {
                        return utf16Length;
                    }
                    return -1;
                }
                byte b1 = receiver[i];
                byte b2 = receiver[i + 1];
                if ((b2 & 0xc0) != 128) {
                    if (codeUnitCount == utf16MaxLength) {
                        return utf16Length;
                    }
                    return -1;
                }
                byte b3 = receiver[lastIndex];
                if ((b3 & 0xc0) != 128) {
                    if (codeUnitCount == utf16MaxLength) {
                        return utf16Length;
                    }
                    return -1;
                }
                // For example, E2 82 AC gives 8364 (U+20AC).
                int codePoint2 = ((b2 << 6) ^ (b1 << 12)) ^ b3 ^ -123008;
                // A value below 2048 is an overlong encoding; the next check rejects 55296..57343,
                // the surrogate range, which UTF-8 must not encode.
                if (codePoint2 < 2048) {
                    if (codeUnitCount == utf16MaxLength) {
                        return utf16Length;
                    }
                    return -1;
                }
                if (55296 <= codePoint2 && 57343 >= codePoint2) {
                    if (codeUnitCount == utf16MaxLength) {
                        return utf16Length;
                    }
                    return -1;
                }
                nextCount = codeUnitCount + 1;
                if (codeUnitCount == utf16MaxLength) {
                    return utf16Length;
                }
                if (codePoint2 != 0x0a && codePoint2 != 0x0d && ((0 <= codePoint2 && 31 >= codePoint2) || (127 <= codePoint2 && 159 >= codePoint2)) || codePoint2 == 65533) {
                    return -1;
                }
                if (codePoint2 < 65536) {
                    utf16Length++;
                } else {
                    utf16Length += 2;
                }
                Utf8ErrorMarker utf8ErrorMarker3 = Utf8ErrorMarker.INSTANCE;
                i += 3;
            } else {
                //  11110xxx  10xxxxxx  10xxxxxx  10xxxxxx  4 byte sequence
                if (b0 >> 3 != -2) {
                    // The lead byte matches no pattern, for example a stray continuation byte
                    // 10xxxxxx or F8..FF. Limit 2 on 61 62 FF returns 2, since the limit is
                    // reached before FF is judged; limit 3 returns -1.
                    if (codeUnitCount == utf16MaxLength) {
                        return utf16Length;
                    }
                    return -1;
                }
                int lastIndex = i + 3;
                if (length <= lastIndex) {
                    if (codeUnitCount == utf16MaxLength) {
                        return utf16Length;
                    }
                    return -1;
                }
                byte b1 = receiver[i];
                byte b2 = receiver[i + 1];
                if ((b2 & 0xc0) != 128) {
                    if (codeUnitCount == utf16MaxLength) {
                        return utf16Length;
                    }
                    return -1;
                }
                byte b3 = receiver[i + 2];
                if ((b3 & 0xc0) != 128) {
                    if (codeUnitCount == utf16MaxLength) {
                        return utf16Length;
                    }
                    return -1;
                }
                byte b4 = receiver[lastIndex];
                if ((b4 & 0xc0) != 128) {
                    if (codeUnitCount == utf16MaxLength) {
                        return utf16Length;
                    }
                    return -1;
                }
                // For example, F0 9F 98 80 gives 128512 (U+1F600).
                int codePoint3 = ((b3 << 6) ^ ((b1 << 18) ^ (b2 << 12))) ^ b4 ^ 3678080;
                // Above 1114111 is past the last Unicode code point, and below 65536 is overlong,
                // so every accepted 4-byte character needs a surrogate pair of 2 units.
                if (codePoint3 > 1114111) {
                    if (codeUnitCount == utf16MaxLength) {
                        return utf16Length;
                    }
                    return -1;
                }
                if (55296 <= codePoint3 && 57343 >= codePoint3) {
                    if (codeUnitCount == utf16MaxLength) {
                        return utf16Length;
                    }
                    return -1;
                }
                if (codePoint3 < 65536) {
                    if (codeUnitCount == utf16MaxLength) {
                        return utf16Length;
                    }
                    return -1;
                }
                nextCount = codeUnitCount + 1;
                if (codeUnitCount == utf16MaxLength) {
                    return utf16Length;
                }
                if (codePoint3 != 0x0a && codePoint3 != 0x0d && ((0 <= codePoint3 && 31 >= codePoint3) || (127 <= codePoint3 && 159 >= codePoint3)) || codePoint3 == 65533) {
                    return -1;
                }
                if (codePoint3 < 65536) {
                    utf16Length++;
                } else {
                    utf16Length += 2;
                }
                Utf8ErrorMarker utf8ErrorMarker4 = Utf8ErrorMarker.INSTANCE;
                i += 4;
            }
            // Reached only after a multi-byte character; the ASCII path updates the count inside
            // its inner loop.
            codeUnitCount = nextCount;
        }
        // The whole array was consumed before the limit was reached.
        return utf16Length;
    }

    /**
     * Gives the same result as utf8PrefixToUtf16Length, including -1 for rejected input.
     */
    public static final int utf8ToUtf16Length(byte[] receiver, int utf16MaxLength) {
        return utf8PrefixToUtf16Length(receiver, utf16MaxLength);
    }

    public static final int hexCharToInt(char receiver) {
        return parseHexDigit(receiver);
    }

    /**
     * Accepts 0-9, a-f and A-F; any other char throws IllegalArgumentException.
     */
    public static final int parseHexDigit(char receiver) {
        int i;
        if (('0' <= receiver && '9' >= receiver)) {
            i = receiver - '0';
        } else {
            if (('a' <= receiver && 'f' >= receiver)) {
                // The newline char is 10, so letters map to 10..15; for example, 'c' gives 99 + 10
                // - 97 = 12.
                i = (receiver + '\n') - 'a';
            } else if (!('A' <= receiver && 'F' >= receiver)) {
                throw new IllegalArgumentException("Unexpected hex digit: " + receiver);
            } else {
                i = (receiver + '\n') - 'A';
            }
        }
        return i;
    }

    /**
     * The two null checks run before any write; offset and byteCount are passed on to buffer.write
     * unchecked here, together with receiver.getData().
     */
    public static final void writeFromSource(ByteSequence receiver, DataBuffer buffer, int offset, int byteCount) {
        IntrinsicsKt.checkParameterNotNull(receiver, "$this$commonWrite");
        IntrinsicsKt.checkParameterNotNull(buffer, "buffer");
        buffer.write(receiver.getData(), offset, byteCount);
    }

    /**
     * Returns the shared array itself, so writing into it changes HEX_DIGITS for every caller.
     */
    public static final char[] getHexDigits() {
        return HEX_DIGITS;
    }
}
