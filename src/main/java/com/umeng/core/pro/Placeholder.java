/*
 * Empty class with no members beyond its implicit default constructor.
 */
package com.umeng.core.pro;

public class Placeholder {

}
