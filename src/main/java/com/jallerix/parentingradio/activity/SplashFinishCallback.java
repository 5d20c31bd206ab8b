package com.jallerix.parentingradio.activity;

import com.jallerix.parentingradio.util.NegativeCallback;

/**
 * Quit in the offline dialog closes the splash.
 */
class SplashFinishCallback implements NegativeCallback
{
	final SplashActivity activity;

	SplashFinishCallback(SplashActivity activity) 
	{
		this.activity = activity;
	}

	@Override
	public void onSelected()
	{
		this.activity.finish();
		
	}
}
