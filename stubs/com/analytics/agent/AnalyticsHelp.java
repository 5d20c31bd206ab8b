/*
 * Stand-in for the analytics SDK (a service that can't be had here): it records nothing.
 */
package com.analytics.agent;

import android.app.Activity;

public class AnalyticsHelp {

	public static void onResumeActivity(Activity activity) {
	}

	public static void onPauseActivity(Activity activity) {
	}
}
