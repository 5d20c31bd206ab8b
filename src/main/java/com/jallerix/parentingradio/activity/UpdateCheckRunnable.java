/*
 * Runs HomeActivity.checkUpdate on whatever thread or handler runs this Runnable.
 */
package com.jallerix.parentingradio.activity;

class UpdateCheckRunnable
    implements Runnable
{

    UpdateCheckRunnable(HomeActivity homeactivity)
    {
        activity = homeactivity;
    }

    public void run()
    {
    	activity.checkUpdate();
    }

    final HomeActivity activity;
}
