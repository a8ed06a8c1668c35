/*
 * Factory that wraps each given launcher in a new CallbackTask.
 */
package com.umeng.core.pro;

public class ChannelFactory implements TaskChain.Factory {

	/**
	 * 创建一个任务
	 */
	@Override
	public Task
		create(ActivityLauncher requestChannel) {
		return new CallbackTask(requestChannel);
	}

}
