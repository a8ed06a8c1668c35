// Stand-in for NetEase NIM UIKit's MoonUtil: shows the text in the TextView (no emoji image set here, so emoji
// tags stay as text).
package com.netease.nim.uikit.emoji;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class MoonUtil {
    public static void identifyFaceExpression(Context context, View textView, String value, int align) {
        if (textView instanceof TextView) ((TextView) textView).setText(value);
    }
}
