/*
 * Data holder for one video-on-demand item, with getters only for id, name and link. Unlike
 * LiveModel it is not Serializable, so it cannot go into a Bundle as it is.
 */
package com.gardavio.model;

/**
 * One video-on-demand item as the server lists it.
 */
public class VODModel {
	private int id;
	private String name;
	private String description;
	private String image;
	private String link;
	private int type;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public void setType(int type) {
		this.type = type;
	}
}
