/*
 * Robolectric tests of Home's playback and screen controls: the next button, the exit dialog, the
 * sleep timer popup and the volume bar. Each test starts from Phone.reset() and a Home opened with
 * Phone.home(2). It then drives the UI with Phone.click and moves time with Phone.pass. The checks
 * cover the song index shared in ParentingRadioApplication, what the player streams, toasts, and
 * the music stream volume read through the AudioManager fetched in setUp.
 */
package com.jallerix.parentingradio.activity;

import static com.jallerix.parentingradio.Phone.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;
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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeControlsTest {

	private HomeActivity home;
	private AudioManager audio;

	@Before
	public void setUp() throws Exception {
		Phone.reset();
		home = Phone.home(2);
		// The timer and volume tests read and set the music volume through this service, so they
		// see the same values Home changes.
		audio = (AudioManager) app().getSystemService(Context.AUDIO_SERVICE);
	}

	/**
	 * Casts the found view to TextView. An id that is not a TextView throws ClassCastException,
	 * and an id missing under root fails with NullPointerException on getText.
	 */
	private String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void nextButtonMovesOnToTheNextSong() throws Exception {
		// Time is passed on both sides of the click, and the asserts expect the second song (index
		// 1) to be both chosen and already playing half a second after the click.
		Phone.pass(Duration.ofMillis(500));
		Phone.click(R.id.btnNext);
		Phone.pass(Duration.ofMillis(500));
		assertEquals(1, ParentingRadioApplication.songIndex);
		assertEquals(Phone.stream(1), Phone.playing());
		assertTrue(Phone.player().isPlaying());
		assertEquals("小星星 11", text(home.getWindow().getDecorView(), R.id.song_name));
	}

	@Test
	public void exitDialogLabelsMatchTheirActions() throws Exception {
		// Back does not close Home but opens the exit dialog. Its first button is labelled exit_no
		// and keeps Home open, and its third is exit_yes and finishes it.
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		assertEquals(app().getString(R.string.exit_no), text(dialog, R.id.first_button));
		assertEquals(app().getString(R.string.exit_yes), text(dialog, R.id.third_button));
		Phone.click(dialog.findViewById(R.id.first_button));
		assertFalse(home.isFinishing());

		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Phone.click(ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.third_button));
		assertTrue(home.isFinishing());
		// Exiting also ends the service, which the test sees as Phone.service cleared to null.
		assertEquals(null, Phone.service);
	}

	@Test
	public void sleepTimerCountsDownLowersTheVolumeAtTheEndAndClosesHome() throws Exception {
		Phone.click(R.id.mode);
		View popup = home.timerPopup.getContentView();
		// The popup title starts at "00", and the third button cannot take it below zero. Thirteen
		// presses of the first button stop at "60", and twelve presses of the third bring it back
		// to "00". So each press is five minutes, 12 × 5 = 60 is the cap, and the thirteenth press
		// changes nothing.
		assertEquals("00", text(popup, R.id.menu_title));
		Phone.click(popup.findViewById(R.id.menu_third_button));
		assertEquals("00", text(popup, R.id.menu_title));
		for (int i = 0; i < 13; i++) {
			Phone.click(popup.findViewById(R.id.menu_first_button));
		}
		assertEquals("60", text(popup, R.id.menu_title));
		for (int i = 0; i < 12; i++) {
			Phone.click(popup.findViewById(R.id.menu_third_button));
		}
		assertEquals("00", text(popup, R.id.menu_title));
		// Closing the popup with the count at zero starts no timer and shows the setfailure toast.
		Phone.click(popup.findViewById(R.id.menu_cancel));
		assertEquals(app().getString(R.string.toast_msg_timer_setfailure), ShadowToast.getTextOfLatestToast());

		Phone.click(R.id.mode);
		popup = home.timerPopup.getContentView();
		Phone.click(popup.findViewById(R.id.menu_first_button));
		// The volume is set to 3 so the fade can be traced. From 5:00, 1 + 295 s leaves 00:04 and
		// the volume is still 3. Two more seconds leave 00:02 at volume 2, one more gives volume
		// 1, and Home finishes within two seconds after that.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
		Phone.click(popup.findViewById(R.id.menu_cancel));
		assertEquals("定时成功，5分钟后停止播放", ShadowToast.getTextOfLatestToast());
		TextView hint = (TextView) home.findViewById(R.id.hint);
		assertTrue(hint.isShown());
		// The hint shows the remaining time as mm:ss, five minutes for one press, and counts down
		// once a second.
		assertEquals("05:00", hint.getText().toString());
		Phone.pass(Duration.ofSeconds(1));
		assertEquals("04:59", hint.getText().toString());

		Phone.pass(Duration.ofSeconds(295));
		assertEquals("00:04", hint.getText().toString());
		assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		Phone.pass(Duration.ofSeconds(2));
		assertEquals("00:02", hint.getText().toString());
		assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		Phone.pass(Duration.ofSeconds(1));
		assertEquals(1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertFalse(home.isFinishing());
		Phone.pass(Duration.ofSeconds(2));
		assertTrue(home.isFinishing());
	}

	@Test
	public void volumeButtonOpensABarThatSetsTheMusicVolumeAndFollowsTheSystems() throws Exception {
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 4, 0);
		Phone.click(R.id.play_volume);
		// The popup's content view is the SeekBar itself. Its maximum equals the music stream's
		// maximum, and its progress equals the current volume of 4.
		SeekBar bar = (SeekBar) home.volumePopup.getContentView();
		assertTrue(home.volumePopup.isShowing());
		assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), bar.getMax());
		assertEquals(4, bar.getProgress());

		// Moving the bar writes the new value straight to the music stream volume.
		bar.setProgress(7);
		assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

		// A system volume-change broadcast for the music stream with value 2 moves the bar to 2
		// once Phone.settle() has let the receiver run.
		app().sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION")
				.putExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", AudioManager.STREAM_MUSIC)
				.putExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", 2));
		Phone.settle();
		assertEquals(2, bar.getProgress());
	}
}
