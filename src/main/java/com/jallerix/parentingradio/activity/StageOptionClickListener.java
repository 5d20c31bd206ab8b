/*
 * Handles a pick in the stage popup, where the tapped view's Integer tag 1, 2 or 3 names the
 * stage. Each pick relabels the stage button, stores the stage, reloads scenes with argument 1 and
 * dismisses the popup if one is open.
 */
package com.jallerix.parentingradio.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.jallerix.parentingradio.ParentingRadioApplication;
import com.jallerix.parentingradio.R;
import com.jallerix.parentingradio.util.PrefsStore;

class StageOptionClickListener implements OnClickListener
{

    StageOptionClickListener(HomeActivity a)
    {
        activity = a;
    }

    public void onClick(View v)
    {
        // A null tag fails on unboxing; any value other than 1 to 3 matches no case, so nothing
        // changes and the popup stays open.
        switch (((Integer)v.getTag()).intValue())
        {
        case 1:
        	activity.stageButton.setText(R.string.scene_btn);
            // The static field serves the running app, and the stored preference keeps the stage
            // for the next launch.
            ParentingRadioApplication.pregnancy = 1;
            PrefsStore.setPregnancy(activity.getApplicationContext(), 1);
            
            activity.reloadScenes(1);
            if(activity.stagePopup != null)
            	activity.stagePopup.dismiss();
            break;

        case 2:
        	activity.stageButton.setText(R.string.me_btn_mother);
            ParentingRadioApplication.pregnancy = 2;
            PrefsStore.setPregnancy(activity.getApplicationContext(), 2);

            activity.reloadScenes(1);
            
            if(activity.stagePopup != null)
            	activity.stagePopup.dismiss();
            break;

        case 3:
        	activity.stageButton.setText(R.string.me_btn_baby);
            ParentingRadioApplication.pregnancy = 3;
            PrefsStore.setPregnancy(activity.getApplicationContext(), 3);

            activity.reloadScenes(1);
            if(activity.stagePopup != null)
            	activity.stagePopup.dismiss();
            break;
        }
    }

    final HomeActivity activity;
}
