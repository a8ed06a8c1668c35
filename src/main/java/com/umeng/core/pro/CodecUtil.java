/*
 * Turns a codec name into an integer id in two steps, then checks such ids.
 */
package com.umeng.core.pro;

public final class CodecUtil {
    public static int codecId(String str) {
        int c;
        switch (str) {
            case "g711":
                c = 1;
                break;
            case "g722":
                c = 3;
                break;
            case "ilbc":
                c = 0;
                break;
            case "opus":
                c = 2;
                break;
            default:
                c = -1;
                break;
        }
        // Example: "opus" becomes 2 in the switch, then 4 here. The full mapping is ilbc to 5,
        // g711 to 2, opus to 4, g722 to 3, and any other name to -1. isValidCodec accepts exactly
        // 5, 2, 4 and 3.
        if (c != 0) {
            if (c != 1) {
                return c != 2 ? c != 3 ? -1 : 3 : 4;
            }
            return 2;
        }
        return 5;
    }

    public static boolean isValidCodec(int i) {
        return i == 5 || i == 2 || i == 4 || i == 3;
    }
}
