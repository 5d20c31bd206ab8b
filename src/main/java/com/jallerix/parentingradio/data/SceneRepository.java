/*
 * Builds the scene list for a pregnancy value: a fixed favorites entry comes first, then the
 * scenes stored for that pregnancy, ordered by id. Stored scenes are added only when
 * NetworkChecker reports a network; otherwise, or if the query throws, the list holds the
 * favorites entry alone.
 */
package com.jallerix.parentingradio.data;

import android.content.Context;

import com.jallerix.parentingradio.model.Scene;
import com.jallerix.parentingradio.util.NetworkChecker;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;

public class SceneRepository {

	public static List<Scene> getScenes(Context context, int pregnancy, String countryCode) {
		List<Scene> scenes = new ArrayList<Scene>();
		Scene mommyScene = new Scene();
		// A country code ending in "US" fills the English field. Any other code fills the scene
		// name.
		if (countryCode.trim().endsWith("US"))
			mommyScene.setEnglish("Mom\u2018s Favorite");
		else
			mommyScene.setScenename("\u5988\u5988\u6536\u85cf\u5939");
		scenes.add(mommyScene);

		if (NetworkChecker.isNetworkAvailable(context)) {
			try {
				FinalDb db = FinalDb.create(context);
				// pregnancy is an int, so the where clause can only hold digits, for example 3
				// gives pregnancy = '3'.
				List<Scene> ss = db.findAllByWhere(Scene.class, "pregnancy = '" + pregnancy + "'", "id");
				scenes.addAll(ss);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return scenes;
	}

}
