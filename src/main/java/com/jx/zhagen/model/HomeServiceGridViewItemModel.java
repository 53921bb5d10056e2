/*
 * Describes one item of a service grid: three int ids for background, name and description, plus
 * an untyped itemClass.
 */
package com.jx.zhagen.model;

public class HomeServiceGridViewItemModel {

	private int itemBgId;
	private int itemNameId;
	private int itemDescId;
	/**
	 * Typed as Object, so callers must cast it back to whatever type they stored.
	 */
	private Object itemClass;

	public int getItemBgId() {
		return itemBgId;
	}

	public void setItemBgId(int itemBgId) {
		this.itemBgId = itemBgId;
	}

	public int getItemNameId() {
		return itemNameId;
	}

	public void setItemNameId(int itemNameId) {
		this.itemNameId = itemNameId;
	}

	public int getItemDescId() {
		return itemDescId;
	}

	public void setItemDescId(int itemDescId) {
		this.itemDescId = itemDescId;
	}

	public Object getItemClass() {
		return itemClass;
	}

	public void setItemClass(Object itemClass) {
		this.itemClass = itemClass;
	}

}
