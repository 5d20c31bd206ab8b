/*
 * List adapter for the songs of the current scene: it builds one row per Song with a title, a
 * delete button and a loading spinner. Each row is styled from the shared playState, songList and
 * songIndex in ParentingRadioApplication. The row whose song id matches the playing song is drawn
 * large and white. Row taps go to SongItemClickListener and delete taps to
 * SongDeleteClickListener; DeleteConfirmClickListener edits songs and calls notifyDataSetChanged.
 */
package com.jallerix.parentingradio.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jallerix.parentingradio.ParentingRadioApplication;
import com.jallerix.parentingradio.R;
import com.jallerix.parentingradio.model.Song;

import java.util.List;

public class SongListAdapter extends BaseAdapter
{
	/**
	 * Holds the reference passed in, not a copy, so removals by DeleteConfirmClickListener also
	 * change the caller's list.
	 */
	List<Song> songs = null;
	LayoutInflater inflater;
	/**
	 * Used for the inflater, resources, and by the row listeners to reach the activity.
	 */
	final HomeActivity homeActivity;

    public SongListAdapter(final HomeActivity activity, Context context, List<Song> songs)
	{
		super();
        this.homeActivity = activity;
		this.songs = songs;
		inflater = homeActivity.getLayoutInflater();
	}

	@Override
	public int getCount() 
	{
		return songs.size();
	}

	@Override
	public Object getItem(int position) 
	{
		return songs.get(position);
	}

	@Override
	public long getItemId(int position) 
	{
		// The id is the position, so ids shift when a row above is removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) 
	{
		// A fresh row is inflated for each position.
		View rowView = inflater.inflate(R.layout.view_item, null);		
		TextView text = (TextView) rowView.findViewById(R.id.tvItem);
		final ImageButton deleteButton = (ImageButton) rowView.findViewById(R.id.ivDelete);
		ProgressBar songloading = (ProgressBar) rowView.findViewById(R.id.pbPlaying);
		text.setText(songs.get(position).getSongname());			
		// The song id is stored as the button's tag; it is compared below with the playing song
		// and read when a favorite is deleted. A null id leads to an exception at
		// getTag().toString(), which the catch turns into the gray style.
		deleteButton.setTag(songs.get(position).getId());
		
		deleteButton.setOnClickListener(new SongDeleteClickListener(this, deleteButton, position));
		
		// Highlights the row whose id matches songList at songIndex. With playState 1 or 4
		// the spinner shows with large white text. With 2 the text is large and white but there is
		// no spinner. Any other value, a null entry or id, or a mismatch uses the gray 20 style.
		try
		{
			// Example: playState 1, songIndex 2, and songList.get(2).getId() equals this row's
			// tag, so the spinner shows with white 24 text; other rows get gray 20.
			if (ParentingRadioApplication.playState == 1 || ParentingRadioApplication.playState == 4)
			{
				if (ParentingRadioApplication.songList.size() > 0)
				{
					if (ParentingRadioApplication.songList.get(ParentingRadioApplication.songIndex) != null)
					{
						if (ParentingRadioApplication.songList.get(ParentingRadioApplication.songIndex).getId() != null)
						{
							// Compares ids, not positions, because songList and this adapter's
							// songs can be different lists.
							if (ParentingRadioApplication.songList.get(ParentingRadioApplication.songIndex).getId().equals(deleteButton.getTag().toString()))
							{
								songloading.setVisibility(View.VISIBLE);
								text.setTextColor(Color.WHITE);
								text.setTextSize(24);
							}
							else
							{
								songloading.setVisibility(View.GONE);
								text.setTextColor(this.homeActivity.getResources().getColor(R.color.light_gray));
								text.setTextSize(20);
							}
						}
						else
						{
							songloading.setVisibility(View.GONE);
							text.setTextColor(this.homeActivity.getResources().getColor(R.color.light_gray));
							text.setTextSize(20);
						}
					}
					else
					{
						songloading.setVisibility(View.GONE);
						text.setTextColor(this.homeActivity.getResources().getColor(R.color.light_gray));
						text.setTextSize(20);
					}
				}
				else
				{
					songloading.setVisibility(View.GONE);
					text.setTextColor(this.homeActivity.getResources().getColor(R.color.light_gray));
					text.setTextSize(20);
				}
			}
			else
			{
				// State 2 highlights the same row but keeps the spinner hidden.
				if (ParentingRadioApplication.playState == 2)
				{
					if (ParentingRadioApplication.songList.size() > 0)
					{
						if (ParentingRadioApplication.songList.get(ParentingRadioApplication.songIndex) != null)
						{
							if (ParentingRadioApplication.songList.get(ParentingRadioApplication.songIndex).getId() != null)
							{
								if (ParentingRadioApplication.songList.get(ParentingRadioApplication.songIndex).getId().equals(deleteButton.getTag().toString()))
								{
									songloading.setVisibility(View.GONE);
									text.setTextColor(Color.WHITE);
									text.setTextSize(24);
								}
								else
								{
									songloading.setVisibility(View.GONE);
									text.setTextColor(this.homeActivity.getResources().getColor(R.color.light_gray));
									text.setTextSize(20);
								}
							}
							else
							{
								songloading.setVisibility(View.GONE);
								text.setTextColor(this.homeActivity.getResources().getColor(R.color.light_gray));
								text.setTextSize(20);
							}
						}
						else
						{
							songloading.setVisibility(View.GONE);
							text.setTextColor(this.homeActivity.getResources().getColor(R.color.light_gray));
							text.setTextSize(20);
						}
					}
					else
					{
						songloading.setVisibility(View.GONE);
						text.setTextColor(this.homeActivity.getResources().getColor(R.color.light_gray));
						text.setTextSize(20);
					}
				}
				else
				{
					songloading.setVisibility(View.GONE);
					text.setTextColor(this.homeActivity.getResources().getColor(R.color.light_gray));
					text.setTextSize(20);
				}
			}
		}
		catch(Exception e)
		{
			// Any exception above falls back to the normal style. One example is a songIndex
			// outside songList; a row tap can set it to -1.
			songloading.setVisibility(View.GONE);
			text.setTextColor(this.homeActivity.getResources().getColor(R.color.light_gray));
			text.setTextSize(20);
		}

        // The listener captures this position; notifyDataSetChanged rebuilds rows with updated
        // positions.
        rowView.setOnClickListener(new SongItemClickListener(this, position));
		return rowView;
	}
}
