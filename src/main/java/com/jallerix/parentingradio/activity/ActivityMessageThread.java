/*
 * Runs getStatusCode on a background thread and sends its result to the activity's handler as the
 * what of an empty message, so handleState runs on the handler's thread.
 */
package com.jallerix.parentingradio.activity;

class ActivityMessageThread extends Thread
{
	final BaseActivity activity;

	ActivityMessageThread(BaseActivity activity) 
	{
		this.activity = activity;
	}
	
	@Override
	public void run()
	{
		// the thread name carries the numeric argument
		int code = Integer.parseInt(this.getName());
		// The name must be a decimal integer set before start(), or parseInt throws
		// NumberFormatException and no message is sent.
		this.activity.handler.sendEmptyMessage(this.activity.getStatusCode(code));
	}
}
