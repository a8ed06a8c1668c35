package com.umeng.core.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.jalranor.yinyin.App;
import com.jalranor.yinyin.activity.LoginActivity;
import com.jalranor.yinyin.bean.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserManagerTest {

    @Before
    public void freshManager() {
        UserManager.instance = null;
    }

    @Test
    public void userSavedAtLoginIsReadBackAndGoneAfterLogout() {
        UserInfo user = new UserInfo();
        user.setUid(42);
        user.setNickname("小林");
        UserManager.getInstance().saveUser(user);
        ConfigStore2.putLong("uid", 42);
        assertEquals("小林", UserManager.getInstance().getUserInfo(42).getNickname());
        String installId = ChannelUtils.getUuid();

        // SettingActivity's logout: tables and preferences are wiped.
        UserManager.getInstance().clear();
        ConfigStore2.clear();

        assertNull(UserManager.getInstance().getUserInfo(42));
        assertEquals(0, ConfigStore2.getLong("uid", 0));
        assertEquals(installId, ChannelUtils.getUuid()); // made once per install, not per login
        // A missing user counts as a broken session: the login screen opens.
        Intent next = shadowOf(App.getInstance()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void upgradeFromAnOlderSchemaKeepsTheLoggedInUser() {
        SQLiteDatabase old = App.getInstance().openOrCreateDatabase("CityForest.db", 0, null);
        old.execSQL("CREATE TABLE \"USER_INFO\" (\"_id\" INTEGER PRIMARY KEY NOT NULL, \"NICKNAME\" TEXT)");
        old.execSQL("INSERT INTO \"USER_INFO\" VALUES (?, ?)", new Object[]{7, "旧昵称"});
        old.setVersion(17);
        old.close();

        UserInfo user = UserManager.getInstance().getUserInfo(7);

        assertEquals("旧昵称", user.getNickname());
        assertEquals(0, user.getGender());
    }
}
