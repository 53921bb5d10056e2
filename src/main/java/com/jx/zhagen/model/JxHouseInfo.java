/*
 * A lighter listing record made of public fields, with no ORM annotations. Its fields overlap
 * JxHouseDetail's but do not always share their types: here bathroomNums is an int and rentalUnit
 * a float, where JxHouseDetail stores both as Strings. Only postion has accessors.
 */
package com.jx.zhagen.model;

import java.io.Serializable;

public class JxHouseInfo implements Serializable{

	private static final long serialVersionUID = 1L;
	public 				String 		id; 			//id
	public 				String 		addr;			// 地址
	public				String 		tabName;
	public              String      hdType;
	public              String      houseStatus;    //在售   在售中     售出     售完
	public 				String 		houseTitle;
	
	public			    String      houseTotalPrice;//总价
	public 				String 		hallNums;
	public 				String 		bedroomNums;	//卧室数量
	
	/**
	 * An int, so an unset value reads as 0. Copying from JxHouseDetail's String bathroomNums needs
	 * a parse.
	 */
	public                 int      bathroomNums;	//卫
	public 				String 		buildingArea;	//建筑面积
	public 				String 		usefulArea;
	public              String      updateTime;     //更新时间
	public                  String      finishedYear;   //建造年代
	public 				String 		charge;
	public                  String      source ;        // 房子的类型   租房 二手房 新房  根据接口

	
	public              String      communityName;
	public                 String      fullViewPath;
	public              String      hoName;
	
	
	public               String       floorNo;     // 第几层楼
	public               String       totalFloors; //几层
	
	
	public                  String       disCreateTime;
	public                  String       bdName;
	/**
	 * An Integer rather than an int, so it stays null until set, unlike the int fields here, which
	 * start at 0.
	 */
	public                  Integer      numFound;
	
	
	public               String       rentType;
	public                 String       rental;
	
	
	public                 float         rentalUnit;
	
	
	public                  String       supportName;
	public                  String       bbdName;
	public               String       communityId;        //小区id 
	
	
	public               String      bdId;                 //老板ID
	
	
	public               String      bbdId;                 //老板ID
	
	
	public                  String       score;              //相似度
	public                  String       favorite_id;        //喜欢的id
	
	
	public                  String       google;             //google坐标
	public                  String       isNewTag;           //是否新增房子
	/**
	 * These two methods lock on the instance. The field they wrap is public, so direct reads and
	 * writes take no lock and are not ordered with calls made through these methods.
	 */
	public synchronized int getPostion() {
		return postion;
	}
	public synchronized void setPostion(int postion) {
		this.postion = postion;
	}
	
	public                  int           postion;           //位置
	 public               int          _id ;
	
	
	public               String     picBigPath;                  //大图  

}
