/*
 * Background start-up task: installs the database when preferences say it is not yet set up, keeps
 * the splash up for at least two seconds, then calls SplashActivity.launchNextScreen on the UI
 * thread.
 */
package com.jallerix.parentingradio.activity;

import android.os.AsyncTask;

import com.jallerix.parentingradio.util.DatabaseInstaller;
import com.jallerix.parentingradio.util.Logger;
import com.jallerix.parentingradio.util.PrefsStore;

class SplashInitTask extends AsyncTask<String, String, String>
{
    final SplashActivity activity;

    SplashInitTask(SplashActivity params)
    {
        this.activity = params;
    }

    protected String runInitTask(String... arg0)
    {
        long startTime = System.currentTimeMillis();
        if (!PrefsStore.isDatabaseInit(this.activity.getBaseContext()))
        {
            DatabaseInstaller.copyDatabase(this.activity.getBaseContext());
        }

        // keep the splash screen up for at least two seconds
        long endTime = System.currentTimeMillis();
        // Example: a 500 ms copy sleeps another 1500 ms; a 2500 ms copy does not sleep.
        if (endTime - startTime < 2000)
        {
            try
            {
                Thread.sleep(2000 - (endTime - startTime));
            }
            catch (InterruptedException e)
            {
                // An interrupt is logged and the task goes on to finish early.
                Logger.logErrorMessage(this.getClass().getSimpleName(), "SplashInitAsyncTask InterruptedException," + e.toString());
            }
        }
        return null;
    }

    protected void onInitFinished(String result)
    {
        this.activity.launchNextScreen();
        super.onPostExecute(result);
    }

    @Override
    protected String doInBackground(String... arg0)
    {
        // Runs on a background thread, so the database copy and sleep do not block the UI.
        return runInitTask(arg0);
    }

    @Override
    protected void onPostExecute(String result)
    {
        // Runs on the UI thread, where starting the next activity is allowed.
        onInitFinished(result);
    }
}
