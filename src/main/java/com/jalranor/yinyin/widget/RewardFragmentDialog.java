/*
 * Shows a gift dialog anchored to the bottom of the screen that the user cannot cancel. Its gifts
 * are split across one or two swipeable pages, with a dot indicator for each page. The caller must
 * set gifts before the view is created. onCreateView builds the pages and indicators, then onStart
 * styles the window. Both action buttons just close the dialog.
 */
package com.jalranor.yinyin.widget;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalranor.yinyin.R;
import com.jalranor.yinyin.adapter.VpRewardAdapter;
import com.jalranor.yinyin.bean.GiftBean;
import com.jalranor.yinyin.fragment.DialogRewardFragment;

import java.util.ArrayList;
import java.util.List;

import com.umeng.core.pro.ClickUtil;

@SuppressLint("ValidFragment")
public class RewardFragmentDialog extends DialogFragment {

    @BindView(R.id.tv_dialog_reward)
    public TextView tvDialogReward;
    @BindView(R.id.tv_dialog_citycoins)
    public TextView tvDialogCitycoins;
    @BindView(R.id.rl_dialog_title)
    public RelativeLayout rlDialogTitle;
    @BindView(R.id.vp_dialog_content)
    public ViewPager vpDialogContent;
    @BindView(R.id.tv_dialog_present)
    public TextView tvDialogPresent;
    @BindView(R.id.ll_dialog_point)
    public LinearLayout llDialogPoint;
    public View rootView;
    /**
     * Must be non-null before onCreateView runs; its order decides which gifts land on which page.
     */
    public ArrayList<GiftBean> gifts;
    public ImageView indicatorView;
    /**
     * One dot per page, indexed like the pager's pages, so onPageSelected can restyle the dots by
     * position.
     */
    public ImageView[] indicators;

    @SuppressLint("SetTextI18n")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Runs before the dialog's content is set, which requestWindowFeature requires.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            rootView = inflater.inflate(R.layout.dialog_mic_reward, container, false);
            // Binding fills the annotated fields, which every step below depends on.
            ButterKnife.bind(this, rootView);
            tvDialogCitycoins.setText(0 + "");
            List<Fragment> fragments = new ArrayList<>();
            // at most eight gifts per page
            if (gifts.size() > 8) {
                // For example, 11 gifts give a first page with indices 0 to 7 and a second page
                // with 8 to 10, while exactly 8 gifts take the else branch and make one page. The
                // second page takes all remaining gifts, however many there are.
                ArrayList<GiftBean> giftBeans = new ArrayList<>();
                for (int i = 0; i < 8; i++) {
                    giftBeans.add(gifts.get(i));
                }
                ArrayList<GiftBean> giftBeans2 = new ArrayList<>();
                for (int i = 8; i < gifts.size(); i++) {
                    giftBeans2.add(gifts.get(i));
                }
                DialogRewardFragment fragment1 = DialogRewardFragment.newInstance(giftBeans);
                DialogRewardFragment fragment2 = DialogRewardFragment.newInstance(giftBeans2);
                fragments.add(fragment1);
                fragments.add(fragment2);
            } else {
                // An empty list still yields one page, so the pager and a single dot are always
                // created.
                fragments.add(DialogRewardFragment.newInstance(gifts));
            }

            indicators = new ImageView[fragments.size()];
            for (int i = 0; i < fragments.size(); i++) {
                indicatorView = new ImageView(getContext());
                // Sizes and padding here are raw pixels, not dp.
                indicatorView.setLayoutParams(new ViewGroup.LayoutParams(20, 20));
                indicatorView.setPadding(20, 0, 20, 0);
                indicators[i] = indicatorView;
                // The pager opens on page 0, so that page's dot starts focused.
                if (i == 0) {
                    indicators[i].setBackgroundResource(R.mipmap.page_indicator_focused);
                } else {
                    indicators[i].setBackgroundResource(R.mipmap.page_indicator_unfocused);
                }
                llDialogPoint.addView(indicators[i]);
            }
            VpRewardAdapter adapter = new VpRewardAdapter(getChildFragmentManager(), fragments);
            vpDialogContent.setAdapter(adapter);
            vpDialogContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    for (int i = 0; i < fragments.size(); i++) {
                        indicators[position].setBackgroundResource(R.mipmap.page_indicator_focused);
                        if (position != i) {
                            indicators[i].setBackgroundResource(R.mipmap.page_indicator_unfocused);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the state-loss variant because destruction can happen after the fragment's state
        // has been saved.
        dismissAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Back presses and outside touches cannot close it; only the two buttons do.
        setCancelable(false);
        Window window = getDialog().getWindow();
        if (window != null) {
            // A transparent window background lets the layout's own shape show. Gravity and size
            // are applied only when the activity and its window manager are present.
            ColorDrawable dw = new ColorDrawable(getResources().getColor(com.jalranor.yinyin.R.color.transparent));
            window.setBackgroundDrawable(dw);
            window.setWindowAnimations(R.style.main_menu_anim_style);
            DisplayMetrics metrics = new DisplayMetrics();
            if (getActivity() != null) {
                WindowManager m = getActivity().getWindowManager();
                if (m != null) {
                    Display d = m.getDefaultDisplay();
                    d.getMetrics(metrics);
                    WindowManager.LayoutParams wl = window.getAttributes();
                    // Anchored to the bottom at full width, with the height following the content.
                    wl.gravity = Gravity.BOTTOM;
                    wl.width = WindowManager.LayoutParams.MATCH_PARENT;
                    wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(wl);
                }
            }

        }
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.tv_dialog_present, R.id.tv_dialog_reward})
    public void onViewClicked(View view) {
        // Returns early when ClickUtil.isFastClick reports true for this view's id, so such a
        // click does nothing.
        if (ClickUtil.isFastClick(view.getId())) return;

        switch (view.getId()) {
            case R.id.tv_dialog_present:
                dismiss();
                break;
            case R.id.tv_dialog_reward:
                dismiss();
                break;
            default:
        }
    }
}
