/*
 * Continue button on the guidelines screen: opens HomeActivity, then finishes the guidelines
 * activity so Back does not return to it.
 */
package com.jallerix.parentingradio.activity;

import android.content.Intent;
import android.view.View;

class GuidelinesContinueListener implements View.OnClickListener
{
	final GuidelinesActivity activity;

	GuidelinesContinueListener(GuidelinesActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(this.activity, HomeActivity.class);
		this.activity.startActivity(intent);
		this.activity.finish();
	}
}
