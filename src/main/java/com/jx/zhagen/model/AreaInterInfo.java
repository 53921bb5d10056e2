/*
 * Area record whose four fields are all strings. Only id and name can be read back;
 * JxSaveEntityUtil also reuses this type for district entries.
 */
package com.jx.zhagen.model;

/**
 * 区域（id、名称、经纬度），由json解析
 */
public class AreaInterInfo {

	private String id;
	private String name;
	private String longitude;
	private String latitude;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
}
