package com.umeng.core.pro;

/**
 * Stats reporting that does nothing.
 *
 */
public class StatsNoOp {

  /**
   * Both methods ignore their bucket argument and return immediately.
   */
  public static void reportCount(int bucket) {

  }

  public static void reportLevel(int bucket) {

  }
}
