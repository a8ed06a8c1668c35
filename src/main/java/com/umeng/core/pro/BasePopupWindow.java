/*
 * Popup base that sizes itself to its content, takes focus and closes on outside touches.
 */
package com.umeng.core.pro;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Base of the app's drop-down menus: wraps its content, takes focus and closes on a touch
 * outside. Subclasses set their content view.
 */
public class BasePopupWindow extends PopupWindow {

    public BasePopupWindow(Activity activity) {
        super(activity);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // ColorDrawable(0) is fully transparent, so only the content view's own drawing shows.
        setBackgroundDrawable(new ColorDrawable(0));
    }
}
