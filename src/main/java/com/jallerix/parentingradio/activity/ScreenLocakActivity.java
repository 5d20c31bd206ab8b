/*
 * Lock-screen player shown over the keyguard in full screen, with its own previous, play and next
 * buttons that share one click listener. The background depends on the stage in
 * ParentingRadioApplication.pregnancy and on whether today is Tuesday, Thursday or Saturday. A
 * stage hint is shown except for the US locale. lockLayout is given uiHandler, and the lock icon's
 * frame animation runs from a delayed start after each onResume until onPause. The back key is
 * swallowed.
 */
package com.jallerix.parentingradio.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallerix.parentingradio.ParentingRadioApplication;
import com.jallerix.parentingradio.R;
import com.jallerix.parentingradio.util.TimeUtils;
import com.jallerix.parentingradio.view.ScreenLocakRelativelayout;

public class ScreenLocakActivity extends BaseActivity {
	public static int lockMode = 1;
	private ImageButton prevButton;// 上一曲
	ImageButton playButton;// 播放,暂停
	ImageButton nextButton;// 下一曲
	private ImageView lockIcon;
	private RelativeLayout backgroundLayout;
	private TextView countryHint;
	// 滑动锁屏限制区域
	private ScreenLocakRelativelayout lockLayout;
	AnimationDrawable frameAnimation = null;
	private View.OnClickListener clickListener = new LockScreenClickListener(this);
	Runnable startAnimationRunnable = new AnimationStartRunnable(this);
	Handler uiHandler = new LockScreenMessageHandler(this);
	
	// 更新锁屏背景
	private void updateLockBackground() {
		// Stages 1, 2 and 3 each pick a normal or a Tuesday/Thursday/Saturday background and their
		// own hint text; for any other stage the layout's background and hint are left as they
		// are. The country code is trimmed before it is compared with US.
		String countryCode = getResources().getConfiguration().locale.getCountry();
	
		if (ParentingRadioApplication.pregnancy == 1) {
			if (TimeUtils.isTueThuSat()) {
				backgroundLayout
						.setBackgroundResource(R.drawable.bg_page_lockscreen_family_tts);
			} else {
				backgroundLayout
						.setBackgroundResource(R.drawable.bg_page_lockscreen_family);
			}
			if (countryCode.trim().equals("US")) {
				// Nothing here makes the hint visible again once hidden, and for US its text is
				// never set.
				countryHint.setVisibility(View.GONE);
			} else {
				countryHint
						.setText(getResources().getString(R.string.lock_screen_family));
			}

		} else if (ParentingRadioApplication.pregnancy == 2) {
			if (TimeUtils.isTueThuSat()) {
				backgroundLayout
						.setBackgroundResource(R.drawable.bg_page_lockscreen_sleep_tts);
			} else {
				backgroundLayout
						.setBackgroundResource(R.drawable.bg_page_lockscreen_sleep);
			}
			if (countryCode.trim().equals("US")) {
				countryHint.setVisibility(View.GONE);
			} else {
				countryHint
						.setText(getResources().getString(R.string.lock_screen_sleep));
			}
		} else if (ParentingRadioApplication.pregnancy == 3) {
			if (TimeUtils.isTueThuSat()) {
				backgroundLayout
						.setBackgroundResource(R.drawable.bg_page_lockscreen_calm_tts);
			} else {
				backgroundLayout
						.setBackgroundResource(R.drawable.bg_page_lockscreen_calm);
			}
			if (countryCode.trim().equals("US")) {
				countryHint.setVisibility(View.GONE);
			} else {
				countryHint
						.setText(getResources().getString(R.string.lock_screen_calm));
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// These flags let the activity show above the lock screen and ask to dismiss the keyguard,
		// and the full-screen flag hides the status bar.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_lockscreen);

		// 滑动锁屏限制区域
		lockLayout = (ScreenLocakRelativelayout) this
				.findViewById(R.id.screen_lock_layout);
		backgroundLayout = (RelativeLayout) this
				.findViewById(R.id.screen_lock_backgroud);
		countryHint = (TextView) this.findViewById(R.id.screen_lock_hint);
		// Needs backgroundLayout and countryHint to be found first, since it writes to both.
		updateLockBackground();

		prevButton = (ImageButton) findViewById(R.id.screen_lock_prevBtn);
		playButton = (ImageButton) findViewById(R.id.screen_lock_playBtn);
		nextButton = (ImageButton) findViewById(R.id.screen_lock_nextBtn);

		prevButton.setOnClickListener(clickListener);
		playButton.setOnClickListener(clickListener);
		nextButton.setOnClickListener(clickListener);

		lockLayout.setMainHandler(uiHandler);

		lockIcon = (ImageView) findViewById(R.id.screen_lock_icon);
		// The lock icon's background in the layout must be an AnimationDrawable, or this cast
		// fails.
		frameAnimation = (AnimationDrawable) lockIcon.getBackground();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The event's key code carries the same value as the keyCode parameter.
		int keyShortcutIndex = event.getKeyCode();

		// 屏蔽掉返回按钮
		switch (keyShortcutIndex) {
		case KeyEvent.KEYCODE_BACK:
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops the icon animation that onResume starts through startAnimationRunnable 300 ms
		// after resuming.
		frameAnimation.stop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		//锁屏背景图
		uiHandler.postDelayed(startAnimationRunnable, 300);
		// Recomputed on every resume, so the weekday background follows the current day.
		updateLockBackground();
	}
	
}
