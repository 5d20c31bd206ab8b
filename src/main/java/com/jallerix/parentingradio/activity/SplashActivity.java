/*
 * Launch screen that loads the stored pregnancy choice, checks the network and, once
 * SplashInitTask finishes, goes on to SelectionActivity or HomeActivity. On Wi-Fi the task starts
 * at once. On mobile data or offline a dialog first offers settings, continue or play, or quit.
 * The continue and play buttons run the task. MusicService is started in every case.
 */
package com.jallerix.parentingradio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.jallerix.parentingradio.ParentingRadioApplication;
import com.jallerix.parentingradio.R;
import com.jallerix.parentingradio.service.MusicService;
import com.jallerix.parentingradio.util.DialogHelper;
import com.jallerix.parentingradio.util.NetworkChecker;
import com.jallerix.parentingradio.util.PrefsStore;
import com.jallerix.parentingradio.util.ToastUtils;

public class SplashActivity extends BaseActivity
{
	private ImageView logoImage;

    /**
     * Any negative pregnancy sends the user to SelectionActivity first; zero or above goes
     * straight to HomeActivity.
     */
    final void launchNextScreen()
    {
        Intent intent;

        if(ParentingRadioApplication.pregnancy < 0)
        {
            intent = new Intent(SplashActivity.this, SelectionActivity.class);
        }
        else
        {
            intent = new Intent(SplashActivity.this, HomeActivity.class);
        }

       startActivity(intent);
       // finish keeps the splash out of the back stack.
       finish();
    }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// When a started activity returns, the network is checked again: online runs the init task
		// with a toast, still offline closes the splash.
		if (NetworkChecker.isNetworkAvailable(getBaseContext()))
		{
    		SplashInitTask initTask = new SplashInitTask(this);
    		initTask.execute("");
    		ToastUtils.showToast(getBaseContext(), R.string.initializing_hints);
    	}
    	else
    	{
    		finish();
    	}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override    
    public void onCreate(Bundle savedInstanceState) 
	{        
        super.onCreate(savedInstanceState);
        
        com.vendor.sdk.VendorAgent.attach(this);
        
        setContentView(R.layout.activity_splash);           
        logoImage = (ImageView) findViewById(R.id.ivLogoImage);
        
        // Only country code US gets the US logo; any other gets logo_cn.
        if (getResources().getConfiguration().locale.getCountry().trim().equals("US"))
        {
        	logoImage.setBackgroundResource(R.drawable.logo);
        }
        else
        {
        	logoImage.setBackgroundResource(R.drawable.logo_cn);
        }
        
        // Loaded before any branch so the offline dialog and launchNextScreen both see the stored
        // choice.
        ParentingRadioApplication.pregnancy = PrefsStore.getPregnancy(getApplicationContext());
        if (NetworkChecker.isNetworkAvailable(getBaseContext()))
        {
        	// Connected but not on Wi-Fi shows a warning; its continue button runs
        	// SplashRetryListener.
        	if (NetworkChecker.isWifiConnected(getBaseContext()))
        	{
        		SplashInitTask initTask = new SplashInitTask(this);
        		initTask.execute("");
        	}
        	else
        	{
        		DialogHelper.showDialog(this, 
        				getResources().getString(R.string.warning_hints), 
						getResources().getString(R.string.hints_3g_wwan), 
						getResources().getString(R.string.hints_wifi_on_setting), 
						getResources().getString(R.string.hints_continue), 
						getResources().getString(R.string.btnQuit), 
						false,
						new SplashWifiSettingCallback(this),
						new SplashRetryListener(this),
						new SplashExitCallback(this));
        	}
    	}
        else
        {
        	// Offline with a stored choice above 0, the play button runs the init task through
        	// SplashOfflineRetryListener. Zero or below gets only settings and quit.
        	if (ParentingRadioApplication.pregnancy > 0)
        	{
        		DialogHelper.showDialog(this, 
        				getResources().getString(R.string.warning_hints), 
						getResources().getString(R.string.hints_retry_init_network), 
						getResources().getString(R.string.hints_wifi_on_setting), 
						getResources().getString(R.string.hints_play), 
						getResources().getString(R.string.btnQuit), 
						false,
						new SplashWifiSettingCallback(this),
						new SplashOfflineRetryListener(this),
						new SplashFinishCallback(this));
        	}
        	else
        	{
        		DialogHelper.showDialog(this, 
        				getResources().getString(R.string.warning_hints), 
						getResources().getString(R.string.hints_retry_init_network), 
						getResources().getString(R.string.hints_wifi_on_setting), 
						getResources().getString(R.string.btnQuit), 
						false,
						new SplashWifiSettingCallback(this),
						new SplashDismissCallback(this));
        	}
        }
		
		// Runs after whichever branch was taken, so the service starts even when a dialog is shown
		// or the splash is closing.
		Intent intent = new Intent(getApplicationContext(), MusicService.class);      	
	    startService(intent);
    }
}
