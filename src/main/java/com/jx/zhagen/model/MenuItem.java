/*
 * Node of a filter-menu tree with a name, an optional code and an optional child list. hasChild is
 * stored on its own, so it need not match whether childMenuItems is null or empty.
 */
package com.jx.zhagen.model;

import java.util.ArrayList;

/**
 * 筛选菜单项，children 可为null
 */
public class MenuItem {

	private boolean hasChild;
	private String name;
	private String code;
	private ArrayList<MenuItem> childMenuItems;

	public MenuItem(boolean hasChild, String name, ArrayList<MenuItem> childMenuItems) {
		// This form leaves code null.
		this(hasChild, name, null, childMenuItems);
	}

	public MenuItem(boolean hasChild, String name, String code, ArrayList<MenuItem> childMenuItems) {
		this.hasChild = hasChild;
		this.name = name;
		this.code = code;
		this.childMenuItems = childMenuItems;
	}

	public boolean isHasChild() {
		return hasChild;
	}

	public String getName() {
		return name;
	}

	public String getCode() {
		return code;
	}

	public ArrayList<MenuItem> getChildMenuItems() {
		return childMenuItems;
	}
}
