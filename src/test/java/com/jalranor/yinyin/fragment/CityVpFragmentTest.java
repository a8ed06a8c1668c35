/*
 * Signs in as seeded users through the API client, launches the main screen and inspects the home
 * tab's CityFragment and its tab fragments. home() holds the shared order: load the global config,
 * log in, launch, then wait until the first tab's adapter has rows. The tests cover the
 * other-gender listing, the menu entries shown to a VIP man and to a woman, and the map place
 * search that lists a remote city's users. They also cover the device city sent with the user
 * search and the uid/nickname search screen.
 */
package com.jalranor.yinyin.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import com.amap.api.location.AMapLocationClient;
import com.jalranor.yinyin.AppHost;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.activity.MainActivity;
import com.jalranor.yinyin.activity.SearchActivity;
import com.umeng.core.pro.ApiClient;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The home tab lists users of the other gender; a woman sees men, not women. Its search. */
@RunWith(RobolectricTestRunner.class)
public class CityVpFragmentTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void theFirstTabListsMenForAWoman() {
        ApiClient.getInstance().loginByPassword("13800000001", "123456").toObservable().blockingFirst();
        MainActivity main = AppHost.launch(MainActivity.class);
        // Waits for one known man to appear before reading the texts, so the list has loaded when
        // the assertions run.
        AppHost.until(() -> AppHost.visibleTexts(main).contains("王哲"));
        List<String> texts = AppHost.visibleTexts(main);
        // Passing texts.toString() as the message prints every visible text if the expected name
        // is missing.
        assertTrue(texts.toString(), texts.contains("李航"));
        assertFalse(texts.contains("周然"));
        assertEquals("未知", ApiClient.loginCity); // she never allowed location: no fix, no city
    }

    private static CityFragment home(String phone) {
        ApiClient.getInstance().getGlobalConfig().toObservable().blockingFirst(); // the home tabs, as the splash loads them
        ApiClient.getInstance().loginByPassword(phone, "123456").toObservable().blockingFirst();
        MainActivity main = AppHost.launch(MainActivity.class);
        // Picks the first CityFragment among the main activity's fragments; get() throws
        // NoSuchElementException if none is attached.
        CityFragment city = (CityFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CityFragment).findFirst().get();
        // Casts tab 0 to CityVpFragment and waits until its adapter holds data, so every caller
        // starts with a loaded first tab.
        AppHost.until(() -> !((CityVpFragment) city.tabFragments.get(0)).adapter.getData().isEmpty());
        return city;
    }

    @Test
    public void aManFindsTheMapSearchOnHisFirstTabAndARemoteCityListsItsUsers() {
        // Location permissions are granted before the main screen starts, so the home tab can take
        // a position fix; the first test grants none.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        CityFragment city = home("13900000005"); // 王哲, a VIP in 北京
        assertEquals(View.VISIBLE, city.mIvMenu.getVisibility());
        city.mIvMenu.performClick();
        AppHost.run(100);
        // The menu icon opens homeMenu; for this account its location entry is shown with the map
        // search label.
        assertTrue(city.homeMenu.isShowing());
        assertEquals(View.VISIBLE, city.homeMenu.mFlLocation.getVisibility());
        assertEquals("地图找人", city.homeMenu.mTvLocation.getText().toString());
        city.homeMenu.mFlLocation.performClick();
        AppHost.run(200);
        ((EditText) city.mapDialog.getDialog().findViewById(R.id.et_search)).setText("春熙"); // he types a place in 成都
        // Waits for a place suggestion matching the typed text, then picks the first result row
        // and confirms with tv_ok.
        AppHost.until(() -> AppHost.visibleTexts(city.getActivity()).contains("春熙路"));
        city.mapDialog.mRvContent.getChildAt(0).performClick();
        AppHost.run(200);
        city.mapDialog.getDialog().findViewById(R.id.tv_ok).performClick();
        CityVpFragment nearby = (CityVpFragment) city.tabFragments.get(0);
        // After the remote place is confirmed, the first tab reloads to exactly one user from that
        // city.
        AppHost.until(() -> nearby.adapter.getData().size() == 1);
        assertEquals("苏念", nearby.adapter.getData().get(0).getUserInfo().getNickname());
    }

    @Test
    public void aWomanFindsVipFirstOnHerNewcomerTabWhichListsTheNewestFirst() {
        CityFragment city = home("13800000001"); // 林晓
        city.tvCitiyTab2.performClick();
        AppHost.run(300);
        assertEquals("新人", city.tvCitiyTab2.getText().toString());
        assertEquals(View.VISIBLE, city.mIvMenu.getVisibility());
        city.mIvMenu.performClick();
        // For this account the menu's VIP entry is visible, carrying the VIP-first label.
        assertEquals(View.VISIBLE, city.homeMenu.mFlVip.getVisibility());
        assertEquals("会员优先", city.homeMenu.mTvVip.getText().toString());
        // The newcomer list is read from tabFragments index 2, and its first row must be the most
        // recently registered user.
        CityVpFragment newcomers = (CityVpFragment) city.tabFragments.get(2);
        AppHost.until(() -> !newcomers.adapter.getData().isEmpty());
        assertEquals("李航", newcomers.adapter.getData().get(0).getUserInfo().getNickname()); // registered 2024-03-03
    }

    @Test
    public void theUserSearchCarriesTheDevicesPositionAndItsCityIsTheUsersCity() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        System.setProperty(AMapLocationClient.SETTING, "成都市"); // 王哲 lives in 北京 but is in 成都 now
        // The finally block clears the property, so the fixed location city cannot leak into later
        // tests.
        try {
            CityFragment city = home("13900000005");
            CityVpFragment nearby = (CityVpFragment) city.tabFragments.get(0);
            // Waits until the nearby tab's first row is the user from the device's city, showing
            // the list follows the position and not the home city.
            AppHost.until(() -> "苏念".equals(nearby.adapter.getData().get(0).getUserInfo().getNickname()));
            // rb_user switches to the user search, whose rows are expected to carry the device
            // city.
            city.getActivity().findViewById(R.id.rb_user).performClick();
            AppHost.until(() -> AppHost.visibleTexts(city.getActivity()).contains("成都市·30·工程师"));
            // Logging in again returns the stored login city, which must now equal the device city
            // set above.
            assertEquals("成都市", ApiClient.getInstance().loginByPassword("13900000005", "123456")
                    .toObservable().blockingFirst().getUserInfo().getLoginCityName());
        } finally {
            System.clearProperty(AMapLocationClient.SETTING);
        }
    }

    @Test
    public void theHomeSearchFindsAUidAndSaysWhenNobodyIsFound() {
        ImageView entry = home("13900000005").mIvSearch; // 王哲
        AppHost.until(entry::isShown);
        // The search entry must have an icon drawable set, not just be visible.
        assertTrue(entry.getDrawable() != null);
        entry.performClick();
        SearchActivity search = (SearchActivity) AppHost.next();
        assertTrue(AppHost.visibleTexts(search).containsAll(List.of("[输入昵称或ID]", "搜索")));

        search.cetSearchContent.setText("10001");
        // Masks the field's imeOptions down to its action bits, so the editor action fired is the
        // one the keyboard key would send.
        int keyboardAction = search.cetSearchContent.getImeOptions() & EditorInfo.IME_MASK_ACTION; // the key the field asks for
        search.cetSearchContent.onEditorAction(keyboardAction);
        AppHost.until(() -> AppHost.visibleTexts(search).contains("林晓"));
        // A second search with text no user matches must show the empty message and drop the
        // earlier result.
        search.cetSearchContent.setText("没有这个人");
        search.cetSearchContent.onEditorAction(keyboardAction);
        AppHost.until(() -> AppHost.visibleTexts(search).contains("没有找到相关用户"));
        assertFalse(AppHost.visibleTexts(search).contains("林晓"));
    }
}
