/*
 * Pages through a fixed set of album fragments. The constructor copies the given list, so later
 * changes to the caller's list leave the pages unchanged, and getItem returns the stored instance
 * at each position.
 */
package com.jalranor.yinyin.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.jalranor.yinyin.fragment.BaseAlbumFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑相册PagerAdapter
 */
public class AlbumPreviewAdapter<T extends BaseAlbumFragment> extends FragmentStatePagerAdapter {

    public List<T> fragments;


    public AlbumPreviewAdapter(FragmentManager fm, List<T> fragments) {
        super(fm);
        this.fragments = new ArrayList<>();
        this.fragments.addAll(fragments);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

}
