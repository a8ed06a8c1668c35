/*
 * Shows a five-star rating by setting each star ImageView to icon_xing when it falls within the
 * rate and icon_xinghui otherwise. The constructor finds all five stars in the inflated layout,
 * then applies an optional integer rate from XML through setRate. Callers change the rating later
 * through the same method.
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

public class StarView extends LinearLayout {
    /**
     * These five references are assigned once in the constructor, and setRate writes to all of
     * them on every call.
     */
    public final ImageView firstStar;
    public final ImageView secondStar;
    public final ImageView thirdStar;
    public final ImageView fourthStar;
    public final ImageView fifthStar;

    public StarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        View view = LayoutInflater.from(context).inflate(R.layout.view_star_rate, this);
        firstStar = view.findViewById(R.id.star1);
        secondStar = view.findViewById(R.id.star2);
        thirdStar = view.findViewById(R.id.star3);
        fourthStar = view.findViewById(R.id.star4);
        fifthStar = view.findViewById(R.id.star5);

        // the stars must be found before an initial rate is applied
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.StarView);
        // The rate is read from styleable index 2. Without it, the stars keep whatever images the
        // layout gives them.
        if (ta.hasValue(2)) {
            int rate = ta.getInt(2, 0);
            setRate(rate);
        }
        ta.recycle();
    }

    /**
     * Every branch sets all five stars, so the result never depends on the previous rate. For
     * example, rate 3 puts icon_xing on stars one to three and icon_xinghui on four and five.
     */
    public void setRate(int rate) {
        switch (rate) {
            case 5:
                fifthStar.setImageResource(R.mipmap.icon_xing);
                fourthStar.setImageResource(R.mipmap.icon_xing);
                thirdStar.setImageResource(R.mipmap.icon_xing);
                secondStar.setImageResource(R.mipmap.icon_xing);
                firstStar.setImageResource(R.mipmap.icon_xing);
                break;
            case 4:
                fifthStar.setImageResource(R.mipmap.icon_xinghui);
                fourthStar.setImageResource(R.mipmap.icon_xing);
                thirdStar.setImageResource(R.mipmap.icon_xing);
                secondStar.setImageResource(R.mipmap.icon_xing);
                firstStar.setImageResource(R.mipmap.icon_xing);
                break;
            case 3:
                fifthStar.setImageResource(R.mipmap.icon_xinghui);
                fourthStar.setImageResource(R.mipmap.icon_xinghui);
                thirdStar.setImageResource(R.mipmap.icon_xing);
                secondStar.setImageResource(R.mipmap.icon_xing);
                firstStar.setImageResource(R.mipmap.icon_xing);
                break;
            case 2:
                fifthStar.setImageResource(R.mipmap.icon_xinghui);
                fourthStar.setImageResource(R.mipmap.icon_xinghui);
                thirdStar.setImageResource(R.mipmap.icon_xinghui);
                secondStar.setImageResource(R.mipmap.icon_xing);
                firstStar.setImageResource(R.mipmap.icon_xing);
                break;
            case 1:
                fifthStar.setImageResource(R.mipmap.icon_xinghui);
                fourthStar.setImageResource(R.mipmap.icon_xinghui);
                thirdStar.setImageResource(R.mipmap.icon_xinghui);
                secondStar.setImageResource(R.mipmap.icon_xinghui);
                firstStar.setImageResource(R.mipmap.icon_xing);
                break;
            // Zero, negative values and anything above 5 land here and show icon_xinghui on every
            // star.
            default:
                fifthStar.setImageResource(R.mipmap.icon_xinghui);
                fourthStar.setImageResource(R.mipmap.icon_xinghui);
                thirdStar.setImageResource(R.mipmap.icon_xinghui);
                secondStar.setImageResource(R.mipmap.icon_xinghui);
                firstStar.setImageResource(R.mipmap.icon_xinghui);
        }
    }
}
