package com.jallerix.parentingradio.util;

import android.view.View;

/**
 * Runs the neutral callback on click. A null callback does nothing. Attached to the second button.
 */
class NeutralButtonListener implements android.view.View.OnClickListener {

	private final NeutralCallback mNeutralCallback;

	NeutralButtonListener(NeutralCallback neutralCallback) {
		mNeutralCallback = neutralCallback;
	}

	@Override
	public void onClick(View v) {
		if (mNeutralCallback != null)
			mNeutralCallback.onSelected();
	}

}
