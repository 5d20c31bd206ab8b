/*
 * Runs Home against a local site that Phone.startSite serves from a temporary folder.
 * Phone.siteFile places bytes at a site path and returns them for comparison, and release() writes
 * the release.properties the update check reads. The tests cover the update offer and the partial
 * APK download handed to the installer, a download that fails midway, and the check held back
 * after an equal version. They also check the song cover loaded from the site, with a placeholder
 * when none exists.
 */
package com.jallerix.parentingradio.activity;

import static com.jallerix.parentingradio.Phone.app;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallerix.parentingradio.Phone;
import com.jallerix.parentingradio.R;
import com.jallerix.parentingradio.util.PrefsStore;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;

/** Home's jobs that fetch from the app's site and update server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SiteJobsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Before
	public void setUp() throws Exception {
		Phone.reset();
		Phone.startSite(folder.getRoot());
	}

	/**
	 * Writes release.properties with the given version, a name, an explain text, a base url and
	 * the file name radio-<version>.apk. The dialog title below joins name and version with three
	 * spaces.
	 */
	private static void release(String version) throws Exception {
		Phone.siteFile("release.properties", ("version=" + version + "\nname=胎教音乐\nexplain=新的场景"
				+ "\nurl=http://www.parentingradio.example/apk/\nfilename=radio-" + version + ".apk\n")
				.getBytes(StandardCharsets.UTF_8));
	}

	private static TextView text(Dialog dialog, int id) {
		return (TextView) dialog.getWindow().findViewById(id);
	}

	@Test
	public void newerReleaseIsOfferedAndItsApkDownloadedInPartsAndHandedToTheInstallerWhenWhole() throws Exception {
		release("2.0");
		// 7 parts of 4,096 bytes and 3 more
		byte[] apk = Phone.siteFile("apk/radio-2.0.apk", Phone.randomBytes(28675));
		Phone.slowParts();
		Phone.home(2);
		Phone.waitFor(() -> ShadowDialog.getLatestDialog() != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("胎教音乐   2.0", text(dialog, R.id.title).getText().toString());
		assertEquals("新的场景", text(dialog, R.id.content).getText().toString());
		assertEquals(app().getString(R.string.common_string_cancel), text(dialog, R.id.first_button).getText().toString());
		assertEquals(app().getString(R.string.common_string_confirm), text(dialog, R.id.third_button).getText().toString());

		// Confirming downloads the APK to tiantiantaijiao/radio-2.0.apk on external storage. It
		// then sends an ACTION_VIEW for that file with the package-archive type, and the file's
		// bytes must equal the site's.
		Phone.click(text(dialog, R.id.third_button));
		Phone.waitFor(() -> !Phone.others.isEmpty());
		Intent install = Phone.others.get(0);
		File local = new File(Environment.getExternalStorageDirectory(), "tiantiantaijiao/radio-2.0.apk");
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(local, new File(install.getData().getPath()));
		assertArrayEquals(apk, Phone.read(local));
	}

	@Test
	public void anApkWhosePartsFailIsNotHandedToTheInstaller() throws Exception {
		release("2.0");
		Phone.siteFile("apk/radio-2.0.apk", Phone.randomBytes(28675));
		Phone.slowParts();
		Phone.home(2);
		Phone.waitFor(() -> ShadowDialog.getLatestDialog() != null);
		Phone.click(text(ShadowDialog.getLatestDialog(), R.id.third_button));
		File local = new File(Environment.getExternalStorageDirectory(), "tiantiantaijiao/radio-2.0.apk");
		// The .part file shows the download has begun before the site is stopped.
		Phone.waitFor(() -> new File(local.getPath() + ".part").exists());
		// the site goes away while the parts wait
		Phone.site.stop(0);
		// Once no DownloadThread is left and the looper has settled, no install intent was sent
		// and the final file was never made.
		Phone.waitFor(() -> Thread.getAllStackTraces().keySet().stream()
				.noneMatch(t -> t.getClass().getSimpleName().equals("DownloadThread")));
		Thread.sleep(500);
		Phone.settle();
		assertTrue(Phone.others.isEmpty());
		assertFalse(local.exists());
	}

	@Test
	public void sameVersionOffersNothingAndTheCheckWaitsTwelveHours() throws Exception {
		// With version 1.0 no dialog appears, and the changed update time in PrefsStore shows that
		// the check ran. Publishing 2.0 and reopening Home right after still shows no dialog a
		// second later, because the stored time holds the next check back.
		release("1.0");
		long before = PrefsStore.getUpdateTime(app());
		Phone.home(2);
		Phone.waitFor(() -> PrefsStore.getUpdateTime(app()) != before);
		assertNull(ShadowDialog.getLatestDialog());

		release("2.0");
		Phone.home(2);
		Thread.sleep(1000);
		Phone.settle();
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void coverIsShownProcessedAndAMissingCoverLeavesThePlaceholder() throws Exception {
		release("1.0");
		// A 120×120 cover of one colour is served as cover/song10.png. Home shows a 120-wide
		// bitmap with that colour at the centre but a fully transparent corner, so the cover is
		// processed before display.
		Bitmap cover = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
		cover.eraseColor(Color.rgb(63, 167, 160));
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		cover.compress(Bitmap.CompressFormat.PNG, 100, png);
		Phone.siteFile("cover/song10.png", png.toByteArray());

		HomeActivity home = Phone.home(2);
		ImageView coverView = (ImageView) home.findViewById(R.id.scene_image);
		Phone.waitFor(() -> coverView.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) coverView.getDrawable()).getBitmap().getWidth() == 120);
		Bitmap shown = ((BitmapDrawable) coverView.getDrawable()).getBitmap();
		assertEquals(Color.rgb(63, 167, 160), shown.getPixel(60, 60));
		assertEquals(0, Color.alpha(shown.getPixel(0, 0)));

		// The next scene's song has no cover on the site, so the ic_fragment_song_bg placeholder
		// is what ends up shown.
		Phone.click(R.id.btnNextScene);
		Phone.waitFor(() -> Phone.drawableId(coverView) == R.drawable.ic_fragment_song_bg);
	}
}
