/*
 * Pages a ViewPager over a list of fragments and takes each tab title from titles at the same
 * index, so titles needs an entry for every fragment position. The page count comes from fragments
 * alone and is 0 when that list is null.
 */
package com.jalranor.yinyin.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.jalranor.yinyin.fragment.BaseFragment;

import java.util.List;

public class CityVpUserlistAdapter extends FragmentStatePagerAdapter {
    public List<String> titles;
    public List<BaseFragment> fragments;

    public CityVpUserlistAdapter(FragmentManager fm, List<String> titles, List<BaseFragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
