/*
 * Robolectric test of song caching. On Wi-Fi, a song streamed from the local site is copied whole
 * into tiantiantaijiao on external storage, and the next time it is picked it plays from that
 * file. On mobile data a song streams without being cached.
 */
package com.jallerix.parentingradio.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.net.ConnectivityManager;
import android.os.Environment;

import com.jallerix.parentingradio.Phone;
import com.jallerix.parentingradio.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SongCacheTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Before
	public void setUp() throws Exception {
		Phone.reset();
		Phone.startSite(folder.getRoot());
		Phone.siteFile("release.properties", "version=1.0".getBytes());
	}

	@Test
	public void songStreamedOnWifiIsCachedAndPlayedFromTheCacheOnceWholeButNotOnMobileData() throws Exception {
		byte[] song = Phone.siteFile("music/摇篮曲-10.mp3", Phone.randomBytes(40003));
		Phone.siteFile("music/摇篮曲-13.mp3", Phone.randomBytes(30000));
		File sd = new File(Environment.getExternalStorageDirectory(), "tiantiantaijiao");
		File cached = new File(sd, "摇篮曲-10.mp3");

		// Back then next reloads the scene, so its first song, 摇篮曲-10, starts streaming from the
		// site. The cache file does not exist yet, and the test waits until it holds exactly the
		// site's 40,003 bytes.
		Phone.slowParts();
		Phone.home(2);
		Phone.click(R.id.btnBackScene);
		Phone.click(R.id.btnNextScene);
		assertEquals(Phone.stream(0), Phone.playing());
		assertFalse(cached.exists());
		Phone.waitFor(() -> Arrays.equals(song, Phone.read(cached)));

		Phone.click(R.id.btnBackScene);
		Phone.click(R.id.btnNextScene);
		assertEquals(DataSource.toDataSource(cached.getAbsolutePath()), Phone.playing());

		// After switching to TYPE_MOBILE, the next scene's first song streams from its site URL.
		// Half a second later no cache file exists for it.
		Phone.network(ConnectivityManager.TYPE_MOBILE);
		Phone.click(R.id.btnNextScene);
		assertEquals(DataSource.toDataSource(Phone.SITE + "/music/%E6%91%87%E7%AF%AE%E6%9B%B2-13.mp3"), Phone.playing());
		Thread.sleep(500);
		assertFalse(new File(sd, "摇篮曲-13.mp3").exists());
	}
}
