/*
 * Keeps favorite song ids in the FinalDb database and reads the matching songs back. Each method
 * opens the database with FinalDb.create on the given context, prints and swallows any exception,
 * and then falls back to null, false or no change. A favorite row holds only an id, and
 * getFavorites links those ids to songs through a subquery.
 */
package com.jallerix.parentingradio.data;

import android.content.Context;

import com.jallerix.parentingradio.model.Favorite;
import com.jallerix.parentingradio.model.Song;

import java.util.List;

import net.tsz.afinal.FinalDb;

public class FavoriteRepository {

	public static List<Song> getFavorites(Context context) {
		List<Song> ret = null;
		try {
			FinalDb db = FinalDb.create(context);
			// Returns the Song rows whose id appears in the favorite table, or null if the query
			// throws.
			ret = db.findAllByWhere(Song.class, "id in (select id from favorite)");
		} catch (Exception e) {
			e.printStackTrace();
		}

		return ret;
	}

	public static void addFavorite(Context context, String id) {
		try {
			FinalDb db = FinalDb.create(context);
			Favorite favorite = (Favorite) db.findById(id, Favorite.class);
			// Saving only when no row exists means a second add of the same id makes no duplicate.
			if (favorite == null) {
				favorite = new Favorite();
				favorite.setId(id);
				db.save(favorite);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void removeFavorite(Context context, String id) {
		try {
			FinalDb db = FinalDb.create(context);
			db.deleteById(Favorite.class, id);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static boolean isFavorite(Context context, String id) {
		boolean ret = false;
		try {
			FinalDb db = FinalDb.create(context);
			Favorite favorite = (Favorite) db.findById(id, Favorite.class);
			if (favorite != null)
				ret = true;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return ret;
	}
	
}
