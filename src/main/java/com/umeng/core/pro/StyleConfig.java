/*
 * Mutable holder of two flags, a color-int array and eight ints, with no logic; unset fields keep
 * Java's zero, false or null.
 */
package com.umeng.core.pro;

import androidx.annotation.ColorInt;

public class StyleConfig {

    public boolean visibleFlag;
    public boolean enabled;
    public @ColorInt int[] colors;
    public int primaryValue;
    public int secondaryValue;
    public int thirdValue;
    public int fourthValue;
    public int fifthValue;
    public int sixthValue;
    public int seventhValue;
    public int eighthValue;
}
