/*
 * Shows provinces in one list and the cities of the tapped province in another, inside a dialog
 * pinned to the bottom of the screen at full width. The city adapter is built over the same
 * selectedCities list the caller passed, so selections land in that list. Cancel only dismisses;
 * confirm passes the list to the listener, when one is set, and then dismisses. bindViews must run
 * before initData, because initData uses the two RecyclerViews that bindViews looks up.
 */
package com.jalranor.yinyin.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalranor.yinyin.R;
import com.jalranor.yinyin.adapter.DialogCityAdapter;
import com.jalranor.yinyin.adapter.DialogProvinceAdapter;
import com.jalranor.yinyin.bean.Province;
import com.umeng.core.pro.CitySelectionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom picker of up to four cities (EditInfoActivity's meeting cities): provinces on the left,
 * the chosen province's cities on the right. The selected list is the caller's and is changed in
 * place; confirm hands it to the listener.
 */
public class CityMultiSelectionPicker extends BaseDialogFragment {
    public List<Province> provinces;
    public List<Province.City> selectedCities;
    public CitySelectionListener selectionListener;
    public RecyclerView mRvProvince;
    public RecyclerView mRvCity;
    public DialogCityAdapter cityAdapter;

    /**
     * Without arguments the picker opens with no provinces and an empty selection.
     */
    public CityMultiSelectionPicker() {
        this(new ArrayList<>(), new ArrayList<>());
    }

    public CityMultiSelectionPicker(List<Province> provinces, List<Province.City> selectedCities) {
        // Null lists become empty ones, so the isEmpty check in initData and both adapters never
        // see null.
        this.provinces = provinces == null ? new ArrayList<>() : provinces;
        this.selectedCities = selectedCities == null ? new ArrayList<>() : selectedCities;
    }

    public void setSelectionListener(CitySelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_city_multi_selection;
    }

    @Override
    public void bindViews(Bundle savedInstanceState) {
        // Relies on getView() already returning the inflated layout; otherwise the findViewById
        // calls below throw.
        View root = getView();
        mRvProvince = root.findViewById(R.id.rv_province);
        mRvCity = root.findViewById(R.id.rv_city);
        root.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        root.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            if (selectionListener != null) {
                selectionListener.onSelected(selectedCities);
            }
            dismiss();
        });
    }

    @Override
    public void initData() {
        mRvProvince.setLayoutManager(new LinearLayoutManager(activity));
        mRvCity.setLayoutManager(new LinearLayoutManager(activity));
        cityAdapter = new DialogCityAdapter(activity, selectedCities, new DialogCityAdapter.CitySelectListener() {
            @Override
            public void onCitySelected(Province.City city, boolean selected) {
            }
        });
        mRvCity.setAdapter(cityAdapter);
        // Tapping a province swaps the right-hand list to that province's cities; the previous
        // province argument is ignored.
        DialogProvinceAdapter provinceAdapter = new DialogProvinceAdapter(activity, provinces,
                (oldProvince, selectProvince) -> cityAdapter.setData(selectProvince.getCities()));
        mRvProvince.setAdapter(provinceAdapter);
        // Preloads the first province's cities so the right-hand list is filled before any tap;
        // with no provinces both lists stay empty.
        if (!provinces.isEmpty()) {
            cityAdapter.setData(provinces.get(0).getCities());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() may be null, so both the dialog and its window are checked before use.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            // Done in onStart because the dialog's window exists by then: bottom gravity, full
            // width, height wrapped to the content.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
