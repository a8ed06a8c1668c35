/*
 * Pages a caller-supplied list of fragments, one page per entry, and shows zero pages when the
 * list is null. Returning POSITION_NONE makes the pager drop and re-create every page on
 * notifyDataSetChanged, so replaced entries in fragments appear.
 */
package com.jalranor.yinyin.adapter;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class VpRewardAdapter extends FragmentStatePagerAdapter {

    public List<Fragment> fragments;

    public VpRewardAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public Fragment getItem(int i) {
        // i is always below getCount(), so it is a valid index into a non-null list.
        return fragments.get(i);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        // Saved fragment state is not restored.
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
