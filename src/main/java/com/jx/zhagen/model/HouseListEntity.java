/*
 * Pairs a query string with its display text, a position and a type for one house-list selection.
 * Every accessor is synchronized on the instance, so reads and writes from different threads see
 * each other's values.
 */
package com.jx.zhagen.model;

import java.io.Serializable;

public class HouseListEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	public synchronized int getType() {
		return type;
	}

	public synchronized void setType(int type) {
		this.type = type;
	}

	private int type;

	/**
	 * Being static, this locks the class object rather than an instance.
	 */
	public synchronized static long getSerialversionuid() {
		return serialVersionUID;
	}

	public synchronized String getSolrString() {
		return solrString;
	}

	public synchronized String getShowString() {
		return showString;
	}

	public synchronized int getPostion() {
		return postion;
	}

	public synchronized void setSolrString(String solrString) {
		this.solrString = solrString;
	}

	public synchronized void setShowString(String showString) {
		this.showString = showString;
	}

	public synchronized void setPostion(int postion) {
		this.postion = postion;
	}

	private String solrString;
	private String showString;
	private int postion;

	@Override
	public String toString() {
		return "HouseListEntity [solrString=" + solrString + ", showString="
				+ showString + ", postion=" + postion + ", type=" + type + "]";
	}
}
