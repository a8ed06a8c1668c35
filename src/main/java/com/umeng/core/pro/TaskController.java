/*
 * Contract a task controller implements: a lifecycle of pause, resume and close, plus factories
 * and accessors for requests, sessions, options, cache and statistics.
 */
package com.umeng.core.pro;

/**
 * 任务控制器
 */
public interface TaskController {
	
	void setTag(Object tag);
	
	
	public TaskRequest createRequest(TaskBuilder taskBuilder);
	
	
	public TaskOptions getOptions();
	

	public void setPriority(ErrorHandler taskController, int priority);
	

	public void close();
	

	public void pause();
	

	public void resume();

	public void setScale(float scale);


	public TaskCache getCache();

    public Payload createSession(CameraFacing data);

    ApiService getStats();
}
