/*
 * Fetches text over HTTP and opens raw response streams. doGet reads the whole body as UTF-8,
 * joins the lines with their breaks removed, logs the URL and result, and returns null on any
 * failure. openStream adds a path to a fixed host and hands back the live stream only for a 200
 * response.
 */
package com.jallerix.parentingradio.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

public class HttpUtils {

	private static final String tag = HttpUtils.class.getSimpleName();
	public static HttpClient httpClient = new DefaultHttpClient();

	public static String doGet(String url) {
		return doGetWithCharset(url, "UTF-8");
	}

	public static String doGetWithCharset(String url, String charsetName) {
		String ret = null;
		Logger.logDebug(tag, "doGet URL: " + url);
		InputStream isr = null;
		BufferedReader br = null;
		try {
			URL reqUrl = new URL(url);
			URLConnection conn = reqUrl.openConnection(); // 用URL对象的openConnection()获得网络连接
			// Both timeouts are 6000 ms, so a stalled connect or read fails within six seconds and
			// the method returns null.
			conn.setConnectTimeout(6000);
			conn.setReadTimeout(6000);
			isr = conn.getInputStream();
			br = new BufferedReader(new InputStreamReader(isr, charsetName));
			StringBuilder sb = new StringBuilder();
			String line = br.readLine();
			// readLine drops line terminators, so a body of a, newline, b comes back as ab.
			while (line != null) {
				sb.append(line);
				line = br.readLine();
			}
			ret = sb.toString();
		} catch (Exception e) {
			Logger.logError(tag, "doGet Exception: ", e);
		} finally {
			// Closing the reader also closes the stream under it; the second check covers a
			// failure before the reader was built.
			try {
				if (br != null)
					br.close();
				if (isr != null)
					isr.close();
			} catch (Exception e) {
			}
		}

		// the result is only logged when the request succeeded
		if (ret != null)
			Logger.logDebug(tag, "doGet Result: " + ret);
		return ret;
	}

	public static InputStream openStream(String src) throws IOException {
		// src is appended as is, so it needs a leading slash, for example /a.mp3.
		URL url = new URL("http://www.parentingradio.example" + src);
		HttpURLConnection con = (HttpURLConnection) url.openConnection();
		con.setRequestMethod("GET");
		con.setReadTimeout(6000);

		// Any other status returns null; a returned stream is the caller's to close, and
		// connection errors are thrown to the caller.
		if (con.getResponseCode() == 200) {
			InputStream inputStream = con.getInputStream();
			return inputStream;
		}

		return null;
	}

}
