package com.jalranor.yinyin.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalranor.yinyin.AppHost;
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
}
