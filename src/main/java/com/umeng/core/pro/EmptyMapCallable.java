/*
 * A single enum constant acts as a Callable that returns a new empty HashMap on each call, and
 * asCallable casts it to any key and value types.
 */
package com.umeng.core.pro;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public enum EmptyMapCallable implements Callable<Map<Object, Object>> {
  INSTANCE;

  @SuppressWarnings("unchecked")
  public static <K, V> Callable<Map<K, V>> asCallable() {
    return (Callable<Map<K, V>>) (Callable) INSTANCE;
  }

  @Override
  public Map<Object, Object> call() throws Exception {
    return new HashMap<Object, Object>();
  }
}
