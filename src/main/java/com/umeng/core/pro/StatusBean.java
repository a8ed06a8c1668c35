/*
 * An implementer defines what going on and giving up each do.
 */
package com.umeng.core.pro;

/**
 * Lets a permission rationale go on (execute: open the settings page) or give up (cancel).
 */
public interface StatusBean {
    void execute();

    void cancel();
}
