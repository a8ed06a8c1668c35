/*
 * Pairs a text label with an integer value and prints them joined by a colon, so label "width"
 * with value 640 prints as "width:640".
 */
package com.umeng.core.pro;

public class NamedValue implements NamedItem {
    public String label;
    public int value;


    public NamedValue(Class clazz, String label, int value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }
    public int getValue() {
        return value;
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append(getLabel()).append(":").append(getValue());
        return sb.toString();
    }
}
