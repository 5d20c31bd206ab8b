/*
 * Moves the scene gallery one scene forward, stopping at the last scene. Offline, it jumps the
 * gallery back to the first scene.
 */
package com.jallerix.parentingradio.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.jallerix.parentingradio.util.NetworkChecker;

class NextClickListener implements OnClickListener{
	final HomeActivity activity;

	NextClickListener(HomeActivity a) {
		this.activity = a;
	}
	@Override
	public void onClick(View v) {
		if(NetworkChecker.isNetworkAvailable(activity.getApplicationContext())){
			// With 3 scenes and sceneIndex 2, 3 < 3 fails, so the click is a no-op at the end.
			if (activity.sceneIndex + 1 < activity.sceneList.size()) {
				activity.sceneIndex = activity.sceneIndex + 1;
				activity.sceneGallery.setSelection(activity.sceneIndex);
			}
		}else{
			// Only the gallery moves here; sceneIndex is left unchanged.
			activity.sceneGallery.setSelection(0);
		}
	}
}
