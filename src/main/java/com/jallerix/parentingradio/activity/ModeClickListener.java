package com.jallerix.parentingradio.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.jallerix.parentingradio.util.NetworkChecker;

class ModeClickListener implements OnClickListener
{

    ModeClickListener(HomeActivity a)
    {
        activity = a;
    }

    public void onClick(View v)
    {
        if (NetworkChecker.isNetworkAvailable(activity.getApplicationContext()))
        {
            activity.showSceneMenu(v);
            return;
        } else
        {
            // grey out the tab when there is no network
            activity.sceneTabButton.setTextColor(-7829368);
            return;
        }
    }

    final HomeActivity activity;
}
