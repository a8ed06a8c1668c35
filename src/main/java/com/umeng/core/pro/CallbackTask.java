/*
 * Task step that completes at once when the launcher is done and otherwise submits itself; execute
 * runs a mode-6 LoadTask whose callback lands in onCallback.
 */
package com.umeng.core.pro;

/**
 * 
 * 回调
 *
 */
public class CallbackTask extends BaseTask implements TaskStep, LoadTask.Callback {

	public ActivityLauncher launcher;
	
	public CallbackTask(ActivityLauncher launcher) {
		super(launcher);
		this.launcher = launcher;
	}
	
	@Override
	public void execute() {
		LoadTask task = new LoadTask(launcher);
		task.setMode(6);
		task.setCallback(this);
		TaskExecutor.getInstance().execute(task);
	}

	@Override
	public void onCallback() {
		// The launcher is checked again after loading, so the chain either ends here or moves on.
		if (launcher.isDone()) {
			complete();
		} else {
			proceed();
		}
	}
	
	@Override
	public void start() {
		if (launcher.isDone()) {
			complete();
		} else {
			 submit(this);
		}
	}

}
