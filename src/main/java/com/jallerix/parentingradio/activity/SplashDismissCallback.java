package com.jallerix.parentingradio.activity;

import com.jallerix.parentingradio.util.NegativeCallback;

/**
 * Quit closes the splash when no choice is stored.
 */
class SplashDismissCallback implements NegativeCallback
{
	final SplashActivity activity;

	SplashDismissCallback(SplashActivity activity) 
	{
		this.activity = activity;
	}

	@Override
	public void onSelected()
	{
		this.activity.finish();
	}
}
