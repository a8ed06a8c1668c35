/*
 * Builds a path string starting at "$" from parallel arrays of token types, keys and indices,
 * reading the first tokenCount entries of each.
 */
package com.umeng.core.pro;

/**
 * Build path like $.store.book[0].title / $.weather.today
 */
public final class PathFormatter {
    public static String buildPath(int tokenCount, int[] tokenTypes, String[] tokenKeys, int[] tokenIndices) {
        final StringBuilder sb = new StringBuilder();
        sb.append('$');
        for (int i = 0; i < tokenCount; i++) {
            final int t = tokenTypes[i];
            // 1、2：数组下标；3、4、5：对象字段名
            if (t == 1 || t == 2) {
                sb.append('[').append(tokenIndices[i]).append(']');
            } else if (t == 3 || t == 4 || t == 5) {
                sb.append('.');
                // A null key still leaves the dot, giving for example "$.".
                if (tokenKeys[i] != null) {
                    sb.append(tokenKeys[i]);
                }
            }
        }
        return sb.toString();
    }
}
