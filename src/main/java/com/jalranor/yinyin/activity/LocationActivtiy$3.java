package com.jalranor.yinyin.activity;

import com.jalranor.yinyin.bean.Province;
import com.umeng.core.pro.L1IiiIl1;
import com.umeng.core.pro.Lu4e28IlLLiu4e28;

import java.util.ArrayList;

/**
 * Factory for the lazy provinces delegate. It returns a new, empty mutable list that
 * setupRecyclerViews fills later.
 */
public final class LocationActivtiy$3 extends Lu4e28IlLLiu4e28 implements L1IiiIl1<ArrayList<Province>> {
    public static final LocationActivtiy$3 INSTANCE = new LocationActivtiy$3();

    public LocationActivtiy$3() {
        super(0);
    }

    @Override
    public final ArrayList<Province> IL1Iii() {
        return new ArrayList<>();
    }
}
