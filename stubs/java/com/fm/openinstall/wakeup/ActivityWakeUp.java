// Stand-in for the OpenInstall SDK's com.fm.openinstall.wakeup.ActivityWakeUp: hands a wake-up to its activity.
package com.fm.openinstall.wakeup;

import com.fm.openinstall.activity.OpenInstallActivity;
import com.fm.openinstall.listener.ApiSubscriber;
import com.fm.openinstall.model.WakeUpData;

public class ActivityWakeUp extends ApiSubscriber {
    private final OpenInstallActivity activity;

    public ActivityWakeUp(OpenInstallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWakeUp(WakeUpData data) {
        activity.onWakeUp(data);
    }
}
