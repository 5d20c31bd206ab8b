/*
 * Play button of the offline splash dialog: starts a new SplashInitTask and toasts that start-up
 * is running.
 */
package com.jallerix.parentingradio.activity;

import com.jallerix.parentingradio.R;
import com.jallerix.parentingradio.util.NeutralCallback;
import com.jallerix.parentingradio.util.ToastUtils;

class SplashOfflineRetryListener implements NeutralCallback
{
	final SplashActivity activity;

	SplashOfflineRetryListener(SplashActivity activity) 
	{
		this.activity = activity;
	}

	@Override
	public void onSelected()
	{
		// A new instance each press, since an AsyncTask can be executed only once.
		SplashInitTask initTask = new SplashInitTask(this.activity);
    	initTask.execute("");
    	ToastUtils.showToast(this.activity.getBaseContext(), R.string.initializing_hints);
		
	}
}
