/*
 * Groups one scene's data as public Strings plus a list of Hotspot objects. Nothing initializes
 * hotspotAry, so it is null until assigned.
 */
package com.jx.zhagen.model;

import java.util.List;

public class Sence {
	
	/** 场景id */
	public                  String       senceId;
	
	/** 场景图片 */
	public                  String       imageUrl;
	
	/** 场景名称 */
	public                  String       imageTitle;
	
	/** 初始化场景角度 */
	public                  String       firstPerspective;
	
	/** 是否为入口，1：入口，0：其他 */
	public                  String       isTheEntrance;
	
	/** 热点集合 */
	public                  List<Hotspot> hotspotAry;
}
