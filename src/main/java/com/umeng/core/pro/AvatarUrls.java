/*
 * Turns a stored avatar value into a loadable URL: null or empty becomes null, and anything else
 * is returned with surrounding whitespace trimmed.
 */
package com.umeng.core.pro;

import android.text.TextUtils;

/**
 * Avatars are stored as the URL the server gave; an empty one loads nothing, so the avatar options'
 * placeholder shows.
 */
public class AvatarUrls {
    public static String toUrl(String avatar) {
        return TextUtils.isEmpty(avatar) ? null : avatar.trim();
    }
}
