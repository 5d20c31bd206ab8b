/*
 * Opens MotherShareActivity from the home screen, but only when a network is available. Offline,
 * it shows an alert with an OK button and a network-settings button, handled by
 * ActivityExitCallback and NetworkSettingsCallback.
 */
package com.jallerix.parentingradio.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.jallerix.parentingradio.R;
import com.jallerix.parentingradio.util.DialogHelper;
import com.jallerix.parentingradio.util.NetworkChecker;

class MotherShareClickListener implements OnClickListener
{
    MotherShareClickListener(HomeActivity a)
    {
        activity = a;
    }

    public void onClick(View v)
    {
        if (NetworkChecker.isNetworkAvailable(activity.getApplicationContext()))
        {
            activity.startActivity(new Intent(activity, MotherShareActivity.class));
            // The return only ends the click early. The else branch would not run anyway.
            return;
        } else
        {
        	// The button labels pair by position with the two callbacks: OK goes to
        	// ActivityExitCallback, and network setting goes to NetworkSettingsCallback.
        	DialogHelper.showDialog(activity, activity.getResources().getString(R.string.common_string_alert), activity.getResources().getString(R.string.common_string_network_error_setting), activity.getResources().getString(R.string.common_string_ok_txt), activity.getResources().getString(R.string.common_string_network_setting), false, new ActivityExitCallback(this), new NetworkSettingsCallback(this));
        }
        
        
    }

    final HomeActivity activity;
}
