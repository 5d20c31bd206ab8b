/*
 * Persists app settings in two private SharedPreferences files: info holds pregnancy, scene and
 * update time, while setting holds the database install flag and a db_version number. Each setter
 * uses commit, so the value is written before the call returns. Getters fall back to -1 for
 * pregnancy, 1 for scene, a fixed millisecond constant for update time and false for the install
 * flag.
 */
package com.jallerix.parentingradio.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {
	
	public static int getPregnancy(Context context) {
		SharedPreferences pref = context.getSharedPreferences("info", Context.MODE_PRIVATE);
		// -1 marks that no pregnancy value has been saved yet.
		return pref.getInt("pregnancy", -1);
	}

	public static void setPregnancy(Context context, int pregnancy) {

		SharedPreferences pref = context.getSharedPreferences("info", Context.MODE_PRIVATE);
		pref.edit().putInt("pregnancy", pregnancy).commit();
	}

	public static int getScene(Context context) {
		SharedPreferences pref = context.getSharedPreferences("info", Context.MODE_PRIVATE);
		// With nothing saved, scene 1 is returned.
		return pref.getInt("scene", 1);
	}

	public static void setScene(Context context, int scene) {
		SharedPreferences pref = context.getSharedPreferences("info", Context.MODE_PRIVATE);
		pref.edit().putInt("scene", scene).commit();
	}

	public static long getUpdateTime(Context context) {
		SharedPreferences pref = context.getSharedPreferences("info", Context.MODE_PRIVATE);
		return pref.getLong("updatetime", 1355309485312l);
	}

	public static void setUpdateTime(Context context, long updateTime) {
		SharedPreferences pref = context.getSharedPreferences("info", Context.MODE_PRIVATE);
		pref.edit().putLong("updatetime", updateTime).commit();
	}

	public static boolean isDatabaseInit(Context context) {
		SharedPreferences pref = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
		return pref.getBoolean("databaseinit", false);
	}

	public static void setDatabaseInit(Context context, boolean isInit) {
		SharedPreferences pref = context.getSharedPreferences("setting", Context.MODE_PRIVATE);

		pref.edit().putBoolean("databaseinit", isInit).commit();

		// db_version 5 is written in a separate commit on every call, even when isInit is false.
		pref.edit().putInt("db_version", 5).commit();
	}

}
