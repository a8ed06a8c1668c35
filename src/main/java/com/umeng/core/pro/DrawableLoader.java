/*
 * Loads a drawable by resource id, trying AppCompat's loader first and falling back to
 * ResourcesCompat. appCompatAvailable is a static flag shared by all callers. Once a
 * NoClassDefFoundError shows AppCompat is absent, the flag is cleared and every later call goes
 * straight to ResourcesCompat.
 */
package com.umeng.core.pro;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

public final class DrawableLoader {
    public static volatile boolean appCompatAvailable = true;


    public static Drawable getDrawable(Context context, @DrawableRes int drawableResId, @Nullable Resources.Theme theme) {
        return resolveDrawable(context, context, drawableResId, theme);
    }

    /**
     * Loads from a second context, for example one for another package, and passes no theme.
     */
    public static Drawable getDrawableFromContext(Context context, Context weakContext, @DrawableRes int drawableResId) {
        return resolveDrawable(context, weakContext, drawableResId, null);
    }

    /**
     * context is the caller's own, and drawableContext supplies the resources. An
     * IllegalStateException is rethrown when both share a package; otherwise ContextCompat loads
     * the drawable without a theme. A NotFoundException falls through to ResourcesCompat, using
     * the given theme or else drawableContext's theme.
     */
    public static Drawable resolveDrawable(Context context, Context drawableContext, @DrawableRes int drawableResId, @Nullable Resources.Theme theme) {
        try {
            if (appCompatAvailable) {
                return getAppCompatDrawable(drawableContext, drawableResId, theme);
            }
        } catch (NoClassDefFoundError e) {
            // AppCompat is missing, use ResourcesCompat from now on
            appCompatAvailable = false;
        } catch (IllegalStateException e) {
            if (context.getPackageName().equals(drawableContext.getPackageName())) {
                throw e;
            }
            return ContextCompat.getDrawable(drawableContext, drawableResId);
        } catch (Resources.NotFoundException e) {
            // fall back to ResourcesCompat below
        }

        return getCompatDrawable(drawableContext, drawableResId, theme == null ? drawableContext.getTheme() : theme);
    }

    public static Drawable getAppCompatDrawable(Context context, @DrawableRes int drawableResId, @Nullable Resources.Theme theme) {
        // The context is wrapped only when a theme is given; otherwise AppCompat uses the
        // context's own theme.
        Context antiContext = theme != null ? new ContextThemeWrapper(context, theme) : context;
        return AppCompatResources.getDrawable(antiContext, drawableResId);
    }

    public static Drawable getCompatDrawable(Context context, @DrawableRes int drawableResId, @Nullable Resources.Theme theme) {
        return ResourcesCompat.getDrawable(context.getResources(), drawableResId, theme);
    }
}
