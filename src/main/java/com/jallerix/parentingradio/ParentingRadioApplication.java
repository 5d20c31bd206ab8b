/*
 * At process start, stores the application context and the saved pregnancy value in public static
 * fields, then installs the crash handler; the other lifecycle callbacks only log. The static
 * fields are shared process-wide state that any code can read or reassign. They return to their
 * initial values whenever the process restarts.
 */
package com.jallerix.parentingradio;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.jallerix.parentingradio.model.Song;
import com.jallerix.parentingradio.util.Logger;
import com.jallerix.parentingradio.util.PrefsStore;

import java.util.List;

public class ParentingRadioApplication extends Application {

	public static boolean lockScreenShown = false;
	public static int playState=0;
	public static int songIndex = 0;
	public static List<Song> songList = null;
	public static Context appContext = null;
	public static int pregnancy = 0;

	public void onConfigurationChanged(final Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Logger.logInfo(ParentingRadioApplication.class.getSimpleName(), "onConfigurationChanged");
	}

	public void onCreate() {
		super.onCreate();
		Logger.logInfo(ParentingRadioApplication.class.getSimpleName(), "onCreate");
		appContext = getApplicationContext();
		// This is read once at startup. Later changes to the stored preference are not seen unless
		// something reassigns pregnancy.
		pregnancy = PrefsStore.getPregnancy(getApplicationContext());

		// Registered last, so an exception thrown by the earlier onCreate steps goes to whatever
		// default handler was already in place.
		CrashHandler crashHandler = CrashHandler.getInstance();  
        // 注册crashHandler  
        crashHandler.init(getApplicationContext());  
	}

	public void onLowMemory() {
		super.onLowMemory();
		Logger.logInfo(ParentingRadioApplication.class.getSimpleName(), "onLowMemory");
	}

	public void onTerminate() {
		super.onTerminate();
		Logger.logInfo(ParentingRadioApplication.class.getSimpleName(), "onTerminate");
	}
}
