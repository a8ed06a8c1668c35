/*
 * Shows a two-column province and city picker and returns the chosen city to the caller. onCreate
 * reads region.json into a lazily created province list, which may start with a placeholder entry
 * depending on regionType, and binds a province list whose taps swap the contents of the city
 * list. City taps record selectedCity. The city adapter's location callback goes through
 * permission and GPS checks, then starts a location lookup whose city name overwrites the first
 * city of the first province. Confirm returns the city and the province name as the result, and
 * the locator is destroyed with the activity.
 */
package com.jalranor.yinyin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.adapter.DialogCityAdapter;
import com.jalranor.yinyin.adapter.DialogProvinceAdapter;
import com.jalranor.yinyin.bean.Province;
import com.jalranor.yinyin.fragment.CityFragment;
import com.jalranor.yinyin.widget.LineDecoration;
import com.umeng.core.pro.PermissionHelper;
import com.umeng.core.pro.EventCounter;
import com.umeng.core.pro.LocationHelper;
import com.google.gson.Gson;
import com.umeng.core.pro.NimHelper;
import com.umeng.core.pro.PermissionRequest;
import com.umeng.core.pro.IntrinsicsKt;
import com.umeng.core.pro.ApiClient;
import com.umeng.core.pro.LocationUtils;
import okio.BufferedSource;
import com.umeng.core.pro.ToastUtil;
import okio.Okio;
import com.umeng.core.pro.Action;
import com.google.gson.reflect.TypeToken;
import kotlin.Lazy;
import kotlin.LazyKt;
import com.amap.api.location.AMapLocationListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

public final class LocationActivtiy extends BaseActivity implements View.OnClickListener {
    /**
     * Set by the city adapter's callback; confirm will not finish while it is null.
     */
    public Province.City selectedCity;
    /**
     * Created lazily by applyLastLocation or startLocation, and released in onDestroy.
     */
    public LocationHelper locator;
    /**
     * Assigned in setupRecyclerViews; until then, reads through getCityAdapter throw.
     */
    public DialogCityAdapter cityAdapter;
    /**
     * Chooses the placeholder that loadRegions puts first: 0 adds the location entry, 1 adds a
     * fixed entry whose province and city share one name, and any other value adds none. The field
     * defaults to 0.
     */
    public int regionType;
    /**
     * Changes only when a province is tapped, so a city picked from the list shown at start is
     * returned with an empty province name.
     */
    public String selectedProvince = "";
    /**
     * Backs getProvinces; the list is created empty on first access and filled once in
     * setupRecyclerViews.
     */
    public final Lazy provinces$delegate = LazyKt.lazy(LocationActivtiy$3.INSTANCE);
    /**
     * Raw map from view id to view, created on the first findCachedView call.
     */
    public HashMap viewCache;

    // Static accessors used by the listeners below.
    public static final DialogCityAdapter getCityAdapter(LocationActivtiy activity) {
        DialogCityAdapter adapter = activity.cityAdapter;
        if (adapter == null) {
            IntrinsicsKt.throwNotInitialized("mCityAdapter");
            throw null;
        }
        return adapter;
    }

    public static final ArrayList getProvincesFrom(LocationActivtiy activity) {
        return activity.getProvinces();
    }

    public static final void access$startLocation(LocationActivtiy activity) {
        activity.startLocation();
    }

    public static final void access$setSelectedCity(LocationActivtiy activity, Province.City city) {
        activity.selectedCity = city;
    }

    public static final void access$applyLastLocation(LocationActivtiy activity) {
        activity.applyLastLocation();
    }

    public static final void access$checkLocationPermission(LocationActivtiy activity) {
        activity.checkLocationPermission();
    }

    public static final Province.City access$getSelectedCity(LocationActivtiy activity) {
        return activity.selectedCity;
    }

    public static final void access$setSelectedProvince(LocationActivtiy activity, String province) {
        activity.selectedProvince = province;
    }

    /**
     * With both permissions already held, the second check decides between requesting again and
     * calling openGpsSettings with request code 100. Without them, the request goes straight out.
     */
    public final void checkLocationPermission() {
        if (PermissionHelper.hasPermissions(this, "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")) {
            if (LocationUtils.isGpsEnabled(this)) {
                requestLocationPermissions();
            } else {
                LocationUtils.openGpsSettings(this, 100);
            }
        } else {
            requestLocationPermissions();
        }
    }

    /**
     * Fallback used when a successful fix carries no city. It reads the helper's last known
     * location; if that names a city, the name is written into provinces[0].cities[0] and the city
     * list is reloaded with provinces[0]'s cities. Needs a non-empty provinces list and an
     * assigned cityAdapter.
     */
    public final void applyLastLocation() {
        if (this.locator == null) {
            // A locator created here gets no listener; startLocation attaches one only on the
            // branch where it creates the locator itself.
            this.locator = new LocationHelper();
        }
        LocationHelper locationHelper = this.locator;
        AMapLocation lastLocation = locationHelper != null ? locationHelper.getLastLocation() : null;
        // A null location or an empty city name leaves the list unchanged.
        if (lastLocation != null && !TextUtils.isEmpty(lastLocation.getCity())) {
            Province province = getProvinces().get(0);
            IntrinsicsKt.checkNotNullWithMessage(province, "provinces[0]");
            Province.City city = province.getCities().get(0);
            IntrinsicsKt.checkNotNullWithMessage(city, "provinces[0].cities[0]");
            city.setName(lastLocation.getCity());
            DialogCityAdapter dialogCityAdapter = this.cityAdapter;
            if (dialogCityAdapter != null) {
                Province province2 = getProvinces().get(0);
                IntrinsicsKt.checkNotNullWithMessage(province2, "provinces[0]");
                dialogCityAdapter.setData(province2.getCities());
                return;
            }
            IntrinsicsKt.throwNotInitialized("mCityAdapter");
            throw null;
        }
    }

    /**
     * Reads assets/region.json fully as UTF-8, parses it with Gson into Province objects and
     * returns them behind the placeholder chosen by regionType. For example, a file of 34
     * provinces with regionType 0 yields 35 entries, with the location entry at index 0. Any
     * IOException is printed and yields an empty list.
     */
    public final List<Province> loadRegions() {
        BufferedSource source = null;
        try {
            InputStream inputStream = getAssets().open("region.json");
            IntrinsicsKt.checkNotNullWithMessage(inputStream, "assets.open(\"region.json\")");
            source = Okio.buffer(Okio.source(inputStream));
            String json = source.readByteString().utf8();
            List list = (List) new Gson().fromJson(json, new TypeToken<List<? extends Province>>() {}.getType());
            ArrayList arrayList = new ArrayList();
            if (this.regionType == 0) {
                Province province = new Province();
                province.setName("当前位置");
                Province.City city = new Province.City();
                city.setName("未知");
                // The login city replaces the default name only when it is non-empty and
                // CityFragment.locationStatus is 0.
                if (!TextUtils.isEmpty(ApiClient.loginCity) && CityFragment.locationStatus == 0) {
                    city.setName(ApiClient.loginCity);
                }
                // Both placeholder variants give their single city the code "0".
                city.setCode("0");
                List<Province.City> cities = new ArrayList<>(1);
                cities.add(city);
                province.setCities(cities);
                arrayList.add(province);
            } else if (this.regionType == 1) {
                Province province2 = new Province();
                province2.setName("不限地区");
                Province.City city2 = new Province.City();
                city2.setName("不限地区");
                city2.setCode("0");
                List<Province.City> cities2 = new ArrayList<>(1);
                cities2.add(city2);
                province2.setCities(cities2);
                arrayList.add(province2);
            }
            IntrinsicsKt.checkNotNullWithMessage(list, "fromJson");
            arrayList.addAll(list);
            return arrayList;
        } catch (IOException e2) {
            e2.printStackTrace();
            return new ArrayList<>();
        } finally {
            if (source != null) {
                try {
                    source.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
        }
    }

    /**
     * Sends no request when isActivityDestroyed returns true. On a grant, location starts. On a denial that
     * PermissionHelper.hasAlwaysDeniedPermission reports, a follow-up is started with request code 101.
     */
    public final void requestLocationPermissions() {
        if (!NimHelper.isActivityDestroyed(this)) {
            // One runtime request covers both fine and coarse location.
            PermissionRequest request = PermissionHelper.with(this).runtime().permission("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
            request.onGranted(new Action<List<String>>() {
                @Override
                public final void onAction(List<String> list) {
                    LocationActivtiy.access$startLocation(LocationActivtiy.this);
                }
            });
            request.onDenied(new Action<List<String>>() {
                @Override
                public final void onAction(List<String> list) {
                    if (PermissionHelper.hasAlwaysDeniedPermission(LocationActivtiy.this, list)) {
                        PermissionHelper.with(LocationActivtiy.this).runtime().setting().start(101);
                    }
                }
            });
            // Nothing is asked until start, so both callbacks are in place before the request
            // runs.
            request.start();
        }
    }

    /**
     * Fills provinces and wires both lists, so it must run after setContentView, since every view
     * comes from findCachedView. The province listener reads cityAdapter only at tap time, so
     * creating cityAdapter after provinceAdapter is fine.
     */
    public final void setupRecyclerViews() {
        List<Province> loadRegions = loadRegions();
        // The get(0) at the end needs at least one entry. The placeholder supplies it when
        // regionType is 0 or 1 and the file is read.
        if (!loadRegions.isEmpty()) {
            getProvinces().addAll(loadRegions);
        }
        RecyclerView recycler_province = (RecyclerView) findCachedView(R.id.recycler_province);
        IntrinsicsKt.checkNotNullWithMessage(recycler_province, "recycler_province");
        // Orientation 1 is LinearLayoutManager.VERTICAL, not reversed; the city list below uses
        // the same setting.
        recycler_province.setLayoutManager(new LinearLayoutManager(this, 1, false));
        RecyclerView recycler_city = (RecyclerView) findCachedView(R.id.recycler_city);
        IntrinsicsKt.checkNotNullWithMessage(recycler_city, "recycler_city");
        recycler_city.setLayoutManager(new LinearLayoutManager(this, 1, false));
        ((RecyclerView) findCachedView(R.id.recycler_province)).addItemDecoration(new LineDecoration());
        ((RecyclerView) findCachedView(R.id.recycler_city)).addItemDecoration(new LineDecoration());
        DialogProvinceAdapter provinceAdapter = new DialogProvinceAdapter(this, getProvinces(), new DialogProvinceAdapter.OnProvinceSelectedListener() {
            @Override
            public final void onProvinceSelected(Province province, Province province2) {
                LocationActivtiy locationActivtiy = LocationActivtiy.this;
                IntrinsicsKt.checkNotNullWithMessage(province2, "curProvince");
                String name = province2.getName();
                IntrinsicsKt.checkNotNullWithMessage(name, "curProvince.name");
                LocationActivtiy.access$setSelectedProvince(locationActivtiy, name);
                LocationActivtiy.getCityAdapter(LocationActivtiy.this).setData(province2.getCities());
            }
        });
        // Starts with no data; it is filled from provinces[0] once it is attached below.
        this.cityAdapter = new DialogCityAdapter(this, null, new DialogCityAdapter.CitySelectListener() {
            @Override
            public void onCitySelected(Province.City city, boolean selected) {
                LocationActivtiy.access$setSelectedCity(LocationActivtiy.this, city);
                Province.City currentCity = LocationActivtiy.access$getSelectedCity(LocationActivtiy.this);
                String selectedName = null;
                String name = currentCity != null ? currentCity.getName() : null;
                // The analytics event, carrying the name under "select_city", is sent only for a
                // non-empty name.
                if (!(name == null || name.length() == 0)) {
                    TreeMap<String, Object> treeMap = new TreeMap<>();
                    Province.City selectedCity = LocationActivtiy.access$getSelectedCity(LocationActivtiy.this);
                    if (selectedCity != null) {
                        selectedName = selectedCity.getName();
                    }
                    IntrinsicsKt.checkNotNull(selectedName);
                    treeMap.put("select_city", selectedName);
                    EventCounter.reportWithParams("首页-选择城市-点击城市", 2242, treeMap);
                }
            }

            @Override
            public void onLocationClick() {
                // Permission and GPS checks come first; location starts only once permission is
                // granted.
                LocationActivtiy.access$checkLocationPermission(LocationActivtiy.this);
            }
        });
        RecyclerView recycler_province2 = (RecyclerView) findCachedView(R.id.recycler_province);
        IntrinsicsKt.checkNotNullWithMessage(recycler_province2, "recycler_province");
        recycler_province2.setAdapter(provinceAdapter);
        RecyclerView recycler_city2 = (RecyclerView) findCachedView(R.id.recycler_city);
        IntrinsicsKt.checkNotNullWithMessage(recycler_city2, "recycler_city");
        DialogCityAdapter dialogCityAdapter = this.cityAdapter;
        if (dialogCityAdapter != null) {
            recycler_city2.setAdapter(dialogCityAdapter);
            DialogCityAdapter dialogCityAdapter2 = this.cityAdapter;
            if (dialogCityAdapter2 != null) {
                Province province = getProvinces().get(0);
                IntrinsicsKt.checkNotNullWithMessage(province, "provinces[0]");
                // The city list first shows the first province's cities, which with regionType 0
                // is the single location entry.
                dialogCityAdapter2.setData(province.getCities());
                return;
            }
            IntrinsicsKt.throwNotInitialized("mCityAdapter");
            throw null;
        }
        IntrinsicsKt.throwNotInitialized("mCityAdapter");
        throw null;
    }

    /**
     * On first use, creates the locator and attaches the listener below; every call then starts a
     * new location request.
     */
    public final void startLocation() {
        if (this.locator == null) {
            this.locator = new LocationHelper();
            LocationHelper locationHelper = this.locator;
            if (locationHelper != null) {
                locationHelper.setListener(new AMapLocationListener() {
                    @Override
                    public final void onLocationChanged(AMapLocation aMapLocation) {
                        IntrinsicsKt.checkParameterNotNull(aMapLocation, "amapLocation");
                        // Fixes with any error code other than success are dropped without
                        // feedback.
                        if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                            if (!TextUtils.isEmpty(aMapLocation.getCity())) {
                                Province province = (Province) LocationActivtiy.getProvincesFrom(LocationActivtiy.this).get(0);
                                IntrinsicsKt.checkNotNullWithMessage(province, "provinces[0]");
                                Province.City city = province.getCities().get(0);
                                IntrinsicsKt.checkNotNullWithMessage(city, "provinces[0].cities[0]");
                                // Overwrites the name of provinces[0].cities[0], which is the
                                // location placeholder when regionType is 0. The city list is then
                                // reloaded with provinces[0]'s cities, even if another province
                                // was being viewed.
                                city.setName(aMapLocation.getCity());
                                DialogCityAdapter dialogCityAdapter = LocationActivtiy.getCityAdapter(LocationActivtiy.this);
                                Province province2 = (Province) LocationActivtiy.getProvincesFrom(LocationActivtiy.this).get(0);
                                IntrinsicsKt.checkNotNullWithMessage(province2, "provinces[0]");
                                dialogCityAdapter.setData(province2.getCities());
                            } else {
                                // A successful fix without a city falls back to the last known
                                // location.
                                LocationActivtiy.access$applyLastLocation(LocationActivtiy.this);
                            }
                        }
                    }
                });
            }
        }
        LocationHelper locationHelper2 = this.locator;
        if (locationHelper2 != null) {
            locationHelper2.startLocation();
        }
    }

    public final void setClickListeners() {
        ((ImageView) findCachedView(R.id.iv_back)).setOnClickListener(this);
        ((TextView) findCachedView(R.id.tv_confirm)).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Compares with the cached views, which are the same instances that setClickListeners
        // registered.
        if (IntrinsicsKt.areEqual(view, (ImageView) findCachedView(R.id.iv_back))) {
            finish();
        } else if (IntrinsicsKt.areEqual(view, (TextView) findCachedView(R.id.tv_confirm))) {
            // Without a chosen city, a toast is shown and the screen stays open.
            if (this.selectedCity == null) {
                ToastUtil.show(this, "请选择城市！");
                return;
            }
            EventCounter.reportSimple("首页-选择城市-确定", 2243);
            Intent intent = new Intent();
            intent.putExtra("data", this.selectedCity);
            intent.putExtra("province", this.selectedProvince);
            // -1 is Activity.RESULT_OK. The caller gets the city under "data" and the province
            // name under "province".
            setResult(-1, intent);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be in place before setupRecyclerViews and setClickListeners look up
        // views.
        setContentView(R.layout.activity_location);
        setupRecyclerViews();
        setClickListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A locator exists only if a location method ran, so there is nothing to release
        // otherwise.
        LocationHelper locationHelper = this.locator;
        if (locationHelper != null) {
            locationHelper.destroy();
        }
    }

    /**
     * The first call creates the empty list through the lazy delegate; later calls return that
     * same list.
     */
    public final ArrayList<Province> getProvinces() {
        return (ArrayList) this.provinces$delegate.getValue();
    }

    /**
     * Looks each id up once and reuses the view afterwards. A null result is stored, but since get
     * then returns null, the id is looked up again on the next call.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(i, view);
        }
        return view;
    }
}
