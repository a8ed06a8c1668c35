/*
 * Keeps style items keyed by integer ID in a ConcurrentHashMap, along with a cached array of the
 * valid ones and an untyped extra object. getValidItems rebuilds that array from the map's current
 * values.
 */
package com.umeng.core.pro;

import com.autonavi.base.ae.gmap.style.StyleItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StyleItemHolder {
    public StyleItem[] itemArray;
    public Map<Integer, StyleItem> itemMap = new ConcurrentHashMap<Integer, StyleItem>();;
    public Object extra = null;

    // constructor
    public StyleItemHolder() {

    }

    /**
     * 获取所有有效styleItem
     */
    public StyleItem[] getItemArray() {
        // Not filtered here; the array may be null or stale until getValidItems stores a new one.
        return itemArray;
    }

    /**
     * 根据 styleID 获取对应 styleItem
     */
    public Map<Integer, StyleItem> getItemMap() {
        return itemMap;
    }

    /**
     * 获取有效的styleItem
     */
    public StyleItem[] getValidItems() {
        if(itemMap != null && itemMap.size() != 0) {
            List<StyleItem> result = new ArrayList<StyleItem>();
            Collection<StyleItem> collections = itemMap.values();
            for(StyleItem item : collections) {
                // Only items whose isValid returns true are kept: with three items of which two
                // are valid, a two-element array is stored and returned.
                if(item.isValid()) {
                    result.add(item);
                }
            }
            int size = result.size();
            if(size > 0) {
                // 更新 item array
                StyleItem[] styleItemArray = new StyleItem[size];
                styleItemArray = result.toArray(styleItemArray);
                itemArray = styleItemArray;
            }else {
                // When no item is valid, null is returned but the previous itemArray is left in
                // place.
                return null;
            }
        }else {
            return null;
        }
        return itemArray;
    }

    /**
     * 获取附加对象
     */
    public Object getExtra() {
        return extra;
    }
}
