package com.jallerix.parentingradio.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * Process-wide singleton that posts and cancels status bar notifications through the system
 * NotificationManager. The first getInstance call fixes the context and manager for all later
 * calls, which ignore their context argument. Posting first cancels any notification with the same
 * id, then builds one whose tap opens the given activity in a new task, clearing activities above
 * it.
 */
public class NotificationHelper {
	private static NotificationHelper instance = null;

	private NotificationManager notificationManager = null;

	private Context context = null;

	private NotificationHelper() {
	}

	private NotificationHelper(Context context) {
		if (instance == null) {
			// The constructor is called only from getInstance while instance is still null, so the
			// manager is always looked up here.
			notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		}

		// Kept to build the intents and notification content for later posts.
		this.context = context;
	}

	public static NotificationHelper getInstance(Context context) {
		if (instance == null) {
			instance = new NotificationHelper(context);
		}

		return instance;
	}

	/**
	 * Cancel all notifications
	 */
	public void cancelAll() {
		notificationManager.cancelAll();
	}

	/**
	 * Cancel the given notification
	 * 
	 * @param notificationId
	 *            - do not null
	 */
	public void cancelNotification(Integer notificationId) {
		// notificationId is unboxed, so a null id throws NullPointerException.
		notificationManager.cancel(notificationId);
	}

	/**
	 * Show custom notification
	 * 
	 * @param notificationId
	 *            - not to be null
	 * @param flag
	 *            - not to be null
	 * @param defaults
	 *            - not to be null
	 */
	public void showNotification(Integer notificationId, Integer notificationIcon, Integer flag, Integer defaults, String tickerText, String contentTitle,
			String contentText, Class<?> activityCls) {
		// Cancelling first means a repeat post with the same id replaces the old notification
		// rather than stacking.
		cancelNotification(notificationId);

		Intent notificationIntent = new Intent(context, activityCls);
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		notificationIntent.setAction(Intent.ACTION_VIEW);
		// With request code 0 and FLAG_UPDATE_CURRENT, posts that open the same activity reuse one
		// PendingIntent.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		Notification notification = new Notification(notificationIcon, tickerText, System.currentTimeMillis());
		notification.setLatestEventInfo(context, contentTitle, contentText, contentIntent);
		// flag and defaults overwrite the fields outright and are unboxed, so null for either
		// throws.
		notification.flags = flag;
		notification.defaults = defaults;
		notificationManager.notify(notificationId, notification);
	}

	/**
	 * Show simple notification with default flag, defaults (FLAG_ONGOING_EVENT,
	 * DEFAULT_LIGHTS)
	 */
	public void showSimpleNotification(Integer notificationId, Integer notificationIcon, String contentTitle, String contentText, Class<?> activityCls) {
		// contentText doubles as the ticker text; FLAG_ONGOING_EVENT marks the notification as
		// ongoing and DEFAULT_LIGHTS turns on the default light.
		showNotification(notificationId, notificationIcon, Notification.FLAG_ONGOING_EVENT, Notification.DEFAULT_LIGHTS, contentText, contentTitle,
				contentText, activityCls);
	}

}
