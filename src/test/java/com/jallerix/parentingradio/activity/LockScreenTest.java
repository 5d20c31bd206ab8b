/*
 * Robolectric test of the lock screen. Turning the screen off while a song plays brings up
 * ScreenLocakActivity, taken from Phone.top() once the SCREEN_OFF broadcast has been settled. Its
 * play, next and previous buttons drive the same player and shared song index as Home, and a slide
 * across its layout unlocks it.
 */
package com.jallerix.parentingradio.activity;

import static com.jallerix.parentingradio.Phone.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.jallerix.parentingradio.ParentingRadioApplication;
import com.jallerix.parentingradio.Phone;
import com.jallerix.parentingradio.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {

	@Before
	public void setUp() throws Exception {
		Phone.reset();
	}

	@Test
	public void screenOffWhilePlayingShowsTheLockScreenWhoseButtonsControlPlaybackAndASlideUnlocks() throws Exception {
		Phone.home(2);
		Phone.pass(Duration.ofMillis(500));
		assertTrue(Phone.player().isPlaying());

		app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		Phone.settle();
		ScreenLocakActivity lock = (ScreenLocakActivity) Phone.top();
		View play = lock.findViewById(R.id.screen_lock_playBtn);

		// The play button toggles playback and its image: btn_lock_play while paused,
		// btn_lock_pause while playing.
		Phone.click(play);
		assertFalse(Phone.player().isPlaying());
		assertEquals(R.drawable.btn_lock_play, Phone.drawableId(play));
		Phone.click(play);
		assertTrue(Phone.player().isPlaying());
		assertEquals(R.drawable.btn_lock_pause, Phone.drawableId(play));

		// Next then previous moves the shared index 0 → 1 → 0, and each move streams that song.
		Phone.click(R.id.screen_lock_nextBtn);
		assertEquals(1, ParentingRadioApplication.songIndex);
		assertEquals(Phone.stream(1), Phone.playing());
		Phone.click(R.id.screen_lock_prevBtn);
		assertEquals(0, ParentingRadioApplication.songIndex);
		assertEquals(Phone.stream(0), Phone.playing());

		// A 300 ms swipe at height 40, from x = 5 to 5 px short of the layout's right edge,
		// finishes the lock screen and clears lockScreenShown after settling.
		View slide = lock.findViewById(R.id.screen_lock_layout);
		long now = SystemClock.uptimeMillis();
		slide.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 40, 0));
		slide.dispatchTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_UP, slide.getWidth() - 5, 40, 0));
		Phone.settle();
		assertTrue(lock.isFinishing());
		assertFalse(ParentingRadioApplication.lockScreenShown);
	}
}
