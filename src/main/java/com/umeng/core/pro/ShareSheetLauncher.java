/*
 * Shows sharing UI chosen by screen orientation: share opens a dialog for one platform and its
 * parameters, and launch opens a share page unless the previous launch call came under a second
 * earlier.
 */
package com.umeng.core.pro;

import android.content.Context;

import cn.sharesdk.framework.Platform;

import com.mob.tools.FakeActivity;

public class ShareSheetLauncher extends PageContext {
    public static long lastShowTime;

    @Override
    public void share(Context context, Platform platform, Platform.ShareParams sp) {
        ShareDialog dialog;
        // Orientation 1 is Configuration.ORIENTATION_PORTRAIT; any other value, including
        // landscape or undefined, gets the landscape variant.
        if (context.getResources().getConfiguration().orientation == 1) {
            dialog = new PortraitShareDialog(this);
        } else {
            dialog = new LandscapeShareDialog(this);
        }
        dialog.setPlatform(platform);
        dialog.setParams(sp);
        dialog.show(context, null);
    }

    @Override
    public void launch(Context context) {
        FakeActivity launcher;
        if (context.getResources().getConfiguration().orientation == 1) {
            launcher = new PortraitShareActivity(this);
        } else {
            launcher = new LandscapeSessionActivity(this);
        }
        long curTime = System.currentTimeMillis();
        // Skip showing again if the last launch was less than a second ago
        if (curTime - lastShowTime >= 1000) {
            launcher.show(context, null);
        }
        // lastShowTime is static and updated even when showing is skipped, so calls closer than a
        // second apart keep suppressing each other; calls at 0, 600 and 1200 ms show only the
        // first.
        lastShowTime = curTime;
    }
}
