/*
 * Holds one song row as eight string fields, mapped to the song table through afinal's
 * annotations. MusicService appends song to its server base URL to stream or cache the audio, and
 * reads songname for the now-playing notification. toString renders every field as a quoted
 * JSON-style value.
 */
package com.jallerix.parentingradio.model;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;

@Table(name = "song")
public class Song {
	/**
	 * id is the primary key column for the afinal mapping.
	 */
	@Id
	private String id;
	/**
	 * scene_id is kept as plain text; nothing here ties it to a stored Scene.
	 */
	private String songname, scene_id, cover, song, content, createddate,
			updated_at;

	public String getContent() {
		return content;
	}

	public String getCover() {
		return cover;
	}

	public String getCreateddate() {
		return createddate;
	}

	public String getId() {
		return id;
	}

	public String getScene_id() {
		return scene_id;
	}

	public String getSong() {
		return song;
	}

	public String getSongname() {
		return songname;
	}

	public String getUpdated_at() {
		return updated_at;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public void setCreateddate(String createddate) {
		this.createddate = createddate;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setScene_id(String scene_id) {
		this.scene_id = scene_id;
	}

	public void setSong(String song) {
		this.song = song;
	}

	public void setSongname(String songname) {
		this.songname = songname;
	}

	public void setUpdated_at(String updated_at) {
		this.updated_at = updated_at;
	}

	@Override
	public String toString() {
		// A null field prints as the text null inside its quotes, because %s formats null that
		// way.
		return String.format(
				"{\"id\":\"%s\", \"songname\":\"%s\", \"scene_id\":\"%s\", \"cover\":\"%s\", \"song\":\"%s\", \"content\":\"%s\", \"createddate\":\"%s\", \"updated_at\":\"%s\"}",
				id, songname, scene_id, cover, song, content, createddate,
				updated_at);
	}
}
