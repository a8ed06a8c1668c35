/*
 * Contract for a transition that gets the ready resource with a holder through which the current
 * drawable is read and replaced.
 */
package com.umeng.core.pro;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

public interface DrawableTransition<R> {

    interface DrawableHolder {
        @Nullable
        Drawable getDrawable2();

        void setDrawable(Drawable drawable);
    }

    boolean onResourceReady(R current, DrawableHolder holder);

}
