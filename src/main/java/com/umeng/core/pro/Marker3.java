/*
 * Declares no members, so implementing it adds nothing but the type itself.
 */
package com.umeng.core.pro;

public interface Marker3 {

}
