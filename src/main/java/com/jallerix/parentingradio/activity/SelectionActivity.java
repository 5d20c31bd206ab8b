/*
 * First-run screen offering three choices; its listeners store 1, 2 or 3 as pregnancy and then
 * call openNextScreen. Button and banner images depend on the device country. openNextScreen shows
 * the guidelines once, then always goes straight to HomeActivity.
 */
package com.jallerix.parentingradio.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import com.jallerix.parentingradio.R;

public class SelectionActivity extends BaseActivity
{
	private ImageView bannerImage;
	private Button firstButton;
	private Button secondButton;
	private Button thirdButton;

    /**
     * Reads the guidelines flag from preferences and picks the next screen.
     */
    final void openNextScreen()
    {
        Intent intent;

        SharedPreferences guidesPrefs = getSharedPreferences("guidelines_info", MODE_PRIVATE);
        // The flag defaults to true, so a fresh install sees the guidelines first.
        if(guidesPrefs.getBoolean("guidelines", true))
        {
            intent = new Intent(SelectionActivity.this, GuidelinesActivity.class);
            // commit writes the false flag at once, so the guidelines screen is skipped on every
            // later call.
            guidesPrefs.edit().putBoolean("guidelines", false).commit();
        }
        else
        {
            intent = new Intent(SelectionActivity.this, HomeActivity.class);
        }
        startActivity(intent);
        // finish removes this screen, so Back from the next screen does not return here.
        finish();
    }
	
	@Override    
    protected void onCreate(Bundle savedInstanceState)
	{        
        super.onCreate(savedInstanceState);  
        
        setContentView(R.layout.activity_selection);       
        
        firstButton = (Button) findViewById(R.id.btnFirst);
        secondButton = (Button) findViewById(R.id.btnSecond);
        thirdButton = (Button) findViewById(R.id.btnThird);
        bannerImage = (ImageView) findViewById(R.id.ivBanner);
        
        // Only country code US gets the US images; any other country, including an empty one, gets
        // the CN set.
        if (getResources().getConfiguration().locale.getCountry().trim().equals("US"))
        {
        	bannerImage.setImageResource(R.drawable.status);
        	firstButton.setBackgroundResource(R.drawable.btn_first_us_selector);
            secondButton.setBackgroundResource(R.drawable.btn_second_us_selector);
            thirdButton.setBackgroundResource(R.drawable.btn_third_us_selector);
        }
        else
        {
        	bannerImage.setImageResource(R.drawable.status_cn);
        	firstButton.setBackgroundResource(R.drawable.btn_first_cn_selector);
            secondButton.setBackgroundResource(R.drawable.btn_second_cn_selector);
            thirdButton.setBackgroundResource(R.drawable.btn_third_cn_selector);
        }
        
        // The three listeners store pregnancy 1, 2 and 3 before calling openNextScreen.
        firstButton.setOnClickListener(new SelectionFirstListener(this));        
        secondButton.setOnClickListener(new SelectionSecondListener(this));
        thirdButton.setOnClickListener(new SelectionThirdListener(this));
    }
}
