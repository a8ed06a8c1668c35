/*
 * Empty marker interface; implementers gain only the type.
 */
package com.umeng.core.pro;

public interface Marker {

}
