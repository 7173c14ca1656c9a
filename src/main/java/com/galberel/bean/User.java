/*
 * Mutable holder for a user as four Strings. user_no is the identifier, user_name and email are
 * display data, and path is a location string passed through unparsed.
 */
package com.galberel.bean;

/**
 * 用户
 */
public class User {
	private String user_no;
	private String user_name;
	private String email;
	private String path;

	public String getUser_no() {
		return user_no;
	}

	public void setUser_no(String user_no) {
		this.user_no = user_no;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
