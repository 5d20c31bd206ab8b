package com.jallerix.parentingradio.activity;

import android.view.View;
import android.view.View.OnClickListener;

class ResetListClickListener implements OnClickListener{
	
	final HomeActivity activity;

	ResetListClickListener(HomeActivity a) {
		this.activity = a;
	}

	@Override
	public void onClick(View v) {
		activity.sceneGallery.setSelection(0);
	}

}
