package com.jallerix.parentingradio.util;

import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class MediaDownloader {

	/**
	 * Starts the part threads and returns true without waiting for them. Only setup failures
	 * throw.
	 */
	public static boolean downloadFile(String fPath, boolean fName) throws IOException {
		URL url = new URL(fPath);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setRequestMethod("GET");
		int filesize = conn.getContentLength();
		conn.disconnect();
		int threadNum;
		if (filesize % 6 == 0) {
			threadNum = 6;
		} else {
			threadNum = 7;
		}
		// For example, 600 bytes gives 6 parts of 100, and 601 bytes gives 7 parts of 85.
		int currentPartSize = filesize / threadNum;
		String fPath2 = Environment.getExternalStorageDirectory() + "/tiantiantaijiao/";
		File file = new File(fPath2);
		if (!file.exists()) {
			file.mkdirs();// 如果不存在要保存的目录，那么久创建这个目录
		}
		RandomAccessFile threadfile = null;
		String name = fPath.substring(fPath.lastIndexOf("/"));

		if (fName == true) {
			String tmp = FileNames.toFileName(name.replaceAll(".mp3", ""));

			name = tmp + ".mp3";
		}

		File fff = new File(file, name);
		threadfile = new RandomAccessFile(fff, "rw");

		// Presizing the file lets every thread seek and write its own region on its own.
		threadfile.setLength(filesize);
		for (int threadId = 0; threadId < threadNum; threadId++) {

			int startPosition = threadId * currentPartSize;
			// Each thread gets its own RandomAccessFile so their seek positions stay independent.
			threadfile = new RandomAccessFile(fff, "rw");
			threadfile.seek(startPosition);
			new DownloadThread(threadId, currentPartSize, threadfile, startPosition, url).start();
		}
		return true;
	}

}
