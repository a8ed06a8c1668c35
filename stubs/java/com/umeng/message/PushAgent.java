// Stand-in for Umeng push's com.umeng.message.PushAgent (needs Umeng's push service): onAppStart does
// nothing, as no push channel exists here.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    public static final PushAgent INSTANCE = new PushAgent();

    public static PushAgent getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * Does nothing here, unlike Umeng's onAppStart, which reports the app start to its push
     * service's usage statistics.
     */
    public void onAppStart() {
    }
}
