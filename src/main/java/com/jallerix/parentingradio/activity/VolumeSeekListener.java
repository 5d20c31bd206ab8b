/*
 * Applies the volume popup's SeekBar to the music stream and sets the volumeDragging flag while a
 * touch drag is in progress. VolumeChangeReceiver reads that flag to skip system updates during a
 * drag.
 */
package com.jallerix.parentingradio.activity;

import android.media.AudioManager;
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
    	// fromUser is not checked, so progress set in code, including by VolumeChangeReceiver, is
    	// also written back to the stream.
    	activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
    	activity.lastVolume = progress;
    }

    public void onStartTrackingTouch(SeekBar seekbar)
    {
    	activity.volumeDragging = true;
    }

    public void onStopTrackingTouch(SeekBar seekbar)
    {
    	activity.volumeDragging = false;
    }

    final HomeActivity activity;
}
