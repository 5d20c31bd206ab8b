/*
 * Handler that DialogHelper attaches to the middle dialog button.
 */
package com.jallerix.parentingradio.util;

public interface NeutralCallback {

	void onSelected();

}
