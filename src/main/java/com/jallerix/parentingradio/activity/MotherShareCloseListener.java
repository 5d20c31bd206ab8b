/*
 * Close button handler for MotherShareActivity: it only finishes that activity.
 */
package com.jallerix.parentingradio.activity;

import android.view.View;

class MotherShareCloseListener implements View.OnClickListener 
{
	final MotherShareActivity activity;

	MotherShareCloseListener(MotherShareActivity activity) 
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		this.activity.finish();
	}
}
