package com.umeng.core.pro;

/**
 * No state. process is final, so subclasses cannot replace it.
 */
public class StringProcessor {
    // Has no implementation; every call throws a NullPointerException.
    public final String process(String input) {
        throw null;
    }
}
