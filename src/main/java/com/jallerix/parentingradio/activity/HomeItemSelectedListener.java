/*
 * Gallery selection handler that stores the selected scene, marks it in sceneAdapter, saves it
 * through PrefsStore and loads its songs. With a network it then starts playback. Offline it
 * always falls back to scene 0.
 */
package com.jallerix.parentingradio.activity;

import android.view.View;
import android.widget.AdapterView;

import com.jallerix.parentingradio.ParentingRadioApplication;
import com.jallerix.parentingradio.util.NetworkChecker;
import com.jallerix.parentingradio.util.PrefsStore;

class HomeItemSelectedListener implements AdapterView.OnItemSelectedListener
{
	final HomeActivity activity;
	
	HomeItemSelectedListener(HomeActivity activity) 
	{
		this.activity = activity;
	}

	/**
	 * Online, the chosen scene is stored and its songs are loaded. songIndex is reset to 0 and
	 * playback stops, so the old song does not carry over.
	 */
	@Override
	public void onItemSelected(AdapterView<?> container, View view, int position, long id)
	{
		if (NetworkChecker.isNetworkAvailable(this.activity.getApplicationContext()))
	    {		
			this.activity.sceneIndex = position;		 
            // Position, adapter mark and saved preference are kept equal, so all three name the
            // same scene.
            this.activity.sceneAdapter.setSelectedPosition(position);
            PrefsStore.setScene(this.activity.getApplicationContext(), this.activity.sceneIndex);

            this.activity.loadSongs(position);

            // The song index is cleared after loadSongs and before playCurrentSong runs.
            ParentingRadioApplication.songIndex = 0;
            
            this.activity.playCurrentSong();
	    }
	    else
	    {
            // Offline every selection is forced to scene 0, whatever position was chosen;
            // loadSongs(0) runs but playCurrentSong is not called, and songIndex is still reset.
            this.activity.sceneIndex = 0;
	        this.activity.sceneAdapter.setSelectedPosition(0);
            PrefsStore.setScene(this.activity.getApplicationContext(), this.activity.sceneIndex);
            
            this.activity.loadSongs(0);
	        ParentingRadioApplication.songIndex = 0;
	    }
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) 
	{
	}
}
