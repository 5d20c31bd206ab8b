/*
 * Downloads one song URL through MediaDownloader on the background thread MusicService starts; any
 * failure is only printed.
 */
package com.jallerix.parentingradio.service;

import com.jallerix.parentingradio.util.MediaDownloader;

class SongDownloader implements Runnable {
	private final String url;
	final MusicService service;

	SongDownloader(MusicService service, String url) {
		this.service = service;
		this.url = url;
	}

	@Override
	public void run() {
		try {
			MediaDownloader.downloadFile(url, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
