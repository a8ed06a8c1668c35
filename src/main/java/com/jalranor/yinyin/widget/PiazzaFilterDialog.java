/*
 * Shows a full-screen-width filter dialog with an area group (all, or the login city) and a gender
 * group (all, male, female). A check in either group updates areaFilter or genderFilter through
 * the single onCheckedChanged handler. Confirm reports both values to the OnFilterConfirmListener
 * and closes the dialog, while the close icon only closes it. The gender preselection follows
 * CityFragment.tabMode, and the location option appears only when ApiClient.loginCity holds a
 * city, which is read again each time the dialog opens.
 */
package com.jalranor.yinyin.widget;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalranor.yinyin.R;
import com.jalranor.yinyin.fragment.CityFragment;
import com.umeng.core.pro.DimensionUtils;
import com.umeng.core.pro.ApiClient;

public class PiazzaFilterDialog extends Dialog implements RadioGroup.OnCheckedChangeListener {

    public Activity activity;

    @BindView(R.id.rg_area)
    public RadioGroup mRgArea;
    @BindView(R.id.rg_gender)
    public RadioGroup mRgGender;
    @BindView(R.id.rb_location)
    public RadioButton mRgLocation;

    /**
     * An empty string means no area limit; otherwise this holds loginCity as it was when the
     * location option was checked.
     */
    public String areaFilter = "";
    /**
     * -1 for all, 0 for male, 1 for female, as set in onCheckedChanged. It stays at the default 0
     * until a gender option is checked.
     */
    public int genderFilter;

    public OnFilterConfirmListener filterListener;

    public PiazzaFilterDialog(final Activity activity) {
        super(activity, R.style.CommonDialogTheme);
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_piazza_filter, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        // Listeners are attached before checkGender so that the preselection passes through
        // onCheckedChanged and sets genderFilter. In the other order genderFilter would stay 0
        // whatever the tab.
        bindCheckListeners();
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window == null) return;
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DimensionUtils.getScreenWidth();
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.main_menu_anim_style);
        checkGender(CityFragment.tabMode);//默认选择原来的性别tab
        // An empty city or "未知" hides the location option.
        if (!TextUtils.isEmpty(ApiClient.loginCity) && !"未知".equals(ApiClient.loginCity)) {
            mRgLocation.setVisibility(View.VISIBLE);
            mRgLocation.setText(ApiClient.loginCity);
        } else {
            mRgLocation.setVisibility(View.GONE);
        }
    }

    public final void bindCheckListeners() {
        mRgArea.setOnCheckedChangeListener(this);
        mRgGender.setOnCheckedChangeListener(this);
    }

    public void setFilterListener(OnFilterConfirmListener filterListener) {
        this.filterListener = filterListener;
    }

    /**
     * Maps -1, 0 and 1 to the all, male and female buttons. Any other value leaves the current
     * check and genderFilter unchanged.
     */
    public void checkGender(int tabMode) {
        switch (tabMode) {
            case -1:
                mRgGender.check(R.id.rb_genderAll);
                break;
            case 0:
                mRgGender.check(R.id.rb_male);
                break;
            case 1:
                mRgGender.check(R.id.rb_female);
                break;
            default:
                break;
        }
    }

    @Override
    public void dismiss() {
        if (activity != null && !activity.isFinishing()) {
            if (isShowing()) {
                super.dismiss();
            }
        }
    }

    @Override
    public void show() {
        if (activity != null && !activity.isFinishing()) {
            if (!isShowing()) {
                // Reads loginCity again on every opening, so a city set after construction
                // appears.
                if (!TextUtils.isEmpty(ApiClient.loginCity) && !"未知".equals(ApiClient.loginCity)) {
                    mRgLocation.setVisibility(View.VISIBLE);
                    mRgLocation.setText(ApiClient.loginCity);
                } else {
                    mRgLocation.setVisibility(View.GONE);
                }
                super.show();
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_areaAll:
                areaFilter = "";
                break;
            case R.id.rb_location:
                // The city is copied now; a later change to loginCity reaches areaFilter only when
                // the option is checked again.
                areaFilter = ApiClient.loginCity;
                break;
            case R.id.rb_genderAll:
                genderFilter = -1;
                break;
            case R.id.rb_male:
                genderFilter = 0;
                break;
            case R.id.rb_female:
                genderFilter = 1;
                break;
            default:
                break;

        }
    }

    @OnClick({R.id.iv_close, R.id.confirm})
    public void onClick(View view) {
        // The close icon skips the report, and the chosen filters stay on the instance for the
        // next confirm.
        if (view.getId() == R.id.confirm) {
            if (filterListener != null) {
                filterListener.onFilterConfirm(genderFilter, areaFilter);
            }
        }
        dismiss();
    }

    public interface OnFilterConfirmListener {
        /**
         * status receives genderFilter (-1, 0 or 1) and area receives areaFilter.
         */
        void onFilterConfirm(int status, String area);
    }
}
