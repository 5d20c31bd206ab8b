/*
 * Dialog callback for the confirm button of the exit prompt: it stops MusicService and then
 * finishes HomeActivity.
 */
package com.jallerix.parentingradio.activity;

import com.jallerix.parentingradio.service.MusicService;
import com.jallerix.parentingradio.util.NegativeCallback;

import android.content.Intent;

class ExitConfirmListener implements NegativeCallback{

	
	final HomeActivity activity;

	ExitConfirmListener(HomeActivity a) {
		this.activity = a;
	}
	@Override
	public void onSelected() {
		// A started service outlives its activity, so without this call playback would go on after
		// the screen closes.
		activity.stopService(new Intent(activity.getApplicationContext(), MusicService.class));
		activity.finish();
	}

}
