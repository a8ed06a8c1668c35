/*
 * Session page variant that builds a landscape adapter for its data and asks for sensor-driven
 * landscape orientation before the base page's onCreate runs.
 */
package com.umeng.core.pro;

import java.util.ArrayList;

/**
 * 横屏界面
 */
public class LandscapeSessionActivity extends SessionPage {

    public LandscapeSessionActivity(PageContext page) {
        super(page);
    }
    @Override
    public PageAdapter createAdapter(ArrayList<Object> data) {
        return new LandscapePageAdapter(this, data);
    }

    @Override
    public void onCreate() {
        requestSensorLandscapeOrientation();
        super.onCreate();
    }
}
