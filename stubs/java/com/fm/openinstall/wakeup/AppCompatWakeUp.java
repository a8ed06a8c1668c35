// Stand-in for the OpenInstall SDK's com.fm.openinstall.wakeup.AppCompatWakeUp: hands a wake-up to its activity.
package com.fm.openinstall.wakeup;

import com.fm.openinstall.activity.OpenInstallAppCompatActivity;
import com.fm.openinstall.listener.ApiSubscriber;
import com.fm.openinstall.model.WakeUpData;

public class AppCompatWakeUp extends ApiSubscriber {
    private final OpenInstallAppCompatActivity activity;

    public AppCompatWakeUp(OpenInstallAppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWakeUp(WakeUpData data) {
        activity.onWakeUp(data);
    }
}
