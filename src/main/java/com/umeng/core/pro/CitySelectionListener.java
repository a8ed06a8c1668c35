/*
 * Single-method callback through which a picker hands the chosen cities back to the screen that
 * opened it.
 */
package com.umeng.core.pro;

import com.jalranor.yinyin.bean.Province;

import java.util.List;

/**
 * Gets the cities chosen in the city multi-selection picker (possibly none).
 */
public interface CitySelectionListener {
    void onSelected(List<Province.City> selectedCities);
}
