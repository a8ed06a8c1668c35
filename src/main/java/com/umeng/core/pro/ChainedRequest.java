/*
 * Combines BaseRequest and Publisher into one request type that chains transform and filter steps.
 */
package com.umeng.core.pro;

public interface ChainedRequest extends BaseRequest, Publisher {

    BaseRequest toBaseRequest();

    Publisher toPublisher();

    ChainedRequest transform(Transform transform);

    ChainedRequest filter(Filter filter);

    boolean isReady();
}
