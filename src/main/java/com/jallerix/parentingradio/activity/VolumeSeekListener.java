package com.jallerix.parentingradio.activity;

import android.widget.SeekBar;

class VolumeSeekListener
    implements android.widget.SeekBar.OnSeekBarChangeListener
{

    VolumeSeekListener(HomeActivity homeactivity)
    {
        activity = homeactivity;
    }

    public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser)
    {
    	activity.audioManager.setStreamVolume(3, progress, 0);
    	activity.lastPlayMode = progress;
    }

    public void onStartTrackingTouch(SeekBar seekbar)
    {
    	activity.isLoading = true;
    }

    public void onStopTrackingTouch(SeekBar seekbar)
    {
    	activity.isLoading = false;
    }

    final HomeActivity activity;
}
