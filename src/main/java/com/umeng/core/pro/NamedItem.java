/*
 * Anything that exposes a text label through getLabel.
 */
package com.umeng.core.pro;

public interface NamedItem {
    String getLabel();

}
