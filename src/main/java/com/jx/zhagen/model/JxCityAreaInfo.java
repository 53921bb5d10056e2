/*
 * Describes a city area or subway station with coordinates, ids, names and listing count. Identity
 * rests only on appSubwayStation.
 */
package com.jx.zhagen.model;

import java.io.Serializable;

public class JxCityAreaInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	
	public JxCityAreaInfo(){
		
	}
	
	/**
	 * Sets only the station name, which is enough to build a lookup key for equals and hashCode.
	 */
	public JxCityAreaInfo(String appSubwayStation){
		this.appSubwayStation = appSubwayStation;
	}
	
	public String longitude;
	public String latitude;
	public String bdId;
	public String bdName;
	public String doclist;
	public String hsCnt;
	public String bbdName;
	public String bdLatitude;
	public String bdLongitude;
	public String bbdLatitude;
	public String bbdLongitude;
	public String appSubwayStation;
	
	/**
	 * Two instances are equal when their appSubwayStation strings match, whatever their other
	 * fields. Two with station "A" but different bdId count as one in a HashSet.
	 */
	@Override
	public boolean equals(Object other) {
		if (this == other) {     
		      return true;     
		} else if (other != null) {     
			JxCityAreaInfo cat = (JxCityAreaInfo)other;     
		      if((this.appSubwayStation.equals(cat.appSubwayStation))){     
		          return true;     
		      }    
		 }  
		return false;     
	}
	
	@Override
	public int hashCode() {
		// A null station hashes to 0.
		return appSubwayStation == null ? 0 : appSubwayStation.hashCode();
	}
	
	@Override
	public String toString() {
		return "JxCityAreaInfo [longitude=" + longitude + ", latitude="
				+ latitude + ", bdId=" + bdId + ", bdName=" + bdName
				+ ", doclist=" + doclist + ", hsCnt=" + hsCnt + ", bbdName="
				+ bbdName + ", appSubwayStation="
				+ appSubwayStation + "]";
	}
}
