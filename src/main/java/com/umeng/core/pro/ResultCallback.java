/*
 * Callback that receives an event together with a result object.
 */
package com.umeng.core.pro;

public interface ResultCallback extends CallbackBase{
    void onResult(final CallbackEvent event,
                  final Object obj);
}
