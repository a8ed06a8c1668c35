/*
 * Screen configuration that scales by screen width against a 1280-pixel reference.
 */
package com.umeng.core.pro;

import com.mob.tools.utils.ResHelper;

public class ScreenScaleConfig extends ScreenConfigBase {

    public ScreenScaleConfig(ScreenHost host) {
        super(host);
    }

    @Override
    public float getScreenRatio() {
        float width = (float) ResHelper.getScreenWidth(activity);
        // For example, a screen 640 pixels wide gives 0.5 and one 1920 pixels wide gives 1.5.
        return width / 1280.0F;
    }

    @Override
    public int getMaxCount() {
        return 70;
    }
}
