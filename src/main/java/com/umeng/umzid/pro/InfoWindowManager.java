/*
 * Holds the map's info-window adapter and routes view requests and show, hide, redraw and tap
 * calls to one of two registered info-window actions. At most one adapter mode is set at a time:
 * setting a classic InfoWindowAdapter clears the common adapter and vice versa, and a null
 * argument installs the matching built-in default. The built-in defaults lazily build a vertical
 * LinearLayout holding a title and a snippet TextView on a background decoded from an asset, and
 * updateTexts rewrites those views in place. getActiveAction picks the first action for image,
 * multi-position or type-1 common adapters and the second action otherwise.
 */
package com.umeng.umzid.pro;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.RemoteException;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.InfoWindowParams;
import com.amap.api.maps.model.BasePointOverlay;
import com.amap.api.maps.model.Marker;
import com.autonavi.base.amap.api.mapcore.BaseOverlayImp;
import com.autonavi.base.amap.api.mapcore.infowindow.IInfoWindowAction;

/**
 * 管理SetInfoWindowAdapter
 */
public class InfoWindowManager {

    /**
     * Classic adapter; when non-null it is consulted first in getInfoWindow and getInfoContents,
     * and the setters leave commonAdapter null alongside it.
     */
    public AMap.InfoWindowAdapter adapter = null;
    public AMap.CommonInfoWindowAdapter commonAdapter = null;
    /**
     * True only while a built-in default was installed by a null setter argument; it starts true
     * even though neither adapter field is set yet.
     */
    public boolean useDefaultAdapter = true;

    public Context context;
    public Drawable background = null;
    /**
     * Shared view fields written by both default adapters, so updateTexts edits whichever view was
     * built most recently.
     */
    public View infoWindowView;
    public TextView titleView, snippetView;
    /**
     * infoWindowAction serves image, multi-position and type-1 common adapters; infoWindowAction2
     * serves every other case, as decided in getActiveAction.
     */
    public IInfoWindowAction infoWindowAction;
    public IInfoWindowAction infoWindowAction2;

    public InfoWindowManager(Context context) {
        this.context = context;
    }

    public AMap.InfoWindowAdapter defaultAdapter = new AMap.InfoWindowAdapter() {

        @Override
        public View getInfoWindow(final Marker marker) {
            // The view is built only once, so its title and snippet come from the first marker
            // asked for; later markers get the same view unchanged unless updateTexts is called.
            try {
                if (background == null) {
                    background = AssetDrawableLoader.decodeDrawableFromAsset(context, "infowindow_bg.9.png");
                }
                if (infoWindowView == null) {
                    infoWindowView = new LinearLayout(context);
                    infoWindowView.setBackground(background);
                    titleView = new TextView(context);
                    titleView.setText(marker.getTitle());
                    titleView.setTextColor(Color.BLACK);
                    snippetView = new TextView(context);

                    snippetView.setTextColor(Color.BLACK);
                    snippetView.setText(marker.getSnippet());
                    ((LinearLayout) infoWindowView).setOrientation(LinearLayout.VERTICAL);
                    ((LinearLayout) infoWindowView).addView(titleView);
                    ((LinearLayout) infoWindowView).addView(snippetView);
                }
            } catch (Throwable e) {
                // Any failure, including the asset decode, is logged and the possibly null or
                // partly built view is still returned.
                ErrorLogger2.logError(e, "InfoWindowDelegate", "showInfoWindow decodeDrawableFromAsset");
                e.printStackTrace();
            }
            return infoWindowView;
        }

        @Override
        public View getInfoContents(final Marker marker) {
            // This default never supplies contents, only the full window above.
            return null;
        }

    };
    public AMap.CommonInfoWindowAdapter defaultCommonAdapter = new AMap.CommonInfoWindowAdapter() {

        // Cached per adapter instance; once built, every overlay gets the same params and
        // placeholder texts.
        public InfoWindowParams params = null;

        @Override
        public InfoWindowParams getInfoWindowParams(final BasePointOverlay basePointOverlay) {
            try {
                if (params == null) {
                    params = new InfoWindowParams();
                    if (background == null) {
                        background = AssetDrawableLoader.decodeDrawableFromAsset(context, "infowindow_bg.9.png");
                    }
                    // Replaces any view built by defaultAdapter, so the shared view fields now
                    // point at this one.
                    infoWindowView = new LinearLayout(context);
                    infoWindowView.setBackground(background);
                    titleView = new TextView(context);
                    titleView.setText("标题");
                    titleView.setTextColor(Color.BLACK);
                    snippetView = new TextView(context);

                    snippetView.setTextColor(Color.BLACK);
                    snippetView.setText("内容");
                    ((LinearLayout) infoWindowView).setOrientation(LinearLayout.VERTICAL);
                    ((LinearLayout) infoWindowView).addView(titleView);
                    ((LinearLayout) infoWindowView).addView(snippetView);
                    // Type 2 sends this default to infoWindowAction2, because getActiveAction
                    // picks infoWindowAction only for type 1.
                    params.setInfoWindowType(2);
                    params.setInfoWindow(infoWindowView);
                }
            } catch (Throwable e) {
                ErrorLogger2.logError(e, "InfoWindowDelegate", "showInfoWindow decodeDrawableFromAsset");
                e.printStackTrace();
                return null;
            }
            return params;
        }

    };

    /**
     * 是否使用默认的弹框实现
     */
    public synchronized boolean isUseDefaultAdapter() {
        return useDefaultAdapter;
    }

    /**
     * 设置弹窗继承类
     */
    public synchronized void setInfoWindowAdapter(AMap.InfoWindowAdapter adapter) {
        // Clearing commonAdapter keeps a single adapter mode. A null argument installs
        // defaultAdapter, so adapter is non-null after this call unless destroy has run.
        this.adapter = adapter;
        commonAdapter = null;//一种弹窗模式
        if (adapter == null) {
            this.adapter = defaultAdapter;
            useDefaultAdapter = true;
        } else {
            useDefaultAdapter = false;
        }
        // Both actions are hidden because the new adapter may change which one getActiveAction
        // returns, and a window built by the old adapter would otherwise stay shown.
        if (null != infoWindowAction) {
            infoWindowAction.hideInfoWindow();
        }
        if (null != infoWindowAction2) {
            infoWindowAction2.hideInfoWindow();
        }
    }

    /**
     * Mirror of setInfoWindowAdapter for the common mode: clears the classic adapter and falls
     * back to defaultCommonAdapter on null.
     */
    public synchronized void setCommonInfoWindowAdapter(AMap.CommonInfoWindowAdapter adapter) {
        this.commonAdapter = adapter;
        this.adapter = null;//一种弹窗模式
        if (adapter == null) {
            this.commonAdapter = defaultCommonAdapter;
            useDefaultAdapter = true;
        } else {
            useDefaultAdapter = false;
        }
        if (null != infoWindowAction) {
            infoWindowAction.hideInfoWindow();
        }
        if (null != infoWindowAction2) {
            infoWindowAction2.hideInfoWindow();
        }
    }

    /**
     * 图说信息弹出框界面内容
     */
    public View getInfoWindow(BasePointOverlay basePointOverlay) {
        // Lookup order is the classic adapter, then the common adapter's params, then the built-in
        // common default; the overlay must be a Marker whenever a classic adapter is set, because
        // of the cast.
        if (adapter != null) {
            return adapter.getInfoWindow((Marker) basePointOverlay);
        }
        if (commonAdapter != null) {
            InfoWindowParams params = commonAdapter.getInfoWindowParams(basePointOverlay);
            if (params != null) {
                return params.getInfoWindow();
            }
        }
        // Reached when no adapter is set or the common adapter gave null params; right after
        // construction both fields are null, so the placeholder view is returned.
        InfoWindowParams params = defaultCommonAdapter.getInfoWindowParams(basePointOverlay);
        if (params != null) {
            return params.getInfoWindow();
        }
        return null;
    }

    /**
     * 图说信息弹出窗口内容边框
     */
    public View getInfoContents(BasePointOverlay basePointOverlay) {
        // Same three-step order as getInfoWindow, reading the contents view instead.
        if (adapter != null) {
            return adapter.getInfoContents((Marker) basePointOverlay);
        }
        if (commonAdapter != null) {
            InfoWindowParams params = commonAdapter.getInfoWindowParams(basePointOverlay);
            if (params != null) {
                return params.getInfoContents();
            }
        }
        InfoWindowParams params = defaultCommonAdapter.getInfoWindowParams(basePointOverlay);
        if (params != null) {
            return params.getInfoContents();
        }
        return null;
    }

    /**
     * 图说信息弹出窗口的更新时间
     */
    public long getInfoWindowUpdateTime(BasePointOverlay basePointOverlay) {
        // Only image adapters carry an update time; any other classic adapter falls to the common
        // check, which normally finds commonAdapter null, giving 0.
        if (adapter != null && adapter instanceof AMap.ImageInfoWindowAdapter) {
            return ((AMap.ImageInfoWindowAdapter) adapter).getInfoWindowUpdateTime();
        }
        if (commonAdapter != null) {
            InfoWindowParams params = commonAdapter.getInfoWindowParams(basePointOverlay);
            if (params != null) {
                return params.getInfoWindowUpdateTime();
            }
        }
        return 0L;
    }

    /**
     * This and the next two methods answer only for multi-position adapters and return null
     * otherwise, including in common-adapter mode.
     */
    public View getOverturnInfoWindow(Marker marker) {
        if (adapter == null) {
            return null;
        }
        if (adapter instanceof AMap.MultiPositionInfoWindowAdapter) {
            return ((AMap.MultiPositionInfoWindowAdapter) adapter).getOverturnInfoWindow(marker);
        }
        return null;
    }

    public View getInfoWindowClick(Marker marker) {
        if (adapter == null) {
            return null;
        }
        if (adapter instanceof AMap.MultiPositionInfoWindowAdapter) {
            return ((AMap.MultiPositionInfoWindowAdapter) adapter).getInfoWindowClick(marker);
        }
        return null;
    }

    public View getOverturnInfoWindowClick(Marker marker) {
        if (adapter == null) {
            return null;
        }
        if (adapter instanceof AMap.MultiPositionInfoWindowAdapter) {
            return ((AMap.MultiPositionInfoWindowAdapter) adapter).getOverturnInfoWindowClick(marker);
        }
        return null;
    }
    public Drawable getDefaultBackground() {
        // Decodes and caches the same asset the defaults use, so they share one Drawable; a failed
        // decode leaves background null and is retried on the next call.
        if (null == background) {
            try {
                background = AssetDrawableLoader.decodeDrawableFromAsset(context, "infowindow_bg.9.png");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return background;
    }

    public void updateTexts(String title, String text) {
        // Each step is skipped while its view is unbuilt, so before any default adapter has run
        // the call does nothing.
        if (null != titleView) {
            titleView.requestLayout();
            titleView.setText(title);
        }
        if (null != snippetView) {
            snippetView.requestLayout();
            snippetView.setText(text);
        }
        if (null != infoWindowView) {
            infoWindowView.requestLayout();
        }
    }

    public void showInfoWindow(BaseOverlayImp basePointOverlay) throws RemoteException {
        // The show, hide, redraw, visibility and tap methods all forward to getActiveAction's
        // choice and do nothing, or return false, when that action is not registered.
        IInfoWindowAction action = getActiveAction();

        if (action != null) {
            action.showInfoWindow(basePointOverlay);
        }
    }

    public void hideInfoWindow() {
        IInfoWindowAction action = getActiveAction();

        if (action != null) {
            action.hideInfoWindow();
        }
    }

    public void redrawInfoWindow() {
        IInfoWindowAction action = getActiveAction();

        if (action != null) {
            action.redrawInfoWindow();
        }
    }

    public boolean isInfoWindowShown() {
        IInfoWindowAction action = getActiveAction();

        if (action != null) {
            return action.isInfoWindowShown();
        }

        return false;
    }

    public boolean onInfoWindowTap(MotionEvent event) {
        IInfoWindowAction action = getActiveAction();

        if (action != null) {
            return action.onInfoWindowTap(event);
        }

        return false;
    }

    public void setInfoWindowAction(IInfoWindowAction action) {
        // Locks on the same monitor as the adapter setters and getActiveAction, and hands this
        // manager to the action so it can ask back for views.
        synchronized (this) {
            infoWindowAction = action;
            if (null != action) {
                action.setInfoWindowAdapterManager(this);
            }
        }
    }

    public void setInfoWindowAction2(IInfoWindowAction action) {
        synchronized (this) {
            infoWindowAction2 = action;
            if (null != action) {
                action.setInfoWindowAdapterManager(this);
            }
        }
    }


    public synchronized IInfoWindowAction getActiveAction() {

        if (adapter != null) {

            if (adapter instanceof AMap.ImageInfoWindowAdapter) {

                return infoWindowAction;

            } else if (adapter instanceof AMap.MultiPositionInfoWindowAdapter) {

                return infoWindowAction;
            }
        }
        // A common adapter is asked for params with a null overlay, and type 1 selects the first
        // action; the built-in default reports type 2, so it goes to infoWindowAction2.
        if (commonAdapter != null && commonAdapter.getInfoWindowParams(null).getInfoWindowType() == 1) {
            return infoWindowAction;
        }

        // Covers classic adapters that are neither image nor multi-position, such as
        // defaultAdapter, common adapters of any type other than 1, and no adapter at all.
        return infoWindowAction2;
    }

    public void destroy() {
        context = null;
        infoWindowView = null;
        titleView = null;
        snippetView = null;
        // The background is recycled and the adapters cleared inside the lock shared with the
        // synchronized setters and getActiveAction.
        synchronized (this) {
            HitTester.recycleDrawable(background);
            background = null;
            defaultAdapter = null;
            adapter = null;
        }
        commonAdapter = null;
        infoWindowAction2 = null;
        infoWindowAction = null;
    }
}
