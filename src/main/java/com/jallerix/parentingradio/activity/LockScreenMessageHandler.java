package com.jallerix.parentingradio.activity;

import android.os.Handler;
import android.os.Message;

import com.jallerix.parentingradio.ParentingRadioApplication;

/**
 * Only a message whose what equals lockMode clears lockScreenShown and closes the lock screen; all others
 * are ignored.
 */
class LockScreenMessageHandler extends Handler
{
	final ScreenLocakActivity activity;

	LockScreenMessageHandler(ScreenLocakActivity activity) 
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message message)
	{
		if(ScreenLocakActivity.lockMode == message.what)
		{
			ParentingRadioApplication.lockScreenShown = false;
			activity.finish();
		}
	}
}
