/*
 * Holds one scene row as seven string fields, mapped to a table through afinal's annotations and
 * reached through plain getters and setters. No setter checks its input, and toString renders
 * every field as a quoted JSON-style value.
 */
package com.jallerix.parentingradio.model;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;

/**
 * Maps the class to the table named scence, so stored rows live under that name rather than the
 * class name.
 */
@Table(name = "scence")
public class Scene {
	/**
	 * Marks id as the primary key column for afinal's table mapping.
	 */
	@Id
	private String id;
	private String scenename;
	private String cover;
	private String pregnancy;
	private String createddate;
	private String updated_at;
	private String english;

	public String getCover() {
		return cover;
	}

	public String getCreateddate() {
		return createddate;
	}

	public String getEnglish() {
		return english;
	}

	public String getId() {
		return id;
	}

	public String getPregnancy() {
		return pregnancy;
	}

	public String getScenename() {
		return scenename;
	}

	public String getUpdated_at() {
		return updated_at;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public void setCreateddate(String createddate) {
		this.createddate = createddate;
	}

	public void setEnglish(String english) {
		this.english = english;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setPregnancy(String pregnancy) {
		this.pregnancy = pregnancy;
	}

	public void setScenename(String scenename) {
		this.scenename = scenename;
	}

	public void setUpdated_at(String updated_at) {
		this.updated_at = updated_at;
	}

	@Override
	public String toString() {
		// Each field goes in through %s as it is, so a null field shows as the text null inside
		// its quotes, for example "english":"null".
		return String.format(
				"{\"id\":\"%s\", \"scenename\":\"%s\", \"cover\":\"%s\", \"pregnancy\":\"%s\", \"createddate\":\"%s\", \"updated_at\":\"%s\", \"english\":\"%s\"}",
				id, scenename, cover, pregnancy, createddate, updated_at,
				english);
	}
}
