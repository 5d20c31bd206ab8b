/*
 * Dialog callback for the confirm button of the update prompt: it asks the activity to download
 * the APK at the stored URL.
 */
package com.jallerix.parentingradio.activity;

import com.jallerix.parentingradio.util.DialogHelper;
import com.jallerix.parentingradio.util.NegativeCallback;

class DownloadConfirmListener implements NegativeCallback {

	final HomeHandler handler;

	private final String url;

	DownloadConfirmListener(HomeHandler a, String url) {
		this.handler = a;
		this.url = url;
	}

	@Override
	public void onSelected() {
		handler.activity.downloadApk(url);
		// The dialog is closed only after the download has been requested.
		DialogHelper.dismiss();
	}

}
