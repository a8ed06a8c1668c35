/*
 * Keyed store for cache entries with get, put, remove and clear; CacheEntry carries the cached
 * bytes, its key, headers and the times used to decide expiry.
 */
package com.umeng.core.pro;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 缓存信息存储类
 */
public interface CacheStore2 {

    /**
     * 根据key获取CacheEntry
     */
    public CacheEntry get(String key);

    /**
     * 保存
     */
    public void put(String key, CacheEntry entity);

    /**
     * 删除
     */
    public void remove(String key);

    /**
     * 清除缓存
     */
    public void clear();


    public static class CacheEntry implements Serializable {
        public long timestamp;

        public long expireTime;

        public byte[] data;
        
        public String key;

        public Map<String, List<String>> headers = Collections.EMPTY_MAP;

        /**
         * expireTime is compared with the current epoch milliseconds and is inclusive; an
         * expireTime of 0 means the entry is already invalid.
         */
        public boolean isValid() {
            return System.currentTimeMillis() <= expireTime;
        }
    }

}
