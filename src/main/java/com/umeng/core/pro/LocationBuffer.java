/*
 * Declares a ProtoBase subclass that adds no members of its own.
 */
package com.umeng.core.pro;

public class LocationBuffer extends ProtoBase {
}
