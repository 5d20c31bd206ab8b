package com.jallerix.parentingradio.activity;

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
        switch (((Integer)v.getTag()).intValue())
        {
        default:
            break;

        case 1: // '\001'
            activity.timerValue = activity.timerInput.getText().toString();
            val = activity.subtractSeekStep(Integer.parseInt(activity.timerValue));
            if (val < 10)
                activity.timerInput.setText((new StringBuilder("0")).append(val).toString());
            else
                activity.timerInput.setText((new StringBuilder(String.valueOf(val))).toString());
            break;

        case 2: // '\002'
            activity.timerValue = activity.timerInput.getText().toString();
            val = activity.addSeekStep(Integer.parseInt(activity.timerValue));
            if (val < 10)
                activity.timerInput.setText((new StringBuilder("0")).append(val).toString());
            else
                activity.timerInput.setText((new StringBuilder(String.valueOf(val))).toString());
            break;

        case 3: // '\003'
            activity.timerValue = activity.timerInput.getText().toString();
            val = Integer.parseInt(activity.timerValue);
            long val2 = val * 60 * 1000;
            if (activity.timerValue.trim().equals("00"))
            {
                ToastUtils.showToast(activity, activity.getResources().getString(R.string.toast_msg_timer_setfailure));
                if (activity.sceneMenuPopup != null)
                	activity.sceneMenuPopup.dismiss();
            } else
            {
                activity.hintText.setVisibility(View.VISIBLE);
                if (activity.sleepTimer != null)
                	activity.sleepTimer.cancel();
                try
                {
                    int volume = activity.audioManager.getStreamVolume(3);
                    activity.sleepTimer = new SleepTimer(activity, val2, 1000L, volume);
                    activity.sleepTimer.start();
                }
                catch(Exception e)
                {
                	e.printStackTrace();
                	activity.sleepTimer = new SleepTimer(activity, val2, 1000L, 6);
                    activity.sleepTimer.start();
                 }
                ToastUtils.showToast(activity, (new StringBuilder(String.valueOf(activity.getResources().getString(R.string.toast_msg_timer_setsucceed)))).append(val).append(activity.getResources().getString(R.string.toast_msg_timer_minute)).toString());
                if (activity.sceneMenuPopup != null)
                	activity.sceneMenuPopup.dismiss();
            }
            break;
        }
    }

    final HomeActivity activity;
}
