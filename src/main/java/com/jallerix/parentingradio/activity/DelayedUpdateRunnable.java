package com.jallerix.parentingradio.activity;

class DelayedUpdateRunnable
    implements Runnable
{

    DelayedUpdateRunnable(HomeActivity homeactivity)
    {
        activity = homeactivity;
    }

    public void run()
    {
    	activity.checkUpdate();
    }

    final HomeActivity activity;
}
