/*
 * Two boolean switches, sckey and scisf, stored as strings through ConfigStore3 for one MapEngine.
 * getInstance keeps one instance per SDK name in a static map.
 */
package com.umeng.core.pro;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class SwitchSettings {
    public MapEngine mapEngine;
    public SwitchSettings(MapEngine mapEngine) {
        this.mapEngine = mapEngine;
    }
    public static SwitchSettings getInstance( MapEngine mapEngine) {
        // The first engine seen for an SDK name is stored, and later calls with that name get that
        // same instance.
        if (SwitchSettings.InstanceHolder.INSTANCE.get(mapEngine.getSdkName()) == null) {
            InstanceHolder.INSTANCE.put(mapEngine.getSdkName(), new SwitchSettings(mapEngine));
        }
        return SwitchSettings.InstanceHolder.INSTANCE.get(mapEngine.getSdkName());
    }

    public boolean isSckeyEnabled(Context context) {
        String s = ConfigStore3.get(context, mapEngine, "sckey");
        try{
            // parseBoolean yields true only for "true", ignoring case, so a missing or other value
            // reads as false.
            boolean b = Boolean.parseBoolean(s);
            return b;
        }catch (Throwable e){

        }
        return false;
    }

    public void setSwitches(Context context, boolean sckey, boolean scisf) {
        ConfigStore3.put(context, mapEngine, "sckey", sckey + "");
        // scisf is written only when sckey is on; turning sckey off leaves the stored scisf as it
        // was.
        if (sckey) {
            ConfigStore3.put(context, mapEngine, "scisf", scisf + "");
        }
    }

    public boolean isScisfEnabled(Context context) {
        String isf = ConfigStore3.get(context, mapEngine, "scisf");
        try{
            // As with sckey, a missing value reads as false.
            boolean b = Boolean.parseBoolean(isf);
            return b;
        }catch (Throwable e){

        }
        return true;
    }

    public static final class InstanceHolder {
        public static Map<String, SwitchSettings> INSTANCE = new HashMap<String, SwitchSettings>();
    }

}
