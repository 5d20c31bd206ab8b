package com.jallerix.parentingradio.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class FileNames {

	/**
	 * Turns the last segment of a song URL into the name of its cached file: URL escapes are
	 * decoded as UTF-8 and characters a file name can't hold are dropped.
	 */
	public static String toFileName(String urlSegment) {
		String name = urlSegment;
		try {
			name = URLDecoder.decode(urlSegment, "UTF-8");
		} catch (UnsupportedEncodingException | IllegalArgumentException e) {
			// a malformed escape keeps the segment as it is
		}
		return name.replaceAll("[\\\\/:*?\"<>|\\x00-\\x1f]", "");
	}
}
