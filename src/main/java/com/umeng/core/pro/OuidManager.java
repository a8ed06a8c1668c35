/*
 * Guards a device value read through the shared Provider instance with a static initialized flag.
 * init must run first and stores the enabled state; until it does, getOuid and isEnabled throw a
 * RuntimeException.
 */
package com.umeng.core.pro;

import android.content.Context;

public class OuidManager {
  /**
   * Get ouid value of device.
   */
  public static String getOuid(Context context) {
    if (!SdkState.initialized) {
      throw new RuntimeException("SDK Need Init First!");
    }
    Provider provider = Provider.Holder.INSTANCE;
    return provider.getValue(context.getApplicationContext(), "OUID");
  }

  /**
   * Init sdk
   */
  public static void init(Context context) {
    Provider provider = Provider.Holder.INSTANCE;
    SdkState.enabled = provider.isEnabled(context.getApplicationContext());
    // initialized is set only after enabled has been stored.
    SdkState.initialized = true;
  }

  /**
   * get enable state
   */
  public static boolean isEnabled() {
    if (!SdkState.initialized) {
      throw new RuntimeException("SDK Need Init First!");
    } else {
      return SdkState.enabled;
    }
  }
}
