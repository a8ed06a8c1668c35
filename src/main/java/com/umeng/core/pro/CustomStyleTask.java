/*
 * Runnable that, when run on TaskScheduler, fetches a custom map style through StyleLoader and
 * passes the bytes either to a StyleCallback along with styleMode or straight to an IAMapDelegate;
 * each constructor sets up one of these targets. run acts only when MapsInitializer reports
 * network use enabled, and then it also saves the style file and ends low-frame mode on the
 * delegate. After clear, run delivers nothing and passes a null context to saveStyleFile.
 */
package com.umeng.core.pro;

import android.content.Context;

import com.amap.api.maps.MapsInitializer;
import com.autonavi.base.amap.api.mapcore.IAMapDelegate;

public class CustomStyleTask implements Runnable {
    public Context context;
    public IAMapDelegate mapDelegate;
    public StyleCallback callback;
    public StyleLoader styleLoader;
    public int styleMode = 0;

    public interface StyleCallback {
        void onStyleLoaded(byte[] data, int mode);
    }

    public CustomStyleTask(Context context, IAMapDelegate mapDelegate) {
        this.context = context;
        this.mapDelegate = mapDelegate;
        if (this.styleLoader == null) {
            this.styleLoader = new StyleLoader(context, "");
        }
    }

    public CustomStyleTask(Context context, StyleCallback callback, int styleMode, String path) {
        this.context = context;
        this.callback = callback;
        this.styleMode = styleMode;
        if (this.styleLoader == null) {
            // A non-zero styleMode is passed to the loader as a flag; only this constructor calls
            // init, and the delegate constructor leaves the path to setStylePath.
            this.styleLoader = new StyleLoader(context, "", styleMode != 0);
        }
        this.styleLoader.init(path);
    }

    public void register() {
        TaskScheduler.getInstance().schedule(this);
    }

    public void clear() {
        this.context = null;
        if (this.styleLoader != null) {
            this.styleLoader = null;
        }
    }

    public void setStylePath(String path) {
        if (this.styleLoader != null) {
            this.styleLoader.setPath(path);
        }
    }

    @Override
    public void run() {
        try {
            if (MapsInitializer.getNetWorkEnable()) {
                if (this.styleLoader != null) {
                    StyleLoader.Result result = (StyleLoader.Result) this.styleLoader.getResult();
                    if (!(result == null || result.data == null)) {
                        // The callback takes precedence when both targets are set; a null result
                        // or null data skips delivery but not the steps after it.
                        if (this.callback != null) {
                            this.callback.onStyleLoaded(result.data, this.styleMode);
                        } else if (this.mapDelegate != null) {
                            this.mapDelegate.setCustomMapStyle(this.mapDelegate.getMapConfig().isCustomStyleEnable(), result.data);
                        }
                    }
                }
                ErrorLogger2.saveStyleFile(this.context, OfflineMapPathUtil.getStylePath());
                if (this.mapDelegate != null) {
                    this.mapDelegate.setRunLowFrame(false);
                }
            }
        } catch (Throwable th) {
            // Any Throwable, including one thrown from the callback, is logged and not rethrown.
            ErrorLogger2.logException(th, "CustomStyleTask", "download customStyle");
            th.printStackTrace();
        }
    }
}
