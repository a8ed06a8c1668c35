/*
 * Maps integer keys to slots, each holding a synchronized list of distinct items and one current
 * value that put keeps mirrored inside that list. Replacing a value removes the old instance from
 * the list and adds the new one, so the list reflects every put plus any items added directly. All
 * six public methods swallow any Throwable, so failures are silent and get then returns null.
 */
package com.umeng.core.pro;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 键控列表缓存类
 */
public class KeyedListCache {
   public ConcurrentHashMap<Integer, CacheSlot> cacheMap = new ConcurrentHashMap<>();

   public <T> void put(int key, T value) {
       if (cacheMap == null) {
           return;
       }
       try {
           CacheSlot slot = cacheMap.get(key);
           if (slot == null) {
               slot = new CacheSlot<>();
               cacheMap.putIfAbsent(key, slot);
           }
           // Reference comparison: putting the same instance again leaves the list untouched.
           // put(key, null) removes the old value from the list, and addItem then ignores the
           // null.
           if (slot.value == (T) value) {
               return;
           }
           // On the first put the old value is null, so removeItem returns at once and only the
           // add happens.
           removeItem(key, slot.value);
           slot.value = (T) value;
           addItem(key, value);
       } catch (Throwable throwable) {
       }
   }

   public <T> List<T> get(int key) {
       try {
           CacheSlot cacheSlot = cacheMap.get(key);
           if (cacheSlot != null) {
               // Returns the slot's own synchronized list rather than a copy, so later puts, adds
               // and clears show up in it.
               return cacheSlot.items;
           }
       } catch (Throwable throwable) {
       }
       return null;
   }

   public <T> void clear() {
       if (cacheMap == null) {
           return;
       }
       // Each list is emptied before the map is dropped, so lists handed out earlier by get also
       // become empty.
       try {
           for (Map.Entry<Integer, CacheSlot> entry : cacheMap.entrySet()) {
               CacheSlot slot = entry.getValue();
               slot.items.clear();
               slot.value = null;
           }
           cacheMap.clear();
       } catch (Throwable throwable) {
       }
   }

   public <T> void addItem(Integer key, T item) {
       if (item == null || cacheMap == null) {
           return;
       }
       try {
           CacheSlot slot = cacheMap.get(key);
           if (slot == null) {
               slot = new CacheSlot<>();
               cacheMap.putIfAbsent(key, slot);
           }
           // Items are kept distinct by equals, so adding an equal item twice stores it once.
           if (slot.items != null && !slot.items.contains(item)) {
               slot.items.add(item);
           }
       } catch (Throwable throwable) {
       }
   }

   public <T> void clearItems(Integer key) {
       try {
           // Only the list is emptied; the slot and its current value stay in place.
           if (cacheMap.containsKey(key)) {
               CacheSlot cacheSlot =  cacheMap.get(key);
               if (cacheSlot != null && cacheSlot.items != null) {
                   cacheSlot.items.clear();
               }               
           }
       } catch (Throwable throwable) {
       }
   }

   public <T> void removeItem(Integer key, T item) {
       if (item == null || cacheMap == null) {
           return;
       }
       try {
           if (cacheMap.containsKey(key)) {
               CacheSlot cacheSlot =  cacheMap.get(key);
               if (cacheSlot != null && cacheSlot.items != null && cacheSlot.items.contains(item)) {
                   cacheSlot.items.remove(item);
               }               
           }
       } catch (Throwable throwable) {
       }
   }
    
   /**
    * A non-static inner class, so every slot is tied to the cache instance that created it.
    */
   public class CacheSlot<T> {
       public List<T> items;
       public T value;
    
       public CacheSlot() {
           items = Collections.synchronizedList(new ArrayList<T>());
           value = null;
       }
   }
}
