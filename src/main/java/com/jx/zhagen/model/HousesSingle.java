/*
 * Describes one group in a house search result, with location, community, average price and
 * listing count. Every field is a String, so numeric values such as avgPrice or hsCnt must be
 * parsed by the caller.
 */
package com.jx.zhagen.model;

import java.io.Serializable;

public class HousesSingle implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * longitude : 经度 latitude ： 纬度 hsCnt ： 同小区房源数量 avgPrice : 均价
	 */

	public String numFound;
	public String longitude;
	public String latitude;
	public String groupValue;
	public String doclist;
	public String google;
	public String id;
	public String hsCnt;
	public String communityId;
	public String communityName;
	public String avgPrice;
	public String bdLatitude;
	public String bdLongitude;
	public String bbdLatitude;
	public String bbdLongitude;

	/**
	 * Omits bdLatitude, bdLongitude, bbdLatitude and bbdLongitude.
	 */
	@Override
	public String toString() {
		return "HousesSingle [longitude=" + longitude + ", hsCnt=" + hsCnt
				+ ", latitude=" + latitude + ", google=" + google
				+ ", communityName=" + communityName + ", id=" + id
				+ ", avgPrice=" + avgPrice + ", communityId=" + communityId
				+ ", numFound=" + numFound + ", groupValue=" + groupValue
				+ ", doclist=" + doclist + "]";
	}
}
