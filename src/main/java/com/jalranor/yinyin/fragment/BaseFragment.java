/*
 * Call order: onAttach stores the context and host, the framework onCreateView calls the
 * two-argument onCreateView, which calls createView, and then detaches the view from any old
 * parent; onActivityCreated runs onActivityReady and then initData; onDestroy disposes requests
 * and closes the loading dialog. Two dialogs are in play: the LoadingDialog owned here and the
 * host's message dialog reached through activity. showUploadProgress and showLoading, with their
 * dismiss pairs, only forward to these.
 */
package com.jalranor.yinyin.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jalranor.yinyin.activity.BaseActivity;
import com.jalranor.yinyin.activity.DisposableHolder;
import com.umeng.core.pro.LoadingDialog;

/**
 * Base of the app's fragments: keeps the host activity, the fragment's requests (cancelled in
 * onDestroy) and its loading dialog. Subclasses build their view in createView (or the older
 * onCreateView(inflater, container)) and start work in onActivityReady (or initData).
 */
public abstract class BaseFragment extends Fragment {
    public BaseActivity activity;
    public Activity mActivity;
    public Context mContext;
    /**
     * Requests added here are disposed in onDestroy, not onDestroyView, so one may still complete
     * after the view is gone.
     */
    public DisposableHolder disposables = new DisposableHolder();
    public LoadingDialog loadingDialog;

    /** Builds the fragment's view; a fragment that keeps its root view may return it again. */
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return createView(inflater, container);
    }

    /** Runs once the view and the host activity are ready. */
    public void onActivityReady() {
    }

    public void initData() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = getActivity();
        // activity stays null when the host is not a BaseActivity, and the message-dialog methods
        // then do nothing.
        if (mActivity instanceof BaseActivity) {
            activity = (BaseActivity) mActivity;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = onCreateView(inflater, container);
        // A kept root view still sits in its old parent when the view is created again.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityReady runs before initData, so its setup is done by the time initData starts.
        onActivityReady();
        initData();
    }

    @Override
    public void onDestroy() {
        // Checks isDisposed first, so dispose is called only on a holder that is still live.
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
        dismissLoadingDialog();
        super.onDestroy();
    }

    /** The progress dialog with a percentage, for uploads. */
    public void showLoadingDialog() {
        // Shows nothing once the host is finishing, because showing a dialog on a finishing
        // activity can fail with a window error.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mActivity);
        }
        // Resetting to 0 on each call keeps a reused dialog from starting at the last upload's
        // percentage.
        loadingDialog.setProgress(0);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showUploadProgress() {
        showLoadingDialog();
    }

    public void dismissUploadProgress() {
        dismissLoadingDialog();
    }

    /** The host's message dialog, while a request runs. */
    public void showProgressDialog(String message) {
        if (activity != null) {
            activity.showMessageDialog(message);
        }
    }

    public void dismissProgressDialog() {
        if (activity != null) {
            activity.dismissMessageDialog();
        }
    }

    public void showLoading(String message) {
        showProgressDialog(message);
    }

    public void dismissLoading() {
        dismissProgressDialog();
    }
}
