/*
 * Holds a single title string with a getter and a setter.
 */
package com.jx.zhagen.model;

/**
 * 利率表标题，由json解析
 */
public class RateTitle {

	private String title;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
