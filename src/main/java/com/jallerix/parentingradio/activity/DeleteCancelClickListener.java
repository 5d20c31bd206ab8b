/*
 * Cancel button of the delete-favorite dialog built by SongDeleteClickListener; it only cancels
 * the dialog, so the favorite and list stay unchanged.
 */
package com.jallerix.parentingradio.activity;

import android.app.AlertDialog;
import android.view.View;

class DeleteCancelClickListener implements View.OnClickListener 
{
	final SongDeleteClickListener deleteClick;
	private final AlertDialog dialog;

	DeleteCancelClickListener(SongDeleteClickListener listener, AlertDialog params) 
	{
		this.deleteClick = listener;
		this.dialog = params;
	}

	@Override
	public void onClick(View v)
	{
		this.dialog.cancel();
	}
}
