/*
 * Passes each click to HomeActivity.shareCover, giving the activity itself as the argument.
 */
package com.jallerix.parentingradio.activity;

import android.view.View;
import android.view.View.OnClickListener;

class ShareClickListener implements OnClickListener
{

    ShareClickListener(HomeActivity a)
    {
        activity = a;
    }

    public void onClick(View v)
    {
        activity.shareCover(activity);
    }

    final HomeActivity activity;
}
