/*
 * Callbacks reporting the start, result, failure or cancellation of a typed load request.
 */
package com.umeng.core.pro;

public interface LoadListener2<T> {
  /**
   * 开始和请求
   */
  void onStart(LoadRequest<T> request);

  /**
   * 成功回调
   */
  void onSuccess(LoadRequest<T> request, T response);

  /**
   * 失败回调
   */
  void onFailure(LoadRequest<T> request, Throwable error);

  /**
   * 取消回调
   */
  void onCancel();
}
