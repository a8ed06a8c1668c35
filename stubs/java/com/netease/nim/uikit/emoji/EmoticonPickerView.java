// Stand-in for NetEase NIM UIKit's EmoticonPickerView: a plain container (no emoji set ships here).
package com.netease.nim.uikit.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class EmoticonPickerView extends LinearLayout {
    public EmoticonPickerView(Context context) {
        super(context);
    }

    public EmoticonPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
