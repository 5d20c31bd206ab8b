/*
 * Dialog callback for the cancel button of the exit prompt; it closes the dialog and leaves the
 * activity and playback untouched.
 */
package com.jallerix.parentingradio.activity;

import com.jallerix.parentingradio.util.DialogHelper;
import com.jallerix.parentingradio.util.PositiveCallback;

class ExitCancelListener implements PositiveCallback {

	final HomeActivity activity;

	ExitCancelListener(HomeActivity a) {
		this.activity = a;
	}
	@Override
	public void onSelected() {
		DialogHelper.dismiss();
		
	}

}
