/*
 * Acts as a dialog's negative choice: when selected, it starts the system's wireless settings
 * screen through the activity held by the given MotherShareClickListener.
 */
package com.jallerix.parentingradio.activity;

import android.content.Intent;
import android.provider.Settings;

import com.jallerix.parentingradio.util.NegativeCallback;

/**
 * Opens the system's network settings from the offline alert.
 */
class NetworkSettingsCallback implements NegativeCallback
{
	final MotherShareClickListener holder;

	NetworkSettingsCallback(MotherShareClickListener params)
	{
		this.holder = params;
	}

	@Override
	public void onSelected()
	{
		holder.activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
	}
}
