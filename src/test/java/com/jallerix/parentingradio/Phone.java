package com.jallerix.parentingradio;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallerix.parentingradio.activity.HomeActivity;
import com.jallerix.parentingradio.activity.SplashActivity;
import com.jallerix.parentingradio.service.MusicService;
import com.jallerix.parentingradio.util.DialogHelper;
import com.jallerix.parentingradio.util.NotificationHelper;
import com.jallerix.parentingradio.util.PrefsStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import com.sun.net.httpserver.HttpServer;

import site.SiteServer;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

/**
 * The phone the app runs on in tests: its network, its SD card and its media engine, and the
 * system's part in starting the activities and the service that the app asks for.
 */
public final class Phone {

	public static final String SITE = "http://www.parentingradio.example";
	public static final List<Activity> screens = new ArrayList<Activity>();
	/** Intents the app sent to other apps: settings, the share chooser, the package installer. */
	public static final List<Intent> others = new ArrayList<Intent>();
	public static ServiceController<MusicService> service;
	/** The stand-in for the app's site and update server, and the folder it serves. */
	public static HttpServer site;
	private static HttpServer front;
	public static File siteFolder;
	private static int startId;

	private Phone() {
	}

	/** A fresh phone: Wi-Fi, SD card mounted, the media engine below. */
	public static void reset() throws Exception {
		if (site != null) {
			site.stop(0);
			site = null;
		}
		if (front != null) {
			front.stop(0);
			front = null;
		}
		screens.clear();
		System.clearProperty("robolectric.useRealSpinnerSelection");
		others.clear();
		service = null;
		ParentingRadioApplication.songIndex = 0;
		ParentingRadioApplication.playState = 0;
		ParentingRadioApplication.songList = null;
		ParentingRadioApplication.lockScreenShown = false;
		clearStatic(NotificationHelper.class, "instance");
		clearStatic(DialogHelper.class, "dialog");
		network(ConnectivityManager.TYPE_WIFI);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		mediaEngine();
	}

	/** The app's singletons keep the last test's context and dialog: a new phone starts without them. */
	private static void clearStatic(Class<?> cls, String name) throws ReflectiveOperationException {
		Field field = cls.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, null);
	}

	/** The phone's media engine knows every source as a song of 30 s that takes 100 ms to prepare. */
	public static void mediaEngine() {
		ShadowMediaPlayer.resetStaticState();
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 100));
	}

	/** Serves the folder as the app's hosts; the JVM's proxy setting sends their requests there. */
	public static void startSite(File folder) throws IOException {
		siteFolder = folder;
		site = SiteServer.start(folder, 0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(site.getAddress().getPort()));
	}

	/** Answers for the site, the requests for a part ("Range") two seconds late, as on a slow network. */
	public static void slowParts() throws IOException {
		Proxy toSite = new Proxy(Proxy.Type.HTTP, site.getAddress());
		front = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		front.setExecutor(Executors.newCachedThreadPool());
		front.createContext("/", exchange -> {
			try {
				String range = exchange.getRequestHeaders().getFirst("Range");
				HttpURLConnection conn = (HttpURLConnection) exchange.getRequestURI().toURL().openConnection(toSite);
				if (range != null) {
					Thread.sleep(2000);
					conn.setRequestProperty("Range", range);
				}
				long length = conn.getContentLengthLong();
				exchange.sendResponseHeaders(conn.getResponseCode(), length > 0 ? length : -1);
				if (length > 0) {
					conn.getInputStream().transferTo(exchange.getResponseBody());
				}
			} catch (IOException | InterruptedException e) {
				// the app went away before the whole answer was read
			} finally {
				exchange.close();
			}
		});
		front.start();
		System.setProperty("http.proxyPort", String.valueOf(front.getAddress().getPort()));
	}

	/** Puts a file on the site; returns its bytes. */
	public static byte[] siteFile(String path, byte[] data) throws IOException {
		File file = new File(siteFolder, path);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), data);
		return data;
	}

	/** A file's bytes; none while it can't be read. */
	public static byte[] read(File file) {
		try {
			return Files.readAllBytes(file.toPath());
		} catch (IOException e) {
			return new byte[0];
		}
	}

	public static byte[] randomBytes(int size) {
		byte[] data = new byte[size];
		new Random(size).nextBytes(data);
		return data;
	}

	/** A later run: the stage was chosen before; the splash installs the database and opens Home. */
	public static HomeActivity home(int stage) throws InterruptedException {
		PrefsStore.setPregnancy(app(), stage);
		launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
		waitFor(() -> top() instanceof HomeActivity);
		return (HomeActivity) top();
	}

	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	public static void network(int type) {
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Application.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(type < 0 ? null
				: ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
						NetworkInfo.State.CONNECTED));
	}

	/** Starts an activity as the system would and keeps it as the newest screen. */
	public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
		screens.add(controller.get());
		settle();
		return controller.get();
	}

	public static Activity top() {
		return screens.get(screens.size() - 1);
	}

	/** Runs the main looper and hands the app's start requests on until nothing is left to do. */
	@SuppressWarnings("unchecked")
	public static void settle() {
		boolean busy = true;
		while (busy) {
			shadowOf(Looper.getMainLooper()).idle();
			busy = false;
			Intent stopped = shadowOf(app()).getNextStoppedService();
			if (stopped != null && service != null) {
				service.destroy();
				service = null;
				busy = true;
			}
			Intent started = shadowOf(app()).getNextStartedService();
			if (started != null) {
				if (service == null) {
					service = Robolectric.buildService(MusicService.class).create();
				}
				service.withIntent(started).startCommand(0, ++startId);
				busy = true;
			}
			Intent next = shadowOf(app()).getNextStartedActivity();
			if (next != null && (next.getComponent() == null
					|| !next.getComponent().getPackageName().equals(app().getPackageName()))) {
				others.add(next);
				busy = true;
			} else if (next != null) {
				try {
					launch((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next);
				} catch (ClassNotFoundException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}

	/** A tap on a view that shows on the screen as the user sees it. */
	public static void tap(View view) {
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue("not clickable: " + view, view.isShown() && view.isEnabled() && view.getGlobalVisibleRect(new Rect()));
		view.performClick();
	}

	/** A tap, and what follows from it within a frame. */
	public static void click(View view) {
		tap(view);
		pass(Duration.ofMillis(20));
	}

	public static void click(int id) {
		click(top().findViewById(id));
	}

	/** Lets time pass on the phone's clock. */
	public static void pass(Duration duration) {
		shadowOf(Looper.getMainLooper()).idleFor(duration);
		settle();
	}

	/** Waits for the app's own background threads until the condition holds. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long deadline = System.currentTimeMillis() + 10000;
		settle();
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > deadline) {
				throw new AssertionError("timed out waiting");
			}
			Thread.sleep(20);
			settle();
		}
	}

	/** The media player of the running MusicService and the source it was given. */
	public static MediaPlayer player() throws ReflectiveOperationException {
		Field field = MusicService.class.getDeclaredField("mediaPlayer");
		field.setAccessible(true);
		return (MediaPlayer) field.get(service.get());
	}

	public static DataSource playing() throws ReflectiveOperationException {
		return shadowOf(player()).getDataSource();
	}

	/** The stream of a song of the current list. */
	public static DataSource stream(int index) {
		return DataSource.toDataSource(SITE + ParentingRadioApplication.songList.get(index).getSong());
	}

	public static int drawableId(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	public static int drawableId(ImageView view) {
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	/** The texts a view shows, in layout order. */
	public static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		if (view.getVisibility() != View.VISIBLE) {
			return texts;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts;
	}
}
