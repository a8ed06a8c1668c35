/*
 * Collects map markers as JSON object strings in a shared in-memory cache and uploads them in
 * batches as one JSON array through DataUploader. A static enabled flag gates this: while it is
 * false, adding a marker or flushing just empties the cache. Entries are flushed once the cache
 * holds more than 20, and release flushes whatever remains, drops the singleton and turns
 * reporting off. A flush only uploads if setContext supplied a Context that is still alive.
 */
package com.umeng.core.pro;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;

import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.Hashtable;

public class StatsReporter {
    public static volatile StatsReporter instance = null;
    public static boolean enabled = false;
    /**
     * Holds each entry under the key HashKeys.toKey derives from it; also the object locked while
     * adding and on release.
     */
    public Hashtable<String, String> cache = new Hashtable<>();
    public WeakReference<Context> contextRef = null;

    public static StatsReporter getInstance() {
        if (instance == null) {
            synchronized (StatsReporter.class) {
                if (instance == null) {
                    instance = new StatsReporter();
                }
            }
        }
        return instance;
    }

    /**
     * Can only switch reporting off, never on: while enabled, level 999 keeps it on and 1000 or
     * more turns it off.
     */
    public static void updateEnabledByLevel(int i) {
        if (enabled) {
            setEnabled(i < 1000);
        }
    }

    /**
     * The flush comes before setEnabled(false) because a flush with reporting off would discard
     * the entries instead of uploading them.
     */
    public static void release() {
        if (instance != null) {
            if (instance.cache != null && instance.cache.size() > 0) {
                synchronized (instance.cache) {
                    instance.flush();
                    if (instance.contextRef != null) {
                        instance.contextRef.clear();
                    }
                }
            }
            instance = null;
        }
        setEnabled(false);
    }

    public static void setEnabled(boolean z) {
        enabled = z;
    }

    /**
     * A null context is ignored and the previous reference kept; the weak reference does not keep
     * the Context alive.
     */
    public void setContext(Context context) {
        if (context != null) {
            this.contextRef = new WeakReference<>(context);
        }
    }

    public final void addEntry(String str) {
        if (str != null && this.cache != null) {
            synchronized (this.cache) {
                String key = HashKeys.toKey(str);
                if (this.cache != null && !this.cache.contains(key)) {
                    this.cache.put(key, str);
                }
                // Checked after every add, so the batch goes out as soon as a 21st entry is held.
                if (isOverflowing()) {
                    flush();
                }
            }
        }
    }

    public void addMarker(LatLng latLng, String str, String str2) {
        if (!enabled) {
            this.cache.clear();
        } else if (latLng == null || TextUtils.isEmpty(str)) {
        } else {
            // This builds e.g. {"lon":116.4,"lat":39.9,"title":"A","snippet":""}. An empty snippet
            // is written as "", and quotes and backslashes in the texts are escaped.
            StringBuffer append = new StringBuffer().append("{").append("\"lon\":").append(latLng.longitude).append(",").append("\"lat\":").append(latLng.latitude).append(",").append("\"title\":").append(JSONObject.quote(str)).append(",");
            if (TextUtils.isEmpty(str2)) {
                str2 = "";
            }
            addEntry(append.append("\"snippet\":").append(JSONObject.quote(str2)).append("}").toString());
        }
    }

    // Joins the cached entries into a JSON array, hands it to the uploader and empties the cache.
    public final void flush() {
        if (!enabled) {
            this.cache.clear();
        } else if (this.cache == null) {
        } else {
            StringBuffer stringBuffer = new StringBuffer();
            int i = 0;
            int size = this.cache.size();
            if (size > 0) {
                stringBuffer.append("[");
                // Hashtable values come out in no defined order, so the array need not follow the
                // order of adding. Three entries a, b, c give [a,b,c]: no comma follows the last
                // one because i then equals size.
                for (String str : this.cache.values()) {
                    i++;
                    stringBuffer.append(str);
                    if (i < size) {
                        stringBuffer.append(",");
                    }
                }
                String stringBuffer2 = stringBuffer.append("]").toString();
                if (!TextUtils.isEmpty(stringBuffer2) && this.contextRef != null && this.contextRef.get() != null) {
                    DataUploader.upload(stringBuffer2, this.contextRef.get());
                }
            }
            // The cache is cleared even when no upload happened because the Context was gone, so
            // those entries are lost.
            this.cache.clear();
        }
    }

    public final boolean isOverflowing() {
        return this.cache != null && this.cache.size() > 20;
    }
}
