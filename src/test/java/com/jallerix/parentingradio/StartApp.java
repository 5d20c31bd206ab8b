package com.jallerix.parentingradio;

import static com.jallerix.parentingradio.Phone.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the app as a phone would (mvn test -Dtest=StartApp): Wi-Fi on, SD card mounted, the
 * launcher activity that the manifest names. For each screen it reaches, prints the activity and
 * the texts it shows and saves a screenshot under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		Phone.reset();
		Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		Phone.launch(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher);

		int seen = 0;
		long quietSince = System.currentTimeMillis();
		while (System.currentTimeMillis() - quietSince < 3000 || Phone.top().isFinishing()) {
			Thread.sleep(100);
			Phone.settle();
			if (Phone.screens.size() > seen) {
				quietSince = System.currentTimeMillis();
			}
			for (; seen < Phone.screens.size(); seen++) {
				show(seen, Phone.screens.get(seen));
			}
		}
	}

	private static void show(int index, Activity activity) throws Exception {
		View decor = activity.getWindow().getDecorView();
		System.out.println("screen " + index + ": " + activity.getClass().getSimpleName() + " " + Phone.texts(decor));
		File dir = new File("target/screens");
		dir.mkdirs();
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
				Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		try (OutputStream out = new FileOutputStream(new File(dir, index + "-" + activity.getClass().getSimpleName() + ".png"))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
