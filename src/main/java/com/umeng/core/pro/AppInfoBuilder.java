/*
 * Pushes app identity and settings into the static AppConfig and offers static entry points for
 * scan data, request building and payload handling. The constructor seeds the required fields and
 * the context provider. The chained setters then overwrite single AppConfig values in place, so
 * the state is global rather than held by the builder. The static methods forward straight to
 * ScanDataStore, to the StrategyManager and PayloadCodec singletons, and to PayloadValidator.
 */
package com.umeng.core.pro;

import androidx.annotation.NonNull;

import java.util.List;

public final class AppInfoBuilder {

    public AppInfoBuilder( @NonNull String appKey,
                           @NonNull String deviceId,
                           @NonNull String packageName,
                           @NonNull String processName,
                           @NonNull ContextProvider context) {
        // init() comes first, and the calls after it fill the required fields, with a fixed SDK
        // version code and name rather than caller input.
        AppConfig.init();
        AppConfig.initProcessName(processName);
        AppConfig.initSdkVersionCode("74");
        AppConfig.initSdkVersionName("v74");
        AppConfig.initAppKey(appKey);
        AppConfig.initDeviceId(deviceId);
        AppConfig.initPackageName(packageName);
        // The provider goes to ContextRegistry rather than to a field of this builder.
        ContextRegistry.setProvider(context);
    }

    /**
     * Each setter writes to AppConfig at once and returns this for chaining. There is no build
     * step, so values take effect in call order, and for any field the last call is what AppConfig
     * last receives.
     */
    public final AppInfoBuilder setTimeout(long timeout) {
        AppConfig.setTimeout(timeout);
        return this;
    }

    public final AppInfoBuilder setUserId(String userId) {
        AppConfig.setUserId(userId);
        return this;
    }

    public final AppInfoBuilder version(int version) {
        AppConfig.setVersion(version);
        return this;
    }

    public final AppInfoBuilder appId(String appId) {
        AppConfig.setAppId(appId);
        return this;
    }

    /**
     * Goes through AppConfig.setAppKey, a separate call from the initAppKey used by the
     * constructor.
     */
    public final AppInfoBuilder appKey(String str) {
        AppConfig.setAppKey(str);
        return this;
    }

    public final AppInfoBuilder channel(String channel) {
        AppConfig.setChannel(channel);
        return this;
    }

    public final AppInfoBuilder deviceId(String deviceId) {
        AppConfig.setDeviceId(deviceId);
        return this;
    }

    public final AppInfoBuilder sdkVersion(String sdkVersion) {
        AppConfig.setSdkVersion(sdkVersion);
        return this;
    }

    public final AppInfoBuilder processName(String str) {
        AppConfig.setProcessName(str);
        return this;
    }

    public final AppInfoBuilder packageName(String packageName) {
        AppConfig.setPackageName(packageName);
        return this;
    }

    public final AppInfoBuilder osName(String osName) {
        AppConfig.setOsName(osName);
        return this;
    }

    public final AppInfoBuilder region(String str) {
        AppConfig.setRegion(str);
        return this;
    }

    public final AppInfoBuilder carrier(String str) {
        AppConfig.setCarrier(str);
        return this;
    }

    /**
     * Static, so scan results can be handed over without a builder instance; the list is passed on
     * to ScanDataStore.setCells.
     */
    public static void reportCells(List<CellInfoBase> cells) {
        ScanDataStore.setCells(cells);
    }

    /**
     * Hands the WifiItem list to ScanDataStore.setWifiItems.
     */
    public static void reportEvents(List<WifiItem> wifiItems) {
        ScanDataStore.setWifiItems(wifiItems);
    }

    /**
     * Builds a ReportRequest by letting the StrategyManager singleton process the given
     * parameters.
     */
    public static ReportRequest createRequest(StrategyManager.RequestParams requestParams) {
        return StrategyManager.getInstance().process(requestParams);
    }

    /**
     * Delegates to the PayloadCodec singleton, passing the data, the key and the ReportRequest
     * list through unchanged.
     */
    public static byte[] encryptPayload(byte[] data, byte[] key, List<ReportRequest> sessionParams) {
        return PayloadCodec.getInstance().encrypt(data, key, sessionParams);
    }

    /**
     * Takes no input, so whatever it returns comes from state held by the PayloadCodec singleton.
     */
    public static byte[] decryptPayload() {
        return PayloadCodec.getInstance().decrypt();
    }

    /**
     * Returns PayloadValidator's verdict on the raw response bytes.
     */
    public static boolean isValidPayload(byte[] rawResponse) {
        return PayloadValidator.isValid(rawResponse);
    }
}
