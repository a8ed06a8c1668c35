/*
 * Displays a star rating, set either from an optional integer at index 2 of the StarView styleable
 * or by later calls to setRate.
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

public class StarViewMicList extends LinearLayout {
    public final ImageView firstStar;
    public final ImageView secondStar;
    public final ImageView thirdStar;
    public final ImageView fourthStar;
    public final ImageView fifthStar;

    public StarViewMicList(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // The layout must contain star1 to star5, since setRate writes to them.
        View view = LayoutInflater.from(context).inflate(R.layout.view_star_rate_mic_list, this);
        firstStar = view.findViewById(R.id.star1);
        secondStar = view.findViewById(R.id.star2);
        thirdStar = view.findViewById(R.id.star3);
        fourthStar = view.findViewById(R.id.star4);
        fifthStar = view.findViewById(R.id.star5);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.StarView);
        if (ta.hasValue(2)) {
            int rate = ta.getInt(2, 0);
            setRate(rate);
        }
        ta.recycle();

    }

    /**
     * The cases fall through with no breaks, so rate 3 enters at case 3 and sets stars three, two
     * and one to icon_xing. Stars above the rate are not touched and keep their current images,
     * and values outside 1 to 5 change nothing.
     */
    public void setRate(int rate) {
        switch (rate) {
            case 5:
                fifthStar.setImageResource(R.mipmap.icon_xing);
            case 4:
                fourthStar.setImageResource(R.mipmap.icon_xing);
            case 3:
                thirdStar.setImageResource(R.mipmap.icon_xing);
            case 2:
                secondStar.setImageResource(R.mipmap.icon_xing);
            case 1:
                firstStar.setImageResource(R.mipmap.icon_xing);
                break;
            default:
                break;
        }
    }
}
