package com.jallerix.parentingradio.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Hands each message's what code to handleState on this handler's thread.
 */
class ActivityMessageHandler extends Handler
{
	final BaseActivity activity;
	
	ActivityMessageHandler(BaseActivity activity) 
	{
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message message)
	{
		activity.handleState(message.what);
	}
}
