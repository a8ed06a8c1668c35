// Stand-in for the OpenInstall SDK's wake-up listener type (com.fm.openinstall.listener): receives a wake-up.
package com.fm.openinstall.listener;

import com.fm.openinstall.model.WakeUpData;

public abstract class ApiSubscriber {
    public abstract void onWakeUp(WakeUpData data);
}
