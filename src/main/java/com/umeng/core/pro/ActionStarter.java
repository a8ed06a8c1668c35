/*
 * Starts by reporting success through the inherited onSucceed, then runs execute.
 */
package com.umeng.core.pro;

public class ActionStarter extends BaseStarter {


    public ActionStarter(ActivityLauncher other) {
        super(other);
    }

    @Override
    public void start() {
        onSucceed();
        execute();
    }
}
