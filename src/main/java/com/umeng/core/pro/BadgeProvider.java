package com.umeng.core.pro;

import android.content.ComponentName;
import android.content.Context;

import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadgeException;

/**
 * Badge provider interface which can be implemented to provide the custom badge.
 */
public interface BadgeProvider {

    /**
     * Update the icon badge with the given component name.
     *
     * @param context       The context instance.
     * @param componentName the component name.
     * @param badgeCount    The number of badges.
     * @throws ShortcutBadgeException custom defined exceptions.
     */
    void updateBadge(Context context, ComponentName componentName, int badgeCount) throws ShortcutBadgeException;

    /**
     * Returns the supported launcher packages.
     *
     * @return A list of supported packages
     */
    List<String> getSupportedPackages();

}
