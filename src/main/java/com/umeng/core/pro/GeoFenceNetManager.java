/*
 * Sends signed form-encoded POST searches built from location and keyword filters, and returns the
 * response body as a UTF-8 string. Each search method first calls buildParams, which adds the API
 * key and every non-empty filter. It then adds its own fixed fields and calls doPost. doPost signs
 * the parameters with a timestamp and fills a RequestParams. It sends the request over HTTP or
 * HTTPS depending on a per-context setting and returns null when anything fails. The constructor
 * prepares the HTTPS decision and HttpUtils, so it should run before the static methods are used.
 */
package com.umeng.core.pro;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 提交POST请求
 */
public final class GeoFenceNetManager {
    public GeoFenceNetManager(Context context) {
        try {
            // Any failure while loading the HTTPS decision is ignored, so HttpUtils.init still
            // runs.
            HttpsDecision.getInstance().loadTargetRequired(context);
        } catch (Throwable e) {
        }
        HttpUtils.init();
    }
    
    /**
     * 通过POST方式构造请求参数Map
     */
    public static Map<String, String> buildParams(Context context, String keywords, String types, String city,
            String offset, String lat, String lon, String radius) {
        // The key is always added; each other filter is added only when it is neither null nor
        // empty.
        Map<String, String> params = new HashMap<String, String>(16);
        params.put("key", ConfigStore.getApiKey(context));
        if (!TextUtils.isEmpty(keywords)) {
            // 查询关键字
            params.put("keywords", keywords);
        }
        if (!TextUtils.isEmpty(types)) {
            // 查询POI类型
            params.put("types", types);
        }
        // Location needs both coordinates, so only one of them adds nothing. The value puts
        // longitude first, so lat "39.9" and lon "116.4" give "116.4,39.9".
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lon)) {
            /**
             * 中心点，格式：经度,纬度
             */
            params.put("location", lon + "," + lat);
        }
        if (!TextUtils.isEmpty(city)) {
            // 城市
            params.put("city", city);
        }
        if (!TextUtils.isEmpty(offset)) {
            params.put("offset", offset);
        }
        if (!TextUtils.isEmpty(radius)) {
            // 半径
            params.put("radius", radius);
        }
        return params;
    }
    
    /**
     * POST请求
     */
    public static String doPost(Context context, String url, Map<String, String> params/*请求参数*/) {
        try {
            /*
              请求执行结果
             */
            String resultString = null;
            
            /**
             * 请求头
             */
            Map<String, String> headParams = new HashMap<String, String>(16);
            /*
             * 客户端请求
             */
            RequestParams request = new RequestParams();
        
            headParams.clear();
            headParams.put("Content-Type", "application/x-www-form-urlencoded");
            headParams.put("Connection", "Keep-Alive");
            headParams.put("User-Agent", "AMAP_Location_SDK_Android 5.0.0");
            String ts = SignatureUtil.getTimestamp();
            // The signature is computed over the encoded parameters before ts and scode are put
            // in, so neither is part of the signed data.
            String scode = SignatureUtil.getSignature(context, ts, Codec.encodeParams(params));
            params.put("ts", ts);
            params.put("scode", scode);
            
            // The form parameters, now holding ts and scode, are given to the request as extra
            // headers, while the fixed headers above go in as regular headers.
            request.setExtraHeaders(params);
            request.setHeaders(headParams);
            request.setPath(url);
            request.setNetworkSetting(NetworkHelper.getNetworkSetting(context));
            
            request.setConnectTimeout(ErrorLogger.TIMEOUT);
            request.setReadTimeout(ErrorLogger.TIMEOUT);
            
            byte[] responseBytes;
            try {
                boolean https = Clock.isHttpsEnabled(context);
                if (https) {
                    request.setPath(url.replace("http:", "https:"));
                    responseBytes = HttpUtils.postHttps(request);
                } else {
                    responseBytes = HttpUtils.post(request);
                }
                // Any send or decode failure is logged, and resultString stays null.
                resultString = new String(responseBytes, "utf-8");
            } catch (Throwable e) {
                ErrorLogger.log(e, "GeoFenceNetManager", "post");
            }
            // This is the response text, or null when the request failed.
            return resultString;
        } catch (Throwable e2) {
        }
        return null;
    }
    
    
    /**
     * searchAll
     * 传入keywords
     */
    public final String searchAll(Context context, String url/*请求URL*/, String keywords) {
        // 构造POST参数列表
        Map<String, String> params = buildParams(context, keywords, null, null, null, null, null, null);
        // With "all", a call with only keywords sends key, keywords (when non-empty), extensions,
        // ts and scode.
        params.put("extensions", "all");
        return doPost(context, url, params);
    }
    
    /**
     * searchByCity
     * 传入keywords 、types、city、offset 指定城市信息
     */
    public final String searchByCity(Context context, String url/*请求URL*/, String keywords, String types, String cityCode,
            String pageSize) {
        // 构造POST参数列表
        Map<String, String> params = buildParams(context, keywords, types, cityCode, pageSize, null, null, null);
        // The city search and the nearby search send the same three fixed fields. They differ only
        // in which filters are passed to buildParams, so both always request the first page.
        params.put("children", "1");
        // 页码
        params.put("page", "1");
        params.put("extensions", "base");
        return doPost(context, url, params);
    }
    
    /**
     * searchAround
     * 传入keywords 、types、offset 、lat、lon 、radius找附近信息
     */
    public final String searchAround(Context context, String url/*请求URL*/, String keywords, String types, String pageSize,
            String lat, String lon, String radius) {
        // 构造POST参数列表
        Map<String, String> params = buildParams(context, keywords, types, null, pageSize, lat, lon, radius);
        params.put("children", "1");
        // 页码
        params.put("page", "1");
        params.put("extensions", "base");
        return doPost(context, url, params);
    }
}
