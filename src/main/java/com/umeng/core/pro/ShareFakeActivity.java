/*
 * Wraps a share model and exposes its share settings and flags through final read-only accessors,
 * so code built on this activity reads them from one object. Each accessor reads the model when
 * called, so later changes to the model show up on the next call.
 */
package com.umeng.core.pro;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.mob.tools.FakeActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Model封装类
 */
public class ShareFakeActivity extends FakeActivity {
    public PageContext shareModel;

    public ShareFakeActivity(PageContext shareModel) {
        this.shareModel = shareModel;
    }

    public final ArrayList<ShareItem> getShareList() {
        return shareModel.shareItems;
    }

    public final Platform.ShareParams getShareParams(Platform plat) {
        // A platform without parameters in the model gets null instead of a model lookup.
        if (shareModel.hasShareParams(plat)) {
            return shareModel.getShareParams(plat);
        } else {
            return null;
        }
    }

    public final PlatformActionListener getActionListener() {
        return shareModel.actionListener;
    }

    public final HashMap<String, String> getExtraParams() {
        return shareModel.extraParams;
    }

    public final ShareConfig getConfig() {
        return shareModel.config;
    }

    public final boolean isSilentMode() {
        return shareModel.silentMode;
    }

    public final boolean canShare(Platform plat) {
        return shareModel.canShare(plat);
    }

    public final boolean isEditable() {
        return shareModel.editable;
    }

    public final boolean isEnableShare() {
        return shareModel.enableShare;
    }

    public final void notifyPlatform(final Platform plat) {
        shareModel.notifyPlatform(plat);
    }
}
