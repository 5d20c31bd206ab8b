package com.jallerix.parentingradio.activity;

import com.jallerix.parentingradio.util.NegativeCallback;
import com.jallerix.parentingradio.util.PositiveCallback;

/**
 * The positive choice and Quit in the mobile-data dialog close the splash.
 */
class SplashExitCallback implements PositiveCallback, NegativeCallback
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
