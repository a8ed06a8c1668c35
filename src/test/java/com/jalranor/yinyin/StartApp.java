/*
 * A single Robolectric test used as a launcher. It builds an AppHost by hand rather than as a rule
 * and resolves the package's launcher intent. AppHost.settle follows the activities to a stable
 * screen, which is saved as a PNG and printed as a report. The config fixes a 360x640 dp xhdpi
 * screen and native graphics, so the PNG has real pixels. The finally block stops the host even
 * when launching or saving fails.
 */
package com.jalranor.yinyin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Starts the program: the backend replacement on a free loopback port, then the manifest's
 * launcher under App, run until its screen settles. Prints the activity it lands on with its
 * visible texts and saves the screen as a PNG (system property start.png, default
 * target/start-screen.png). Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppHost host = new AppHost();
        try {
            // This is null when the manifest declares no launcher activity, and launch then fails
            // on it.
            Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity screen = AppHost.settle(AppHost.launch(launcher));
            File png = new File(System.getProperty("start.png", "target/start-screen.png"));
            AppHost.savePng(screen, png);

            StringBuilder out = new StringBuilder("\n=== Started: backend replacement at " + host.server.baseUrl() + "\n");
            out.append("Landed on: ").append(screen.getClass().getName()).append('\n');
            for (Dialog dialog : AppHost.dialogsOf(screen)) {
                out.append("Dialog on top: ").append(dialog.getClass().getName()).append('\n');
            }
            out.append("Visible texts:\n");
            for (String text : AppHost.visibleTexts(screen)) {
                // Newlines inside a text become spaces, so each text keeps to one report line.
                out.append("  ").append(text.replace("\n", " ")).append('\n');
            }
            out.append("Screen saved: ").append(png.getAbsolutePath()).append('\n');
            System.out.println(out);
        } finally {
            host.stop();
        }
    }
}
