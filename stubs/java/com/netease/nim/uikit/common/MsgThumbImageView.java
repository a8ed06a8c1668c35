// Stand-in for NetEase NIM UIKit's MsgThumbImageView: an ImageView; the bubble mask is left out.
package com.netease.nim.uikit.common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class MsgThumbImageView extends AppCompatImageView {
    public MsgThumbImageView(Context context) {
        super(context);
    }

    public MsgThumbImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAsResource(int resId, int maskId) {
        setImageResource(resId);
    }
}
