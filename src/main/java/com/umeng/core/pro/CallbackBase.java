/*
 * Empty marker interface with no methods to implement.
 */
package com.umeng.core.pro;

public interface CallbackBase {
}
