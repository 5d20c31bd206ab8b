package com.jallerix.parentingradio.activity;

import android.content.Intent;
import android.view.View;

import com.jallerix.parentingradio.ParentingRadioApplication;
import com.jallerix.parentingradio.service.MusicService;

/**
 * Plays the tapped row. Tapping the first row sets songIndex to -1.
 */
class SongItemClickListener implements View.OnClickListener
{
    final SongListAdapter adapter;
    private final int position;

    SongItemClickListener(SongListAdapter songListAdapter, int index)
    {
        this.adapter = songListAdapter;
        this.position = index;
    }

    @Override
	public void onClick(View v)
	{
		// Clears the time and progress display before the new song reports its own.
		this.adapter.homeActivity.updateNowPlaying("00:00", "00:00", 0);
		// state 4 moves on to the next song, so point one before the tapped row
		ParentingRadioApplication.songIndex = this.position - 1;
		Intent intent = new Intent(this.adapter.homeActivity.getApplicationContext(), MusicService.class); 
	    intent.putExtra("state", 4);
	    this.adapter.homeActivity.startService(intent);
	}
}
