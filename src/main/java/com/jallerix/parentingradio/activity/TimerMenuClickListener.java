/*
 * Forwards each click to HomeActivity.showTimerMenu, passing along the view that was clicked.
 */
package com.jallerix.parentingradio.activity;

import android.view.View;

class TimerMenuClickListener
    implements android.view.View.OnClickListener
{

    TimerMenuClickListener(HomeActivity homeactivity)
    {
        activity = homeactivity;
    }

    public void onClick(View v)
    {
        activity.showTimerMenu(v);
    }

    final HomeActivity activity;
}
