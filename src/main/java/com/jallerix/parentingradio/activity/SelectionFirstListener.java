package com.jallerix.parentingradio.activity;

import android.view.View;

import com.jallerix.parentingradio.ParentingRadioApplication;
import com.jallerix.parentingradio.util.PrefsStore;

class SelectionFirstListener implements View.OnClickListener
{
	final SelectionActivity activity;

	SelectionFirstListener(SelectionActivity activity) 
	{
		super();
		this.activity = activity;
	}

	/**
	 * Stores choice 1 in pregnancy and in preferences before leaving. SplashActivity reads it
	 * back on later launches and skips the selection screen.
	 */
	@Override
	public void onClick(View v)
	{	
		ParentingRadioApplication.pregnancy = 1;
		PrefsStore.setPregnancy(this.activity.getBaseContext(), ParentingRadioApplication.pregnancy); 
		activity.openNextScreen();
	}
}
