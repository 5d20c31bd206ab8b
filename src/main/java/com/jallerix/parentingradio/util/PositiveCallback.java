package com.jallerix.parentingradio.util;

/**
 * Action for the first dialog button. DialogHelper accepts null to mean no action.
 */
public interface PositiveCallback {

	void onSelected();

}
