package com.jallerix.parentingradio;

import static com.jallerix.parentingradio.Phone.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.Window;

import com.jallerix.parentingradio.util.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.List;

/**
 * Starts the app as a phone would (mvn test -Dtest=StartApp): Wi-Fi on, SD card mounted, the
 * app's hosts served from stubs/site/sample, the launcher activity that the manifest names;
 * -Dstage=N makes it a later run, with stage N chosen before. For each screen it reaches, prints the activity and
 * the texts it shows and saves a screenshot under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		Phone.reset();
		Phone.startSite(new File("stubs/site/sample"));
		if (System.getProperty("stage") != null) {
			PrefsStore.setPregnancy(app(), Integer.parseInt(System.getProperty("stage")));
		}
		Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		Phone.launch(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher);

		int seen = 0;
		int dialogs = 0;
		long quietSince = System.currentTimeMillis();
		while (System.currentTimeMillis() - quietSince < 3000 || Phone.top().isFinishing()) {
			Thread.sleep(100);
			Phone.pass(Duration.ofMillis(100));
			List<Dialog> shown = ShadowDialog.getShownDialogs();
			if (Phone.screens.size() > seen + 1 || shown.size() > dialogs) {
				quietSince = System.currentTimeMillis();
			}
			// a screen is shown as it was when the next one came, the last as the app settled
			for (; seen < Phone.screens.size() - 1; seen++) {
				show(seen + "-" + Phone.screens.get(seen).getClass().getSimpleName(), Phone.screens.get(seen).getWindow());
			}
			for (; dialogs < shown.size(); dialogs++) {
				show(seen + "-dialog-" + dialogs, shown.get(dialogs).getWindow());
			}
		}
		show(seen + "-" + Phone.top().getClass().getSimpleName(), Phone.top().getWindow());
	}

	private static void show(String name, Window window) throws Exception {
		View decor = window.getDecorView();
		System.out.println("screen " + name + ": " + Phone.texts(decor));
		File dir = new File("target/screens");
		dir.mkdirs();
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
				Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		try (OutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
