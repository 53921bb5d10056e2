/*
 * Places a titled hotspot on a panorama scene by angle.
 */
package com.jx.zhagen.model;

public class Hotspot {

	public String senceId;// 场景id
	public float horizontal;// 热点相对全景图水平方向的度数，当前全景图视为对应度数为0
	public float vertical;// 热点相对全景图垂直方向的度数
	public String title;// 热点名称，用于文字展示及智能提示
}
