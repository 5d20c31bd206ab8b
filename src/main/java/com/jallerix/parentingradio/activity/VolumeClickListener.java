/*
 * Forwards each click to HomeActivity.showVolumeMenu, passing along the clicked view.
 */
package com.jallerix.parentingradio.activity;

import android.view.View;

class VolumeClickListener
    implements android.view.View.OnClickListener
{

    VolumeClickListener(HomeActivity homeactivity)
    {
        activity = homeactivity;
    }

    public void onClick(View v)
    {
        activity.showVolumeMenu(v);
    }

    final HomeActivity activity;
}
