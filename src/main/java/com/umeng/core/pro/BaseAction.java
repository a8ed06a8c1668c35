/*
 * Base for an input-panel action bound to a session through a weakly held SessionConfig. Every
 * accessor reaches the activity, session id, session type and message callback through
 * getContainer, so setContainer must run before any of them. Subclasses implement onClick and may
 * override onActivityResult. encodeRequestCode packs the per-action base together with an 8-bit
 * code into one request code.
 */
package com.umeng.core.pro;

import android.app.Activity;
import android.content.Intent;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.Serializable;
import java.lang.ref.WeakReference;

public abstract class BaseAction implements Serializable {

    public int iconResId;
    public int titleResId;
    public transient WeakReference<SessionConfig> containerRef; // Container不能序列化
    public transient int requestCodeBase; // 会话窗口中requestCode的起始值

    public BaseAction(int iconResId, int titleId) {
        this.iconResId = iconResId;
        this.titleResId = titleId;
    }

    public Activity getActivity() {
        return getContainer().activity;
    }

    public SessionConfig getContainer() {
        // Throws instead of returning null once the weak reference is cleared; a call before
        // setContainer fails with a NullPointerException because containerRef is still null.
        SessionConfig container = containerRef.get();
        if (container == null) {
            throw new RuntimeException("container be recycled by vm ");
        }

        return container;
    }

    public int encodeRequestCode(int requestCode) {
        int maxValue = 0xFF; // requestCode只支持低8位，最大为255
        if ((requestCode & ~maxValue) != 0) {
            throw new IllegalArgumentException("Can only use lower 8 bits for requestCode");
        }
        // Example: requestCodeBase 2 and requestCode 5 give index 3 and (3 << 8) + 5 = 773. Any
        // code outside 0..255, including a negative one, is rejected above, and the +1 keeps the
        // high byte non-zero even when the base is 0.
        int index = requestCodeBase + 1; // 保证高8位不为0
        return (index << 8) + (requestCode & 0xFF);
    }

    /**
     * 获取UI属性：图标资源 ID
     *
     * @return 图标资源ID
     */
    public int getIconResId() {
        return iconResId;
    }

    /**
     * 获取UI属性：标题资源 ID
     *
     * @return 标题的int值
     */
    public int getTitleResId() {
        return titleResId;
    }

    /**
     * 相应点击事件，处理点击后的业务逻辑
     */
    public abstract void onClick();

    /**
     * 对应Activity的 onActivityResult
     * see {@link android.app.Activity#onActivityResult(int,int, Intent)}
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // let the descendant do the job
    }

    /**
     * 发送消息的封装
     * see {@link IMMessage}
     *
     * @param msg IM消息
     */
    public void sendMessage(IMMessage msg) {
        getContainer().callback.sendMessage(msg);
    }

    public void setContainer(SessionConfig container) {
        this.containerRef = new WeakReference<>(container);
    }

    public String getAccount() {
        return getContainer().sessionId;
    }

    public SessionTypeEnum getSessionType() {
        return getContainer().sessionType;
    }

    public void setRequestCodeBase(int base) {
        this.requestCodeBase = base;
    }
}
