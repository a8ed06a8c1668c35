/*
 * Combines Cancelable and Runnable into one type with no members of its own.
 */
package com.umeng.core.pro;

import anet.channel.request.Cancelable;

public interface CancelableRunnable extends Cancelable, Runnable{

}
