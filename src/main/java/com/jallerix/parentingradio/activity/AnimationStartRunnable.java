package com.jallerix.parentingradio.activity;

/**
 * Starts the frame animation and schedules itself again 300 ms later.
 */
class AnimationStartRunnable implements Runnable
{
	final ScreenLocakActivity activity;

	AnimationStartRunnable(ScreenLocakActivity activity) 
	{
		this.activity = activity;
	}

	@Override
	public void run() 
	{
		this.activity.frameAnimation.start();
		this.activity.uiHandler.postDelayed(this.activity.startAnimationRunnable,300);
	}
}
