package com.jallerix.parentingradio.util;

import android.view.View;

/**
 * Runs the neutral callback on click. A null callback does nothing. Attached to the second button.
 */
class ThirdButtonListener implements android.view.View.OnClickListener {

	private final NeutralCallback mNeutraCallback;

	ThirdButtonListener(NeutralCallback neutraCallback) {
		mNeutraCallback = neutraCallback;
	}

	@Override
	public void onClick(View v) {
		if (mNeutraCallback != null)
			mNeutraCallback.onSelected();
	}

}
