/*
 * Subclass of ImageTask that adds no fields or methods.
 */
package com.umeng.core.pro;

public class NetRequestConfig extends ImageTask {
}
