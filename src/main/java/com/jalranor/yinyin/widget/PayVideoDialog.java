/*
 * Fills the inherited pay sheet for a video unlock. It shows the owner's avatar in the avatar
 * view, gives the order a default title when it has none, and then hands the order and the payment
 * callback to PayDialog.pay.
 */
package com.jalranor.yinyin.widget;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.jalranor.yinyin.R;
import com.jalranor.yinyin.bean.RequestOrder;
import com.umeng.core.pro.ImageLoader;
import com.umeng.core.pro.LoginBroadcast;
import com.umeng.core.pro.RequestOptionsUtils;
import com.umeng.core.pro.TaskCallback;

/**
 * The pay sheet for unlocking a user's verification video: the PayDialog with the owner's avatar
 * on top.
 */
public class PayVideoDialog extends PayDialog {

    public PayVideoDialog(@NonNull Activity activity, TaskCallback requests) {
        super(activity, requests);
    }

    public void setupVideoPay(String avatar, RequestOrder order, LoginBroadcast.PayCallback payCallback) {
        mIvAvatar.setVisibility(View.VISIBLE);
        ImageLoader.with(activity).load(avatar).apply(RequestOptionsUtils.avatarOptions()).into(mIvAvatar);
        // Only a null title is replaced; a title the caller set, even an empty one, is kept. A
        // null order fails here with a NullPointerException.
        if (order.getTitle() == null) {
            order.setTitle(activity.getString(R.string.pay_video_title));
        }
        pay(order, payCallback);
    }
}
