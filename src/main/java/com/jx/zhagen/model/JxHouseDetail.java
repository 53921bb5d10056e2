/*
 * Describes one house listing as a flat record. Each field is a public column bound by the @Table
 * and @Column annotations from the project's ORM package, and @Id marks the integer _id as the
 * key. Apart from _id and the float usefulArea, every column holds a String, so prices, room
 * counts, floors, coordinates and flags all come in and go out as text, and any arithmetic needs
 * the caller to parse them first. Getters and setters exist for only some of the fields; they just
 * read and write the public fields, which callers can also use directly. toString builds one
 * bracketed line of name=value pairs for logging.
 */
package com.jx.zhagen.model;

import com.jx.zhagen.dao.db.orm.annotation.Column;
import com.jx.zhagen.dao.db.orm.annotation.Id;
import com.jx.zhagen.dao.db.orm.annotation.Table;

import java.io.Serializable;

@Table(name = "JxHouseDetail")
public class JxHouseDetail implements Serializable{

	
	/**
	 * The field is public and is also returned by the static getSerialversionuid further down.
	 * Because the value is fixed, Java serialization does not compute one from the class shape, so
	 * adding or removing fields does not by itself make earlier serialized data unreadable.
	 */
	public static final long serialVersionUID = 1L;

	

	/**
	 * This is the integer key column, named _id. It is separate from the String id column below,
	 * and getId/setId read and write only that String column, never this key.
	 */
	@Id
	@Column(name = "_id")
	public 				int 			_id ;
	

	
	/**
	 * A text identifier kept alongside the numeric _id. toString prints both, _id first.
	 */
	@Column(name = "id")
	public 				String 			id ; 					//id 
	@Column(name = "time")
	public                 String 		   time;                 //置顶时间
    
	@Column(name = "addr")
	public					String 			addr;				//地址
	
	
	 /**
	  * Several paths are packed into one String. This class does not split them or enforce any
	  * separator; the code that fills the field decides the format.
	  */
	 @Column(name = "picBigPath")
	public					String 			picBigPath;			//大图路径（包含多张）
	
	 @Column(name = "picListPath")
	public					String			picListPath;		//列表页展示
	
	 @Column(name = "picSmallPath")
	public					String			picSmallPath;
	
	 @Column(name = "buildName")
	public					String			buildName;			//建筑名称
	
	 @Column(name = "houseText")
	public					String			houseText;			//房子描述
	
	 @Column(name = "houseTitle")
	public					String			houseTitle;			//房子标题
	
	 /**
	  * Prices are text, so comparing two listings by price needs a numeric parse first. Compared
	  * as Strings, "90" sorts after "100" because '9' is greater than '1'.
	  */
	 @Column(name = "houseTotalPrice")
	public					String			houseTotalPrice;	//总价
	
	 @Column(name = "houseUnitPrice")
	public					String			houseUnitPrice;		//单价单位万
	
	 @Column(name = "hoName")
	public					String			hoName	;
	
	 /**
	  * Room counts are Strings, so a count that was never set is null rather than 0, and toString
	  * shows it as null.
	  */
	 @Column(name = "hallNums")
	public					String			hallNums;			//厅
	
	 @Column(name = "bedroomNums")
	public					String			bedroomNums;		//室
	
	 @Column(name = "bathroomNums")
	public					String			bathroomNums;		//卫  
	
	
	 /**
	  * Coordinates are stored as text. Code that places a listing on a map must parse both
	  * latitude and longitude and must handle null when either one is unset.
	  */
	 @Column(name = "latitude")
	public					String			latitude;			//纬度
	
	 @Column(name = "longitude")
	public					String			longitude;			//经度
	
	 @Column(name = "buildingArea")
	public					String 			buildingArea;	    //建筑面积
	
	 @Column(name = "totalFloors")
	public					String			totalFloors;		//总楼层
	
	 @Column(name = "floorNo")
	public					String			floorNo;			//楼层
	
	 /**
	  * Times are plain Strings with no format enforced here. The display fields disCreateTime and
	  * disUpdateTime further down are stored separately, so neither is derived from these.
	  */
	 @Column(name = "updateTime")
	public					String			updateTime;			//修改时间
	
	 @Column(name = "finishedYear")
	public					String			finishedYear;		//建筑年代
	
	 @Column(name = "houseAge")
	public					String			houseAge;			//房龄
	
	 /**
	  * The type code and houseTypeName beside it are two independent fields; setting one never
	  * changes the other.
	  */
	 @Column(name = "houseType")
	public					String			houseType;			//房屋类型  出售还是租赁
	
	 @Column(name = "houseTypeName")
	public					String			houseTypeName;
	
	 @Column(name = "createTime")
	public					String			createTime;			//创建时间
	
	 @Column(name = "ifHaveBasement")
	public					String  		  	ifHaveBasement;		//是否有地下室
	
	 @Column(name = "ifHaveCarage")
	public					String  			ifHaveCarage;		//是否有车库
	
	 /**
	  * This is the only numeric column besides _id. It starts at 0.0 rather than null, so an unset
	  * area looks the same as a zero one. It also differs from buildingArea, which is a String.
	  */
	 @Column(name = "usefulArea")
	public					float           usefulArea;			//使用面积
	 
	 @Column(name = "ifHaveGarden")
	public					String			ifHaveGarden;		//是否有花园
	
	 @Column(name = "ifHaveParking")
	public					String			ifHaveParking;		//是否有停车位
	
	 @Column(name = "houseInfo")
	public					String			houseInfo;			//显示两个数据值
	 
	 @Column(name = "fullViewPath")
	public					String			fullViewPath;		//全景图路径
	 
	 @Column(name = "communityId")
	public					String  			communityId;	    //小区ID
	 
	 @Column(name = "communityName")
	public					String			communityName;		//小区名称
	 
	 /**
	  * The columns from here through bbdName whose comments mark them as historical are still
	  * annotated, still have accessors, and still appear in toString output.
	  */
	 @Column(name = "tabName")
	public					String 			tabName;		    //成为历史，这个字段估计是商家ID
	 
	 @Column(name = "hdType")
	public					String 			hdType;			    //成为历史，
	 
	 @Column(name = "supportName")
	public					String 			supportName;	  //成为历史，
	 @Column(name = "disCreateTime")
	public					String 			disCreateTime;		//显示创建时间		
	 
	 @Column(name = "disUpdateTime")
	public					String 			disUpdateTime;		//显示更新时间	
	 
	 @Column(name = "bdName")
	public					String			bdName;			  //成为历史，老板Id
	 
	 @Column(name = "agentName")
	public					String			agentName;			//成为历史			
	 
	 @Column(name = "bbdName")
	public					String			bbdName;			//成为历史
	 

	 @Column(name = "mobile")
	public					String 			mobile;
	 
	 /**
	  * rentType, rentalTypeName, rental, rentalUnit and the rentalExtra pair are independent
	  * Strings. Setting a code never fills in its name or unit.
	  */
	 @Column(name = "rentType")
	public					String 			rentType;		//出售类型
	 
	 @Column(name = "rentalTypeName")
	public					String 			rentalTypeName;		//出售类型名称
	 
	 @Column(name = "rental")
	public					String 			rental;		//价格
	 
	 @Column(name = "rentalUnit")
	public					String 			rentalUnit;		//价格单位
	 
	 @Column(name = "rentalExtra")
	public					String 			rentalExtra;
	 
	 @Column(name = "rentalExtraName")
		public					String 			rentalExtraName;
	 
	 @Column(name = "buildFinishedYear")
	public					String            buildFinishedYear;		//成为历史 年代
	
	 @Column(name = "communityNumber")
	public					String            communityNumber;		//成为历史 小区
	 

	
	 @Column(name = "bbdIdTotalPriceNumber")
	public					String 			bbdIdTotalPriceNumber;		
	 /**
	  * bdId through ownerOnLineHouse have no getter in this class; only ownerPhoneNum has a
	  * setter. Callers read and write the rest as public fields.
	  */
	 @Column(name = "bdId")
	public					String 			bdId;		
	 @Column(name = "ownerHeadImageUrl")
	public					String 			ownerHeadImageUrl;		
	 @Column(name = "bbdId")
	public					String 			bbdId;		
	 @Column(name = "ownerId")
	public					String 			ownerId;		
	 @Column(name = "ownerName")
	public					String 			ownerName;		
	 @Column(name = "ownerPhoneNum")
	public					String 			ownerPhoneNum;		
	 @Column(name = "ownerCompany")
	public					String 			ownerCompany;		
	 @Column(name = "ownerOnLineHouse")
	public					String 			ownerOnLineHouse;		
	 @Column(name = "houseTotalPriceQ")
	public					String 			houseTotalPriceQ;		
	 @Column(name = "rentalQ")
	public					String 			rentalQ;		
	 @Column(name = "bbdIdRentalNumber")
	public					String 			bbdIdRentalNumber;		
	 @Column(name = "hXingTuData")
	public					String 			hXingTuData;		
	 @Column(name = "sNeiTuData")
	public					String 			sNeiTuData;		
	 @Column(name = "xQuTuData")
	public					String 			xQuTuData;		
	 @Column(name = "ydata")
	public					String 			ydata;		
	 @Column(name = "xdata")
	public					String 			xdata;		
	 @Column(name = "editTime")
	public					String 			editTime;		
	 /**
	  * The favourite flag is a String rather than a boolean, so callers compare it as text. This
	  * class places no limit on its value.
	  */
	 @Column(name = "is_favorite")
	public					String 			is_favorite;		
	 
	 /**
	  * toString prints the com_ group under labels without the prefix (avgPrice=, greenRate=,
	  * volumeRate= and so on), so those log labels do not match the column names.
	  */
	 @Column(name = "com_avgPrice")
	public					String 			com_avgPrice;		
	 @Column(name = "com_greenRate")
	public					String 			com_greenRate;		
	 @Column(name = "com_volumeRate")
	public					String 			com_volumeRate;		
	 @Column(name = "com_propertyFee")
	public					String 			com_propertyFee;		
	 @Column(name = "com_parkingSpace")
	public					String 			com_parkingSpace;		
	 @Column(name = "com_propertyType")
	public					String 			com_propertyType;	
	 
	 @Column(name = "source")
	public					String 			source;	//原新房，二手房，租房
	 
	 @Column(name = "recom_house")
	public					String 			recom_house;
	 
	 @Column(name = "seAgent")
	public					String 			seAgent;
	 @Column(name = "ownerMobile")
	public					String 			ownerMobile;
	 
	 /**
	  * A count held as text. Incrementing it means parsing it, adding one and writing the String
	  * back; for example, "3" becomes "4".
	  */
	 @Column(name = "recom_house_nember")
	public					String 			recom_house_nember;//被推荐次数
	 

	public				    String       charge;                //经纪人电话
    
	@Column(name = "ownerStoreName")
    public 				    String 		 ownerStoreName;	   //店铺名称
	
	
	/**
	 * Store and listing counts are Strings like the other numeric columns, and they are not
	 * included in toString.
	 */
	@Column(name = "ownerHouseNum")
    public 				    String 		 ownerHouseNum;        //二手房源数
    @Column(name = "ownerShowHouseNum")
    public 				    String 		 ownerShowHouseNum;    //推荐房源数
    
    
    

	 @Column(name = "agentId")
	public					String 			agentId;
	/**
	 * Returns the String id column, never the integer _id key.
	 */
	public String getId() {
		return id;
	}


	public void setId(String id) {
		this.id = id;
	}


	public String getTime() {
		return time;
	}


	public void setTime(String time) {
		this.time = time;
	}


	public String getMobile() {
		return mobile;
	}


	public void setMobile(String mobile) {
		this.mobile = mobile;
	}


	public String getCharge() {
		return charge;
	}


	public void setCharge(String charge) {
		this.charge = charge;
	}


	public String getPicBigPath() {
		return picBigPath;
	}


	public void setPicBigPath(String picBigPath) {
		this.picBigPath = picBigPath;
	}


	public String getPicListPath() {
		return picListPath;
	}


	public void setPicListPath(String picListPath) {
		this.picListPath = picListPath;
	}


	public String getPicSmallPath() {
		return picSmallPath;
	}


	public void setPicSmallPath(String picSmallPath) {
		this.picSmallPath = picSmallPath;
	}


	public String getBuildName() {
		return buildName;
	}


	public void setBuildName(String buildName) {
		this.buildName = buildName;
	}


	public String getHouseTitle() {
		return houseTitle;
	}


	public void setHouseTitle(String houseTitle) {
		this.houseTitle = houseTitle;
	}


	public String getHouseTotalPrice() {
		return houseTotalPrice;
	}


	public void setHouseTotalPrice(String houseTotalPrice) {
		this.houseTotalPrice = houseTotalPrice;
	}


	public String getHouseUnitPrice() {
		return houseUnitPrice;
	}


	public void setHouseUnitPrice(String houseUnitPrice) {
		this.houseUnitPrice = houseUnitPrice;
	}


	public String getHoName() {
		return hoName;
	}


	public void setHoName(String hoName) {
		this.hoName = hoName;
	}


	public String getHallNums() {
		return hallNums;
	}


	public void setHallNums(String hallNums) {
		this.hallNums = hallNums;
	}


	public String getBedroomNums() {
		return bedroomNums;
	}


	public void setBedroomNums(String bedroomNums) {
		this.bedroomNums = bedroomNums;
	}


	public String getBathroomNums() {
		return bathroomNums;
	}


	public void setBathroomNums(String bathroomNums) {
		this.bathroomNums = bathroomNums;
	}


	public String getBuildingArea() {
		return buildingArea;
	}


	public void setBuildingArea(String buildingArea) {
		this.buildingArea = buildingArea;
	}


	public String getTotalFloors() {
		return totalFloors;
	}


	public void setTotalFloors(String totalFloors) {
		this.totalFloors = totalFloors;
	}


	public String getFloorNo() {
		return floorNo;
	}


	public void setFloorNo(String floorNo) {
		this.floorNo = floorNo;
	}


	public String getUpdateTime() {
		return updateTime;
	}


	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}


	public String getFinishedYear() {
		return finishedYear;
	}


	public void setFinishedYear(String finishedYear) {
		this.finishedYear = finishedYear;
	}


	public String getHouseAge() {
		return houseAge;
	}


	public void setHouseAge(String houseAge) {
		this.houseAge = houseAge;
	}


	public String getHouseType() {
		return houseType;
	}


	public void setHouseType(String houseType) {
		this.houseType = houseType;
	}


	public String getHouseTypeName() {
		return houseTypeName;
	}


	public void setHouseTypeName(String houseTypeName) {
		this.houseTypeName = houseTypeName;
	}


	public String getCreateTime() {
		return createTime;
	}


	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}


	public String getIfHaveBasement() {
		return ifHaveBasement;
	}


	public void setIfHaveBasement(String ifHaveBasement) {
		this.ifHaveBasement = ifHaveBasement;
	}


	public String getIfHaveCarage() {
		return ifHaveCarage;
	}


	public void setIfHaveCarage(String ifHaveCarage) {
		this.ifHaveCarage = ifHaveCarage;
	}


	public String getIfHaveGarden() {
		return ifHaveGarden;
	}


	public void setIfHaveGarden(String ifHaveGarden) {
		this.ifHaveGarden = ifHaveGarden;
	}


	public String getIfHaveParking() {
		return ifHaveParking;
	}


	public void setIfHaveParking(String ifHaveParking) {
		this.ifHaveParking = ifHaveParking;
	}


	public String getHouseInfo() {
		return houseInfo;
	}


	public void setHouseInfo(String houseInfo) {
		this.houseInfo = houseInfo;
	}


	public String getCommunityId() {
		return communityId;
	}


	public void setCommunityId(String communityId) {
		this.communityId = communityId;
	}


	public String getCommunityName() {
		return communityName;
	}


	public void setCommunityName(String communityName) {
		this.communityName = communityName;
	}


	public String getTabName() {
		return tabName;
	}


	public void setTabName(String tabName) {
		this.tabName = tabName;
	}


	public String getHdType() {
		return hdType;
	}


	public void setHdType(String hdType) {
		this.hdType = hdType;
	}


	public String getSupportName() {
		return supportName;
	}


	public void setSupportName(String supportName) {
		this.supportName = supportName;
	}


	public String getDisCreateTime() {
		return disCreateTime;
	}


	public void setDisCreateTime(String disCreateTime) {
		this.disCreateTime = disCreateTime;
	}


	public String getDisUpdateTime() {
		return disUpdateTime;
	}


	public void setDisUpdateTime(String disUpdateTime) {
		this.disUpdateTime = disUpdateTime;
	}


	public String getBdName() {
		return bdName;
	}


	public void setBdName(String bdName) {
		this.bdName = bdName;
	}


	public String getAgentName() {
		return agentName;
	}


	public void setAgentName(String agentName) {
		this.agentName = agentName;
	}


	public String getBbdName() {
		return bbdName;
	}


	public void setBbdName(String bbdName) {
		this.bbdName = bbdName;
	}


	/**
	 * Static, so it is called on the class rather than an instance. It returns the public constant
	 * declared at the top.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}


	public String getCommunityNumber() {
		return communityNumber;
	}


	public void setCommunityNumber(String communityNumber) {
		this.communityNumber = communityNumber;
	}


	public String getBbdIdTotalPriceNumber() {
		return bbdIdTotalPriceNumber;
	}


	public void setBbdIdTotalPriceNumber(String bbdIdTotalPriceNumber) {
		this.bbdIdTotalPriceNumber = bbdIdTotalPriceNumber;
	}


	/**
	 * Writes ownerPhoneNum. No getter for it appears here, so reads go straight to the public
	 * field.
	 */
	public void setOwnerPhoneNum(String ownerPhoneNum) {
		this.ownerPhoneNum = ownerPhoneNum;
	}



	public String getRentType() {
		return rentType;
	}


	public void setRentType(String rentType) {
		this.rentType = rentType;
	}


	public String getRental() {
		return rental;
	}


	public void setRental(String rental) {
		this.rental = rental;
	}


	public String getRentalUnit() {
		return rentalUnit;
	}


	public void setRentalUnit(String rentalUnit) {
		this.rentalUnit = rentalUnit;
	}


	public String getRentalTypeName() {
		return rentalTypeName;
	}


	public void setRentalTypeName(String rentalTypeName) {
		this.rentalTypeName = rentalTypeName;
	}


	public String getRentalExtra() {
		return rentalExtra;
	}


	public void setRentalExtra(String rentalExtra) {
		this.rentalExtra = rentalExtra;
	}


	public String getRentalExtraName() {
		return rentalExtraName;
	}


	public void setRentalExtraName(String rentalExtraName) {
		this.rentalExtraName = rentalExtraName;
	}




	public String getsNeiTuData() {
		return sNeiTuData;
	}


	public void setsNeiTuData(String sNeiTuData) {
		this.sNeiTuData = sNeiTuData;
	}


	public String getxQuTuData() {
		return xQuTuData;
	}


	public void setxQuTuData(String xQuTuData) {
		this.xQuTuData = xQuTuData;
	}


	public String getYdata() {
		return ydata;
	}


	public void setYdata(String ydata) {
		this.ydata = ydata;
	}


	public String getXdata() {
		return xdata;
	}


	public void setXdata(String xdata) {
		this.xdata = xdata;
	}


	/**
	 * Concatenates the fields roughly in declaration order. A null String prints as the text null,
	 * and an unset usefulArea prints as 0.0, so a fresh object begins "JxHouseDetail [_id=0,
	 * id=null, time=null". The output leaves out source, ownerStoreName, ownerHouseNum,
	 * ownerShowHouseNum and agentId, and a new field appears only once it is added to this
	 * concatenation by hand.
	 */
	@Override
	public String toString() {
		return "JxHouseDetail [_id=" + _id + ", id=" + id + ", time=" + time
				+ ", addr=" + addr + ", picBigPath=" + picBigPath
				+ ", picListPath=" + picListPath + ", picSmallPath="
				+ picSmallPath + ", buildName=" + buildName + ", houseText="
				+ houseText + ", houseTitle=" + houseTitle
				+ ", houseTotalPrice=" + houseTotalPrice + ", houseUnitPrice="
				+ houseUnitPrice + ", hoName=" + hoName + ", hallNums="
				+ hallNums + ", bedroomNums=" + bedroomNums + ", bathroomNums="
				+ bathroomNums + ", latitude=" + latitude + ", longitude="
				+ longitude + ", buildingArea=" + buildingArea
				+ ", totalFloors=" + totalFloors + ", floorNo=" + floorNo
				+ ", updateTime=" + updateTime + ", finishedYear="
				+ finishedYear + ", houseAge=" + houseAge + ", houseType="
				+ houseType + ", houseTypeName=" + houseTypeName
				+ ", createTime=" + createTime + ", ifHaveBasement="
				+ ifHaveBasement + ", ifHaveCarage=" + ifHaveCarage
				+ ", usefulArea=" + usefulArea + ", ifHaveGarden="
				+ ifHaveGarden + ", ifHaveParking=" + ifHaveParking
				+ ", houseInfo=" + houseInfo + ", fullViewPath="
				+ fullViewPath + ", communityId=" + communityId
				+ ", communityName=" + communityName + ", tabName=" + tabName
				+ ", hdType=" + hdType + ", supportName=" + supportName
				+ ", disCreateTime=" + disCreateTime + ", disUpdateTime="
				+ disUpdateTime + ", bdName=" + bdName + ", agentName="
				+ agentName + ", bbdName=" + bbdName + ", mobile=" + mobile
				+ ", rentType=" + rentType + ", rentalTypeName="
				+ rentalTypeName + ", rental=" + rental + ", rentalUnit="
				+ rentalUnit + ", rentalExtra=" + rentalExtra
				+ ", rentalExtraName=" + rentalExtraName + ", buildFinishedYear="
				+ buildFinishedYear + ", communityNumber=" + communityNumber
				+ ", bbdIdTotalPriceNumber=" + bbdIdTotalPriceNumber + ", bdId="
				+ bdId + ", ownerHeadImageUrl=" + ownerHeadImageUrl
				+ ", bbdId=" + bbdId + ", ownerId=" + ownerId + ", ownerName="
				+ ownerName + ", ownerPhoneNum=" + ownerPhoneNum
				+ ", ownerCompany=" + ownerCompany + ", ownerOnLineHouse="
				+ ownerOnLineHouse + ", houseTotalPriceQ=" + houseTotalPriceQ
				+ ", rentalQ=" + rentalQ + ", bbdIdRentalNumber="
				+ bbdIdRentalNumber + ", hXingTuData=" + hXingTuData
				+ ", sNeiTuData=" + sNeiTuData + ", xQuTuData=" + xQuTuData
				+ ", ydata=" + ydata + ", xdata=" + xdata + ", editTime="
				+ editTime + ", is_favorite=" + is_favorite + ", avgPrice="
				+ com_avgPrice + ", greenRate=" + com_greenRate + ", volumeRate="
				+ com_volumeRate + ", propertyFee=" + com_propertyFee
				+ ", parkingSpace=" + com_parkingSpace + ", propertyType="
				+ com_propertyType + ", recom_house=" + recom_house
				+ ", seAgent=" + seAgent + ", ownerMobile=" + ownerMobile
				+ ", recom_house_nember=" + recom_house_nember + ", charge="
				+ charge + "]";
	}

}
