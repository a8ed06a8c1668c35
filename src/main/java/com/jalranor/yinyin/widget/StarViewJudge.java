/*
 * Lets the user pick a rating from one to five by tapping a star, then redraws the stars and
 * stores the choice as progress. The starting value comes from index 1 of the StarView styleable,
 * is truncated to an int, and is drawn before click handling is attached. All five stars share one
 * SafeClickListener that maps the clicked view id to a rate, calls setRate, then calls the
 * OnStarSelectListener. getProgress returns the last value stored.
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
import com.umeng.core.pro.SafeClickListener;

public class StarViewJudge extends LinearLayout {
    public final ImageView firstStar;
    public final ImageView secondStar;
    public final ImageView thirdStar;
    public final ImageView fourthStar;
    public final ImageView fifthStar;
    public OnStarSelectListener selectListener;
    public float progress;

    public StarViewJudge(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        View view = LayoutInflater.from(context).inflate(R.layout.mic_view_star_rate, this);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.StarView);
        ta.getFloat(0, 5f);
        // progress defaults to 5, so without the attribute all five stars show icon_xing.
        progress = ta.getFloat(1, 5f);
        ta.recycle();

        firstStar = view.findViewById(R.id.star1);
        secondStar = view.findViewById(R.id.star2);
        thirdStar = view.findViewById(R.id.star3);
        fourthStar = view.findViewById(R.id.star4);
        fifthStar = view.findViewById(R.id.star5);
        // This must run after all five stars are found, because setRate writes to each of them. A
        // value such as 3.7 is truncated to 3 and then stored back as 3.0.
        setRate((int) progress);
        initClickListeners();
    }

    /**
     * One listener instance serves all five stars. The switch on the view id picks the rate, and
     * ids other than star1 to star5 do nothing.
     */
    public final void initClickListeners() {
        SafeClickListener clickListener = new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                switch (v.getId()) {
                    case R.id.star1:
                        setRate(1);
                        selectListener.onSelect(1);
                        break;
                    case R.id.star2:
                        setRate(2);
                        selectListener.onSelect(2);
                        break;
                    case R.id.star3:
                        setRate(3);
                        selectListener.onSelect(3);
                        break;
                    case R.id.star4:
                        setRate(4);
                        selectListener.onSelect(4);
                        break;
                    case R.id.star5:
                        setRate(5);
                        selectListener.onSelect(5);
                        break;
                    default:
                        break;
                }
            }

        };
        firstStar.setOnClickListener(clickListener);
        secondStar.setOnClickListener(clickListener);
        thirdStar.setOnClickListener(clickListener);
        fourthStar.setOnClickListener(clickListener);
        fifthStar.setOnClickListener(clickListener);
    }

    public float getProgress() {
        return progress;
    }

    public void setOnSelectListener(OnStarSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Stores the rate as progress before drawing, including values outside 1 to 5, which reach
     * default and leave the images as they were. Each case from 1 to 5 sets all five images: rate
     * 2 gives icon_xing on stars one and two and icon_xinghui on three to five.
     */
    private void setRate(int rate) {
        setProgress( rate);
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
            default:
                break;
        }
    }

    /**
     * Only stores the value and does not redraw the stars, so a value set here shows in
     * getProgress but not on screen.
     */
    public void setProgress(float progress) {
        this.progress = progress;
    }

    /**
     * Receives the tapped rate, from 1 to 5, after the stars have been redrawn.
     */
    public interface OnStarSelectListener {
        void onSelect(int rate);
    }

}
