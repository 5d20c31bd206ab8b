package com.jallerix.parentingradio.activity;

import android.view.View;

import com.jallerix.parentingradio.ParentingRadioApplication;
import com.jallerix.parentingradio.util.PrefsStore;

class SelectionSecondListener implements View.OnClickListener
{
	final SelectionActivity activity;

	SelectionSecondListener(SelectionActivity activity) 
	{
		super();
		this.activity = activity;
	}

	/**
	 * Stores choice 2 in pregnancy and in preferences before leaving. SplashActivity reads it
	 * back on later launches and skips the selection screen.
	 */
	@Override
	public void onClick(View v)
	{	
		ParentingRadioApplication.pregnancy = 2;
		PrefsStore.setPregnancy(activity.getBaseContext(), ParentingRadioApplication.pregnancy); 
        activity.openNextScreen();
	}
}
