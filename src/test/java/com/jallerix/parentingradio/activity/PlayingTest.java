/*
 * Each test opens Home with Phone.home(2) and passes time with Phone.pass. It then checks the
 * player, the shared playState and songIndex, Home's views, and the notifications. The first test
 * also makes the first stream fail until Phone.mediaEngine() is called. The last two close Home
 * through the back-key dialog and check what remains afterwards.
 */
package com.jallerix.parentingradio.activity;

import static com.jallerix.parentingradio.Phone.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jallerix.parentingradio.ParentingRadioApplication;
import com.jallerix.parentingradio.Phone;
import com.jallerix.parentingradio.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.List;

/** Playing songs on Home through MusicService, and the notification that goes with it. */
@RunWith(RobolectricTestRunner.class)
public class PlayingTest {

	/**
	 * The site stream of the first song. Registering an exception for it in setUp of the first
	 * test makes ShadowMediaPlayer fail on it.
	 */
	private static final DataSource FIRST = DataSource.toDataSource(Phone.SITE + "/music/%E6%91%87%E7%AF%AE%E6%9B%B2-10.mp3");

	private HomeActivity home;

	@Before
	public void setUp() throws Exception {
		Phone.reset();
	}

	private String text(int id) {
		return ((TextView) home.findViewById(id)).getText().toString();
	}

	private boolean loading() {
		return home.findViewById(R.id.loading_bar).getVisibility() == View.VISIBLE;
	}

	@Test
	public void playButtonPlaysPausesResumesAndTheServiceDrivesHomeToTheNextSong() throws Exception {
		// the phone's media engine can't play the first song at first: the service stops
		ShadowMediaPlayer.addException(FIRST, new IllegalArgumentException("unplayable"));
		home = Phone.home(2);
		// With the first song failing, opening Home leaves playState 0, the player stopped and no
		// loading bar.
		assertEquals(0, ParentingRadioApplication.playState);
		assertFalse(Phone.player().isPlaying());
		assertFalse(loading());

		// After Phone.mediaEngine(), the play button retries FIRST and shows the loading bar. 3.2
		// s later the bar is gone, the song plays, the time reads 00:03 of 00:30, and the progress
		// bar is at 100.
		Phone.mediaEngine();
		Phone.click(home.playButton);
		assertEquals(FIRST, Phone.playing());
		assertTrue(loading());
		Phone.pass(Duration.ofMillis(3200));
		assertFalse(loading());
		assertTrue(Phone.player().isPlaying());
		assertEquals("00:03", text(R.id.cur_time));
		assertEquals("00:30", text(R.id.total_time));
		assertEquals(100, home.progressBar.getProgress());

		Phone.click(home.playButton);
		assertFalse(Phone.player().isPlaying());
		Phone.click(home.playButton);
		assertTrue(Phone.player().isPlaying());

		// Dragging to 90% of the track seeks to 27 s of the 30 s song. Four more seconds run past
		// the end, and the service moves Home to index 1 and shows that song's name.
		drag(home.progressBar, 0.9f);
		assertEquals(27, Phone.player().getCurrentPosition() / 1000);
		Phone.pass(Duration.ofSeconds(4));
		assertEquals(1, ParentingRadioApplication.songIndex);
		assertEquals(Phone.stream(1), Phone.playing());
		assertEquals("小星星 11", text(R.id.song_name));

		// Previous twice from index 1 goes to 0 and then wraps to index 2, the last song of this
		// list.
		Phone.click(R.id.btnPrev);
		Phone.click(R.id.btnPrev);
		assertEquals(2, ParentingRadioApplication.songIndex);
		assertEquals(Phone.stream(2), Phone.playing());
	}

	/**
	 * Seeks by touch. x is the left padding plus the fraction of the track between the paddings:
	 * for example, 0.9 on a bar 110 px wide with 5 px padding each side gives 5 + 0.9 × 100 = 95.
	 * A down and an up at that point, 50 ms apart, set the progress there.
	 */
	private static void drag(SeekBar bar, float fraction) {
		long now = SystemClock.uptimeMillis();
		float x = bar.getPaddingLeft() + fraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, bar.getHeight() / 2, 0));
		Phone.settle();
	}

	@Test
	public void aCallPausesTheSongItsEndPlaysOnFromThereAndACallAfterExitChangesNothing() throws Exception {
		home = Phone.home(2);
		Phone.pass(Duration.ofSeconds(3));
		// Sets the call state on Robolectric's TelephonyManager shadow. Ringing pauses the song,
		// and idle resumes it at the exact position where it stopped, even five seconds later.
		ShadowTelephonyManager phone = shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE));
		phone.setCallState(TelephonyManager.CALL_STATE_RINGING);
		int stopped = Phone.player().getCurrentPosition();
		assertFalse(Phone.player().isPlaying());
		Phone.pass(Duration.ofSeconds(5));
		phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertTrue(Phone.player().isPlaying());
		assertEquals(stopped, Phone.player().getCurrentPosition());

		// After exit the service is gone, so a ringing call starts nothing and Phone.service stays
		// null.
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Phone.click(ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.third_button));
		phone.setCallState(TelephonyManager.CALL_STATE_RINGING);
		Phone.settle();
		assertEquals(null, Phone.service);
	}

	@Test
	public void nowPlayingNotificationNamesTheSongWhilePlayingOnly() throws Exception {
		home = Phone.home(2);
		Phone.pass(Duration.ofMillis(500));
		NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		List<Notification> shown = shadowOf(manager).getAllNotifications();
		// While playing, exactly one notification is shown, reading now_playing followed by the
		// song name. Pausing removes it, resuming brings it back, and exiting removes it.
		assertEquals(1, shown.size());
		assertEquals(app().getString(R.string.now_playing) + "摇篮曲 10",
				shadowOf(shown.get(0)).getContentText().toString());

		Phone.click(home.playButton);
		assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
		Phone.click(home.playButton);
		assertEquals(1, shadowOf(manager).getAllNotifications().size());

		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Phone.click(ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.third_button));
		assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
	}
}
