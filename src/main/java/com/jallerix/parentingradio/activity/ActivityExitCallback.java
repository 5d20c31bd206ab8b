/*
 * Positive-button callback that closes the activity held by the given MotherShareClickListener,
 * and does nothing else.
 */
package com.jallerix.parentingradio.activity;

import com.jallerix.parentingradio.util.PositiveCallback;

class ActivityExitCallback implements PositiveCallback
{
	final MotherShareClickListener holder;

	ActivityExitCallback(MotherShareClickListener params) 
	{
		this.holder = params;
	}

	@Override
	public void onSelected()
	{
		holder.activity.finish();
		
	}
}
