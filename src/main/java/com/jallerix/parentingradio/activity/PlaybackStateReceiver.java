/*
 * Updates HomeActivity's player controls from broadcast intents whose action names a music service
 * event. Progress updates fill the seek bar, the times and the pause icon. Stop and next reset the
 * times to 00:00 and reload the songs of the current scene. Prepare and prepare-finish show and
 * hide the loading bar. Buffer updates and any other action change nothing.
 */
package com.jallerix.parentingradio.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jallerix.parentingradio.R;

public class PlaybackStateReceiver extends BroadcastReceiver
{
    final HomeActivity activity;

    public PlaybackStateReceiver(final HomeActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(final Context context, final Intent intent)
    {
        // BUFFER_UPDATE is checked first and ignored; every other action falls through the chain
        // below.
        if(!intent.getAction().equals("com.jallerix.action.music.service.BUFFER_UPDATE"))
        {
            if(intent.getAction().equals("com.jallerix.action.music.service.PROGRESS_CHANGE"))
            {
                // Missing extras read as 0, so a bare intent shows 0 progress and 00:00 times.
                this.activity.progressBar.setProgress(intent.getIntExtra("curProgress", 0));
                this.activity.playButton.setImageResource(R.drawable.btn_pause_selector);
                // Times are passed through formatTime and curProgress is given again, so the
                // now-playing view and the seek bar stay in step.
                this.activity.updateNowPlaying(this.activity.formatTime(intent.getIntExtra("totalTime", 0)),
                        this.activity.formatTime(intent.getIntExtra("curTime", 0)),
                        intent.getIntExtra("curProgress", 0));
            }
            else
            {
                if(intent.getAction().equals("com.jallerix.action.music.service.STOP"))
                {
                    // Stop restores the play icon and hides the loading bar in case a prepare was
                    // still pending.
                    this.activity.playButton.setImageResource(R.drawable.btn_play_selector);
                    this.activity.loadingBar.setVisibility(View.INVISIBLE);
                    this.activity.updateNowPlaying("00:00", "00:00", 0);
                    // Reloading songs for sceneIndex keeps the list on the scene already selected.
                    this.activity.loadSongs(this.activity.sceneIndex);
                }
                else
                {
                    if(intent.getAction().equals("com.jallerix.action.music.service.NEXT"))
                    {
                        this.activity.updateNowPlaying("00:00", "00:00", 0);
                        // Next keeps the pause icon since playback goes on with another song.
                        this.activity.playButton.setImageResource(R.drawable.btn_pause_selector);
                        this.activity.loadSongs(this.activity.sceneIndex);
                    }
                    else
                    {
                        if(intent.getAction().equals("com.jallerix.action.music.service.PREPARE"))
                        {
                            this.activity.loadingBar.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            if(intent.getAction().equals("com.jallerix.action.music.service.PREPARE_FINISH"))
                            {
                                this.activity.loadingBar.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }
            }
        }
    }
}
