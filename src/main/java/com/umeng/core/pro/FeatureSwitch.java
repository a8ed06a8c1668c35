/*
 * Static holder for a global display switch, plus two unrelated helpers: one turns a missing tag
 * list into an empty one, and one opens an app-store page.
 */
package com.umeng.core.pro;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class FeatureSwitch {
    /**
     * When on, albums show plain pictures without the paid / burn-after-reading masks and the burn
     * settings are hidden. Off unless set, so those gates apply.
     */
    public static boolean enabled;

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * A tag list that was never stored reads as an empty list.
     */
    public static List<String> normalizeTags(List<String> tags) {
        // A list that is present is returned itself, not copied, so changes to it reach the
        // caller's source. Otherwise each call returns a new empty list.
        return tags == null ? new ArrayList<>() : tags;
    }

    /**
     * Opens the app's page in the given market app; throws when that market is not installed.
     */
    public static void openAppMarket(Activity activity, String packageName, String marketPackage) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.setPackage(marketPackage);
        // NEW_TASK opens the store in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
