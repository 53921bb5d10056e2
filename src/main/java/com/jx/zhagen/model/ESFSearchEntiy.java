/*
 * Keeps one searched community (name, ids, average price, house id, coordinates, address and
 * same-community listing count) as a LitePal row. The class extends DataSupport, so it inherits
 * that library's save, update and delete calls. Every value except id and searchDate is held as a
 * String, so callers parse coordinates and prices themselves.
 */
package com.jx.zhagen.model;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class ESFSearchEntiy extends DataSupport implements Serializable {
	private static final long serialVersionUID = 1L;
	private int id;
	private String communityName;
	private String bdId;
	private String bbdId;
	private String avgPrice;
	private String houseid;
	private String latitude;
	private String longitude;
	private java.util.Date searchDate;
	private String addr;
	/**
	 * Kept as a String like the price and coordinates, so a count such as "12" needs parsing
	 * before any arithmetic.
	 */
	private String hsCnt;// 同小区房源数量
	
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
	
	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}
	
	public void setBdId(String bdId) {
		this.bdId = bdId;
	}

	public void setBbdId(String bbdId) {
		this.bbdId = bbdId;
	}

	public void setAvgPrice(String avgPrice) {
		this.avgPrice = avgPrice;
	}

	public String getBdId() {
		return bdId;
	}

	public String getBbdId() {
		return bbdId;
	}

	public String getAvgPrice() {
		return avgPrice;
	}

	public String getHsCnt() {
		return hsCnt;
	}

	public void setHsCnt(String hsCnt) {
		this.hsCnt = hsCnt;
	}

	public String getCommunityName() {
		return communityName;
	}

	public void setCommunityName(String communityName) {
		this.communityName = communityName;
	}

	public String getHouseid() {
		return houseid;
	}

	public void setHouseid(String houseid) {
		this.houseid = houseid;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public java.util.Date getSearchDate() {
		return searchDate;
	}
	
	public void setSearchDate(java.util.Date searchDate) {
		this.searchDate = searchDate;
	}


	/**
	 * Lists every field except id, giving a readable dump for logging.
	 */
	@Override
	public String toString() {
		return "ESFSearchEntiy [communityName=" + communityName + ", bdId="
				+ bdId + ", bbdId=" + bbdId + ", avgPrice=" + avgPrice
				+ ", houseid=" + houseid + ", latitude=" + latitude
				+ ", longitude=" + longitude + ", searchDate=" + searchDate
				+ ", addr=" + addr + ", hsCnt=" + hsCnt + "]";
	}

}
