/*
 * Data holder for one live channel, filled through setters. The player activity reads a whole list
 * of these back from its intent extras, which works only because the class is Serializable.
 */
package com.gardavio.model;

import java.io.Serializable;

/**
 * One live channel as the server lists it.
 */
public class LiveModel implements Serializable {
	/**
	 * A fixed version id, so a serialized list keeps matching this class as long as its fields
	 * stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	private int id;
	private String name;
	private String description;
	private String logo;
	private String linkImage;
	private String link;
	private int number;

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

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public void setLinkImage(String linkImage) {
		this.linkImage = linkImage;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public void setNumber(int number) {
		this.number = number;
	}
}
