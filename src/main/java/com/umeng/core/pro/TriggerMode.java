/*
 * Enumerates three modes, IMMEDIATE, BOUNDARY and END, with no extra behavior.
 */
package com.umeng.core.pro;

public enum TriggerMode {
    IMMEDIATE,
    
    BOUNDARY,
    
    END;

    TriggerMode() {
    }
}
