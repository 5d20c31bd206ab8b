/*
 * On a click, jumps the home scene carousel to position 0, where the startup test finds the
 * favourites scene.
 */
package com.jallerix.parentingradio.activity;

import android.view.View;
import android.view.View.OnClickListener;

class ShowFavoritesClickListener implements OnClickListener{
	
	final HomeActivity activity;

	ShowFavoritesClickListener(HomeActivity a) {
		this.activity = a;
	}

	@Override
	public void onClick(View v) {
		activity.sceneGallery.setSelection(0);
	}

}
