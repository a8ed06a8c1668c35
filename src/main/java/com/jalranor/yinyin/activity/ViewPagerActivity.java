/*
 * Shows a list of image strings in a swipeable pager that opens at a requested index and keeps a
 * "current/total" label in step with the visible page. The list and the start index come from the
 * launching intent extras "imgs" and "select_position". The page-change listener then refreshes
 * the label on each selection.
 */
package com.jalranor.yinyin.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalranor.yinyin.R;
import com.jalranor.yinyin.adapter.VpPictureAdapter;

import java.util.ArrayList;

public class ViewPagerActivity extends Activity {

    @BindView(R.id.vp_pager)
    public ViewPager vpPager;
    @BindView(R.id.tv_item_title)
    public TextView tvItemTitle;

    /**
     * When the system reports any other fontScale, this forces it back to 1. Text on this screen
     * then ignores the device font-size setting, because every resource lookup through the
     * activity passes here.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        if (resources!=null){
            Configuration configuration = resources.getConfiguration();
            if (configuration!=null){
                if (configuration.fontScale!=1){//非默认值
                    configuration.fontScale=1;
                    resources.updateConfiguration(configuration,resources.getDisplayMetrics());
                }
            }
        }
        return resources;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_viewpager);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        ArrayList<String> imgs = getIntent().getStringArrayListExtra("imgs");
        // Falls back to 0 when the extra is absent.
        int selectPosition = getIntent().getIntExtra("select_position", 0);
        vpPager.setAdapter(new VpPictureAdapter(this, imgs));
        vpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // i + 1 is added before string concatenation begins, so zero-based index 2 of 5
                // images shows "3/5".
                tvItemTitle.setText(i + 1 + "/" + imgs.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        vpPager.setCurrentItem(selectPosition);
        // The label is set directly because no page-selected callback fires when the pager stays
        // on its initial position 0.
        tvItemTitle.setText(selectPosition + 1 + "/" + imgs.size());
    }
}
