package com.jallerix.parentingradio.activity;

import com.jallerix.parentingradio.util.NegativeCallback;

/**
 * Quit in the mobile-data dialog closes the splash.
 */
class SplashExitCallback implements NegativeCallback
{
	final SplashActivity activity;

	SplashExitCallback(SplashActivity activity) 
	{
		this.activity = activity;
	}

	@Override
	public void onSelected()
	{
		this.activity.finish();
		
	}
}
