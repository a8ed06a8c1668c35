/*
 * Bottom-sheet map picker: the user pans the map or searches for a place, the settled map centre
 * is reverse-geocoded into an address and a city, and OK either hands that place to a
 * CityPickListener or, in mode 0, opens a membership prompt instead. bindViews sets up the map and
 * geocoder and centres the camera on a saved city or on the device location. initData wires the
 * search box, whose debounced text feeds searchTips, whose results fill the list, whose taps move
 * the camera. Each finished camera move calls reverseGeocode, which stores latitude and longitude,
 * and the geocoder reply then stores address and cityName. A failed lookup leaves those two values
 * as they were. Lifecycle calls are forwarded to the map view.
 */
package com.jalranor.yinyin.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.activity.MemberCenterActivity;
import com.jalranor.yinyin.adapter.MapSearchAdapter;
import com.jalranor.yinyin.bean.Province;
import com.jalranor.yinyin.fragment.BaseDialogFragment;
import com.jalranor.yinyin.fragment.BaseFragment;
import com.jalranor.yinyin.fragment.CityFragment;
import com.umeng.core.pro.DialogListener;
import com.umeng.core.pro.DimensionUtils;
import com.umeng.core.pro.EventCounter;
import com.umeng.core.pro.LocationHelper;
import com.umeng.core.pro.TextWatcherAdapter;

import java.util.ArrayList;
import java.util.List;

public class MapDialog extends BaseDialogFragment implements AMap.OnCameraChangeListener,
        GeocodeSearch.OnGeocodeSearchListener, Inputtips.InputtipsListener {
    @BindView(R.id.map)
    public TextureMapView mMapView;
    @BindView(R.id.tv_address)
    public TextView mTvAddress;
    @BindView(R.id.et_search)
    public EditText mEtSearch;
    @BindView(R.id.rv_content)
    public RecyclerView mRvContent;

    public GeocodeSearch geocodeSearch;
    public AMap aMap;
    public CityPickListener cityCallback;
    public MainDialog payDialog;
    /**
     * These are set only in reverseGeocode, so they stay 0.0 until the first camera move settles.
     * OK sends them as the chosen point.
     */
    public double longitude;
    public double latitude;

    public LocationHelper locationClient;
    /**
     * Starts empty. It is filled from the last location, a live fix or a reverse geocode, scopes
     * search tips, and is sent on OK.
     */
    public String cityName = "";
    public String address = "";
    /**
     * 0, the default, makes OK show the membership prompt instead of returning a city. Any other
     * value returns the city.
     */
    public int mode;

    public Handler handler = new Handler();
    public MapSearchAdapter searchAdapter;
    /**
     * Reads the box when it runs rather than when it is posted, so a debounced search uses the
     * latest text.
     */
    public Runnable searchRunnable = () -> searchTips(mEtSearch.getText().toString());
    public BaseFragment parentFragment;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_map;
    }

    @Override
    public void bindViews(Bundle savedInstanceState) {
        // The map view must receive onCreate with the saved state before getMap is used. onResume,
        // onPause and onDestroyView below complete the forwarding.
        mMapView.onCreate(savedInstanceState);
        aMap = mMapView.getMap();
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        aMap.setOnCameraChangeListener(this);
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);

        geocodeSearch = new GeocodeSearch(activity);
        geocodeSearch.setOnGeocodeSearchListener(this);

        Window dialogWindow = getDialog().getWindow();
        getDialog().setCanceledOnTouchOutside(true);
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.main_menu_anim_style);
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Full width, and the screen height less 70 dp, anchored to the bottom.
            params.height = DimensionUtils.getScreenHeight() - DimensionUtils.dpToPx(70);
        }

        // A city previously picked on the map takes priority over the device location. Its
        // coordinates are strings, and a non-numeric one makes parseDouble throw
        // NumberFormatException.
        if ("1".equals(CityFragment.mapSelected) && CityFragment.selectedCity != null) {
            moveTo(Double.parseDouble(CityFragment.selectedCity.getLatitude()), Double.parseDouble(CityFragment.selectedCity.getLongitude()));
        } else {
            // Without a cached location it starts a live request, which moves the camera when a
            // successful fix arrives.
            AMapLocation location = new LocationHelper().getLastLocation();
            if (location == null) {
                requestLocation();
            } else {
                if (!TextUtils.isEmpty(location.getCity())) {
                    cityName = location.getCity();
                }
                moveTo(location.getLatitude(), location.getLongitude());
            }
        }

        mRvContent.setLayoutManager(new LinearLayoutManager(activity));
        searchAdapter = new MapSearchAdapter();
        mRvContent.setAdapter(searchAdapter);
    }

    @Override
    public void initData() {
        mEtSearch.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Debounce: each non-blank change cancels the pending search and reposts it.
                // Typing three letters 100 ms apart fires one search, 500 ms after the last
                // letter. Blank or whitespace-only text hides the list instead.
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    handler.removeCallbacks(searchRunnable);
                    handler.postDelayed(searchRunnable, 500);
                } else {
                    mRvContent.setVisibility(View.GONE);
                }
            }
        });
        searchAdapter.setOnItemClickListener((adapter, view, position) -> {
            // onGetInputtips keeps only tips that have a point, so getPoint is non-null here.
            Tip tip = searchAdapter.getData().get(position);
            moveTo(tip.getPoint().getLatitude(), tip.getPoint().getLongitude());
            mRvContent.setVisibility(View.GONE);
            hideKeyboard(mEtSearch);
        });
        mEtSearch.setOnEditorActionListener((v, actionId, event) -> {
            // The keyboard's search action runs the search at once, skipping the 500 ms delay, and
            // consumes the event. Other actions return false and get default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String searchStr = mEtSearch.getText().toString().trim();
                if (!TextUtils.isEmpty(searchStr)) {
                    searchTips(searchStr);
                }
                hideKeyboard(mEtSearch);
                return true;
            }
            return false;
        });
    }

    public final void hideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public void setCityCallback(CityPickListener cityCallback) {
        this.cityCallback = cityCallback;
    }

    public final void requestLocation() {
        // The client and its listener are created once, and later calls restart the same client.
        // Only successful fixes move the camera and overwrite cityName.
        if (locationClient == null) {
            locationClient = new LocationHelper();
            locationClient.setListener((AMapLocation aMapLocation) -> {
                if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    moveTo(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    cityName = aMapLocation.getCity();
                }
            });
        }
        locationClient.startLocation();
    }

    public final void moveTo(double latitude, double longitude) {
        // Zoom 17 with no tilt or bearing. moveCamera jumps without animation.
        CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(latitude, longitude), 17, 0, 0));
        aMap.moveCamera(update);
    }

    @Override
    public void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Pending debounced searches are dropped before the view goes away, since searchRunnable
        // reads mEtSearch.
        if (handler != null) {
            handler.removeCallbacks(searchRunnable);
        }
        mMapView.onDestroy();
        super.onDestroyView();
    }

    @OnClick({R.id.tv_cancel, R.id.tv_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                // In mode 0, OK opens the membership prompt and returns without dismissing, so the
                // map stays open behind it.
                if (mode == 0) {
                    showPayDialog();
                    return;
                }
                if (cityCallback != null) {
                    Province.City city = new Province.City();
                    city.setAddress(address);
                    // A trailing 市 is added when missing. A name without it gains it, a name
                    // already ending in it is unchanged, and an empty name stays empty.
                    if (!TextUtils.isEmpty(cityName) && !cityName.endsWith("市")) {
                        cityName = cityName + "市";
                    }
                    city.setName(cityName);
                    city.setLatitude(String.valueOf(latitude));
                    city.setLongitude(String.valueOf(longitude));
                    // The listener receives the last geocoded address and centre. With no listener
                    // set, OK just closes the dialog.
                    cityCallback.onCitySelected(city);
                }
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    public final void reverseGeocode(CameraPosition position) {
        LatLng target = position.target;
        latitude = target.latitude;
        longitude = target.longitude;
        // Reverse-geocodes the settled centre within a 100-metre radius, with coordinates in the
        // map library's own system. The reply arrives in onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(
                new LatLonPoint(latitude, longitude),
                100, "autonavi");
        geocodeSearch.getFromLocationAsyn(query);
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        reverseGeocode(cameraPosition);
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // Any error, missing result or empty formatted address hides the address line and leaves
        // address and cityName unchanged.
        if (i != AMapException.CODE_AMAP_SUCCESS || regeocodeResult == null
                || regeocodeResult.getRegeocodeAddress() == null
                || TextUtils.isEmpty(regeocodeResult.getRegeocodeAddress().getFormatAddress())) {
            mTvAddress.setVisibility(View.GONE);
            return;
        }
        RegeocodeAddress address = regeocodeResult.getRegeocodeAddress();
        // A reply with an empty city keeps the previous cityName.
        if (!TextUtils.isEmpty(address.getCity())) {
            cityName = address.getCity();
        }
        mTvAddress.setText(address.getFormatAddress());
        // this. is needed because the local variable named address shadows the field.
        this.address = address.getFormatAddress();
        mTvAddress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    public void searchTips(String searchStr) {
        // cityName is passed as the city to search within.
        InputtipsQuery inputQuery = new InputtipsQuery(searchStr, cityName);
        Inputtips inputTips = new Inputtips(activity, inputQuery);
        inputTips.setInputtipsListener(this);
        inputTips.requestInputtipsAsyn();
    }

    @Override
    public void onGetInputtips(List<Tip> list, int i) {
        // Replies that arrive after the box was cleared are ignored, so they cannot reopen the
        // list.
        if (TextUtils.isEmpty(mEtSearch.getText().toString())) {
            return;
        }
        if (list != null && !list.isEmpty()) {
            List<Tip> validList = new ArrayList<>();
            // Tips without a point are dropped because the item click moves the camera to
            // tip.getPoint().
            for (Tip tip : list) {
                if (tip.getPoint() != null) {
                    validList.add(tip);
                }
            }
            searchAdapter.setNewData(validList);
            mRvContent.setVisibility(View.VISIBLE);
        } else {
            mRvContent.setVisibility(View.GONE);
        }
    }

    public final void showPayDialog() {
        // Built once and reused. Each call still reports the two view events before showing it.
        if (payDialog == null) {
            payDialog = new MainDialog(activity);
            payDialog.showTitle("体验次数已用完");
            payDialog.showContent("成为会员可无限体验");
            payDialog.setConfirmText("立即开通");
            payDialog.setConfirmBackground(R.drawable.shape_member_pay_bg);
            payDialog.setListener(new DialogListener() {
                @Override
                public void onConfirm(int index) {
                    EventCounter.reportEvent("地图找人-立即开通", 80002);
                    EventCounter.onEvent(activity, "map_pay_view_open");
                    // Launched from the parent fragment with request code 32, so that fragment
                    // receives the result. setParentFragment must have been called first, or this
                    // throws NullPointerException.
                    Intent intent = new Intent(parentFragment.activity, MemberCenterActivity.class);
                    intent.putExtra("eventCode", 50);
                    parentFragment.startActivityForResult(intent, 32);
                }

                @Override
                public void cancel() {
                }
            });
        }
        EventCounter.reportEvent("地图找人-引导付费弹窗", 80001);
        EventCounter.onEvent(activity, "map_pay_view");
        payDialog.show();
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setParentFragment(BaseFragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    public interface CityPickListener {
        void onCitySelected(Province.City city);
    }
}
