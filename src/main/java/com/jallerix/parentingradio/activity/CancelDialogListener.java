package com.jallerix.parentingradio.activity;

import com.jallerix.parentingradio.util.DialogHelper;
import com.jallerix.parentingradio.util.PositiveCallback;

class CancelDialogListener implements PositiveCallback {

	final HomeHandler activity;

	CancelDialogListener(HomeHandler a) {
		this.activity = a;
	}

	@Override
	public void onSelected() {
		DialogHelper.dismiss();
	}
}
