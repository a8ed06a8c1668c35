package com.umeng.core.pro;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A simple {@link java.util.LinkedHashMap} that has an additional bound by number of items.
 */
@SuppressWarnings("serial")
public class BoundedLinkedMap extends LinkedHashMap<String, String> {

  /**
   * The owner argument is not used. The no-arg super constructor keeps insertion order, so the
   * eldest entry is the first one inserted.
   */
  public BoundedLinkedMap(CacheOwner owner) {
  }

  /** Drops the eldest entry once the map holds more than 100 items. */
  @Override
  public boolean removeEldestEntry(Map.Entry<String, String> eldest) {
    return size() > 100;
  }
}
