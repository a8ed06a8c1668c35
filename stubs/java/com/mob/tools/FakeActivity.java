// Stand-in for MobTools' com.mob.tools.FakeActivity: a page shown inside the host activity MobUIShell,
// which hands itself over as `activity` and calls onCreate().
package com.mob.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class FakeActivity {
    public static FakeActivity showing;
    protected Activity activity;

    public void onCreate() {
    }

    public void show(Context context, Intent intent) {
        showing = this;
        Intent shell = intent != null ? intent : new Intent();
        shell.setClass(context, MobUIShell.class);
        if (!(context instanceof Activity)) shell.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(shell);
    }
}
