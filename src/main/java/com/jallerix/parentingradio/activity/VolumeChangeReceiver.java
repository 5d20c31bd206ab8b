/*
 * Keeps HomeActivity's volume state in step with system volume changes. It handles only
 * VOLUME_CHANGED_ACTION broadcasts for the music stream, stores the new level in lastVolume, and
 * moves the volume SeekBar when the popup exists.
 */
package com.jallerix.parentingradio.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

class VolumeChangeReceiver extends BroadcastReceiver
{

    VolumeChangeReceiver(HomeActivity a)
    {
        activity = a;
    }

    public void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();
        // ignore system volume changes while the user is dragging the volume bar
        if ("android.media.VOLUME_CHANGED_ACTION".equals(action) && !activity.volumeDragging
                && intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1) == AudioManager.STREAM_MUSIC)
        {
            int volume = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", 0);
            activity.lastVolume = volume;
            // Without the popup and its bar, only lastVolume is updated.
            if (activity.volumePopup != null && activity.volumeSeekBar != null)
                activity.volumeSeekBar.setProgress(activity.lastVolume);
        }
    }

    final HomeActivity activity;
}
