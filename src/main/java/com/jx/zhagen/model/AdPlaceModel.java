/*
 * Plain holder for one ad inside a slot, filled field by field through setters. Of its fourteen
 * String fields, only photourl and site have getters, so those two are all a caller can read back.
 */
package com.jx.zhagen.model;

/**
 * 广告位里的一条广告
 */
public class AdPlaceModel {

	/**
	 * begintime and endtime are plain strings; nothing here checks their format or that one comes
	 * before the other.
	 */
	private String begintime;
	private String createtime;
	private String endtime;
	private String id;
	private String name;
	private String phototype;
	private String photourl;
	private String remark;
	private String site;
	/**
	 * The underscored names site_blank and site_type match their setters exactly, so a field and
	 * its setter must be renamed together.
	 */
	private String site_blank;
	private String site_type;
	private String spaceid;
	private String state;
	private String updatetime;

	public void setBegintime(String begintime) {
		this.begintime = begintime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPhototype(String phototype) {
		this.phototype = phototype;
	}

	public String getPhotourl() {
		return photourl;
	}

	public void setPhotourl(String photourl) {
		this.photourl = photourl;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getSite() {
		return site;
	}

	public void setSite(String site) {
		this.site = site;
	}

	public void setSite_blank(String site_blank) {
		this.site_blank = site_blank;
	}

	public void setSite_type(String site_type) {
		this.site_type = site_type;
	}

	public void setSpaceid(String spaceid) {
		this.spaceid = spaceid;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}
}
