/*
 * Holds one mutable on/off flag, false until setEnabled is called; onMessage ignores its argument.
 */
package com.umeng.core.pro;

/**
 * 代表某个功能或者表示的开关
 */
public class ToggleState {
    public boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void onMessage(String s) {
    }
}
