/*
 * Stores a type, an int icon and a name, read back through getters with no checks.
 */
package com.jalranor.yinyin.bean;

/**
 * A payment method row: type, icon resource and name.
 */
public class Payment {
    public int type;
    public int icon;
    public String name;

    public int getType() {
        return type;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    /**
     * There is no no-argument constructor, so every row must supply all three values.
     */
    public Payment(int type, int icon, String name) {
        this.type = type;
        this.icon = icon;
        this.name = name;
    }
}
