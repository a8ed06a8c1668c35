/*
 * Binds RewardFragmentDialog's title, pager, dot row and two button views from its inflated
 * layout, and sends clicks on both buttons to its onViewClicked. ButterKnife.bind in the dialog's
 * onCreateView runs this constructor, so the fields are ready before the pages and dots are built.
 * unbind nulls every field and detaches both listeners, and a second call throws.
 */
package com.jalranor.yinyin.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalranor.yinyin.R;

public class RewardFragmentDialog_ViewBinding implements Unbinder {
    public RewardFragmentDialog target;

    /**
     * Held separately so unbind can detach the listeners after the dialog's fields are nulled.
     */
    public View rewardView;

    public View presentView;

    @UiThread
    public RewardFragmentDialog_ViewBinding(final RewardFragmentDialog target, View view) {
        this.target = target;

        // One local is reused for both buttons; each button is looked up once and then cast,
        // stored and given a listener.
        View view2 = Utils.findRequiredView(view, R.id.tv_dialog_reward, "field 'tvDialogReward' and method 'onViewClicked'");
        target.tvDialogReward = Utils.castView(view2, R.id.tv_dialog_reward, "field 'tvDialogReward'", TextView.class);
        rewardView = view2;
        // The listener calls the dialog's onViewClicked, which applies its own fast-click check on
        // top of this debouncing.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvDialogCitycoins = Utils.findRequiredViewAsType(view, R.id.tv_dialog_citycoins, "field 'tvDialogCitycoins'", TextView.class);
        target.rlDialogTitle = Utils.findRequiredViewAsType(view, R.id.rl_dialog_title, "field 'rlDialogTitle'", RelativeLayout.class);
        target.vpDialogContent = Utils.findRequiredViewAsType(view, R.id.vp_dialog_content, "field 'vpDialogContent'", ViewPager.class);
        view2 = Utils.findRequiredView(view, R.id.tv_dialog_present, "field 'tvDialogPresent' and method 'onViewClicked'");
        target.tvDialogPresent = Utils.castView(view2, R.id.tv_dialog_present, "field 'tvDialogPresent'", TextView.class);
        presentView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llDialogPoint = Utils.findRequiredViewAsType(view, R.id.ll_dialog_point, "field 'llDialogPoint'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        RewardFragmentDialog target = this.target;
        // Nulling target first makes a second unbind throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDialogReward = null;
        target.tvDialogCitycoins = null;
        target.rlDialogTitle = null;
        target.vpDialogContent = null;
        target.tvDialogPresent = null;
        target.llDialogPoint = null;

        // Removing the listeners drops the reference to the dialog that their anonymous classes
        // hold.
        rewardView.setOnClickListener(null);
        rewardView = null;
        presentView.setOnClickListener(null);
        presentView = null;
    }
}
