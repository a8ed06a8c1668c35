// Stand-in for MobTools' com.mob.tools.MobUIShell: the activity that hosts the FakeActivity being shown.
package com.mob.tools;

import android.app.Activity;
import android.os.Bundle;

public class MobUIShell extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FakeActivity page = FakeActivity.showing;
        if (page == null) {
            finish();
            return;
        }
        page.activity = this;
        page.onCreate();
    }
}
