/*
 * OK button of the delete-favorite dialog: removes the favorite from storage and from the shown
 * list, then refreshes the list and the favorite icon.
 */
package com.jallerix.parentingradio.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageButton;

import com.jallerix.parentingradio.data.FavoriteRepository;

class DeleteConfirmClickListener implements View.OnClickListener
{
    final SongDeleteClickListener deleteClick;
    private final AlertDialog dialog;
    private final ImageButton deleteButton;
    /**
     * Row index captured when the row was built; notifyDataSetChanged rebuilds rows, so later rows
     * get fresh indexes.
     */
    private final int position;

    DeleteConfirmClickListener(SongDeleteClickListener deleteClick, AlertDialog dialog, ImageButton deleteButton, int index)
    {
        this.deleteClick = deleteClick;
        this.dialog = dialog;
        this.deleteButton = deleteButton;
        this.position = index;
    }

    @Override
	public void onClick(View v)
	{			
		this.dialog.cancel();
		// The button's tag holds the song id, set in SongListAdapter.getView.
		FavoriteRepository.removeFavorite(this.deleteClick.adapter.homeActivity, this.deleteButton.getTag().toString());
		// The list must shrink before notifyDataSetChanged, since getView reads songs again by
		// position.
		this.deleteClick.adapter.songs.remove(this.position);
        this.deleteClick.adapter.notifyDataSetChanged();
        this.deleteClick.adapter.homeActivity.updateFavoriteIcon();
	}
}
