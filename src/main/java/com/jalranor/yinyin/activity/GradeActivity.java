/*
 * Shows a two-page ladder screen, grow-up and wealth, in a pager linked to a tab layout, with two
 * text labels and underline views acting as the visible tab headers. start passes the first page
 * in the "type" extra, and onCreate binds the views and calls initTabsAndPager, which builds the
 * fragments, selects that page and styles the headers. After that, a page change restyles the
 * headers through selectTabFromPage, header clicks move the pager, and the rule button opens
 * GradeRuleActivity with the current page plus one.
 */
package com.jalranor.yinyin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.adapter.CityVpUserlistAdapter;
import com.jalranor.yinyin.fragment.BaseFragment;
import com.jalranor.yinyin.fragment.GradeFragment;
import com.jalranor.yinyin.widget.ViewPagerFixed;

import java.util.ArrayList;
import java.util.List;

/**
 * 天梯
 */
public class GradeActivity extends BaseActivity {

    @BindView(R.id.tl_city_tabLayout)
    public TabLayout tlCityTabLayout;
    @BindView(R.id.vp_city_content)
    public ViewPagerFixed vpCityContent;
    @BindView(R.id.tv_citiy_tab0)
    public TextView tvCitiyTab0;
    @BindView(R.id.tv_citiy_tab1)
    public TextView tvCitiyTab1;
    @BindView(R.id.v_citiy_tab0)
    public View vCitiyTab0;
    @BindView(R.id.v_citiy_tab1)
    public View vCitiyTab1;

    /**
     * Index 0 holds the fragment made with 1 and index 1 the one made with 2, in the same order as
     * titles and the two header views.
     */
    public List<BaseFragment> fragments;
    public List<String> titles;
    public CityVpUserlistAdapter adapter;

    /**
     * index is the page to show first, 0 or 1; initTabsAndPager reads it back from the "type"
     * extra.
     */
    public static void start(Context context, int index) {
        Intent intent = new Intent(context,GradeActivity.class);
        intent.putExtra("type", index);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grade);
        ButterKnife.bind(this);
        initTabsAndPager();
    }

    @OnClick({R.id.iv_back, R.id.tv_citiy_tab0, R.id.tv_citiy_tab1,R.id.tv_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Maps page to rule type: page 0 opens type 1, the grow-up rules, and page 1 opens
            // type 2, which GradeRuleActivity treats as wealth.
            case R.id.tv_rule: {
               GradeRuleActivity.start(this,vpCityContent.getCurrentItem()+1);
                break;
            }
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_citiy_tab0:
                // The animated scroll fires the page listener, which calls updateTabStyle, so the
                // header style is not set here.
                vpCityContent.setCurrentItem(0, true);
                break;
            case R.id.tv_citiy_tab1:
                vpCityContent.setCurrentItem(1, true);
                break;
        }
    }

    public static void selectTabFromPage(GradeActivity activity, int pagerIndex) {
        activity.updateTabStyle(pagerIndex);
    }

    public final void initTabsAndPager() {
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
        titles.add(getString(R.string.grade_grow_up));
        titles.add(getString(R.string.grade_wealth));

        tlCityTabLayout.addTab(tlCityTabLayout.newTab());
        tlCityTabLayout.addTab(tlCityTabLayout.newTab());

        GradeFragment fragment1 = GradeFragment.newInstance(1);
        GradeFragment fragment2 = GradeFragment.newInstance(2);
        fragments.add(fragment1);
        fragments.add(fragment2);
        adapter = new CityVpUserlistAdapter(getSupportFragmentManager(), titles, fragments);
        vpCityContent.setAdapter(adapter);
        // setupWithViewPager replaces the tabs with ones built from the pager's adapter, so the
        // tab count follows the two pages.
        tlCityTabLayout.setupWithViewPager(vpCityContent);

        // A missing extra gives page 0. updateTabStyle is called directly because the page
        // listener is added only after the first page is set, so this first selection never
        // reaches it.
        int index = getIntent().getIntExtra("type", 0);
        tlCityTabLayout.getTabAt(index).select();
        updateTabStyle(index);
        vpCityContent.setCurrentItem(index);
        vpCityContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectTabFromPage(GradeActivity.this, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Enlarges the selected header to 24 with the solid colour and shows its underline, and
     * shrinks the other to 16 with the translucent colour and hides its underline with GONE. Any
     * index other than 0 or 1 leaves the headers unchanged.
     */
    public final void updateTabStyle(int index) {
        switch (index) {
            case 0:
                tvCitiyTab0.setTextSize(24);
                tvCitiyTab1.setTextSize(16);
                tvCitiyTab0.setTextColor(getResources().getColor(R.color.black_222222));
                tvCitiyTab1.setTextColor(getResources().getColor(R.color.black_80222222));
                vCitiyTab0.setVisibility(View.VISIBLE);
                vCitiyTab1.setVisibility(View.GONE);
                break;
            case 1:
                tvCitiyTab0.setTextSize(16);
                tvCitiyTab1.setTextSize(24);
                tvCitiyTab0.setTextColor(getResources().getColor(R.color.black_80222222));
                tvCitiyTab1.setTextColor(getResources().getColor(R.color.black_222222));
                vCitiyTab0.setVisibility(View.GONE);
                vCitiyTab1.setVisibility(View.VISIBLE);
                break;
        }
    }
}
