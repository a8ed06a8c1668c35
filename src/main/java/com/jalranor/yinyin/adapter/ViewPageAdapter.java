package com.jalranor.yinyin.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * The state adapter can destroy and recreate off-screen pages. Fragments are read from the shared
 * list by index.
 */
public class ViewPageAdapter extends FragmentStatePagerAdapter {

    public List<Fragment> fragments;

    /**
     * Page titles by index (for a TabLayout set up with the pager); null when the pages have none.
     */
    public List<String> titles;

    public ViewPageAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public ViewPageAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        this(fm, fragments);
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages. getItem does not check for null, so it must only be
        // called when getCount is above 0.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Without titles every page has an empty title, so tab labels must be set elsewhere.
        return titles == null ? "" : titles.get(position);
    }

}
