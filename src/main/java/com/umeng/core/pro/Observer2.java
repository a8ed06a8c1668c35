package com.umeng.core.pro;

/**
 * 观察者Observer2接口
 */
public interface Observer2 {

    /**
     * 订阅时提供当前持有的 {@link RequestHandle} 句柄
     */
    void onSubscribe(RequestHandle d);

    /**
     * 错误状态
     */
    void onError(Throwable e);

    /**
     * 完成状态
     */
    void onComplete();
}
