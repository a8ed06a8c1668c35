/*
 * Adds nothing to DefaultConfig; exists only as a distinct subtype.
 */
package com.umeng.core.pro;

public class DefaultRequest extends DefaultConfig {

}
