/*
 * Loads the songs of one scene, ordered by id, skipping rows whose song column is null or empty;
 * returns null if the query throws.
 */
package com.jallerix.parentingradio.data;

import android.content.Context;

import com.jallerix.parentingradio.model.Song;

import java.util.List;

import net.tsz.afinal.FinalDb;

public class SongRepository {

	public static List<Song> getSongsByScene(Context context, String sceneId) {
		List<Song> songs = null;
		try {
			FinalDb db = FinalDb.create(context);
			// escape quotes so the id cannot break out of the SQL literal
			String safeSceneId = String.valueOf(sceneId).replace("'", "''");
			songs = db.findAllByWhere(Song.class, "scene_id = '" + safeSceneId + "' and song is not null and song != ''", "id");
		} catch (Exception e) {
			e.printStackTrace();
		}

		return songs;
	}

}
