/*
 * Countdown that shows the remaining time as mm:ss in HomeActivity's hintText, lowers the music
 * volume one step per tick near the end, and closes HomeActivity when it finishes.
 */
package com.jallerix.parentingradio.activity;

import android.media.AudioManager;
import android.os.CountDownTimer;
import android.view.View;

class SleepTimer extends CountDownTimer
{
    final HomeActivity activity;
  	/**
  	 * The default of 6 is always replaced by the constructor argument.
  	 */
  	int warningSeconds = 6;
	  	
    public SleepTimer(HomeActivity activity, long millisInFuture, long countDownInterval, int warningSeconds) 
    {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.warningSeconds = warningSeconds;
    }

    @Override  
    public void onFinish() 
    {
        this.activity.hintText.setVisibility(View.INVISIBLE);
        // Finishing the activity ends the screen once the countdown runs out.
        this.activity.finish();	  
    }

    @Override
    public void onTick(long millisUntilFinished) 
    {
        StringBuffer show = new StringBuffer();

        // 125000 ms left gives min 2 and sec 5, shown as 02:05; minutes above 99 show in full.
        long min = millisUntilFinished/60000;
        long sec = (millisUntilFinished%60000)/1000;
        if (min < 10)
        {
            show.append("0"+min);
        }
        else
        {
            show.append(min);
        }
        show.append(":");
        if (sec < 10)
        {
            show.append("0"+sec);
        }
        else
        {
            show.append(sec);
        }

        // fade the volume out during the last seconds
        if (min == 0 && sec < warningSeconds)
        {
            // With warningSeconds 6, each tick whose time is 0:05 down to 0:00 lowers the volume
            // by one step; flag 0 shows no volume UI.
            this.activity.audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,AudioManager. ADJUST_LOWER, 0);
        }
        this.activity.hintText.setText(show);
    }      
}
