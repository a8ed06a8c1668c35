/*
 * Supplies a configuration by calling ConfigProvider.requestConfig with "sdkConfig" and "obtain",
 * and reports a fixed version string.
 */
package com.umeng.core.pro;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkConfigProvider extends ConfigProvider {
    @Override // com.umeng.core.pro.ConfigProvider
    public JSONObject loadConfig() throws JSONException {
        return ConfigProvider.requestConfig("sdkConfig", "obtain");
    }

    @Override // com.umeng.core.pro.ConfigProvider
    public String getVersion() {
        return "5.0.0";
    }
}
