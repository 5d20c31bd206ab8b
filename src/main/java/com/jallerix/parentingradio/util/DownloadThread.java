package com.jallerix.parentingradio.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one part of the URL into the shared file, starting at startOffset.
 */
class DownloadThread extends Thread {

	/** 当前线程负责下载的文件的位置 **/
	private int threadIndex;
	/**
	 * 该线程每次需要下载的文件块的大小
	 */
	private int blockSize;
	/**
	 * 需下载的文件
	 */
	private RandomAccessFile outputFile;
	/**
	 *  开始下载的位置(从文件哪个位置开始下载)
	 */
	private int startOffset;
	/**
	 * URL
	 */
	private URL sourceUrl;
	/**
	 * Set once the whole part has been written; an error or an early end of the stream leaves it false.
	 */
	boolean complete = false;

	/**
	 * 下载线程的构造方法
	 */
	public DownloadThread(int threadIndex, int blockSize, RandomAccessFile outputFile, int startOffset, URL sourceUrl) {
		this.threadIndex = threadIndex;
		this.blockSize = blockSize;
		this.outputFile = outputFile;
		this.startOffset = startOffset;
		this.sourceUrl = sourceUrl;
	}
	
	// 线程执行体
	@Override
	public void run() {
		HttpURLConnection conn = null;
		try {
			int needReadSize = 0;
			conn = (HttpURLConnection) sourceUrl.openConnection();
			conn.setRequestMethod("GET");
			// The range is open-ended. Reading stops once at least blockSize bytes are written, so
			// a thread may write up to 1023 bytes beyond its part.
			conn.setRequestProperty("range", "bytes=" + startOffset + "-");
			InputStream inStream = conn.getInputStream();

			byte[] buffer = new byte[1024];
			int hasread = 0;
			while (needReadSize < blockSize && (hasread = inStream.read(buffer)) != -1) {
				outputFile.write(buffer, 0, hasread);
				needReadSize += hasread;
			}
			inStream.close();
			complete = needReadSize >= blockSize;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Disconnecting also closes a stream that an error left open.
			if (conn != null)
				conn.disconnect();
			try {
				outputFile.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
