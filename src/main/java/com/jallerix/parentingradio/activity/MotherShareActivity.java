/*
 * Shows a web page in a WebView with JavaScript enabled, under a back button handled by
 * MotherShareCloseListener. onCreate starts task 1 with a progress message, getStatusCode reports
 * 1 for it without doing any work, and handleState(1) loads the page.
 */
package com.jallerix.parentingradio.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.jallerix.parentingradio.R;

@SuppressLint("SetJavaScriptEnabled")
public class MotherShareActivity extends BaseActivity {
	private ImageButton backButton;
	private WebView webView;

	@Override
	protected int getStatusCode(int type) {
		// Task 1 always succeeds here.
		if (type == 1) {
			return 1;
		}
		return super.getStatusCode(type);
	}

	@Override
	protected void handleState(int state) {
		super.handleState(state);
		if (state == 1) {
			webView.loadUrl("http://www.parentingradio.example/taoke/index");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mother_share);

		backButton = (ImageButton) findViewById(R.id.mother_share_back);
		webView = (WebView) findViewById(R.id.mother_share_webview);
		backButton.setOnClickListener(new MotherShareCloseListener(this));
		webView.getSettings().setJavaScriptEnabled(true);

		runTaskWithFlag(1, R.string.mother_share_bar);
	}
}
