/*
 * Declares no members, so implementing it only tags a type.
 */
package com.umeng.core.pro;

public interface Marker2 {
}
