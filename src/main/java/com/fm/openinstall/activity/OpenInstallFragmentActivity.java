/*
 * Drives OpenInstall wake-up detection from a FragmentActivity's lifecycle. onCreate wraps this
 * activity in a FragmentWakeUp helper and records the launch intent. onStart forwards the intent
 * and helper to OpenInstall.getWakeUpYYB on every start, using whichever intent onNewIntent stored
 * last. Intents started from this page get a true "openinstall_intent" extra, onStop clears that
 * extra, and onDestroy nulls both fields.
 */
package com.fm.openinstall.activity;

import com.fm.openinstall.listener.ApiSubscriber;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.fm.openinstall.OpenInstall;

import com.fm.openinstall.model.WakeUpData;

import com.fm.openinstall.wakeup.FragmentWakeUp;

public abstract class OpenInstallFragmentActivity extends FragmentActivity {
    public Intent openInstallIntent;
    public ApiSubscriber wakeUpHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) { // 监听唤起
        super.onCreate(savedInstanceState);
        // The helper is built around this activity so it can be passed into OpenInstall on every
        // onStart.
        wakeUpHelper = new FragmentWakeUp(this);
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
        // This replaces the stored intent without calling setIntent, so a later onStart checks the
        // new intent while getIntent() still returns the first.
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
        // This acts on getIntent() and on the stored intent, which onNewIntent may replace.
        getIntent().removeExtra("openinstall_intent");
        openInstallIntent.removeExtra("openinstall_intent");
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) { // 标记由本页面发起的跳转
        // The extra is set to true on each intent sent through this overload; onStop later removes
        // it from this activity's own intents.
        intent.putExtra("openinstall_intent", true);
        super.startActivityForResult(intent, requestCode, options);
    }

    /**
     * 唤醒监听
     */
    public abstract void onWakeUp(WakeUpData appData);

}
