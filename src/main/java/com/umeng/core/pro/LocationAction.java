/*
 * Location entry of the input panel: onClick checks location permission and then GPS. It either
 * sends a location message or shows one shared dialog whose confirm button leads to GPS settings
 * or to a runtime permission request. Sending goes through the UIKit location provider, whose
 * callback builds the message for the bound session and passes it to sendMessage.
 */
package com.umeng.core.pro;

import android.Manifest;
import android.app.Activity;
import android.text.Html;

import com.netease.nim.uikit.NimUIKitImpl;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.jalranor.yinyin.R;
import com.jalranor.yinyin.widget.MainDialog;

public class LocationAction extends BaseAction {

    public MainDialog dialog;

    public LocationAction() {
        super(R.mipmap.btn_weizhi, R.string.input_panel_location);
    }

    @Override
    public void onClick() {
        //判断是否已有定位权限
        if (PermissionHelper.hasPermissions(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            //判断GPS是否打开
            if (LocationUtils.isGpsEnabled(getActivity())) {
                //发送消息
                sendLocationMessage();
            } else {
                //显示未开启定位Dialog
                showLocationFailDialog(getActivity(), R.string.home_city_location_gps_fail, 0);
            }
        } else {
            //显示未授权位置信息Dialog
            showLocationFailDialog(getActivity(), R.string.home_city_location_fail, 1);
        }
    }

    /**
     * 定位失败Dialog
     */
    public final void showLocationFailDialog(final Activity activity, int msg, int type) {
        // The dialog is created once per action and reused, so its confirm text is set only here;
        // the content and listener are replaced on every call.
        if (dialog == null) {
            dialog = new MainDialog(activity);
            dialog.setConfirmText("去设置");
        }
        dialog.showContent(Html.fromHtml(activity.getString(msg)));
        dialog.setListener(new DialogListener() {
            @Override
            public void cancel() {

            }

            @Override
            public void onConfirm(int confirm) {
                // onClick passes 0 when permission is held but GPS is off, and 1 when permission
                // is missing.
                if (type == 0) {
                    LocationUtils.openGpsSettings(activity, 0);
                } else {
                    startLocationRequest(LocationAction.this, activity);
                }
            }
        });
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void startLocationRequest(LocationAction action, Activity context) {
        action.requestLocationPermission(context);
    }

    /**
     * 发送定位消息
     */
    public final void sendLocationMessage() {
        // Without a registered location provider the click does nothing; the callback's latitude
        // and longitude are passed to createLocationMessage in longitude, latitude order.
        if (NimUIKitImpl.getLocationProvider() != null) {
            NimUIKitImpl.getLocationProvider().requestLocation(getActivity(), (latitude, longitude, address) -> {
                IMMessage message = MessageBuilder.createLocationMessage(getAccount(), getSessionType(), longitude, latitude, address);
                message.setPushContent("给你发了一条消息");
                sendMessage(message);
            });
        }
    }

    /**
     * 定位授权  判断授权
     */
    public final void requestLocationPermission(Activity mActivity) {
        // A destroyed activity cannot host the permission flow, so the request is skipped.
        if (NimHelper.isActivityDestroyed(mActivity)) {
            return;
        }
        PermissionRequest request = PermissionHelper.with(mActivity)
                .runtime().permission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        request.onGranted(data -> {

        });

        // If a permission has been denied for good, the library's settings flow is started with
        // code 1 instead of asking again.
        request.onDenied(data -> {
            if (PermissionHelper.hasAlwaysDeniedPermission(mActivity, data)) {
                PermissionHelper.with(mActivity).runtime().setting().start(1);
            }
        });
        request.start();
    }
}
