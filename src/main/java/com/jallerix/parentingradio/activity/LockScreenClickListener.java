package com.jallerix.parentingradio.activity;

import android.content.Intent;
import android.view.View;

import com.jallerix.parentingradio.ParentingRadioApplication;
import com.jallerix.parentingradio.R;
import com.jallerix.parentingradio.service.MusicService;

/**
 * Lock-screen buttons forward playback commands to MusicService as state codes and update
 * playButton's icon.
 */
class LockScreenClickListener implements View.OnClickListener
{
    final ScreenLocakActivity activity;

    LockScreenClickListener(ScreenLocakActivity activity)
    {
        this.activity = activity;
    }

    @Override
	public void onClick(View v)
	{
    	int id = v.getId();
    	// Previous sends state 5 and switches the icon to pause.
    	if (id == R.id.screen_lock_prevBtn)
    	{
    		Intent intent = new Intent(this.activity.getApplicationContext(), MusicService.class); 
            intent.putExtra("state", 5);
            this.activity.playButton.setBackgroundResource(R.drawable.btn_lock_pause);  
            this.activity.startService(intent);
    	}
        else
        {
        	if (id == R.id.screen_lock_playBtn)
        	{
        		Intent intent = new Intent(this.activity.getApplicationContext(), MusicService.class); 
        		// Play depends on playState. 0 steps songIndex back one and sends state 4. 2
        		// sends state 1 with the pause icon. 1 sends state 2 with the play icon. Any other
        		// value sends the intent without a state extra.
        		if (ParentingRadioApplication.playState == 0)
				{
					ParentingRadioApplication.songIndex = ParentingRadioApplication.songIndex - 1;
					intent.putExtra("state", 4);
				}
				else
				{
					if (ParentingRadioApplication.playState == 2)
					{
						intent.putExtra("state", 1);
						this.activity.playButton.setBackgroundResource(R.drawable.btn_lock_pause);
					}
					else
					{
						if (ParentingRadioApplication.playState == 1)
						{
							intent.putExtra("state", 2);
							this.activity.playButton.setBackgroundResource(R.drawable.btn_lock_play);
						}
					}
				}
        		this.activity.startService(intent);
        	}
            else
            {
            	if (id == R.id.screen_lock_nextBtn)
            	{
            		Intent intent = new Intent(this.activity.getApplicationContext(), MusicService.class);
            		intent.putExtra("state", 4);
                    this.activity.playButton.setBackgroundResource(R.drawable.btn_lock_pause);
        	        this.activity.startService(intent);
            	}
            }
        }
	}
}
