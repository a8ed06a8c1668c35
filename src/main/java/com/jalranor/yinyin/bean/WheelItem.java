/*
 * Contract for serializable items that expose a name through getName.
 */
package com.jalranor.yinyin.bean;

import java.io.Serializable;

public interface WheelItem extends Serializable {
    String getName();
}
