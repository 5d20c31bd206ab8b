/*
 * Installs the bundled database by copying the raw resource afinal byte for byte to afinal.db in
 * the app's database directory. The databaseinit flag is set through PrefsStore only when the copy
 * finishes without an exception, so a failed copy leaves the flag as it was.
 */
package com.jallerix.parentingradio.util;

import android.content.Context;
import android.content.res.Resources;

import com.jallerix.parentingradio.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseInstaller {

	private final static String DB_NAME = "afinal.db";

	public static void copyDatabase(Context context) {

		// The parent of the framework's path for afinal.db is the database directory the copy
		// writes into.
		File dir = context.getDatabasePath(DB_NAME).getParentFile();

		// mkdir creates only this last directory level.
		if (!dir.exists())
			dir.mkdir();

		// The streams are closed whether or not the copy succeeds.
		try (InputStream is = context.getResources().openRawResource(R.raw.afinal);
				OutputStream os = new FileOutputStream(new File(dir, DB_NAME))) {

			// transfer bytes from the input file to the output file
			byte[] buffer = new byte[1024];
			int length;
			// read returns -1 at the end of the stream, which ends the loop.
			while ((length = is.read(buffer)) > 0) {
				os.write(buffer, 0, length);
			}

			// Reached only after every byte was written, so the flag never marks a partial copy.
			PrefsStore.setDatabaseInit(context, true);

		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

}
