/*
 * Carries a single flag saying whether the network is available, passed in when the object is
 * built.
 */
package com.jalranor.yinyin.bean;

public class NetworkBean {
    public boolean isAvailable;

    public NetworkBean(boolean isAvailable) {
        this.isAvailable = isAvailable;
    }

    public boolean isAvailable() {
        return isAvailable;
    }
}
