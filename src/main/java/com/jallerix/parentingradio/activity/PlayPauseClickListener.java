/*
 * Play/pause button for HomeActivity, driven by the shared ParentingRadioApplication.playState.
 * State 0 starts playback from scratch. States 1 and 2 swap into each other, change the button
 * icon, pass the new state to MusicService through the "state" extra, and reload the current
 * scene's songs.
 */
package com.jallerix.parentingradio.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.jallerix.parentingradio.ParentingRadioApplication;
import com.jallerix.parentingradio.R;
import com.jallerix.parentingradio.service.MusicService;

class PlayPauseClickListener implements OnClickListener {

	final HomeActivity activity;

	PlayPauseClickListener(HomeActivity a) {
		this.activity = a;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.getApplicationContext(), MusicService.class);
		if (ParentingRadioApplication.playState == 0) {
			activity.updateNowPlaying("00:00", "00:00", 0);
			// Index -1 means no song is selected yet. playCurrentSong then works from that reset
			// position, and the progress text is cleared to 00:00 first.
			ParentingRadioApplication.songIndex = -1;
			activity.playCurrentSong();
		} else if (ParentingRadioApplication.playState == 2) {
			activity.playButton.setImageResource(R.drawable.ic_main_btn_play);
			// A duration still showing "00:00" means no length has been shown yet. The service
			// then gets state 8 instead of 1, while playState still becomes 1.
			if(activity.durationText.getText().toString().equals("00:00")){
				ParentingRadioApplication.playState = 1;
				intent.putExtra("state", 8);
				activity.startService(intent);
			}else{
				ParentingRadioApplication.playState = 1;
				intent.putExtra("state", 1);
				activity.startService(intent);
			}
			activity.loadSongs(activity.sceneIndex);
		} else if(ParentingRadioApplication.playState == 1){

			activity.playButton.setImageResource(R.drawable.ic_main_btn_pause);
			ParentingRadioApplication.playState = 2;
			intent.putExtra("state", 2);
			activity.startService(intent);
			activity.loadSongs(activity.sceneIndex);
		}

	}
}
