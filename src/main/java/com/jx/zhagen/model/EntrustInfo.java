package com.jx.zhagen.model;

import java.util.Date;

/**
 * Plain holder, not Serializable. Area, price and status are strings, while room, hall and
 * bathroom counts are ints.
 */
public class EntrustInfo {
	public String entrust_id;// 订单号
	public String uid;// uid
	public String user_name;// 姓名
	public String community_name;// 小区名称
	public String community_id;// 小区id
	public String bbd_name;// 板块名称
	public String bbd_id;// 板块id
	public String bd_name;// 商圈名称
	public String bd_id;// 商圈id
	public String house_area;// 面积
	public String house_price;// 价钱
	public String mobile;// 电话号
	public String assign_status;// 订单状态
	public String assign_status_name;// 订单状态名称
	public Date create_date;// 订单提交时间
	public int house_bathroom;// 几卫
	public int house_room;// 几室
	public int house_hall;// 几厅
}
