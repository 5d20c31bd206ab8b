/*
 * Holds one recommendation record as five string fields with plain getters and setters; nothing is
 * validated or converted. The _id field is read and written through getId and setId, so the
 * accessor names differ from the field name.
 */
package com.jallerix.parentingradio.model;

public class Recommend {
	private String content;
	private String cover;
	private String createddate;
	private String _id;
	private String updated_at;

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
		return _id;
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

	public void setId(String _id) {
		this._id = _id;
	}

	public void setUpdated_at(String updated_at) {
		this.updated_at = updated_at;
	}
}
