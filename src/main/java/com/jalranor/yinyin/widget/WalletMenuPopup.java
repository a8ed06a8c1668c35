/*
 * A popup menu with two entries, account detail and account change. A click on either entry closes
 * the popup and then calls the matching method of the listener set by the caller. The content view
 * is bound through WalletMenuPopup_ViewBinding, which also routes both clicks to onClick.
 */
package com.jalranor.yinyin.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalranor.yinyin.R;
import com.umeng.core.pro.BasePopupWindow;

/**
 * "更多"列表弹框
 */
public class WalletMenuPopup extends BasePopupWindow {

    @BindView(R.id.tv_accountDetail)
    public TextView mTvAccountDetail;
    @BindView(R.id.tv_accountChange)
    public TextView mTvAccountChange;
    public final Activity activity;
    public OnMenuActionListener menuListener;

    public WalletMenuPopup(Activity activity) {
        super(activity);
        this.activity = activity;
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_wallet_menu, null);
        // Binding also attaches the click listeners, before the view becomes the popup's content.
        ButterKnife.bind(this, contentView);

        setContentView(contentView);
    }

    public void setMenuListener(OnMenuActionListener onMenuActionListener) {
        this.menuListener = onMenuActionListener;
    }


    @Override
    public void dismiss() {
        // Returns without dismissing when the Activity is finishing or destroyed, or when the
        // popup is not showing, so onClick can call it unconditionally.
        if (activity == null ||
                activity.isFinishing() ||
                activity.isDestroyed() ||
                !isShowing()) {
            return;
        }
        super.dismiss();
    }

    @OnClick({R.id.tv_accountDetail, R.id.tv_accountChange})
    public void onClick(View view) {
        // The popup closes before the listener runs, and it still closes when no listener is set.
        dismiss();
        if (null == menuListener) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_accountDetail:
                menuListener.onAccountDetail();
                break;
            case R.id.tv_accountChange:
                menuListener.onAccountChange();
                break;
        }
    }

    public interface OnMenuActionListener {

        /**
         * 账号明细
         */
        void onAccountDetail();

        /**
         * 账号变动
         */
        void onAccountChange();
    }

}
