/*
 * Compound view showing a wealth badge and a sentiment badge, each chosen from a five-entry icon
 * array by level. Tapping a badge opens GradeActivity with 1 for wealth or 0 for sentiment. A
 * level outside 1..5 hides that badge instead of showing an icon.
 */
package com.jalranor.yinyin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalranor.yinyin.R;
import com.jalranor.yinyin.activity.GradeActivity;

public class GradeView extends FrameLayout {
    /**
     * Indexed by level minus one: level 1 gives wealth_1 and level 5 gives wealth_5.
     */
    public int[] wealthIcons = {R.mipmap.wealth_1,R.mipmap.wealth_2,R.mipmap.wealth_3,R.mipmap.wealth_4,R.mipmap.wealth_5};
    public int[] sentimentIcons = {R.mipmap.sentiment_1,R.mipmap.sentiment_2,R.mipmap.sentiment_3,R.mipmap.sentiment_4,R.mipmap.sentiment_5};
    public ImageView wealthView;
    public ImageView sentimentView;
    public GradeView(@NonNull Context context) {
        this(context, null);
    }

    public GradeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * The other three constructors all land here; the four-argument FrameLayout constructor needs
     * API 21 or later.
     */
    public GradeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Passing this as the root attaches the layout to this view and returns this, so
        // findViewById searches the inflated children.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_grade_view, this);
        wealthView = inflate.findViewById(R.id.iv_wealth);
        sentimentView = inflate.findViewById(R.id.iv_sentiment);
        wealthView.setOnClickListener(v -> GradeActivity.start(context,1));
        sentimentView.setOnClickListener(v -> GradeActivity.start(context,0));
    }

    public void setSentimentLevel(int level) {
        // Level 0 or 6 hides the badge; level 3 shows sentiment_3.
        if(level <= 0 || level > sentimentIcons.length){
            sentimentView.setVisibility(GONE);
            return;
        }
        sentimentView.setVisibility(VISIBLE);
        sentimentView.setImageResource(sentimentIcons[level - 1]);
    }

    public void setWealthLevel(int level) {
        if(level <= 0 || level > wealthIcons.length){
            wealthView.setVisibility(GONE);
            return;
        }
        wealthView.setVisibility(VISIBLE);
        wealthView.setImageResource(wealthIcons[level - 1]);
    }
}
