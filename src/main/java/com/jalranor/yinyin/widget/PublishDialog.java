/*
 * Builds a publish menu as wide as the screen, whose entries come from a JSON tab list in
 * ConfigStore2, with a built-in list used when none is stored. The constructor inflates and binds
 * the layout, wires the cancel icon to dismiss, then addTabs inflates one entry per tab of type 2
 * or 4. Every entry gets the caller's listener, which tells the entries apart by the ids
 * fl_dynamic and fl_play. show and dismiss do nothing while the activity is finishing.
 */
package com.jalranor.yinyin.widget;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.bean.GlobalBean;
import com.jalranor.yinyin.fragment.CityFragment;
import com.umeng.core.pro.DimensionUtils;
import com.umeng.core.pro.ConfigStore2;

import java.util.List;

public class PublishDialog extends Dialog {
    public Activity activity;

    @BindView(R.id.ll_content)
    public LinearLayout mLlContent;
    @BindView(R.id.iv_cancel)
    public View mCancel;

    public PublishDialog(Activity activity, View.OnClickListener listener) {
        super(activity, R.style.CommonDialogTheme);
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_publish, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        mCancel.setOnClickListener(v -> dismiss());

        addTabs(listener);

        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        // Without a window the width and animation are skipped, but the content and tabs are
        // already in place.
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DimensionUtils.getScreenWidth();
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.main_menu_anim_style);
    }

    public final void addTabs(View.OnClickListener listener) {

        String dynamicTab = ConfigStore2.getString("dynamicTab", "");
        if (TextUtils.isEmpty(dynamicTab)) {
            dynamicTab = "[{\"order\":2,\"tabName\":\"动态\",\"type\":2},{\"order\":4,\"tabName\":\"点玩墙\",\"type\":4}]";
        }
        List<GlobalBean.IndexTabBean.IndexBean> beans = JSON.parseArray(dynamicTab, GlobalBean.IndexTabBean.IndexBean.class);
        // Entries follow the array order; other types are skipped, and a repeated type adds
        // another entry with the same id.
        for (GlobalBean.IndexTabBean.IndexBean bean : beans) {
            if (bean.getType() == 2 || bean.getType() == 4) {
                View view = LayoutInflater.from(activity).inflate(R.layout.iitem_publish, mLlContent, false);
                // The listener reads the view id at click time, so setting the id after attaching
                // it still works.
                view.setOnClickListener(listener);
                ImageView ivIcon = view.findViewById(R.id.iv_icon);
                TextView tvItemName = view.findViewById(R.id.tv_item_name);
                switch (bean.getType()) {
                    case 2:
                        view.setId(R.id.fl_dynamic);
                        ivIcon.setImageResource(R.mipmap.icon_dynamic);
                        tvItemName.setText(bean.getTabName());
                        mLlContent.addView(view);
                        break;
                    case 4:
                        // A type 4 entry is added only when CityFragment.tabMode is 1; otherwise
                        // its inflated view is dropped. Its label is fixed text rather than
                        // tabName.
                        if (CityFragment.tabMode == 1) {
                            view.setId(R.id.fl_play);
                            ivIcon.setImageResource(R.mipmap.icon_play);
                            tvItemName.setText("点玩");
                            mLlContent.addView(view);
                        }
                        break;
                }
            }
        }
    }

    @Override
    public void dismiss() {
        if (activity != null && !activity.isFinishing() && isShowing()) {
            super.dismiss();
        }
    }

    @Override
    public void show() {
        if (activity != null && !activity.isFinishing() && !isShowing()) {
            super.show();
        }
    }
}
