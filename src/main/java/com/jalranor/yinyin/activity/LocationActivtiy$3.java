/*
 * Supplies a new empty ArrayList of Province on each invoke, and its single INSTANCE initializes
 * the activity's lazily created province list.
 */
package com.jalranor.yinyin.activity;

import com.jalranor.yinyin.bean.Province;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class LocationActivtiy$3 extends Lambda<ArrayList<Province>> implements Function0<ArrayList<Province>> {
    public static final LocationActivtiy$3 INSTANCE = new LocationActivtiy$3();

    public LocationActivtiy$3() {
        super(0);
    }

    @Override
    public final ArrayList<Province> invoke() {
        return new ArrayList<>();
    }
}
