/*
 * A LitePal entity: extending DataSupport lets an instance be saved and queried as a row, with
 * each private instance field as a column reached through its getter and setter. toString prints
 * all seven fields.
 */
package com.jx.zhagen.model;

import java.io.Serializable;
import java.util.Date;

import org.litepal.crud.DataSupport;

public class ZFSearchEntiy extends DataSupport implements Serializable {

	/**
	 * 租房小区列表搜索实体
	 */
	private static final long serialVersionUID = 1L;

	private String communityName;// 小区名称

	private String houseid;// 租房id

	/**
	 * A count kept as text; this class neither parses nor checks it.
	 */
	private String hrCnt;// 房间数量

	private String addr;// 地址

	private String latitude; // 纬度
	private String longitude; // 经度
	/**
	 * The Date is held by reference: setSearchDate stores the caller's own object and
	 * getSearchDate returns that same object. Mutating it outside therefore changes this entity as
	 * well, including what a later save writes.
	 */
	private Date searchDate;// 搜索时间

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public String getHrCnt() {
		return hrCnt;
	}

	public void setHrCnt(String hrCnt) {
		this.hrCnt = hrCnt;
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

	public Date getSearchDate() {
		return searchDate;
	}

	public void setSearchDate(Date searchDate) {
		this.searchDate = searchDate;
	}

	@Override
	public String toString() {
		return "ZFSearchEntiy [communityName=" + communityName + ", houseid="
				+ houseid + ", latitude=" + latitude + ", longitude="
				+ longitude + ", searchDate=" + searchDate + ", hrCnt=" + hrCnt
				+ ", addr=" + addr + "]";
	}

}
