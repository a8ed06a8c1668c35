/*
 * Routes a signed-out user to login by delegating entirely to LoginHelper.oneKeyLogin.
 */
package com.umeng.core.pro;

import com.jalranor.yinyin.activity.BaseActivity;

/**
 * Where the start screens send a user who is not signed in.
 */
public class NavigationHelper {

    /** Login: the one-key page when it is available, else the login screen. */
    public static void toLogin(BaseActivity activity) {
        LoginHelper.oneKeyLogin(activity);
    }
}
