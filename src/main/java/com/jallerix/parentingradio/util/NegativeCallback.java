/*
 * Handler that DialogHelper runs when the third dialog button is clicked.
 */
package com.jallerix.parentingradio.util;

public interface NegativeCallback {

	void onSelected();

}
