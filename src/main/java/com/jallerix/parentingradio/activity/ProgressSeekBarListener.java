/*
 * Seek-bar listener that sends a seek to MusicService only when the user releases the thumb, not
 * while dragging.
 */
package com.jallerix.parentingradio.activity;

import android.content.Intent;
import android.widget.SeekBar;

import com.jallerix.parentingradio.service.MusicService;

class ProgressSeekBarListener implements SeekBar.OnSeekBarChangeListener
{
	final HomeActivity activity;

	ProgressSeekBarListener(HomeActivity activity) 
	{
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) 
	{
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) 
	{
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) 
	{
		Intent intent = new Intent(this.activity.getApplicationContext(), MusicService.class); 
        // State 6 carries the new position as the progress extra, in the bar's own progress units.
        intent.putExtra("state", 6);
        intent.putExtra("progress", seekBar.getProgress());
        this.activity.startService(intent);
	}
	
}
