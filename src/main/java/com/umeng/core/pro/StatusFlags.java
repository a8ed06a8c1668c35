package com.umeng.core.pro;

/**
 * 开关状态及附带的文本。
 */
public class StatusFlags {
    /** 开关状态：true 表示开启，false 表示关闭 */
    public boolean enabled = false;
    
    /** 附带的文本，默认为空字符串 */
    public String text = "";
}
