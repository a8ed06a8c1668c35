/*
 * Dialog callback that, on confirm, sets RESULT_OK on the fragment's activity and finishes it.
 */
package com.umeng.core.pro;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * Button callback of the "membership bought" dialog of the member center: confirming closes the
 * member center with RESULT_OK, so the screen that opened it reloads the now-VIP user.
 */
public class MemberPaySuccessListener implements DialogListener {
    private final Fragment fragment;

    public MemberPaySuccessListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm(int position) {
        Activity activity = fragment.getActivity();
        // getActivity() is null once the fragment is detached, and the finishing check keeps a
        // second tap from finishing the activity twice; the position argument is ignored.
        if (activity != null && !activity.isFinishing()) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    @Override
    public void cancel() {
    }
}
