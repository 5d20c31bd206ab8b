/*
 * Handles the sleep-timer popup buttons, told apart by the Integer tag on each view. Tag 1 lowers
 * the minute count shown in timerText through subtractTimerStep, tag 2 raises it through
 * addTimerStep, and tag 3 starts a SleepTimer for the shown minutes. The text field holds the
 * current value between clicks.
 */
package com.jallerix.parentingradio.activity;

import android.media.AudioManager;
import android.view.View;
import android.view.View.OnClickListener;

import com.jallerix.parentingradio.R;
import com.jallerix.parentingradio.util.ToastUtils;

class TimerOptionClickListener
    implements OnClickListener
{

    TimerOptionClickListener(HomeActivity homeactivity)
    {
        activity = homeactivity;
    }

    public void onClick(View v)
    {
    	int val;
        // A view whose tag is not an Integer would throw here. Unknown integers fall to default
        // and do nothing.
        switch (((Integer)v.getTag()).intValue())
        {
        default:
            break;

        case 1:
            activity.timerValue = activity.timerText.getText().toString();
            val = activity.subtractTimerStep(Integer.parseInt(activity.timerValue));
            // The display is kept two digits wide, so 5 is shown as "05".
            if (val < 10)
                activity.timerText.setText("0" + val);
            else
                activity.timerText.setText(String.valueOf(val));
            break;

        case 2:
            activity.timerValue = activity.timerText.getText().toString();
            val = activity.addTimerStep(Integer.parseInt(activity.timerValue));
            if (val < 10)
                activity.timerText.setText("0" + val);
            else
                activity.timerText.setText(String.valueOf(val));
            break;

        case 3:
            activity.timerValue = activity.timerText.getText().toString();
            val = Integer.parseInt(activity.timerValue);
            // Minutes become milliseconds: "15" gives 15 × 60 × 1000 = 900000.
            long millis = val * 60 * 1000;
            // A value of "00" is refused with a failure toast. No timer is started, and any
            // running one is left alone.
            if (activity.timerValue.trim().equals("00"))
            {
                ToastUtils.showToast(activity, activity.getResources().getString(R.string.toast_msg_timer_setfailure));
                if (activity.timerPopup != null)
                	activity.timerPopup.dismiss();
            } else
            {
                activity.hintText.setVisibility(View.VISIBLE);
                // Only one timer runs at a time; the old one is cancelled before it is replaced.
                if (activity.sleepTimer != null)
                	activity.sleepTimer.cancel();
                try
                {
                    // The current music volume is passed to SleepTimer, which ticks every 1000 ms.
                    int volume = activity.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    activity.sleepTimer = new SleepTimer(activity, millis, 1000L, volume);
                    activity.sleepTimer.start();
                }
                catch(Exception e)
                {
                	e.printStackTrace();
                	// If reading the volume fails, the timer is still started, with a fixed volume
                	// of 6.
                	activity.sleepTimer = new SleepTimer(activity, millis, 1000L, 6);
                    activity.sleepTimer.start();
                 }
                // The success toast repeats the minute count, for example 15 for "15".
                ToastUtils.showToast(activity, activity.getResources().getString(R.string.toast_msg_timer_setsucceed) + val + activity.getResources().getString(R.string.toast_msg_timer_minute));
                if (activity.timerPopup != null)
                	activity.timerPopup.dismiss();
            }
            break;
        }
    }

    final HomeActivity activity;
}
