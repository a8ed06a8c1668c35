/*
 * Shared base for the app's activities. onCreate reports app start to the push agent, applies the
 * status-bar style, attaches the app component and creates a fresh DisposableHolder. onDestroy
 * reverses this: it disposes the holder, dismisses open dialogs, then detaches the component after
 * super.onDestroy. Subclasses must call super.onCreate before using disposables, which is null
 * until then. Each of the two LoadingDialog fields is created on first show and then reused.
 */
package com.jalranor.yinyin.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.jalranor.yinyin.App;
import com.umeng.message.PushAgent;
import com.jalranor.yinyin.activity.DisposableHolder;
import com.umeng.core.pro.LoadingDialog;

public abstract class BaseActivity extends AppCompatActivity {

  public DisposableHolder disposables;
  public LoadingDialog messageDialog;
  public LoadingDialog progressDialog;

  public void showMessageDialog(String message) {
    if (messageDialog == null) {
      messageDialog = new LoadingDialog(this);
    }
    // Nothing is shown while the activity is finishing; if the dialog is already visible the new
    // message is dropped rather than replacing the text.
    if (!isFinishing() && !messageDialog.isShowing()) {
      messageDialog.showMessage(message);
    }
  }

  public void initImmersionBar() {
    ImmersionBar.with(this)
        .fitsSystemWindows(true)
        .keyboardEnable(true)
        .keyboardMode(3)
        .statusBarDarkFont(true)
        .navigationBarEnable(false)
        .init();
  }

  public void dismissMessageDialog() {
    if (messageDialog != null && !isFinishing() && messageDialog.isShowing()) {
      messageDialog.dismiss();
    }
  }

  //禁止app字体大小跟随系统字体大小调节
  @Override public Resources getResources() {
    Resources resources = super.getResources();
    // Example: with a system font scale of 1.3, the configuration is rewritten to 1.0 and pushed
    // back, so later calls see 1.0 and skip the update.
    if (resources != null && resources.getConfiguration()!= null && resources.getConfiguration().fontScale != 1.0f) {
      Configuration configuration = resources.getConfiguration();
      configuration.fontScale = 1.0f;
      resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
    return resources;
  }

  public void dismissProgressDialog() {
    if (progressDialog != null && !isFinishing() && progressDialog.isShowing()) {
      progressDialog.dismiss();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    PushAgent.getInstance(this).onAppStart();
    initImmersionBar();
    App.initAppComponent(this);
    disposables = new DisposableHolder();
  }

  @Override
  public void onDestroy() {
    if (disposables != null && !disposables.isDisposed()) {
      disposables.dispose();
      disposables.clear();
    }

    if (messageDialog != null && messageDialog.isShowing()) {
      messageDialog.dismiss();
    }
    if (progressDialog != null && !isFinishing() && progressDialog.isShowing()) {
      progressDialog.dismiss();
    }
    super.onDestroy();

    // The component is detached only after super.onDestroy returns, so teardown running inside it
    // still sees the component attached.
    App.destroyAppComponent(this);
  }

  public void showProgressDialog() {
    if (progressDialog == null) {
      progressDialog = new LoadingDialog(this);
    }
    // Progress is set back to 0 on every call, including when the dialog is already showing and
    // show is skipped.
    progressDialog.setProgress(0);
    if (progressDialog != null && !isFinishing() && !progressDialog.isShowing()) {
      progressDialog.show();
    }
  }

  public void openActivity(Class<? extends Activity> classType) {
    Intent intent = new Intent(BaseActivity.this, classType);
    startActivity(intent);
  }
}
