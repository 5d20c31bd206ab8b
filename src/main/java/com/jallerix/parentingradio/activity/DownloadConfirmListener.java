package com.jallerix.parentingradio.activity;

import com.jallerix.parentingradio.util.DialogHelper;
import com.jallerix.parentingradio.util.NegativeCallback;

class DownloadConfirmListener implements NegativeCallback {

	final HomeHandler activity;

	private final String url;

	DownloadConfirmListener(HomeHandler a, String url) {
		this.activity = a;
		this.url = url;
	}

	@Override
	public void onSelected() {
		activity.activity.downloadApk(url);
		DialogHelper.dismiss();
	}

}
