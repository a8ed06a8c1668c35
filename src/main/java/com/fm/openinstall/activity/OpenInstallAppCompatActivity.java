/*
 * Hooks an AppCompat activity into OpenInstall wake-up detection. The helper and the current
 * intent are shared fields: onCreate fills them, and onNewIntent can replace the intent. onStart
 * passes both to OpenInstall.getWakeUpYYB whenever the page becomes visible. A boolean
 * "openinstall_intent" extra is put on intents this page starts and is removed again in onStop,
 * and onDestroy releases both fields.
 */
package com.fm.openinstall.activity;

import com.fm.openinstall.listener.ApiSubscriber;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.fm.openinstall.OpenInstall;

import com.fm.openinstall.wakeup.AppCompatWakeUp;

import com.fm.openinstall.model.WakeUpData;

public abstract class OpenInstallAppCompatActivity extends AppCompatActivity{
    public Intent openInstallIntent;
    public ApiSubscriber wakeUpHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wakeUpHelper = new AppCompatWakeUp(this);
        // This must run before onStart, which passes this intent and the helper to getWakeUpYYB; a
        // null intent here would also fail in onStop.
        openInstallIntent = getIntent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops both references once the activity is gone; this class does not read either field
        // after onDestroy.
        openInstallIntent = null;
        wakeUpHelper = null;
    }

    @Override
    public void onNewIntent(Intent intent) { // 监听唤起
        super.onNewIntent(intent);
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
        // Removes the flag set on outgoing intents from the launch intent and from the intent read in onStart.
        getIntent().removeExtra("openinstall_intent");
        openInstallIntent.removeExtra("openinstall_intent");
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) { // 标记由本页面发起的跳转
        // This flag goes only on intents sent through this overload; startActivity here adds no
        // flag of its own.
        intent.putExtra("openinstall_intent", true);
        super.startActivityForResult(intent, requestCode, options);
    }
    /**
     * 唤醒监听
     */
    public abstract void onWakeUp(WakeUpData appData);
}
