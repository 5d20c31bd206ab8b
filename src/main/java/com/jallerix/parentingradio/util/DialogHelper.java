/*
 * Shows a dialog with a custom layout holding a title, a message and up to three buttons, each
 * tied to a callback type. The dialog last shown is kept in a static field, so dismiss closes only
 * the most recent one and needs showDialog to have run first. Clicking a button does not close the
 * dialog by itself; a callback can call dismiss.
 */
package com.jallerix.parentingradio.util;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.jallerix.parentingradio.R;

public class DialogHelper {
	/**
	 * Replaced on each showDialog call; dismiss acts on whatever it holds.
	 */
	private static AlertDialog dialog;

	public static void dismiss() {
		dialog.dismiss();
	}

	public static void showDialog(Context context, String title, String message, String firstText, String secondText, String thirdText,
			boolean cancelable, PositiveCallback firstCallback, NeutralCallback secondCallback, NegativeCallback thirdCallback) {
		dialog = new AlertDialog.Builder(context).create();
		dialog.setCancelable(cancelable);
		// Showing comes first because an AlertDialog installs its own content when shown, so the
		// layout set on the window afterward is the one that stays.
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_layout);
		TextView titleText = (TextView) window.findViewById(R.id.title);
		titleText.setText(title);
		TextView contentText = (TextView) window.findViewById(R.id.content);
		contentText.setText(message);

		Button firstButton = (Button) window.findViewById(R.id.first_button);
		firstButton.setText(firstText);

		Button secondButton = (Button) window.findViewById(R.id.second_button);

		Button thirdButton = (Button) window.findViewById(R.id.third_button);
		thirdButton.setText(thirdText);

		// A null label hides the middle button with GONE so the other two close up; any other
		// label, even an empty one, shows it.
		if (secondText != null) {
			secondButton.setVisibility(View.VISIBLE);
			secondButton.setText(secondText);
		} else {
			secondButton.setVisibility(View.GONE);
		}

		// The first button runs the positive callback, the third runs the negative one and the
		// second runs the neutral one.
		firstButton.setOnClickListener(new PositiveButtonListener(firstCallback));

		thirdButton.setOnClickListener(new NegativeButtonListener(thirdCallback));

		// A null callback gives a listener that does nothing on click.
		secondButton.setOnClickListener(new NeutralButtonListener(secondCallback));
	}

	/**
	 * Two-button form: its second label and callback go to the third slot, and the middle button
	 * is hidden by passing a null label.
	 */
	public static void showDialog(Context context, String title, String content, String firstButtonText, 
			String secondButtonText, boolean isCancel, PositiveCallback firstCallback, NegativeCallback secondCallback) {
		showDialog(context, title, content, firstButtonText, null, secondButtonText, isCancel, firstCallback, null, secondCallback);
	}

	
}
