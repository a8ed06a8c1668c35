/*
 * Pages a list of fragments with a tab title for each page. fragments and titles are public fields
 * that are filled after construction. titles needs an entry at every page index, because
 * getPageTitle reads it directly. POSITION_NONE makes every page be re-created on
 * notifyDataSetChanged.
 */
package com.jalranor.yinyin.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class VpUserlistAdapter extends FragmentStatePagerAdapter {

    public List<Fragment> fragments;

    public List<String> titles;

    protected VpUserlistAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
