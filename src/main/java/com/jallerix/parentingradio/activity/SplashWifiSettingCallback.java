package com.jallerix.parentingradio.activity;

import android.content.Intent;
import android.provider.Settings;

import com.jallerix.parentingradio.util.PositiveCallback;

/**
 * The Wi-Fi setting choice opens the system's Wi-Fi settings; the splash goes on in
 * onActivityResult when the user comes back.
 */
class SplashWifiSettingCallback implements PositiveCallback
{
	final SplashActivity activity;

	SplashWifiSettingCallback(SplashActivity activity) 
	{
		this.activity = activity;
	}

	@Override
	public void onSelected()
	{
		this.activity.startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), 0);
	}
}
