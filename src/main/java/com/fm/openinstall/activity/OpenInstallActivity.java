/*
 * Connects the activity lifecycle to OpenInstall wake-up handling. onCreate builds the wake-up
 * helper and keeps the launch intent, and onNewIntent swaps in a newer one. onStart hands both to
 * OpenInstall.getWakeUpYYB each time the page becomes visible. Outgoing intents carry the
 * "openinstall_intent" extra, which onStop strips, so both shared fields must be set in onCreate
 * before onStart runs.
 */
package com.fm.openinstall.activity;

import com.fm.openinstall.listener.ApiSubscriber;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fm.openinstall.OpenInstall;

import com.fm.openinstall.model.WakeUpData;

import com.fm.openinstall.wakeup.ActivityWakeUp;

public abstract class OpenInstallActivity extends Activity {
    public Intent openInstallIntent;
    public ApiSubscriber wakeUpHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) { // 监听唤起
        super.onCreate(savedInstanceState);
        wakeUpHelper = new ActivityWakeUp(this);
        openInstallIntent = getIntent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        openInstallIntent = null;
        wakeUpHelper = null;
    }

    @Override
    public void onNewIntent(Intent intent) { // 监听唤起
        super.onNewIntent(intent);
        // onNewIntent does not call setIntent, so getIntent() keeps the original launch intent;
        // this field is what onStart reads.
        openInstallIntent = intent;
    }

    @Override
    public void onStart() { // 监听唤起
        super.onStart();
        OpenInstall.getWakeUpYYB(openInstallIntent, wakeUpHelper);
    }

    @Override
    public void onStop() { // 清除跳转标记
        super.onStop();
        // Both the intent from getIntent() and the one stored by onNewIntent are cleared.
        getIntent().removeExtra("openinstall_intent");
        openInstallIntent.removeExtra("openinstall_intent");
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) { // 标记由本页面发起的跳转
        intent.putExtra("openinstall_intent", true);
        super.startActivityForResult(intent, requestCode, options);
    }

    /**
     * 唤醒监听
     */
    public abstract void onWakeUp(WakeUpData appData);

}
