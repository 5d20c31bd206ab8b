/*
 * Downloads a file from a URL and, if the download succeeds, asks the activity to install it from
 * the external storage folder "tiantiantaijiao". The activity builds this Runnable with the update
 * URL.
 */
package com.jallerix.parentingradio.activity;

import android.os.Environment;

import com.jallerix.parentingradio.util.MediaDownloader;

class DownloadRunnable implements Runnable {

	final HomeActivity activity;

	private final String fileUrl;

	DownloadRunnable(HomeActivity a, String url) {
		this.activity = a;
		this.fileUrl = url;
	}

	@Override
	public void run() {
		try {
			boolean downloadResult = MediaDownloader.downloadFile(fileUrl, false);

			if (downloadResult) {
				String ownFileUrl = Environment.getExternalStorageDirectory() + "/tiantiantaijiao/";
				// lastIndexOf("/") keeps the leading slash, so for "a/b/app.apk" the path ends in
				// "tiantiantaijiao//app.apk".
				ownFileUrl += fileUrl.substring(fileUrl.lastIndexOf("/"));
				activity.installApk(ownFileUrl);

			}
		} catch (Exception e) {
			// Any failure is only printed, and no install is attempted.
			e.printStackTrace();
		}

	}

}
