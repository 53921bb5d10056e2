/*
 * Plain holder for one favorited house listing, filled through public fields. Prices and area are
 * floats here, while the browse-history record stores the same kinds of values as Strings.
 */
package com.jx.zhagen.model;

import java.util.List;

/**
 * 收藏
 * 
 * 
 */
public class FavoritesInfo {
	public FavoritesInfo() {
	}

	public String id;
	public String houseTitle;
	public String communityName;// 小区名称
	public String addr;// 小区地址
	public float houseTotalPrice;// 房屋售价
	public float rental;// 月租金
	public float rentalUnit;// 下浮金额
	public String hoName;
	public String bbdId;
	public String bbdName;

	public String bdId;
	public String bdName;

	public float buildingArea;// 建筑面积
	public String usefulArea;// m²(套内面积)
	public int hallNums;
	public int bedroomNums;
	public int bathroomNums;
	
	public int isNewTag;
	
	public String fullViewPath;
	
	public int houseStatus;
	public List<String> tabName;
	public int source;
	public String favorite_id;
}
