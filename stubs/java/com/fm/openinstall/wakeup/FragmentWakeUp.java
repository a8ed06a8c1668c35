// Stand-in for the OpenInstall SDK's com.fm.openinstall.wakeup.FragmentWakeUp: hands a wake-up to its activity.
package com.fm.openinstall.wakeup;

import com.fm.openinstall.activity.OpenInstallFragmentActivity;
import com.fm.openinstall.listener.ApiSubscriber;
import com.fm.openinstall.model.WakeUpData;

public class FragmentWakeUp extends ApiSubscriber {
    private final OpenInstallFragmentActivity activity;

    public FragmentWakeUp(OpenInstallFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWakeUp(WakeUpData data) {
        activity.onWakeUp(data);
    }
}
