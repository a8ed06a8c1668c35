package com.jalranor.yinyin.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.jalranor.yinyin.AppHost;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.activity.MainActivity;
import com.umeng.core.pro.ApiClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** J09: the home tab lists users of the other gender; a woman sees men, not women. */
@RunWith(RobolectricTestRunner.class)
public class CityVpFragmentTest {
    private AppHost host;

    @Before
    public void startServer() {
        host = new AppHost();
    }

    @After
    public void stopServer() {
        host.stop();
    }

    @Test
    public void theFirstTabListsMenForAWoman() {
        ApiClient.getInstance().loginByPassword("13800000001", "123456").toObservable().blockingFirst();
        MainActivity main = AppHost.launch(MainActivity.class);
        AppHost.until(() -> AppHost.visibleTexts(main).contains("王哲"));
        List<String> texts = AppHost.visibleTexts(main);
        assertTrue(texts.toString(), texts.contains("李航"));
        assertFalse(texts.contains("周然"));
    }

    @Test
    public void aRemoteCityPickedOnTheMapListsItsUsers() {
        ApiClient.getInstance().loginByPassword("13900000005", "123456").toObservable().blockingFirst(); // 王哲, a VIP in 北京
        MainActivity main = AppHost.launch(MainActivity.class);
        AppHost.until(() -> AppHost.visibleTexts(main).contains("林晓"));
        CityFragment city = (CityFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CityFragment).findFirst().get();
        city.showMapDialog(-1); // what the location entry of the menu opens for a VIP
        AppHost.run(200);
        city.mapDialog.aMap.moveCamera(CameraUpdateFactory.newCameraPosition(
                new CameraPosition(new LatLng(30.659462, 104.065735), 10, 0, 0))); // he pans the map to 成都
        AppHost.run(200);
        city.mapDialog.getDialog().findViewById(R.id.tv_ok).performClick();
        CityVpFragment nearby = (CityVpFragment) city.tabFragments.get(0);
        AppHost.until(() -> nearby.adapter.getData().size() == 1);
        assertEquals("苏念", nearby.adapter.getData().get(0).getUserInfo().getNickname());
    }

    @Test
    public void aPlaceSearchedOnTheMapListsTheUsersOfItsCity() {
        ApiClient.getInstance().loginByPassword("13900000005", "123456").toObservable().blockingFirst(); // 王哲, a VIP in 北京
        MainActivity main = AppHost.launch(MainActivity.class);
        AppHost.until(() -> AppHost.visibleTexts(main).contains("林晓"));
        CityFragment city = (CityFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CityFragment).findFirst().get();
        city.showMapDialog(-1);
        AppHost.run(200);
        ((EditText) city.mapDialog.getDialog().findViewById(R.id.et_search)).setText("春熙"); // he types a place in 成都
        AppHost.until(() -> AppHost.visibleTexts(main).contains("春熙路"));
        city.mapDialog.mRvContent.getChildAt(0).performClick();
        AppHost.run(200);
        city.mapDialog.getDialog().findViewById(R.id.tv_ok).performClick();
        CityVpFragment nearby = (CityVpFragment) city.tabFragments.get(0);
        AppHost.until(() -> nearby.adapter.getData().size() == 1);
        assertEquals("苏念", nearby.adapter.getData().get(0).getUserInfo().getNickname());
    }
}
