package com.jallerix.parentingradio.util;

import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class MediaDownloader {

	/**
	 * Downloads the parts in threads, waits for all of them and returns true once every part is
	 * whole; a failed part gives false. Only setup failures throw.
	 */
	public static boolean downloadFile(String fileUrl, boolean isSong) throws IOException, InterruptedException {
		URL url = new URL(fileUrl);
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
		// For example, 600 bytes gives 6 parts of 100, and 601 bytes gives 7 parts of 85, the last
		// of which reads to the end (91).
		int currentPartSize = filesize / threadNum;
		String dirPath = Environment.getExternalStorageDirectory() + "/tiantiantaijiao/";
		File dir = new File(dirPath);
		if (!dir.exists()) {
			dir.mkdirs();// 如果不存在要保存的目录，那么久创建这个目录
		}
		RandomAccessFile threadfile = null;
		String name = fileUrl.substring(fileUrl.lastIndexOf("/"));

		if (isSong) {
			name = FileNames.toFileName(name.replaceAll(".mp3", "")) + ".mp3";
		}

		// The parts go to a temporary name, so the cache check never finds a file still downloading.
		File partFile = new File(dir, name + ".part");
		threadfile = new RandomAccessFile(partFile, "rw");

		// Presizing the file lets every thread seek and write its own region on its own.
		threadfile.setLength(filesize);
		threadfile.close();
		DownloadThread[] threads = new DownloadThread[threadNum];
		for (int threadId = 0; threadId < threadNum; threadId++) {

			int startPosition = threadId * currentPartSize;
			// Each thread gets its own RandomAccessFile so their seek positions stay independent.
			threadfile = new RandomAccessFile(partFile, "rw");
			threadfile.seek(startPosition);
			int partSize = (threadId == threadNum - 1) ? filesize - startPosition : currentPartSize;
			threads[threadId] = new DownloadThread(threadId, partSize, threadfile, startPosition, url);
			threads[threadId].start();
		}
		boolean whole = true;
		for (DownloadThread thread : threads) {
			thread.join();
			whole &= thread.complete;
		}
		if (!whole) {
			return false;
		}
		partFile.renameTo(new File(dir, name));
		return true;
	}

}
