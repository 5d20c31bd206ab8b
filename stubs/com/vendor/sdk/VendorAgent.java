/*
 * Stand-in for the vendor SDK (a service that can't be had here): attaching does nothing.
 */
package com.vendor.sdk;

import android.app.Activity;

public class VendorAgent {

	public static void attach(Activity activity) {
	}
}
