/*
 * Shows an update prompt built from a version record: the description lines, an update button, and
 * a cancel control that is hidden and disabled when the update is mandatory. Pressing update first
 * tries to open an app market. If no market package is given, or opening it throws, the APK is
 * downloaded to the app's external Downloads folder while the progress bar replaces the button. On
 * success an install is started. A cached APK newer than the installed version is installed
 * without downloading.
 */
package com.jalranor.yinyin.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalranor.yinyin.App;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.bean.UpdataDataBean;
import com.umeng.core.pro.PermissionHelper;
import com.umeng.core.pro.InstallRequest;
import com.umeng.core.pro.NimHelper;
import com.umeng.core.pro.CacheCleaner;
import com.umeng.core.pro.FileDownloader;
import com.umeng.core.pro.DimensionUtils;
import com.umeng.core.pro.FeatureSwitch;
import com.umeng.core.pro.ToastUtil;
import com.umeng.core.pro.AppInfo;

import java.io.File;
import java.util.List;

/**
 * 更新提示对话框
 */
public class UpgradeDialog extends Dialog implements View.OnClickListener, FileDownloader.Listener {
    public View contentView;
    public Activity activity;
    @BindView(R.id.pb_progressbar)
    public ProgressBar mPbProgressbar;
    @BindView(R.id.tv_content)
    public TextView mTvContent;
    @BindView(R.id.fl_cancel)
    public View mFlCancel;
    @BindView(R.id.bt_update)
    public Button mBtUpdate;
    public FileDownloader downloader;
    public UpdataDataBean.VersionDataBean.VersionBean versionBean;

    public UpgradeDialog(@NonNull Activity activity, UpdataDataBean.VersionDataBean.VersionBean versionBean) {
        super(activity, R.style.CommonDialogTheme);
        this.versionBean = versionBean;
        this.activity = activity;
        if (contentView == null) {
            contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_upgrade, null);
        }
        // Binding fills the @BindView fields through UpgradeDialog_ViewBinding, and the listeners
        // below need those fields.
        ButterKnife.bind(this, contentView);
        mBtUpdate.setOnClickListener(this);
        mFlCancel.setOnClickListener(this);

        setCanceledOnTouchOutside(false);
        setContentView(contentView);
        Window window = getWindow();
        // Without a window the constructor ends here, leaving downloader null and skipping the
        // text and cancel setup.
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        // The width leaves a 40dp margin on each side of the screen.
        params.width = DimensionUtils.getScreenWidth() - 2 * DimensionUtils.dp2px(40.0F);
        window.setAttributes(params);

        downloader = new FileDownloader();
        downloader.setListener(this);
        StringBuilder stringBuilder = new StringBuilder();
        List<String> description = versionBean.getDescription();
        if (description != null) {
            // Lines are joined with a newline between each pair and none at the end, so two
            // entries give two lines; a null list leaves the text empty.
            for (int i = 0; i < description.size(); i++) {
                stringBuilder.append(description.get(i));
                if (i != description.size() - 1) {
                    stringBuilder.append("\n");
                }
            }
        }
        mTvContent.setText(stringBuilder);
        if (versionBean.getMandatoryUpdate() == 1) {
            //强制更新
            setCancelable(false);
            // INVISIBLE rather than GONE keeps the space of the cancel control in the layout.
            mFlCancel.setVisibility(View.INVISIBLE);
        } else {
            setCancelable(true);
            mFlCancel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_cancel:
                dismiss();
                break;

            case R.id.bt_update:
                openAppMarket();
                break;
        }
    }

    public final void openAppMarket() {
        if (!TextUtils.isEmpty(versionBean.getMarketPackage())) {
            try {
                // When the market opens, the dialog is dismissed and all activities are closed;
                // any exception falls back to the direct download.
                FeatureSwitch.openAppMarket(activity, activity.getPackageName(), versionBean.getMarketPackage());
                dismiss();
                {
                    App.closeAllActivities(activity);
                }
            } catch (Exception e) {
                downloadApk();
            }
        } else {
            downloadApk();
        }
    }

    @Override
    public void onProgress(int progress) {
        mPbProgressbar.setProgress(progress);
    }

    @Override
    public void onError(Throwable throwable) {
        ToastUtil.show(activity, "下载失败！");
        dismiss();
    }

    @Override
    public void onSuccess(File file) {
        // Nothing happens when the activity is destroyed. Afterwards the button shows again and
        // the progress bar hides, so pressing update can retry the install.
        if (!NimHelper.isActivityDestroyed(activity)) {
            InstallRequest installRequest;
            installRequest = PermissionHelper.with(activity).install();
            installRequest.file(file);
            installRequest.start();
            mBtUpdate.setVisibility(View.VISIBLE);
            mPbProgressbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void show() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        // lp is the window's own attribute object, so the negative y set here takes effect when
        // super.show adds the window.
        float dimension = getContext().getResources().getDimension(R.dimen.dialog_location_offward);
        lp.y = -(int) dimension;
        super.show();
    }


    public final void downloadApk() {

        String fileName = activity.getString(R.string.app_name) + ".apk";
        File apkFile = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
        // If the cached file's version code is not above the installed one, e.g. 120 against an
        // installed 120, the file is deleted and downloaded again; at 121 it is installed at once
        // through onSuccess.
        long apkVersionCode = AppInfo.getApkVersionCode(activity, apkFile);
        long versionCode = AppInfo.getVersionCode();
        if (apkVersionCode <= versionCode) {
            CacheCleaner.deleteFile(apkFile);
            String downloadURL = versionBean.getDownloadURL();
            downloader.download(downloadURL, apkFile);
            mBtUpdate.setVisibility(View.GONE);
            mPbProgressbar.setVisibility(View.VISIBLE);
        } else {
            //安装
            onSuccess(apkFile);
        }

    }
}
