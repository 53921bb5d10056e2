/*
 * Maps one browsed house to the jx_brows_history table through the project's own @Table, @Id and
 * @Column annotations. It keeps the title, community, layout, area, price, rent, type and tags.
 * Prices and areas are Strings here, and tabName is one String rather than a list.
 */
package com.jx.zhagen.model;

import com.jx.zhagen.dao.db.orm.annotation.Column;
import com.jx.zhagen.dao.db.orm.annotation.Id;
import com.jx.zhagen.dao.db.orm.annotation.Table;

import java.io.Serializable;
import java.util.Date;

@Table(name = "jx_brows_history")
public class JxBrowsHistory implements Serializable {

	public static final long serialVersionUID = 1L;

	public JxBrowsHistory() {

	}

	@Id
	@Column(name = "_id")
	private int _id;

	@Column(name = "id")
	public String id;

	@Column(name = "houseTitle")
	public String houseTitle;// 房源标题
	@Column(name = "communityName")
	public String communityName;// 小区名称
	@Column(name = "addr")
	public String addr;// 小区地址
	@Column(name = "bedroomNums")
	public int bedroomNums;
	@Column(name = "bathroomNums")
	public int bathroomNums;
	@Column(name = "hallNums")
	public int hallNums;
	@Column(name = "hoName")
	public String hoName;
	@Column(name = "buildingArea")
	public String buildingArea;// 建筑面积
	@Column(name = "usefulArea")
	public String usefulArea;// m²(套内面积)
	@Column(name = "fullViewPath")
	public String fullViewPath;// 房源全景图路径
	@Column(name = "houseTotalPrice")
	public String houseTotalPrice;// 房屋售价
	@Column(name = "rental")
	public String rental;// 月租金
	@Column(name = "rentalUnit")
	public String rentalUnit;// 下浮金额
	@Column(name = "type")
	public int type;// 租售
	public int status;// 上下架
	/**
	 * Column names are given explicitly, so a Java field and its column can be renamed
	 * independently; this one keeps the caeate spelling in both.
	 */
	@Column(name = "caeate_date")
	public Date caeate_date;// 时间
	@Column(name = "houseType")
	public int houseType;// 是否新房
	@Column(name = "houseStatus")
	public int houseStatus;// 是否售卖中
	@Column(name = "tabName")
	public String tabName;// 标签
	@Column(name = "browse_id")
	public String browse_id;// 浏览id

}
