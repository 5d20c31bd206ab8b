/*
 * Opens the stage menu only while a network is connected; without one, the click greys the stage
 * button's text instead and no menu is shown.
 */
package com.jallerix.parentingradio.activity;

import android.graphics.Color;
import android.view.View;
import android.view.View.OnClickListener;

import com.jallerix.parentingradio.util.NetworkChecker;

class StageMenuClickListener implements OnClickListener
{

    StageMenuClickListener(HomeActivity a)
    {
        activity = a;
    }

    public void onClick(View v)
    {
        // The check runs on every click, so the menu opens again once a network returns; nothing
        // here restores the text colour.
        if (NetworkChecker.isNetworkAvailable(activity.getApplicationContext()))
        {
            activity.showStageMenu(v);
            return;
        } else
        {
            // grey out the tab when there is no network
            activity.stageButton.setTextColor(Color.GRAY);
            return;
        }
    }

    final HomeActivity activity;
}
