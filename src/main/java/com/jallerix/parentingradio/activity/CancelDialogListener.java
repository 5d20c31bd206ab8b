/*
 * Dialog callback for the cancel button of the update prompt built in HomeHandler; choosing it
 * only closes the shared dialog, and no download starts.
 */
package com.jallerix.parentingradio.activity;

import com.jallerix.parentingradio.util.DialogHelper;
import com.jallerix.parentingradio.util.PositiveCallback;

class CancelDialogListener implements PositiveCallback {

	final HomeHandler handler;

	CancelDialogListener(HomeHandler a) {
		this.handler = a;
	}

	@Override
	public void onSelected() {
		DialogHelper.dismiss();
	}
}
