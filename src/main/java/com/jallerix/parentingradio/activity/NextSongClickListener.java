/*
 * On a click, resets the now-playing display to zero times and zero progress, then asks
 * HomeActivity to play the next song.
 */
package com.jallerix.parentingradio.activity;

import android.view.View;
import android.view.View.OnClickListener;

class NextSongClickListener implements OnClickListener{

	final HomeActivity activity;

	NextSongClickListener(HomeActivity a) {
		this.activity = a;
	}
	@Override
	public void onClick(View v) {
		activity.updateNowPlaying("00:00", "00:00", 0);
		activity.playNextSong();
	}

}
