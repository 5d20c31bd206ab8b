/*
 * Gallery tap handler that picks the scene index to select, clamping it online and forcing scene 0
 * when offline.
 */
package com.jallerix.parentingradio.activity;

import android.view.View;
import android.widget.AdapterView;

import com.jallerix.parentingradio.util.NetworkChecker;

class HomeItemClickListener implements AdapterView.OnItemClickListener
{
	final HomeActivity activity;

	HomeItemClickListener(HomeActivity activity) 
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> gallery, View view, int index, long id) 
    {
    	if (NetworkChecker.isNetworkAvailable(this.activity.getApplicationContext()))
        {
    		// An index equal to the item count lies one past the end and is pulled back: count 5,
    		// index 5 gives scene 4.
    		if (index == this.activity.sceneGallery.getCount())
            {
            	this.activity.sceneIndex = index - 1;
            }
            else
            {
            	this.activity.sceneIndex = index;
            } 
    		this.activity.sceneGallery.setSelection(this.activity.sceneIndex);
        }
        else
        {
        	// Offline, any tap goes back to the first scene.
        	this.activity.sceneIndex = 0;  
	        this.activity.sceneGallery.setSelection(this.activity.sceneIndex);
        }
	
    }
}
