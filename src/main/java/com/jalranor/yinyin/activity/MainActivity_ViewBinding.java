/*
 * Assigns views from a root view to MainActivity's tab, badge and animation fields, and wires a
 * debounced tap on the animation view to MainActivity.onClick. The constructor binds everything at
 * once and fails on a missing or mismatched required view. unbind nulls the fields, removes the
 * single listener and clears target, and it throws if called again.
 */
package com.jalranor.yinyin.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.widget.ViewSwapper;

public class MainActivity_ViewBinding implements Unbinder {
    public MainActivity target;
    /**
     * The only clickable view, kept so unbind can detach its listener.
     */
    public View lottieView;

    @UiThread
    public MainActivity_ViewBinding(MainActivity mainActivity, View view) {
        this.target = mainActivity;

        mainActivity.mRadioGroup = Utils.findRequiredViewAsType(view, R.id.tabs_rg, "field 'mRadioGroup'", RadioGroup.class);

        mainActivity.mRbCity = Utils.findRequiredViewAsType(view, R.id.rb_city, "field 'mRbCity'", RadioButton.class);

        mainActivity.mRbAppointment = Utils.findRequiredViewAsType(view, R.id.rb_appointment, "field 'mRbAppointment'", RadioButton.class);

        mainActivity.mRbMessage = Utils.findRequiredViewAsType(view, R.id.rb_message, "field 'mRbMessage'", RadioButton.class);

        mainActivity.mRbUser = Utils.findRequiredViewAsType(view, R.id.rb_user, "field 'mRbUser'", RadioButton.class);

        mainActivity.viewSwapper = Utils.findRequiredViewAsType(view, R.id.view_swapper, "field 'viewSwapper'", ViewSwapper.class);

        mainActivity.mUnreadPointView = Utils.findRequiredViewAsType(view, R.id.tv_unread_point, "field 'mUnreadPointView'", TextView.class);

        mainActivity.mPlayUnreadPointView = Utils.findRequiredViewAsType(view, R.id.tv_play_unread_point, "field 'mPlayUnreadPointView'", TextView.class);

        // Fetched untyped, so the view only has to exist, with no class check.
        mainActivity.mView = Utils.findRequiredView(view, R.id.view, "field 'mView'");

        View findRequiredView = Utils.findRequiredView(view, R.id.lottie_view, "field 'mLottieAnimationView' and method 'onClick'");

        mainActivity.mLottieAnimationView = Utils.castView(findRequiredView, R.id.lottie_view, "field 'mLottieAnimationView'", LottieAnimationView.class);
        this.lottieView = findRequiredView;
        findRequiredView.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view2) {
                        // The tapped view is not passed on, because onClick takes no arguments.
                        mainActivity.onClick();
                    }
                });

        mainActivity.mTvCenter = Utils.findRequiredViewAsType(view, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity mainActivity = this.target;
        if (mainActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes a second unbind call throw above.
        this.target = null;
        mainActivity.mRadioGroup = null;
        mainActivity.mRbCity = null;
        mainActivity.mRbAppointment = null;
        mainActivity.mRbMessage = null;
        mainActivity.mRbUser = null;
        mainActivity.viewSwapper = null;
        mainActivity.mUnreadPointView = null;
        mainActivity.mPlayUnreadPointView = null;
        mainActivity.mView = null;
        mainActivity.mLottieAnimationView = null;
        mainActivity.mTvCenter = null;
        // Removing the listener drops its reference to the activity before the view is released.
        this.lottieView.setOnClickListener(null);
        this.lottieView = null;
    }
}
