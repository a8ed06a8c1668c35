/*
 * Contract to cancel a subscription or request n more items.
 */
package com.umeng.core.pro;

public interface Subscription {
    void cancel();

    void request(long n);
}
