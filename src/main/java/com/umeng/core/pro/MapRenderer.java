/*
 * Contract for a renderer that is initialized with a context and map delegate, configured from
 * JSON, keyed options or map state and config, notified of GL surface creation and size changes,
 * and reset; getKey names it.
 */
package com.umeng.core.pro;

import android.content.Context;

import com.autonavi.amap.api.mapcore.IGLMapState;
import com.autonavi.amap.mapcore.interfaces.IMapConfig;
import com.autonavi.base.amap.api.mapcore.IAMapDelegate;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.json.JSONObject;

public interface MapRenderer {
    void applyConfig(IGLMapState iGLMapState, IMapConfig iMapConfig);

    Object getOption(String str);

    String getKey();

    void initialize(Context context, IAMapDelegate delegate, boolean z);

    void loadFromJson(JSONObject jSONObject);

    void onSurfaceChanged(GL10 gl10, int i, int i2);

    void onSurfaceCreated(GL10 gl10, EGLConfig eGLConfig);

    void reset();

    void setOption(String str, Object obj);
}
