/*
 * Builds an eight-character random code. A zero-padded five-digit number is encoded through a
 * digit table shuffled by a seed, and then the shift digit and the two-digit seed are added in
 * plain digits. Shuffler permutes the table with a linear congruential generator and then replaces
 * each character by position-shifted lookup.
 */
package com.umeng.core.pro;

import java.util.Locale;
import java.util.Random;

public class RandomCodeGenerator {

    public static String DIGITS = "0123456789";

    public static String generate() {
        String half1;
        String half2;
        int begin, end, key;

        Random random = new Random();

        // begin is 0 to 9, so half1 is always four zeros and one digit, e.g. 7 gives "00007".
        begin = random.nextInt(10);
        half1 = String.format(Locale.US, "%05d", begin);

        end = random.nextInt(10);
        key = random.nextInt(100);
        // Five encoded chars, then end and key in plain digits: end 4 and key 7 append "407",
        // giving eight chars. Every char of half1 is in DIGITS, so encode never returns null here.
        half2 = new Shuffler(DIGITS, key).encode(end, half1) + String.format(Locale.US, "%01d", end) + String.format(Locale.US, "%02d", key);

        return half2;
    }

    /*使用线性同余法重排字符表*/
    public static class Shuffler {

        public String shuffled;
        public int multiplier = 1103515245;
        public int increment = 12345;

        public Shuffler(String s, int seed) {
            shuffled = shuffle(s, seed, s.length());
        }

        /**
         * Masking with 0x7fffffff keeps the result non-negative, so callers can take it modulo the
         * table length without getting a negative index.
         */
        public int next(int seed) {
            return (int) ((multiplier * (long) seed + increment) & 0x7fffffff);
        }

        public char charAt(int i, boolean reverse) {
            int len = shuffled.length();//获取某段下标位置的字符
            return shuffled.charAt(reverse ? len - i : i);
        }

        public int indexOf(char c, boolean reverse) {
            int len = shuffled.length();
            int idx = shuffled.indexOf(c);
            return reverse ? len - idx : idx;
        }

        /**
         * Each round draws two indices from successive generator values and swaps them. A 10-digit
         * table gets 10 swaps, and the same seed always gives the same permutation.
         */
        public String shuffle(String s, int seed, int rounds) {
            StringBuffer buffer = new StringBuffer(s);
            int len = s.length();
            for (int i = 0; i < rounds; i++) {
                int idx1 = next(seed) % len;
                seed = next(seed);
                int idx2 = next(seed) % len;
                seed = next(seed);
                //交换
                char tmp = buffer.charAt(idx1);
                buffer.setCharAt(idx1, buffer.charAt(idx2));
                buffer.setCharAt(idx2, tmp);
            }
            return buffer.toString();
        }

        public String encode(int ch, String plainText) {
            return encodeWith(false, ch, plainText);
        }

        /**
         * Stops at the first character missing from the table and then returns null, so a non-null
         * result always has the input's length.
         */
        public String encodeWith(boolean n, int ch, String plainText) {
            StringBuilder builder = new StringBuilder();
            int len = shuffled.length();
            int tlen = plainText.length();
            for (int i = 0; i < tlen; i++) {
                int idx = indexOf(plainText.charAt(i), n);
                if (idx < 0) {
                    break;
                } else {
                    // Shifts by ch plus the position and wraps at the table length: index 3 with
                    // ch 4 and i 2 picks index 9.
                    char c = charAt((idx + ch + i) % len, n);
                    builder.append(c);
                }
            }
            return builder.length() == tlen ? builder.toString() : null;
        }
    }
}
