package com.jallerix.parentingradio.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jallerix.parentingradio.ParentingRadioApplication;
import com.jallerix.parentingradio.activity.ScreenLocakActivity;

public class ScreenReceiver extends BroadcastReceiver {
	final MusicService service;

	public ScreenReceiver(MusicService service) {
		this.service = service;
	}

	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// playState 1 means startPlayback ran last, so only then is the lock screen shown.
		if (action.equals(Intent.ACTION_SCREEN_OFF)
				&& ParentingRadioApplication.playState == 1) {
			if (!service.paused && !ParentingRadioApplication.lockScreenShown) {
				Intent lockIntent = new Intent(service,
						ScreenLocakActivity.class);
				// NEW_TASK is required because the receiver's context is not an activity.
				lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(lockIntent);
				// Setting lockScreenShown keeps later screen-off events from opening the activity again.
				ParentingRadioApplication.lockScreenShown = true;
			}
		} else if (action.equals(Intent.ACTION_SCREEN_ON)) {
		}
	}
}
