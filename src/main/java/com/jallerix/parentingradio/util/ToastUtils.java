/*
 * Shows short toasts from a string resource or text, skipping a null context, a resource id of
 * zero or less, or null or empty text.
 */
package com.jallerix.parentingradio.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

	public static void showToast(Context context, int resId) {
		if (context != null && resId > 0)
			Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	public static void showToast(Context context, String text) {
		if (context != null && text != null && !"".equals(text))
			Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

}
