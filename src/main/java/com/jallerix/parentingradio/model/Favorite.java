package com.jallerix.parentingradio.model;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;

/**
 * A favourite song, stored by the song's id.
 */
@Table(name = "favorite")
public class Favorite {
	@Id
	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
