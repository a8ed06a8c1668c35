/*
 * Shows one reusable confirmation dialog and, when the user confirms, starts VerifyActivity for a
 * result that carries the event code. The show methods store the caller's fragment, activity and
 * event code in fields that onConfirm reads later, so onConfirm depends on an earlier showDialog
 * call.
 */
package com.umeng.core.pro;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.jalranor.yinyin.activity.VerifyActivity;
import com.jalranor.yinyin.widget.MainDialog;

public class VerifyDialogHelper implements DialogListener {
    public int eventCode;
    public Activity activity;
    public MainDialog dialog;
    public Fragment fragment;

    @Override // com.umeng.core.pro.DialogListener
    public void cancel() {
    }

    public void show(Activity activity, String title, String content, int eventCode) {
        showWithFragment(null, activity, title, content, eventCode);
    }

    public void showDialog(Fragment fragment, Activity activity, String title, String content, String confirmText, int eventCode) {
        // Without an activity nothing changes, so the fields keep their values from the previous
        // call.
        if (activity == null) {
            return;
        }
        this.fragment = fragment;
        this.activity = activity;
        this.eventCode = eventCode;
        // The dialog is built only once, and the confirm text and listener are set only then, so
        // later calls with a different confirm text keep the first one.
        if (this.dialog == null) {
            this.dialog = new MainDialog(activity);
            this.dialog.setConfirmText(confirmText);
            this.dialog.setListener(this);
        }
        this.dialog.showTitle(title);
        if (!TextUtils.isEmpty(content)) {
            // For this one title value the content is aligned to the start instead of using its
            // default alignment.
            if ("\u8ba4\u8bc1\u9080\u8bf7".equals(title)) {
                // 8388611 == Gravity.START
                this.dialog.showContent(content).setGravity(8388611);
            } else {
                this.dialog.showContent(content);
            }
        }
        // A dialog that is already on screen keeps its updated title and content and is not shown
        // a second time.
        if (this.dialog.isShowing()) {
            return;
        }
        this.dialog.show();
    }

    @Override // com.umeng.core.pro.DialogListener
    public void onConfirm(int i) {
        Intent intent = new Intent(this.activity, VerifyActivity.class);
        intent.putExtra("eventCode", this.eventCode);
        Fragment fragment = this.fragment;
        // Starting from the fragment, when one was given, sends the result with request code 373
        // to that fragment rather than to the activity.
        if (fragment == null) {
            this.activity.startActivityForResult(intent, 373);
        } else {
            fragment.startActivityForResult(intent, 373);
        }
    }

    public void showWithFragment(Fragment fragment, Activity activity, String title, String content, int eventCode) {
        showDialog(fragment, activity, title, content, "\u9a6c\u4e0a\u8ba4\u8bc1", eventCode);
    }
}
