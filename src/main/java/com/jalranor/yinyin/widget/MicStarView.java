/*
 * Row of five star images that shows a progress value against a maximum as whole lit stars. The
 * constructor inflates the star layout into itself, reads max and progress from StarView
 * attributes with defaults 100 and 50, and lights stars once through updateStars. The setters only
 * store values; the images change only when updateStars runs.
 */
package com.jalranor.yinyin.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.jalranor.yinyin.R;

public class MicStarView extends LinearLayout {

    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    public final ImageView star4;
    public final ImageView star5;

    /**
     * Divisor in updateStars; a max of zero makes the ratio infinite or not a number, which casts
     * to a value outside 1 to 5 or to 0, lighting no star.
     */
    public float max;
    public float progress;

    public MicStarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        View contentView = LayoutInflater.from(context).inflate(R.layout.mic_view_star_rate, this);
        // Indexes 0 and 1 are the first two entries of the StarView styleable, read as max and
        // progress.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StarView);
        max = a.getFloat(0, 100f);
        progress = a.getFloat(1, 50f);
        // Recycled only after both reads, since a recycled TypedArray must not be read again.
        a.recycle();
        star1 = contentView.findViewById(R.id.star1);
        star2 = contentView.findViewById(R.id.star2);
        star3 = contentView.findViewById(R.id.star3);
        star4 = contentView.findViewById(R.id.star4);
        star5 = contentView.findViewById(R.id.star5);
        updateStars();
    }

    public final void updateStars() {
        // Example: progress 50 of max 100 gives 2.5, truncated to 2, lighting two stars; 100 of
        // 100 gives 5 and lights all five, and 0, or any value above 5 or below 0, lights none.
        int num = (int) (progress / max * 5F);
        // Falls through so every star up to the computed index is lit
        switch (num) {
            case 5:
                // Each case only sets the lit image and none restores an unlit one, so stars lit
                // by an earlier call stay lit.
                star5.setImageResource(R.mipmap.btn_xing);
            case 4:
                star4.setImageResource(R.mipmap.btn_xing);
            case 3:
                star3.setImageResource(R.mipmap.btn_xing);
            case 2:
                star2.setImageResource(R.mipmap.btn_xing);
            case 1:
                star1.setImageResource(R.mipmap.btn_xing);
                break;
        }
    }

    public float getMax() {
        return max;
    }

    public float getProgress() {
        return progress;
    }

    public void setMax(float max) {
        // Stores the value only; call updateStars to redraw the stars.
        this.max = max;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }
}
