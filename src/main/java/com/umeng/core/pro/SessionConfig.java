/*
 * Immutable bundle of the Activity, session id, SessionTypeEnum session type and callback for one
 * chat session; every field is final and set only by the constructor.
 */
package com.umeng.core.pro;

import android.app.Activity;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class SessionConfig {

    public final Activity activity;
    public final String sessionId;
    public final SessionTypeEnum sessionType;
    public final SessionCallback callback;

    public SessionConfig(Activity activity, String sessionId, SessionTypeEnum sessionType, SessionCallback callback) {
        this.activity = activity;
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.callback = callback;
    }
}
