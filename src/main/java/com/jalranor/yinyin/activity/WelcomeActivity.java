/*
 * Builds a first-run guide pager with one page and one gray dot for each entry of welcome_pages. A
 * separate light dot slides over the gray ones in step with the swipe. The login button appears
 * only while the last page is selected.
 */
package com.jalranor.yinyin.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.jalranor.yinyin.R;
import com.jalranor.yinyin.fragment.ImageFragment;
import com.jalranor.yinyin.widget.ViewPagerFixed;
import com.umeng.core.pro.DimensionUtils;
import com.umeng.core.pro.NavigationHelper;

/**
 * First-run guide: swiped pages with a dot for each; the light dot follows the swipe, and the last
 * page shows the button that goes on to login.
 */
public class WelcomeActivity extends BaseActivity {
    public ViewPagerFixed mViewPager;
    public Button mButton;
    public LinearLayout mIn_ll;
    public View mLight_dots;

    /** Distance between two neighbouring dots, in pixels. */
    public int dotDistance;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
        // Each entry is handed to an ImageFragment as its image argument.
        String[] pages = getResources().getStringArray(R.array.welcome_pages);
        for (int i = 0; i < pages.length; i++) {
            View dot = new View(this);
            dot.setBackgroundResource(R.drawable.start_dot_gray);
            // Dots are 8dp wide with an 8dp gap before every dot but the first. Their left edges
            // are therefore 16dp apart, which matches dotDistance.
            int size = DimensionUtils.dpToPx(8f);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            if (i > 0) {
                params.leftMargin = size;
            }
            mIn_ll.addView(dot, params);
        }
        dotDistance = DimensionUtils.dpToPx(16f);
        // Only the visible page's fragment is resumed.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                ImageFragment fragment = new ImageFragment();
                Bundle args = new Bundle();
                args.putString(ImageFragment.ARG_IMAGE_RESOURCE, pages[position]);
                fragment.setArguments(args);
                return fragment;
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLight_dots.getLayoutParams();
                // The light dot's offset from the first dot follows the swipe. For example,
                // half-way from page 1 to page 2 gives 16dp × 1.5 = 24dp.
                params.leftMargin = (int) (dotDistance * (position + positionOffset));
                mLight_dots.setLayoutParams(params);
            }

            @Override
            public void onPageSelected(int position) {
                // For example, with 3 pages the button shows only at position 2 and hides again
                // when swiping back.
                mButton.setVisibility(position == pages.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
        // Leaves the guide for the login screen.
        mButton.setOnClickListener(v -> NavigationHelper.toLogin(this));
    }
}
