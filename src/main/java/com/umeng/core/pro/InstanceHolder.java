/*
 * Holds one shared instance, created when the class is initialized.
 */
package com.umeng.core.pro;

public final class InstanceHolder {

  public static final InstanceHolder INSTANCE =
      new InstanceHolder();
}
