/*
 * Robolectric tests of Home's other jobs. They cover moving between scenes with the buttons and
 * the Gallery carousel, and adding, removing, deleting and playing favourite songs. They also
 * cover switching the stage in the stage popup, sharing a screenshot, and opening the mother's
 * share page online and offline. A scene change is checked in places that must agree: the Gallery
 * selection, PrefsStore and the shared ParentingRadioApplication.songList, whose first song must
 * be the one streamed. Carousel position 0 is the favourites panel rather than a scene.
 */
package com.jallerix.parentingradio.activity;

import static com.jallerix.parentingradio.Phone.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.TextView;

import com.jallerix.parentingradio.ParentingRadioApplication;
import com.jallerix.parentingradio.Phone;
import com.jallerix.parentingradio.R;
import com.jallerix.parentingradio.data.FavoriteRepository;
import com.jallerix.parentingradio.model.Scene;
import com.jallerix.parentingradio.model.Song;
import com.jallerix.parentingradio.util.PrefsStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

	private HomeActivity home;
	private Gallery gallery;

	@Before
	public void setUp() throws Exception {
		Phone.reset();
		home = Phone.home(2);
		gallery = (Gallery) home.findViewById(R.id.gallery);
	}

	private boolean shown(int id) {
		return home.findViewById(id).isShown();
	}

	/**
	 * Checks that a scene change reached every layer: the selected item, the stored scene index,
	 * the first song of the reloaded list, and the stream now playing, which must be that list's
	 * first entry.
	 */
	private void assertScene(int index, String firstSong) throws Exception {
		assertEquals(index, gallery.getSelectedItemPosition());
		assertEquals(index, PrefsStore.getScene(app()));
		assertEquals(firstSong, ParentingRadioApplication.songList.get(0).getSongname());
		assertEquals(Phone.stream(0), Phone.playing());
	}

	@Test
	public void sceneButtonsAndCarouselMoveWithinBoundsAndTheMedalJumpsToFavourites() throws Exception {
		// From scene 1 the next button goes to 2. Two more presses stop at 3, because the carousel
		// holds four items here and the next button does not wrap past the last.
		Phone.click(R.id.btnNextScene);
		assertScene(2, "摇篮曲 13");
		Phone.click(R.id.btnNextScene);
		Phone.click(R.id.btnNextScene);
		assertScene(3, "摇篮曲 16");

		// Clicking item 1 in the carousel selects scene 1, checked after 20 ms have been passed.
		gallery.performItemClick(gallery.getSelectedView(), 1, 1);
		Phone.pass(Duration.ofMillis(20));
		assertScene(1, "摇篮曲 10");

		// Back twice from 1 reaches 0 and stops there. Position 0 shows the favourite panel and
		// hides the scene view.
		Phone.click(R.id.btnBackScene);
		Phone.click(R.id.btnBackScene);
		assertEquals(0, gallery.getSelectedItemPosition());
		assertTrue(shown(R.id.favorite));
		assertFalse(shown(R.id.scene));

		Phone.click(R.id.btnNextScene);
		assertScene(1, "摇篮曲 10");
		// The medal button jumps straight to position 0, the favourites.
		Phone.click(R.id.medalBtn);
		assertEquals(0, gallery.getSelectedItemPosition());
		assertTrue(shown(R.id.favorite));
	}

	/**
	 * Collects the tvItem texts of the rows the ListView has laid out as children. Only rows
	 * currently attached are seen, not every item of the adapter.
	 */
	private List<String> rows(ListView list) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++) {
			rows.add(((TextView) list.getChildAt(i).findViewById(R.id.tvItem)).getText().toString());
		}
		return rows;
	}

	@Test
	public void heartAddsAndRemovesFavouritesThatMomsFavouriteListsDeletesAfterAskingAndPlays() throws Exception {
		// The first add plays an animation on sceneCoverView. The cover is visible with that
		// animation until Phone.settle() runs, and hidden afterwards.
		View heart = home.findViewById(R.id.favourite_song);
		Phone.tap(heart);
		assertTrue(home.sceneCoverView.isShown());
		assertTrue(home.sceneCoverView.getAnimation() != null);
		Phone.settle();
		assertFalse(home.sceneCoverView.isShown());
		assertEquals(app().getString(R.string.common_string_add_favorite_hint), ShadowToast.getTextOfLatestToast());
		// A favourite turns the heart selected and gives the medal the dotted drawable. Removing
		// it swaps both back.
		assertTrue(heart.isSelected());
		assertEquals(R.drawable.ic_home_guess_dot, Phone.drawableId(home.findViewById(R.id.medalBtn)));

		Phone.click(heart);
		assertEquals(app().getString(R.string.common_string_del_favorite), ShadowToast.getTextOfLatestToast());
		assertFalse(heart.isSelected());
		assertEquals(R.drawable.ic_home_guess, Phone.drawableId(home.findViewById(R.id.medalBtn)));

		// Adds song 10, moves to song 11 and adds it too, then opens favourites. The rows come in
		// the order the songs were added.
		Phone.click(heart);
		Phone.click(R.id.btnNext);
		Phone.click(heart);
		Phone.click(R.id.medalBtn);
		ListView list = (ListView) home.findViewById(R.id.song_list);
		assertEquals(List.of("摇篮曲 10", "小星星 11"), rows(list));
		// After a pause and resume, the favourites panel and its rows stay, and the playing list
		// is the two favourites.
		new Instrumentation().callActivityOnPause(home);
		new Instrumentation().callActivityOnResume(home);
		Phone.settle();
		assertTrue(shown(R.id.favorite));
		assertEquals(List.of("摇篮曲 10", "小星星 11"), rows(list));
		assertEquals(2, ParentingRadioApplication.songList.size());

		// Delete asks first. Cancel keeps both rows, while OK removes the first row and its stored
		// favourite, leaving one in FavoriteRepository.
		Phone.click(list.getChildAt(0).findViewById(R.id.ivDelete));
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals(app().getString(R.string.hints_delete_favorite),
				((TextView) ask.getWindow().findViewById(R.id.tvMessage)).getText().toString());
		Phone.click(ask.getWindow().findViewById(R.id.btnCancel));
		assertEquals(2, rows(list).size());
		Phone.click(list.getChildAt(0).findViewById(R.id.ivDelete));
		Phone.click(ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.btnOK));
		assertEquals(List.of("小星星 11"), rows(list));
		assertEquals(1, FavoriteRepository.getFavorites(app()).size());

		// Clicking the remaining row plays it as index 0 of a list that now starts with the song
		// whose id is "11".
		Phone.click(list.getChildAt(0));
		assertEquals(0, ParentingRadioApplication.songIndex);
		assertEquals(Phone.stream(0), Phone.playing());
		assertEquals("11", ParentingRadioApplication.songList.get(0).getId());
	}

	@Test
	public void stageMenuStoresTheStageRenamesTheTabAndReloadsItsScenes() throws Exception {
		// For stages 1 to 3, each popup button stores the stage in PrefsStore, relabels the
		// scene_btn tab with the matching string, and reloads the carousel. Every stage gives four
		// items, with position 1 holding the named first scene.
		int[] buttons = { R.id.share_dialog_btn_one, R.id.share_dialog_btn_two, R.id.share_dialog_btn_three };
		int[] labels = { R.string.scene_btn, R.string.me_btn_mother, R.string.me_btn_baby };
		String[] firstScenes = { "清晨", "花园", "星空" };
		for (int stage = 1; stage <= 3; stage++) {
			Phone.click(R.id.scene_btn);
			Phone.click(home.stagePopup.getContentView().findViewById(buttons[stage - 1]));
			assertFalse(home.stagePopup.isShowing());
			assertEquals(stage, PrefsStore.getPregnancy(app()));
			assertEquals(app().getString(labels[stage - 1]), ((TextView) home.findViewById(R.id.scene_btn)).getText().toString());
			assertEquals(4, gallery.getCount());
			assertEquals(firstScenes[stage - 1], ((Scene) gallery.getItemAtPosition(1)).getScenename());
		}
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void shareSavesAScreenshotNamedForTheSongAndOffersItToOtherApps() throws Exception {
		// Sharing writes a JPEG screenshot named after the current song under
		// parentingradio/images on external storage. It then sends a chooser wrapping an
		// ACTION_SEND of that file with the sj subject and sj_text text.
		Phone.click(R.id.open_scene);
		File shot = new File(Environment.getExternalStorageDirectory(), "parentingradio/images/摇篮曲 10.jpg");
		assertTrue(shot.length() > 0);
		Intent chooser = Phone.others.get(0);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/*", send.getType());
		assertEquals(Uri.fromFile(shot), send.getParcelableExtra(Intent.EXTRA_STREAM));
		assertEquals(app().getString(R.string.sj), send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(app().getString(R.string.sj_text), send.getStringExtra(Intent.EXTRA_TEXT));

		// without an SD card, or when the screenshot can't be written, nothing is offered
		Phone.others.clear();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		Phone.click(R.id.open_scene);
		assertTrue(Phone.others.isEmpty());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The second failure is forced by deleting the images folder and putting a plain file of
		// the same name in its place, so the screenshot has nowhere to go.
		File images = shot.getParentFile();
		assertTrue(shot.delete() && images.delete() && images.createNewFile());
		Phone.click(R.id.open_scene);
		assertTrue(Phone.others.isEmpty());
	}

	@Test
	public void mothersShareOpensTheSitesPageOnlineAndOfflineOffersTheNetworkSettings() throws Exception {
		// Online, the scene button opens MotherShareActivity, whose WebView loads the site's
		// /taoke/index page. The load can land after the click, so the test waits for it. The back
		// button finishes the activity.
		Phone.click(R.id.scene_button);
		MotherShareActivity share = (MotherShareActivity) Phone.top();
		WebView page = (WebView) share.findViewById(R.id.mother_share_webview);
		Phone.waitFor(() -> shadowOf(page).getLastLoadedUrl() != null);
		assertEquals(Phone.SITE + "/taoke/index", shadowOf(page).getLastLoadedUrl());
		Phone.click(R.id.mother_share_back);
		assertTrue(share.isFinishing());

		// After Phone.network(-1), the same button shows the network-error alert instead, and its
		// third button opens the wireless settings.
		Phone.network(-1);
		Phone.click(home.findViewById(R.id.scene_button));
		Dialog alert = ShadowDialog.getLatestDialog();
		assertEquals(app().getString(R.string.common_string_network_error_setting),
				((TextView) alert.getWindow().findViewById(R.id.content)).getText().toString());
		Phone.click(alert.getWindow().findViewById(R.id.third_button));
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, Phone.others.get(0).getAction());
	}
}
