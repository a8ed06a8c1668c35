/*
 * Marker interface that extends Parameters and declares nothing of its own.
 */
package com.umeng.core.pro;

public interface SessionParameters extends Parameters {}
