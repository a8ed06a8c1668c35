/*
 * Checks LoginHelper.checkLoginQuota against the date and count that it reads from the default
 * MMKV store.
 */
package com.umeng.core.pro;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LoginQuotaTest {

    @Test
    public void oneKeyLoginStopsAfterTwentyLoginsADayAndResetsNextDay() {
        MMKV store = MMKV.defaultMMKV();
        // Today's date is written in the same yyyy-MM-dd form, so the stored count applies to
        // today.
        store.encode("loginDate", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE).format(new Date()));
        store.encode("loginNumber", 19);
        assertTrue(LoginHelper.checkLoginQuota());

        store.encode("loginNumber", 20);
        // A count of 19 passes and 20 is refused, so the cap is reached at 20.
        assertFalse(LoginHelper.checkLoginQuota());

        store.encode("loginDate", "2000-01-01");
        // With 20 still stored, an older date counts as a new day.
        assertTrue(LoginHelper.checkLoginQuota());
    }
}
