package com.jallerix.parentingradio.util;

import android.view.View;

/**
 * Runs the positive callback on click. A null callback makes the click do nothing.
 */
class PositiveButtonListener implements android.view.View.OnClickListener {

	private final PositiveCallback mPositiveCallback;

	PositiveButtonListener(PositiveCallback positiveCallback) {
		mPositiveCallback = positiveCallback;
	}

	@Override
	public void onClick(View v) {
		if (mPositiveCallback != null)
			mPositiveCallback.onSelected();
	}

}
