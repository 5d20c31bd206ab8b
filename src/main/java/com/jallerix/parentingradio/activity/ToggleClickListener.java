package com.jallerix.parentingradio.activity;

import android.view.View;

class ToggleClickListener
    implements android.view.View.OnClickListener
{

    ToggleClickListener(HomeActivity homeactivity)
    {
        activity = homeactivity;
    }

    public void onClick(View v)
    {
        activity.showSongMenu(v);
    }

    final HomeActivity activity;
}
