/*
 * Delete button handler for a favorite row: opens a custom confirm dialog and wires its OK and
 * Cancel buttons to DeleteConfirmClickListener and DeleteCancelClickListener. The row's button and
 * position are passed on, so the confirm step knows which id and index to remove.
 */
package com.jallerix.parentingradio.activity;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.jallerix.parentingradio.R;

class SongDeleteClickListener implements View.OnClickListener
{
    final SongListAdapter adapter;
    private final ImageButton deleteButton;
    private final int position;

    SongDeleteClickListener(SongListAdapter songListAdapter, ImageButton deleteButton, int index)
    {
        this.adapter = songListAdapter;
        this.deleteButton = deleteButton;
        this.position = index;
    }

    @Override
	public void onClick(View v)
	{		
		AlertDialog alertDialog = new AlertDialog.Builder(this.adapter.homeActivity).create();
	    // show() runs before the window's content is replaced, so the dialog window exists when
	    // dialog_alert is set.
	    alertDialog.show();
	    
	    Window window = alertDialog.getWindow();			    
	    window.setContentView(R.layout.dialog_alert);
	        
	    Button okButton = (Button) window.findViewById(R.id.btnOK);
	    Button cancelButton = (Button) window.findViewById(R.id.btnCancel);
	    TextView myMessage = (TextView) window.findViewById(R.id.tvMessage);
	    myMessage.setText(this.adapter.homeActivity.getResources().getString(R.string.hints_delete_favorite));
	    
	    // The row index from getView is handed on unchanged; the confirm step removes that
	    // position from the adapter's list.
	    okButton.setOnClickListener(new DeleteConfirmClickListener(this, alertDialog, deleteButton, position));		
	    cancelButton.setOnClickListener(new DeleteCancelClickListener(this, alertDialog));
	}
}
