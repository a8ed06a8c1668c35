/*
 * Bottom dialog with three actions, report, black and cancel, each forwarded to a
 * MoreActionListener before the dialog closes. The caller sets the black button's current state
 * with updateBlackButton, which stores it as the view tag and picks the matching label; a tap on
 * that button hands the stored state back through onBlackToggle. The show and dismiss overrides
 * act only while the owning activity exists and is not finishing.
 */
package com.jalranor.yinyin.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalranor.yinyin.R;
import com.umeng.core.pro.DimensionUtils;

public class MoreDialog extends Dialog {

    @BindView(R.id.black)
    public TextView mBlack;
    public View contentView;
    public Activity activity;

    public interface MoreActionListener {
        void onReport();

        void onBlackToggle(boolean isBlack);

        void cancel();
    }

    public MoreDialog.MoreActionListener listener;

    public MoreDialog(@NonNull final Activity context, MoreActionListener listener) {
        super(context, R.style.CommonDialogTheme);
        activity = context;
        if (contentView == null) {
            contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_personal_detail_more, null);
        }
        this.listener = listener;
        // Binding uses the inflated contentView directly, so it works even though setContentView
        // comes after it.
        ButterKnife.bind(this, contentView);
        setCanceledOnTouchOutside(true);
        setContentView(contentView);
        Window window = getWindow();
        // Without a window the layout, gravity and animation are skipped; the content and listener
        // are already set by then.
        if (window == null) {
            return;
        }
        window.setLayout(DimensionUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_anim_style);
    }

    public void updateBlackButton(boolean isInBlack) {
        // The tag holds the state onViewClicked later reads back; the label shows the remove text
        // when isInBlack is true and the add text otherwise.
        mBlack.setTag(isInBlack);
        mBlack.setText(getContext().getString(isInBlack ? R.string.dialog_personal_detail_more_black_del : R.string.dialog_personal_detail_more_black_add));
    }

    @Override
    public void dismiss() {
        if (null != activity && !activity.isFinishing()) {
            if (isShowing()) {
                super.dismiss();
            }
        }
    }

    @OnClick({R.id.anonymous_report, R.id.black, R.id.cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.anonymous_report:
                listener.onReport();
                break;
            case R.id.black:
                // The cast unboxes the tag set by updateBlackButton, so that method must run
                // before this button is tapped; the listener gets the current state, not a toggled
                // one.
                listener.onBlackToggle((boolean) view.getTag());
                break;
            case R.id.cancel:
                listener.cancel();
                break;
        }
        // Every action, report included, closes the dialog afterwards.
        dismiss();
    }

    @Override
    public void show() {
        if (null != activity && !activity.isFinishing()) {
            if (!isShowing()) {
                super.show();
            }
        }

    }
}
