/*
 * Plain holder for a home-page ad slot whose fields are filled one by one through setters; only id
 * and webplace can be read back.
 */
package com.jx.zhagen.model;

/**
 * 首页广告位
 */
public class AdMainModel {

	/**
	 * Every value is kept as a String, the two time fields included, so nothing is parsed or
	 * checked here.
	 */
	private String id;
	private String sname;
	private String surl;
	private String scode;
	private String webplace;
	private String website;
	private String weburl;
	private String createtime;
	private String updatetime;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setSname(String sname) {
		this.sname = sname;
	}

	public void setSurl(String surl) {
		this.surl = surl;
	}

	public void setScode(String scode) {
		this.scode = scode;
	}

	public String getWebplace() {
		return webplace;
	}

	public void setWebplace(String webplace) {
		this.webplace = webplace;
	}

	public void setWebsite(String website) {
		this.website = website;
	}

	public void setWeburl(String weburl) {
		this.weburl = weburl;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}
}
