/*
 * Robolectric tests of the app's start. Each test begins from a fresh Phone and drives
 * SplashActivity through first-run stage selection, the guide, later runs that open HomeActivity,
 * and the dialog shown on mobile data or offline. Launched activities pile up in Phone.screens, so
 * top() is the newest screen, and waitFor lets the splash's background work finish before anything
 * is asserted.
 */
package com.jallerix.parentingradio;

import static com.jallerix.parentingradio.Phone.app;
import static com.jallerix.parentingradio.Phone.launch;
import static com.jallerix.parentingradio.Phone.top;
import static com.jallerix.parentingradio.Phone.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.MotionEvent;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.jallerix.parentingradio.activity.GuidelinesActivity;
import com.jallerix.parentingradio.activity.HomeActivity;
import com.jallerix.parentingradio.activity.SelectionActivity;
import com.jallerix.parentingradio.activity.SplashActivity;
import com.jallerix.parentingradio.model.Scene;
import com.jallerix.parentingradio.util.PrefsStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {

	@Before
	public void setUp() throws Exception {
		Phone.reset();
	}

	/**
	 * Phone.launch also runs the looper and hands on any activity or service the splash starts.
	 */
	private static void splash() throws InterruptedException {
		launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
	}

	/**
	 * Dialog buttons live in the dialog's window, not the activity's, so they are looked up there
	 * before the shared click.
	 */
	private static void click(Dialog dialog, int id) {
		Phone.click(dialog.getWindow().findViewById(id));
	}

	@Test
	public void firstRunOnWifiInstallsTheDatabaseThenSelectionOpensTheGuideOnceThenHome() throws Exception {
		splash();
		waitFor(() -> top() instanceof SelectionActivity);
		assertTrue(PrefsStore.isDatabaseInit(app()));
		assertTrue(app().getDatabasePath("afinal.db").length() > 0);

		Phone.click(R.id.btnSecond);
		assertEquals(2, PrefsStore.getPregnancy(app()));
		assertTrue(top() instanceof GuidelinesActivity);

		// Selection is opened again directly, without the splash, and with a null intent.
		launch(SelectionActivity.class, null);
		Phone.click(R.id.btnThird);
		assertEquals(3, PrefsStore.getPregnancy(app()));
		assertTrue(top() instanceof HomeActivity);
	}

	/**
	 * The first splash run stores stage 2 through selection; the second run finds that stage and
	 * opens Home.
	 */
	@Test
	public void laterRunOpensHomeWithFavouritesTheStagesScenesAndTheSelectedScenesFirstSong() throws Exception {
		// as on a phone, the carousel reports a selection only once it is laid out
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
		splash();
		waitFor(() -> top() instanceof SelectionActivity);
		Phone.click(R.id.btnSecond);

		splash();
		waitFor(() -> top() instanceof HomeActivity);
		HomeActivity home = (HomeActivity) top();
		Gallery gallery = (Gallery) home.findViewById(R.id.gallery);
		String[] names = new String[gallery.getCount()];
		for (int i = 0; i < names.length; i++) {
			names[i] = ((Scene) gallery.getItemAtPosition(i)).getScenename();
		}
		// The carousel holds the favourites entry first and then the stage's three scenes;
		// position 1, the first real scene, is selected, and its first song is shown.
		assertEquals(Arrays.asList("妈妈收藏夹", "花园", "海边", "森林"), Arrays.asList(names));
		assertEquals(1, gallery.getSelectedItemPosition());
		assertEquals("摇篮曲 10", ((TextView) home.findViewById(R.id.song_name)).getText().toString());

		// Moving to the next scene and restarting shows the choice is kept: the new Home starts at
		// position 2 with that scene's first song.
		Phone.click(R.id.btnNextScene);
		splash();
		waitFor(() -> top() instanceof HomeActivity && top() != home);
		assertEquals(2, ((Gallery) top().findViewById(R.id.gallery)).getSelectedItemPosition());
		assertEquals("摇篮曲 13", ((TextView) top().findViewById(R.id.song_name)).getText().toString());
	}

	@Test
	public void splashOnMobileDataOrOfflineAsksFirstWifiSettingOrContinueStartsAndQuitCloses() throws Exception {
		Phone.network(ConnectivityManager.TYPE_MOBILE);
		splash();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(app().getString(R.string.hints_3g_wwan),
				((TextView) dialog.getWindow().findViewById(R.id.content)).getText().toString());
		// Back leaves the dialog showing, so one of its buttons must be picked; the third closes
		// the splash.
		dialog.onBackPressed();
		assertTrue(dialog.isShowing());
		click(dialog, R.id.third_button);
		assertTrue(top().isFinishing());

		splash();
		// The first button sends the Wi-Fi settings intent to another app, recorded in
		// Phone.others; receiveResult then simulates the user coming back.
		click(ShadowDialog.getLatestDialog(), R.id.first_button);
		assertEquals(Settings.ACTION_WIFI_SETTINGS, Phone.others.get(0).getAction());
		// Coming back with no network at all finishes the splash; coming back on Wi-Fi shows the
		// initializing toast and carries on to selection.
		Phone.network(-1);
		shadowOf(top()).receiveResult(Phone.others.get(0), Activity.RESULT_CANCELED, null);
		assertTrue(top().isFinishing());

		Phone.network(ConnectivityManager.TYPE_MOBILE);
		splash();
		click(ShadowDialog.getLatestDialog(), R.id.first_button);
		Phone.network(ConnectivityManager.TYPE_WIFI);
		shadowOf(top()).receiveResult(Phone.others.get(1), Activity.RESULT_CANCELED, null);
		assertEquals(app().getString(R.string.initializing_hints), ShadowToast.getTextOfLatestToast());
		waitFor(() -> top() instanceof SelectionActivity);
		assertTrue(PrefsStore.isDatabaseInit(app()));

		Phone.network(ConnectivityManager.TYPE_MOBILE);
		splash();
		// The second button continues on mobile data without a visit to settings.
		click(ShadowDialog.getLatestDialog(), R.id.second_button);
		waitFor(() -> top() instanceof SelectionActivity);
		Phone.click(R.id.btnFirst);

		// Offline, the second button reads hints_play and leads to a Home whose carousel has one
		// entry and shows the favourite control.
		Phone.network(-1);
		splash();
		dialog = ShadowDialog.getLatestDialog();
		assertEquals(app().getString(R.string.hints_play),
				((TextView) dialog.getWindow().findViewById(R.id.second_button)).getText().toString());
		click(dialog, R.id.second_button);
		waitFor(() -> top() instanceof HomeActivity);
		assertEquals(1, ((Gallery) top().findViewById(R.id.gallery)).getCount());
		assertTrue(top().findViewById(R.id.favorite).isShown());

		// With the stage set to -1, the offline dialog hides the second button, and the third
		// button still closes the splash.
		PrefsStore.setPregnancy(app(), -1);
		splash();
		dialog = ShadowDialog.getLatestDialog();
		assertFalse(dialog.getWindow().findViewById(R.id.second_button).isShown());
		click(dialog, R.id.third_button);
		assertTrue(top().isFinishing());
	}

	@Test
	public void guideTurnsToPageTwoOnALeftFlingAndATapOpensHome() throws Exception {
		splash();
		waitFor(() -> top() instanceof SelectionActivity);
		Phone.click(R.id.btnFirst);
		GuidelinesActivity guide = (GuidelinesActivity) top();
		ViewFlipper flipper = (ViewFlipper) guide.findViewById(R.id.flipper);
		// A fling from x 300 to x 100 with x velocity -2000 is leftward: the flipper turns to the
		// page tagged "2", and the highlight moves from indicator 1 to indicator 2.
		guide.onFling(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 400, 0),
				MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 100, 400, 0), -2000, 0);

		assertEquals("2", flipper.getCurrentView().getTag());
		assertEquals(R.drawable.round_highlight,
				Phone.drawableId((ImageView) guide.findViewById(R.id.indicator_2)));
		assertEquals(R.drawable.round_normal, Phone.drawableId((ImageView) guide.findViewById(R.id.indicator_1)));

		// A tap on the flipper opens Home and finishes the guide, so the guide doesn't stay
		// beneath Home.
		Phone.click(flipper);
		assertTrue(top() instanceof HomeActivity);
		assertTrue(guide.isFinishing());
	}
}
