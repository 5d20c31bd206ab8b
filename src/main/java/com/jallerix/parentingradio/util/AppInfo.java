/*
 * Reads the installed app's version name from the package manager, returning "0" when the package
 * lookup fails.
 */
package com.jallerix.parentingradio.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;

public class AppInfo {

	public static String getVersionName(Context context) {

		PackageManager pm = context.getPackageManager();
		PackageInfo pInfo = null;
		String result = "0";
		try {
			pInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			// Only versionName is taken from the result, so a package without one yields null
			// rather than "0".
			result = pInfo.versionName;
		} catch (NameNotFoundException e1) {
		}

		return result;

	}

}
