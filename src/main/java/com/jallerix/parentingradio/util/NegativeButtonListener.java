/*
 * Forwards a button click to a NegativeCallback, doing nothing when the callback is null, so a
 * dialog button without a handler stays inert.
 */
package com.jallerix.parentingradio.util;

import android.view.View;

class NegativeButtonListener implements android.view.View.OnClickListener {

	private final NegativeCallback mNegativeCallback;

	NegativeButtonListener(NegativeCallback negativeCallback) {
		mNegativeCallback = negativeCallback;
	}

	@Override
	public void onClick(View v) {
		if (mNegativeCallback != null)
			mNegativeCallback.onSelected();
	}

}
