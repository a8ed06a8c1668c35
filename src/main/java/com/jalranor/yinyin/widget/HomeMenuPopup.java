/*
 * Shows a popup of home-screen filter items (online, VIP, distance, location) whose visible items
 * and highlight style depend on the current user's gender. The constructor inflates and binds the
 * layout, reads the first-use guide flags from ConfigStore2, resets the selection flags and picks
 * which items appear. Each tap goes through onClick, which flips the tapped flag, clears flags
 * that cannot be on together, repaints through the update methods, reports an event whose "type"
 * is 1 for on and 2 for off, then forwards the view to the listener from setOnMenuClickListener.
 * The selection flags and gender are static, so every instance shares them and each new popup
 * resets them.
 */
package com.jalranor.yinyin.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalranor.yinyin.R;
import com.jalranor.yinyin.bean.UserInfo;
import com.jalranor.yinyin.fragment.CityFragment;
import com.umeng.core.pro.BasePopupWindow;
import com.umeng.core.pro.EventCounter;
import com.umeng.core.pro.UserManager;
import com.umeng.core.pro.ConfigStore2;

import java.util.TreeMap;

public class HomeMenuPopup extends BasePopupWindow {
    @BindView(R.id.ll_distance)
    public LinearLayout mLlDistance;
    @BindView(R.id.iv_distance)
    public ImageView mIvDistance;
    @BindView(R.id.tv_distance)
    public TextView mTvDistance;
    @BindView(R.id.fl_online)
    public View mFlOnline;
    @BindView(R.id.iv_online)
    public ImageView mIvOnline;
    @BindView(R.id.tv_online)
    public TextView mTvOnline;
    @BindView(R.id.v_onlineGuide)
    public View mVOnlineGuide;
    @BindView(R.id.fl_vip)
    public View mFlVip;
    @BindView(R.id.iv_vip)
    public ImageView mIvVip;
    @BindView(R.id.tv_vip)
    public TextView mTvVip;
    @BindView(R.id.v_vipGuide)
    public View mVVipGuide;
    @BindView(R.id.fl_location)
    public View mFlLocation;
    @BindView(R.id.iv_location)
    public ImageView mIvLocation;
    @BindView(R.id.tv_location)
    public TextView mTvLocation;
    @BindView(R.id.v_locationGuide)
    public View mVLocationGuide;
    @BindView(R.id.v_onlineLine)
    public View mVOnlineLine;
    @BindView(R.id.v_distanceLine)
    public View mVDistanceLine;
    @BindView(R.id.iv_triangles)
    public ImageView mIvTriangle;

    /**
     * Used for resolving colors and for checking in dismiss whether the host screen is still
     * alive.
     */
    public final Activity activity;

    /**
     * Called after onClick has already updated the static flags and the views, so a listener
     * reading onlineSelected, vipSelected or distanceSelected sees the new values; may stay null.
     */
    public View.OnClickListener menuClickListener;

    // Selection state of each filter: 1 selected, 0 not selected
    public static int onlineSelected = 0, vipSelected = 0, distanceSelected = 0;

    /**
     * Each guide flag is true until the matching item is tapped once, after which false is stored
     * so popups built later skip that guide.
     */
    public boolean showOnlineGuide;
    public boolean showVipGuide;
    public boolean showLocationGuide;

    /**
     * Gender 0 gets the distance, online and location items; any other value gets the VIP item
     * only, and the value 1 also switches highlights to a drawable and enables
     * refreshFilterVisibility.
     */
    public static int gender;

    public HomeMenuPopup(final Activity activity) {
        super(activity);

        this.activity = activity;

        LayoutInflater inflater = LayoutInflater.from(activity);
        final View rootView = inflater.inflate(R.layout.popup_home_menu, null);
        // Binding must come before any field is touched; ButterKnife.bind fills the fields and
        // click handlers through HomeMenuPopup_ViewBinding.
        ButterKnife.bind(this, rootView);

        setContentView(rootView);

        // Each guide flag defaults to true, so on first use the online and location guides are
        // shown until stored as false in onClick.
        showLocationGuide = ConfigStore2.getBoolean("isShowLocationGuide", true);
        showVipGuide = ConfigStore2.getBoolean("isShowVipGuide", true);
        showOnlineGuide = ConfigStore2.getBoolean("isShowOnlineGuide", true);
        if (showOnlineGuide) {
            mVOnlineGuide.setVisibility(View.VISIBLE);
        }
        if (showLocationGuide) {
            mVLocationGuide.setVisibility(View.VISIBLE);
        }

        // The flags are static, so without this reset a new popup would inherit selections from an
        // earlier one while its views start unselected.
        onlineSelected = 0;
        vipSelected = 0;
        distanceSelected = 0;

        // With no current user, gender keeps its earlier static value and the item visibility
        // stays as the layout declares it.
        UserInfo userInfo = UserManager.getInstance().getCurrentUser();
        if (userInfo != null) {
            gender = userInfo.getGender();
            // Gender 0 shows distance, online and location with their divider lines and hides VIP;
            // every other gender gets the reverse.
            if (userInfo.getGender() == 0) {
                mFlVip.setVisibility(View.GONE);
                mLlDistance.setVisibility(View.VISIBLE);
                mFlOnline.setVisibility(View.VISIBLE);
                mFlLocation.setVisibility(View.VISIBLE);
                mVOnlineLine.setVisibility(View.VISIBLE);
                mVDistanceLine.setVisibility(View.VISIBLE);
            } else {
                mFlVip.setVisibility(View.VISIBLE);
                mFlOnline.setVisibility(View.GONE);
                mLlDistance.setVisibility(View.GONE);
                mFlLocation.setVisibility(View.GONE);
                mVOnlineLine.setVisibility(View.GONE);
                mVDistanceLine.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Only gender 1 reacts: the VIP tab shows the VIP item in place of online, the nearby tab
     * shows online in place of VIP, and any other tab index leaves visibility as it was.
     */
    public void refreshFilterVisibility(int tabIndex) {
        if (gender == 1) {
            if (tabIndex == CityFragment.vipTabIndex) {
                mFlVip.setVisibility(View.VISIBLE);
                mFlOnline.setVisibility(View.GONE);
            } else if (tabIndex == CityFragment.nearbyTabIndex) {
                mFlVip.setVisibility(View.GONE);
                mFlOnline.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Any state other than 1 paints the normal look; a background resource of 0 removes the
     * highlight background.
     */
    public void updateDistanceState(int state) {
        if (state == 1) {
            mLlDistance.setBackgroundResource(R.drawable.shape_home_distance_bg);
            mIvDistance.setImageResource(R.mipmap.icon_distance_selector);
            mTvDistance.setTextColor(ContextCompat.getColor(activity, R.color.white));
        } else {
            mLlDistance.setBackgroundResource(0);
            mIvDistance.setImageResource(R.mipmap.icon_distance_normal);
            mTvDistance.setTextColor(ContextCompat.getColor(activity, R.color.color_black_333333));
        }
    }

    /**
     * Only the exact string "0" paints the normal look; any other value, null included, paints the
     * highlighted look.
     */
    public void updateLocationState(String flag) {
        if ("0".equals(flag)) {
            mFlLocation.setBackgroundResource(0);
            mIvLocation.setImageResource(R.mipmap.icon_home_map_normal);
            mTvLocation.setTextColor(ContextCompat.getColor(activity, R.color.color_black_333333));
        } else {
            mFlLocation.setBackgroundResource(R.drawable.shape_home_map_bg);
            mIvLocation.setImageResource(R.mipmap.icon_home_map_selector);
            mTvLocation.setTextColor(ContextCompat.getColor(activity, R.color.white));
        }
    }

    /**
     * For state 1, gender 1 gets the shared menu-item drawable while other genders get a solid red
     * fill; turning off sets a transparent color.
     */
    public void updateOnlineState(int state) {
        if (state == 1) {
            if (gender == 1) {
                mFlOnline.setBackgroundResource(R.drawable.shape_home_menu_item_bg);
            } else {
                mFlOnline.setBackgroundColor(ContextCompat.getColor(activity, R.color.red_FF5967));
            }
            mIvOnline.setImageResource(R.mipmap.icon_online_selector);
            mTvOnline.setTextColor(ContextCompat.getColor(activity, R.color.white));
        } else {
            mFlOnline.setBackgroundColor(0);
            mIvOnline.setImageResource(R.mipmap.icon_online_normal);
            mTvOnline.setTextColor(ContextCompat.getColor(activity, R.color.color_black_333333));
        }
    }

    /**
     * Same pattern as updateOnlineState, except the off case clears the background resource
     * instead of setting a color.
     */
    public void updateVipState(int state) {
        if (state == 1) {
            if (gender == 1) {
                mFlVip.setBackgroundResource(R.drawable.shape_home_menu_item_bg);
            } else {
                mFlVip.setBackgroundColor(ContextCompat.getColor(activity, R.color.red_FF5967));
            }
            mIvVip.setImageResource(R.mipmap.icon_vip_selector);
            mTvVip.setTextColor(ContextCompat.getColor(activity, R.color.white));
        } else {
            mFlVip.setBackgroundResource(0);
            mIvVip.setImageResource(R.mipmap.icon_vip_normal);
            mTvVip.setTextColor(ContextCompat.getColor(activity, R.color.color_black_333333));
        }
    }

    public void setOnMenuClickListener(View.OnClickListener onMenuClickListener) {
        this.menuClickListener = onMenuClickListener;
    }

    /**
     * For gender 0 online, VIP and distance are mutually exclusive: with VIP on, tapping online
     * sets onlineSelected to 1, zeroes VIP and distance, repaints all three and reports type 1.
     * For other genders online and VIP toggle on their own, while distance always clears both.
     */
    @OnClick({R.id.fl_online, R.id.fl_vip, R.id.ll_distance, R.id.fl_location})
    public void onClick(View view) {
        // Holds only the "type" entry for the event; the location case leaves it empty and reports
        // nothing.
        TreeMap<String, Object> treeMap = new TreeMap<>();
        switch (view.getId()) {
            case R.id.fl_location:

                // Location taps only retire the guide; they change no selection flag and send no
                // event, but the listener below still runs.
                if (showLocationGuide) {
                    ConfigStore2.putBoolean("isShowLocationGuide", false);
                    mVLocationGuide.setVisibility(View.GONE);
                }
                break;
            case R.id.fl_online:
                if (showOnlineGuide) {
                    ConfigStore2.putBoolean("isShowOnlineGuide", false);
                    mVOnlineGuide.setVisibility(View.GONE);
                }
                if (onlineSelected == 0) {
                    onlineSelected = 1;
                    treeMap.put("type", 1);
                } else {
                    onlineSelected = 0;
                    treeMap.put("type", 2);
                }
                if (gender == 0) {
                    distanceSelected = 0;
                    updateDistanceState(distanceSelected);
                    vipSelected = 0;
                    updateVipState(vipSelected);
                }
                // Painted after the other items are cleared, so the tapped item's look always
                // matches its new flag.
                updateOnlineState(onlineSelected);

                EventCounter.reportWithParams("\u9996\u9875-\u9009\u62e9\u5728\u7ebf\u4f18\u5148", 2221, treeMap);
                break;
            case R.id.fl_vip:
                if (showVipGuide) {
                    ConfigStore2.putBoolean("isShowVipGuide", false);
                    mVVipGuide.setVisibility(View.GONE);
                }

                if (vipSelected == 0) {
                    vipSelected = 1;
                    treeMap.put("type", 1);
                } else {
                    vipSelected = 0;
                    treeMap.put("type", 2);
                }
                if (gender == 0) {
                    distanceSelected = 0;
                    updateDistanceState(distanceSelected);

                    onlineSelected = 0;
                    updateOnlineState(onlineSelected);
                }

                updateVipState(vipSelected);

                EventCounter.reportWithParams("\u9996\u9875-\u9009\u62e9Vip\u4f18\u5148", 2225, treeMap);
                break;

            case R.id.ll_distance:
                if (distanceSelected == 0) {
                    distanceSelected = 1;
                    treeMap.put("type", 1);
                } else {
                    distanceSelected = 0;
                    treeMap.put("type", 2);
                }
                // Unlike online and VIP, distance clears the other two flags for every gender.
                onlineSelected = 0;
                updateOnlineState(onlineSelected);

                vipSelected = 0;
                updateVipState(vipSelected);

                updateDistanceState(distanceSelected);

                EventCounter.reportWithParams("\u9996\u9875-\u9009\u62e9\u8ddd\u79bb\u4f18\u5148", 2222, treeMap);
                break;
        }

        if (menuClickListener != null) {
            menuClickListener.onClick(view);
        }

    }

    @Override
    public void dismiss() {
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed() && isShowing()) {
            super.dismiss();
        }
    }
}
