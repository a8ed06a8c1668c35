/*
 * Hosts a CircularProgressDrawable as the whole content of a plain View. The view fits it inside
 * the padding, draws it in onDraw and lets it request redraws through the drawable callback. It
 * starts the animation when the view becomes shown and stops it when the view is hidden or
 * detached.
 */
package com.jalranor.yinyin.widget.materialprogressview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

/**
 * The spinning material progress circle (the one SwipeRefreshLayout shows), running while the
 * view is visible.
 */
public class MaterialProgressView extends View {

    public final CircularProgressDrawable drawable;

    public MaterialProgressView(Context context) {
        this(context, null);
    }

    public MaterialProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        drawable = new CircularProgressDrawable(context);
        drawable.setStyle(CircularProgressDrawable.DEFAULT);
        // Together with verifyDrawable, this lets the drawable's animation frames invalidate the
        // view; without either one, the spinner would draw once and freeze.
        drawable.setCallback(this);
    }

    public void setColorSchemeColors(int[] colors) {
        drawable.setColorSchemeColors(colors);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bounds sit inside the padding: a 100 by 100 view with 10 padding on every side draws
        // the circle in (10, 10, 90, 90).
        drawable.setBounds(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawable.draw(canvas);
    }

    @Override
    protected boolean verifyDrawable(@NonNull android.graphics.drawable.Drawable who) {
        return who == drawable || super.verifyDrawable(who);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // isShown checks the whole ancestor chain, so hiding a parent, which arrives here with
        // that parent as changedView, also stops the spin.
        if (isShown()) {
            drawable.start();
        } else {
            drawable.stop();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        drawable.stop();
        super.onDetachedFromWindow();
    }
}
