/*
 * Builds Solr request parameter sets for house, community, map, subway and notification searches;
 * nothing is sent from here. Each public method creates a new JxRequestParams, puts a query (q), a
 * field list (fl), wt=json and, where needed, filters (fq), sort, grouping and paging, then
 * returns it, so calls share no state. Paged methods turn a 1-based page and a page size into
 * start = (page-1)*pageSize. Map methods take two comma-separated coordinate pairs and order each
 * into a low-to-high range. Where an isESF or isEsf flag is false, the filter also gets -source:4.
 */
package com.jx.zhagen.utils;

import com.jx.zhagen.http.JxRequestParams;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class JxSolrUtil {

	/**
	 * Exact communityName match, paged. It returns coordinates, price and id fields for each
	 * match.
	 */
	public JxRequestParams getParamsCommunityName(String communityName,String page,String pageSize) {
		JxRequestParams params = new JxRequestParams();

		params.put("q", "communityName:" + communityName);
		params.put("fl", "latitude,longitude,avgPrice,communityName,id,hsCnt,bdId,bbdId,avgPrice");
		params.put("wt", "json");
		// page "3" with pageSize "20" gives start 40 and rows 20, and page "1" gives start 0.
		// Non-numeric text makes Integer.parseInt throw NumberFormatException, and page "0" yields
		// a negative start.
		int pagestart = (Integer.parseInt(page)-1)*Integer.parseInt(pageSize);
		params.put("start", pagestart+"");
		params.put("rows", pageSize+"");
		return params;
	}
	
	/**
	 * Suggestion lookup: up to 10 documents whose type field, temp1 or addr contains the typed
	 * text. The ones with the highest hsCnt come first.
	 */
	public JxRequestParams getParamsThinkESF(String type,String communityName) {
		JxRequestParams params = new JxRequestParams();

		// With type "communityName" and text "abc", q becomes "communityName:*abc* OR temp1:*abc*
		// OR addr:*abc*". The text is inserted as is, so spaces or Solr syntax characters in it
		// change the query.
		params.put("q", type+":*" + communityName+ "*"+ " OR temp1:*" + communityName+ "*"+ " OR addr:*" + communityName+ "*");
		params.put("fl", "communityName,id,latitude,longitude,hsCnt,bdId,bbdId,avgPrice,addr");
		params.put("wt", "json");
		params.put("start", "0");
		params.put("rows", "10");
		params.put("sort", "hsCnt desc");
		return params;
	}
	
	/**
	 * Same wildcard query as getParamsThinkESF. Here fl asks for hrCnt rather than hsCnt and price
	 * fields, and the sort is hrCnt desc.
	 */
	public JxRequestParams getParamsThinkZF(String type,String communityName) {
		JxRequestParams params = new JxRequestParams();

		params.put("q", type+":*" + communityName+ "*"+ " OR temp1:*" + communityName+ "*"+ " OR addr:*" + communityName+ "*");
		params.put("fl", "communityName,id,latitude,longitude,hrCnt,addr");
		params.put("wt", "json");
		params.put("start", "0");
		params.put("rows", "10");
		params.put("sort", "hrCnt desc");
		return params;
	}

	/**
	 * The caller's q is passed through whole. No fl, start or rows is put, so the server's
	 * defaults apply for fields and result count.
	 */
	public JxRequestParams getParamsSearchHouseNew(String q) {
		JxRequestParams params = new JxRequestParams();

		params.put("q", q);
		params.put("wt", "json");
		return params;
	}

	/**
	 * Delegates with an empty sort, so the four-argument overload falls back to disUpdateTime
	 * desc.
	 */
	public JxRequestParams getParamsCommunityHouseList(String communityName,String page,String pageSize) {
		return getParamsCommunityHouseList(communityName,page,pageSize,"");
	}

	public JxRequestParams getParamsCommunityHouseList(String communityName,
			String page,String pageSize,String paixu) {
		JxRequestParams params = new JxRequestParams();

		// A blank community name widens the search to every document (*:*), not to none;
		// houseStatus still filters through fq below.
		if (JxStringUtils.isNullOrEmpty(communityName)) {
			params.put("q", "*:*");
		} else {
			params.put("q", "communityName:" + communityName);
		}
		// A non-blank paixu replaces the default sort completely. It must already be in Solr sort
		// form, e.g. "updateTime asc".
		params.put("sort", JxStringUtils.isNullOrEmpty(paixu) ? "disUpdateTime desc" : paixu);
		
		// The open-ended range [1 TO *] keeps only documents whose houseStatus is 1 or more.
		params.put("fq", "houseStatus:[1 TO *]");
		params.put("fl",
				"numFound,houseTitle,houseTotalPrice,fullViewPath,updateTime,id,charge,google,buildingArea,totalFloors,floorNo,hallNums,bedroomNums,communityId,supportName,disCreateTime,disUpdateTime, bbdName1, bdName,,agentName");
		params.put("wt", "json");
		int pagestart = (Integer.parseInt(page)-1)*Integer.parseInt(pageSize);
		params.put("start", pagestart+"");
		params.put("rows", pageSize+"");
		return params;
	}

	/**
	 * A blank id gives *:*, which matches every document rather than one. No rows is set, so the
	 * server's default page size bounds the result.
	 */
	public JxRequestParams getParamsHouseDetail(String id) {
		JxRequestParams params = new JxRequestParams();

		if (JxStringUtils.isNullOrEmpty(id)) {
			params.put("q", "*:*");
		} else {
			params.put("q", "id:" + id);
		}
		
		params.put(
				"fl",
				"picBigPath,picListPath,picSmallPath,tabName,buildName,hdName,houseTitle,houseTotalPrice,houseUnitPrice,hoName,hallNums,bedroomNums,fullViewPath,bathroomNums,google,buildingArea,totalFloor,floorNo,updateTime,charge,finishedYear,houseAge,houseType,houseTypeName,createTime,totalFloors,ifHaveBasement,google,ifHaveCarage,ifHaveGarden,ifHaveParking,houseInfo,houseText,communityId,communityName,supportName,disCreateTime,disUpdateTime,bbdName, bdName,id,agentName,mobile");
		params.put("wt", "json");
		return params;
	}

	/**
	 * Community detail follows the house detail pattern: an id match, or *:* when the id is blank,
	 * with the community's descriptive, price and coordinate fields.
	 */
	public JxRequestParams getParamsCommunityDetail(String id) {
		JxRequestParams params = new JxRequestParams();

		if (JxStringUtils.isNullOrEmpty(id)) {
			params.put("q", "*:*");
		} else {
			params.put("q", "id:" + id);
		}
		params.put(
				"fl",
				"picBigPath,picListPath,picSmallPath,communityName,fullViewPath,avgPrice,communityDesc,buildingType,communityTypeName,propertyType,buildFinishedYear,developerName,buildingTypeName,communityText,quanpin,id,hsCnt,parkingSpace,greenRate,volumeRate,google,latitude,longitude");
		params.put("wt", "json");

		return params;
	}

	
	/**
	 * 分组显示地铁站
	 * @param appSubwayLine
	 * @return
	 */
	public JxRequestParams getHousesBySubway(String appSubwayLine) {
		// Houses on one subway line, grouped so that each appSubwayStation yields one group. rows
		// 1000 caps how many groups come back, and the fq keeps houseStatus ≥ 1 and drops source
		// 4.
		JxRequestParams params = new JxRequestParams();
		params.put("fl", "appSubwayLine,appSubwayStation,longitude,latitude");
		params.put("rows", "1000");
		params.put("fq", "houseStatus:[1 TO *] AND -source:4");
		params.put("group", "true");
		params.put("group.field", "appSubwayStation");
		params.put("wt", "json");
		params.put("q", "appSubwayLine:" + appSubwayLine);
		return params;
	}
	
	/**
	 * 按小区分组显示
	 * @param appSubwayLine
	 * @return
	 */
	public JxRequestParams getHousesXiaoQuBySubway(String latitude,String longitude,String appSubwayLine) {
		JxRequestParams params = new JxRequestParams();
		
		// latitude and longitude each hold two comma-separated numbers, the two corners of the
		// visible area. Null input, a missing comma or non-numeric text throws before any
		// parameter is put.
		double julix1 = Double.parseDouble(latitude.split(",")[0]);
		double julix2 = Double.parseDouble(latitude.split(",")[1]);
		double juliy1 = Double.parseDouble(longitude.split(",")[0]);
		double juliy2 = Double.parseDouble(longitude.split(",")[1]);

		/* 第一象限可视区域 */
		if (julix1 > julix2 && juliy1 > juliy2) {
			// The four branches only decide which value becomes the lower bound. latitude
			// "31.3,31.1" with longitude "121.6,121.4" takes this first branch and gives
			// "latitude:[31.1 TO 31.3] AND longitude:[121.4 TO 121.6]".
			params.put("q", "latitude:[" + julix2 + " TO " +julix1
					 + "]"
					+ " AND longitude:[" + juliy2 + " TO " + juliy1
					 + "]"
					+ " AND appSubwayLine:"+ appSubwayLine);
		}
		/* 第二象限可视区域 */
		else if (julix2 > julix1 && juliy1 > juliy2) {
			params.put("q", "latitude:[" + julix1 + " TO " + julix2
					 + "]"
					+ " AND longitude:[" + juliy2 + " TO " + juliy1
					 + "]"
					+ " AND appSubwayLine:"+ appSubwayLine);
		}
		/* 第四象限可视区域 */
		else if (julix1 > julix2 && juliy2 > juliy1) {
			params.put("q", "latitude:[" + julix2 + " TO " + julix1
					 + "]"
					+ " AND longitude:[" + juliy1 + " TO " + juliy2
					 + "]"
					+ " AND appSubwayLine:"+ appSubwayLine);
		}
		else if (julix1 < julix2 && juliy1 < juliy2) {
			// If the two latitudes or the two longitudes are equal, no branch matches and q is
			// never put. The request then carries only the fields set below.
			params.put("q", "latitude:[" + julix1 + " TO " + julix2
					 + "]"
					+ " AND longitude:[" + juliy1 + " TO " + juliy2
					 + "]"
					+ " AND appSubwayLine:"+ appSubwayLine);
		}
		
		// Grouping on communityName returns one representative house per community inside the box,
		// at most 1000 groups.
		params.put("fl", "google,latitude,longitude,id,communityName,communityId");
		params.put("rows", "1000");
		params.put("group", "true");
		params.put("group.field", "communityName");
		params.put("wt", "json");
		params.put("fq", "houseStatus:[1 TO *] AND -source:4");
		
		return params;
	}
	
	
	/**
	 * Two modes for the map. With isBaiduMap false it does a bounding box (or a community name)
	 * search grouped by community; with it true it does a radius search around one point, radius
	 * juli. limit is an extra Solr clause AND-ed in when non-blank.
	 */
	public JxRequestParams getParamsHomeMapDetail(String latitude,
			String longitude, String limit, String q, boolean isESF, boolean isBaiduMap,String juli) {
		JxRequestParams params = new JxRequestParams();
		
		// In the bounding-box mode, latitude and longitude are corner pairs as in
		// getHousesXiaoQuBySubway. They are parsed only when q is blank.
		if (!isBaiduMap) {
			if (JxStringUtils.isNullOrEmpty(q)) {
				
				double julix1 = Double.parseDouble(latitude.split(",")[0]);
				double julix2 = Double.parseDouble(latitude.split(",")[1]);
				double juliy1 = Double.parseDouble(longitude.split(",")[0]);
				double juliy2 = Double.parseDouble(longitude.split(",")[1]);
	
				/* 第一象限可视区域 */
				if (julix1 > julix2 && juliy1 > juliy2) {
					if (!JxStringUtils.isNullOrEmpty(limit)) {
						// In every quadrant branch, a non-blank limit is joined to the range
						// clauses with " AND ". A blank limit leaves the query as the ranges
						// alone.
						params.put("q", "latitude:[" + julix2 + " TO " +julix1
								 + "]"
								+ " AND longitude:[" + juliy2 + " TO " + juliy1
								 + "]"
								+ " AND " + limit);
					} else {
						params.put("q", "latitude:[" + julix2 + " TO " +julix1
								 + "]"
								+ " AND longitude:[" + juliy2 + " TO " + juliy1
								 + "]");
					}
						
				}
				/* 第二象限可视区域 */
				else if (julix2 > julix1 && juliy1 > juliy2) {
					if (!JxStringUtils.isNullOrEmpty(limit)) {
					params.put("q", "latitude:[" + julix1 + " TO " +julix2
							 + "]"
							+ " AND longitude:[" + juliy2 + " TO " + juliy1
							 + "]"
							+ " AND " + limit);
					}else
					{
						params.put("q", "latitude:[" + julix1 + " TO " +julix2
								 + "]"
								+ " AND longitude:[" + juliy2 + " TO " + juliy1
								 + "]");
					}
							
				}
				/* 第四象限可视区域 */
				else if (julix1 > julix2 && juliy2 > juliy1) {
					if (!JxStringUtils.isNullOrEmpty(limit)) {
					params.put("q", "latitude:[" + julix2 + " TO " +julix1
							 + "]"
							+ " AND longitude:[" + juliy1 + " TO " + juliy2
							 + "]"
							+ " AND " + limit);
					}else
					{
						params.put("q", "latitude:[" + julix2 + " TO " +julix1
								 + "]"
								+ " AND longitude:[" + juliy1 + " TO " + juliy2
								 + "]");
					}	
							
				}
				else if (julix1 < julix2 && juliy1 < juliy2) {
					if (!JxStringUtils.isNullOrEmpty(limit)) {
					params.put("q", "latitude:[" + julix1 + " TO " + julix2
							 + "]"
							+ " AND longitude:[" + juliy1 + " TO " + juliy2
							 + "]"
							+ " AND " + limit);
					}else
					{
						params.put("q", "latitude:[" + julix1 + " TO " + julix2
								 + "]"
								+ " AND longitude:[" + juliy1 + " TO " + juliy2
								 + "]");
					}
				}
				
			} else {
				if (!JxStringUtils.isNullOrEmpty(limit)) {
					// A named search ignores the coordinates entirely. With a limit, the
					// communityName clause appears both before and after it, which does not change
					// which documents match.
					params.put("q", "communityName:" + q + " AND " + limit
							+ " AND communityName:" + q);
				}else
				{
					params.put("q", "communityName:" + q);
				}
					
			}
			// The ESF variant groups by communityId and adds avgPrice, and its filter keeps source
			// 4. The other variant groups by communityName and excludes source 4.
			if (isESF) {
				params.put("fl", "google,latitude,avgPrice,longitude,id,communityName,communityId");
				params.put("rows", "1000");
				params.put("group", "true");
				params.put("group.field", "communityId");
				params.put("wt", "json");
				params.put("fq", "houseStatus:[1 TO *]");
			} else {
				params.put("fl", "google,latitude,longitude,id,communityName,communityId");
				params.put("rows", "1000");
				params.put("group", "true");
				params.put("group.field", "communityName");
				params.put("wt", "json");
				params.put("fq", "houseStatus:[1 TO *] AND -source:4");
			}
		} 
		
		else {
			// Radius mode: latitude and longitude are single values here, joined into pt. q, fq
			// and sort are percent-encoded with UTF-8 before being stored, while pt, d and the
			// rest are stored as given.
			try {
				
				if (!JxStringUtils.isNullOrEmpty(limit)) {
					if (isESF) {
						// For example, a limit of "bedroomNums:2" with isESF true is stored as the
						// URL-encoded form of "houseStatus:[1 TO *] AND bedroomNums:2".
						params.put("q", URLEncoder.encode("houseStatus:[1 TO *] AND " + limit,"utf-8"));
					}
					else{
						params.put("q", URLEncoder.encode("houseStatus:[1 TO *] AND -source:4 AND " + limit,"utf-8"));
					}
				}
				else{
					if (isESF) {
						params.put("q", URLEncoder.encode("houseStatus:[1 TO *]","utf-8"));
					}
					else{
						params.put("q", URLEncoder.encode("houseStatus:[1 TO *] AND -source:4","utf-8"));
					}
				}
				
				
				params.put("group", "true");
				// {!geofilt} keeps documents within d (juli) of pt, measured on the google field.
				// The sort on geodist() asc then lists the nearest first, 20 groups at most, one
				// per communityName.
				params.put("fq", URLEncoder.encode("{!geofilt}","utf-8"));
				params.put("pt", latitude + "," + longitude);
				params.put("sfield", "google");
				params.put("sort", URLEncoder.encode("geodist() asc","utf-8"));
				params.put("wt", "json");
				params.put("rows", "20");
				params.put("d", juli);
				params.put("fl", "google,latitude,avgPrice,longitude,id,communityName,communityId");
				params.put("group.field", "communityName");	
			} catch (UnsupportedEncodingException e) {
				 // UTF-8 support is required of every Java platform, so this handler is not
				 // expected to run. If it did, the params would be returned partly filled.
				 e.printStackTrace();
			}				
		}

		return params;
	}
	
	/**
	 * 地图找房 显示所有商圈
	 * @param limit
	 * @param isESF
	 * @return
	 */
	public JxRequestParams getParamsAllMapAreas(String limit, boolean isESF,String latitude,String longitude) {
		// All business areas for the map, grouped by bdName with at most 40 groups. The optional
		// corner pairs are tested against the bdLatitude and bdLongitude fields.
		JxRequestParams params = new JxRequestParams();
		// Without both coordinate strings the query is only the houseStatus range, so areas across
		// the whole index come back.
		if (JxStringUtils.isNullOrEmpty(latitude) || JxStringUtils.isNullOrEmpty(longitude)) {
			params.put("q", "houseStatus:[1 TO *]");
		}else{
			
			double julix1 = Double.parseDouble(latitude.split(",")[0]);
			double julix2 = Double.parseDouble(latitude.split(",")[1]);
			double juliy1 = Double.parseDouble(longitude.split(",")[0]);
			double juliy2 = Double.parseDouble(longitude.split(",")[1]);

			/* 第一象限可视区域 */
			if (julix1 > julix2 && juliy1 > juliy2) {
				// Same low-to-high ordering as the other quadrant methods, here on the
				// business-area coordinates, with houseStatus ≥ 1 AND-ed into q itself.
				params.put("q", "bdLatitude:[" + julix2 + " TO " +julix1+ "]"
						+ " AND bdLongitude:[" + juliy2 + " TO " + juliy1 + "]"  + " AND " + "houseStatus:[1 TO *]");
			}
			/* 第二象限可视区域 */
			else if (julix2 > julix1 && juliy1 > juliy2) {
				params.put("q", "bdLatitude:[" + julix1 + " TO " +julix2+ "]"
						+ " AND bdLongitude:[" + juliy2 + " TO " + juliy1 +  "]"  + " AND " + "houseStatus:[1 TO *]");
			}
			/* 第四象限可视区域 */
			else if (julix1 > julix2 && juliy2 > juliy1) {
				params.put("q", "bdLatitude:[" + julix2 + " TO " +julix1+ "]"
						+ " AND bdLongitude:[" + juliy1 + " TO " + juliy2 + "]"  + " AND " + "houseStatus:[1 TO *]");
			}
			else if (julix1 < julix2 && juliy1 < juliy2) {
				params.put("q", "bdLatitude:[" + julix1 + " TO " +julix2 + "]"
						+ " AND bdLongitude:[" + juliy1 + " TO " + juliy2+ "]"  + " AND " + "houseStatus:[1 TO *]");
			}
		}
		
		params.put("fl", "bdId,bdName,bdLongitude,bdLatitude");
		params.put("rows", "40");
		params.put("group", "true");
		params.put("group.field", "bdName");
		params.put("wt", "json");
		// fq is set only for the non-ESF case, to exclude source 4. houseStatus is already inside
		// q in every branch.
		if (isESF) {
			
		}
		else{
			params.put("fq", "-source:4");
		}
		return params;
	}

	public JxRequestParams getParamsDistrictMapAreas(String latitude, String longitude, boolean isESF) {
		// District version of the map areas: the corner pairs are matched against bbdLatitude and
		// bbdLongitude. Unlike getParamsAllMapAreas, the coordinates are mandatory here, so blank
		// ones throw while parsing.
		JxRequestParams params = new JxRequestParams();
		double julix1 = Double.parseDouble(latitude.split(",")[0]);
		double julix2 = Double.parseDouble(latitude.split(",")[1]);
		double juliy1 = Double.parseDouble(longitude.split(",")[0]);
		double juliy2 = Double.parseDouble(longitude.split(",")[1]);

		/* 第一象限可视区域 */
		if (julix1 > julix2 && juliy1 > juliy2) {
			params.put("q", "bbdLatitude:[" + julix2 + " TO " +julix1+ "]"
					+ " AND bbdLongitude:[" + juliy2 + " TO " + juliy1 + "]");
		}
		/* 第二象限可视区域 */
		else if (julix2 > julix1 && juliy1 > juliy2) {
			params.put("q", "bbdLatitude:[" + julix1 + " TO " +julix2 + "]"
					+ " AND bbdLongitude:[" + juliy2 + " TO " + juliy1 + "]");
		}
		/* 第四象限可视区域 */
		else if (julix1 > julix2 && juliy2 > juliy1) {
			params.put("q", "bbdLatitude:[" + julix2 + " TO " +julix1+ "]"
					+ " AND bbdLongitude:[" + juliy1 + " TO " + juliy2 + "]");
		}
		else if (julix1 < julix2 && juliy1 < juliy2) {
			params.put("q", "bbdLatitude:[" + julix1 + " TO " + julix2+ "]"
					+ " AND bbdLongitude:[" + juliy1 + " TO " + juliy2 + "]");
		}
		
		
		// Both branches put the same fields and grouping (one group per bbdName, up to 1000). Only
		// the fq put below depends on isESF.
		if (isESF) {
			params.put("fl", "bbdName,bbdLongitude,bbdLatitude");
			params.put("rows", "1000");
			params.put("group", "true");
			params.put("group.field", "bbdName");
			params.put("wt", "json");
		} else {
			params.put("fl", "bbdName,bbdLongitude,bbdLatitude");
			params.put("rows", "1000");
			params.put("group", "true");
			params.put("group.field", "bbdName");
			params.put("wt", "json");
		}

		if (isESF) {
			params.put("fq", "houseStatus:[1 TO *]");
		}else
		{
			params.put("fq", "houseStatus:[1 TO *] AND -source:4");
		}

		return params;
	}

	public JxRequestParams getParamsCommunityHouseLimitList(
			String communityName, String page,String pageSize, String limit, boolean isEsf) {
		// Delegates with an empty paixu, so the sort becomes "finalScore desc,updateTime desc".
		return getParamsCommunityHouseLimitList(communityName, page, pageSize, limit, "",isEsf);
	}

	public JxRequestParams getParamsCommunityHouseLimitList(
			String communityName,String page,String pageSize, String limit, String paixu, 
			boolean isEsf) {
		JxRequestParams params = new JxRequestParams();

		if (JxStringUtils.isNullOrEmpty(communityName)) {
			params.put("q", "*:*");
		} else {
			params.put("q", "communityName:" + communityName);
		}
		// finalScore always stays as the first sort key. paixu "houseTotalPrice asc" yields
		// "finalScore desc,houseTotalPrice asc", so the caller's order only breaks ties in
		// finalScore.
		String s = JxStringUtils.isNullOrEmpty(paixu) ? "finalScore desc,updateTime desc" : "finalScore desc,"+paixu;
		// limit is a raw Solr clause placed in front of the status filter. "bedroomNums:3" with
		// isEsf false yields "bedroomNums:3 AND houseStatus:[1 TO *]  AND -source:4".
		if (isEsf) {
			if (!JxStringUtils.isNullOrEmpty(limit)) {
				params.put("fq", limit + " AND houseStatus:[1 TO *]");
			}
			else{
				params.put("fq", "houseStatus:[1 TO *]");
			}
		} else {
			if (!JxStringUtils.isNullOrEmpty(limit)) {
				params.put("fq", limit + " AND houseStatus:[1 TO *]"
						+ "  AND -source:4");
			}
			else{
				params.put("fq", "houseStatus:[1 TO *]" + "  AND -source:4");
			}
		}
		params.put("sort", s);
		params.put(
				"fl",
				"numFound,houseTitle,,hdType,supportName,houseStatus,isNewTag,charge,houseTotalPrice,fullViewPath,updateTime,id,google,tabName,bbdName,addr,source,hoName,rental,communityName,buildingArea,totalFloors,floorNo,rentType,hallNums,bedroomNums,communityId,disCreateTime,picBigPath,finishedYear");
		params.put("wt", "json");

		// Same 1-based paging as getParamsCommunityName. page and pageSize are parsed only after
		// q, fq and sort are already put, so a parse failure throws and discards the partly built
		// params.
		int pagestart = (Integer.parseInt(page)-1)*Integer.parseInt(pageSize);
		params.put("start", pagestart+"");
		params.put("rows", pageSize+"");
		return params;
	}

	/**
	 * 查询小区多少户型
	 * @param communityName
	 * @return
	 */
	public JxRequestParams getBedroomsParams(String communityName) {
		// Returns only bedroomNums for the community's active listings, for the caller to count
		// distinct layouts. No rows is set, so the server's default page size applies.
		JxRequestParams params = new JxRequestParams();

		params.put("q", "communityName:"+communityName);
		params.put("fq", "houseStatus:[1 TO *]");
		params.put("fl", "bedroomNums");
		params.put("wt", "json");
		return params;
	}
	
	/**
	 * 查询小区多少户型
	 * @param communityName
	 * @return
	 */
	public JxRequestParams getBedroomsParamsZF(String communityName) {
		// Rental version of the layout lookup: it reads rentType instead of bedroomNums and also
		// excludes source 4.
		JxRequestParams params = new JxRequestParams();

		params.put("q", "communityName:"+communityName);
		params.put("fq", "houseStatus:[1 TO *] AND -source:4");
		params.put("fl", "rentType");
		params.put("wt", "json");
		return params;
	}
	
	// ===========关注相关方法 start==========

	public JxRequestParams getParamsNotifyList(String channelId, String userId, String deviceId, int type,
			String createTime, int page, int pageSize) {
		// Notifications for one type and creation date, newest first. page and pageSize are
		// already ints, so page 2 with size 10 gives start 10 with no parsing step.
		JxRequestParams params = new JxRequestParams();
		if(JxStringUtils.isNullOrEmpty(userId))
		{
			// With no userId, notifications are matched by deviceId and restricted to deviceType
			// 1. With one, they are matched by userId alone. Both forms require status 1.
			params.put("q", "deviceId:" + deviceId+" AND deviceType:1 AND type:"+type+" AND status:1 AND createDate:"+createTime);
		}else
		{
			params.put("q", "userId:" + userId+" AND type:"+type+" AND status:1 AND createDate:"+createTime);
		}
		
		params.put("sort", "createDate desc");
		params.put("fl",
				"houseId,houseTitle,houseStatus,trend,type,imageUrl,bathroom,bedroom,price,totalPrice,totalFloorNo,floorNo,hall,area,favoriteId,favoriteType,createTime");
		params.put("wt", "json");
		int pagestart = (page-1)*pageSize;
		params.put("start", pagestart+"");
		params.put("rows", pageSize+"");
		
		return params;
	}
	
	public JxRequestParams getParamsNotifySearchList(String channelId, String userId, String createTime) {
		JxRequestParams params = new JxRequestParams();
		// userId only picks the branch. A blank one matches every document, and otherwise the
		// filter uses channelId under baiduUserId together with the given createTime.
		if(JxStringUtils.isNullOrEmpty(userId))
		{
			params.put("q", "*:*");
		}else
		{
			params.put("q", "baiduUserId:" + channelId+" AND status:1 AND createTime:"+createTime);
		}
		
		params.put("sort", "createTime desc");
		params.put("fl",
				"jxHouseId,houseTitle,imageUrl,bathroom,bedroom,price,totalFloorNo,floorNo,hall,area,type,historyId,totalPrice,bdId,houseType,acreage,houseage,feature");
		params.put("wt", "json");
		
		return params;
	}

	// ===========关注相关方法 end==========

	/**
	 * 所有搜索后的列表
	 * 
	 * @param communityName
	 * @param page
	 * @param pageSize
	 * @param limit
	 * @param paixu
	 * @param google
	 * @param juli
	 * @param isEsf
	 * @return
	 */
	public JxRequestParams getParamsCommunityHouseLimitList(
			String communityName, String page, String pageSize, String limit,
			String paixu, String google, String juli, boolean isEsf) {
		// Distance-limited listing search. The value stored under q holds the encoded function
		// query followed by literal &-separated fq, sfield, pt and d pairs, so those extra
		// parameters travel inside the q value.
		JxRequestParams params = new JxRequestParams();
		try {
			// With google "31.2,121.5", juli "3" and a blank communityName, q becomes
			// "%7B%21func%7Dgeodist%28%29&fq=%7B%21geofilt%7D&sfield=google&pt=31.2,121.5&d=3".
			StringBuilder sb = new StringBuilder();

			/* 地理距离算法 */
			sb.append(URLEncoder.encode("{!func}geodist()", "utf-8"));
			sb.append("&");
			sb.append("fq=");
			sb.append(URLEncoder.encode("{!geofilt}", "utf-8"));
			sb.append("&sfield=google&pt=");
			sb.append(google + "&d=" + juli);

			if (!JxStringUtils.isNullOrEmpty(communityName)) {
				sb.append("&fq=communityName:" + communityName);
			}
			// The & separators are left unencoded, unlike the function text. communityName is
			// appended raw after fq=, so any & or space in it changes the parameters that follow.
			params.put("q", sb.toString());

			// With no paixu the sort adds "score asc" between finalScore and updateTime. Because q
			// is the geodist() function, score here is the distance, so nearer houses come first
			// among equal finalScore.
			String s = JxStringUtils.isNullOrEmpty(paixu) ? "finalScore desc,score asc,updateTime desc"
					: "finalScore desc," + paixu;
			if (isEsf) {
				if (!JxStringUtils.isNullOrEmpty(limit)) {
					params.put(
							"fq",
							URLEncoder.encode(limit
									+ " AND houseStatus:[1 TO *]", "utf-8"));
				} else {
					params.put("fq",
							URLEncoder.encode("houseStatus:[1 TO *]", "utf-8"));
				}

			} else {
				if (!JxStringUtils.isNullOrEmpty(limit)) {
					params.put(
							"fq",
							URLEncoder.encode(limit
									+ " AND houseStatus:[1 TO *] AND -source:4",
									"utf-8"));
				} else {
					params.put("fq", URLEncoder.encode(
							"houseStatus:[1 TO *] AND -source:4", "utf-8"));
				}

			}
			// The sort string is percent-encoded here, while fl and wt below are stored as given.
			params.put("sort", URLEncoder.encode(s, "utf-8"));
			params.put(
					"fl",
					"numFound,houseTitle,hdType,supportName,charge,houseTotalPrice,fullViewPath,updateTime,id,houseStatus,bbdName,isNewTag,google,tabName,score,source,addr,hoName,communityName,rental,buildingArea,disUpdateTime,totalFloors,floorNo,hallNums,bedroomNums,communityId,disCreateTime,picBigPath,finishedYear,rentType");
			params.put("wt", "json");

			// Paging as in the other list methods. A NumberFormatException from these parses is
			// not caught by the UnsupportedEncodingException handler and reaches the caller.
			int pagestart = (Integer.parseInt(page) - 1)
					* Integer.parseInt(pageSize);
			params.put("start", pagestart + "");
			params.put("rows", pageSize + "");
		} catch (UnsupportedEncodingException e) {
			// As in getParamsHomeMapDetail, UTF-8 is always available. The caller would otherwise
			// get params missing the later entries.
			e.printStackTrace();
		}
		return params;
	}
	
	public JxRequestParams getParamsHomeMapDetail(String latitude,
			String longitude) {
		// The box runs from the given point up to 0.01 more in each coordinate. The lower bounds
		// reuse the caller's strings, while the upper bounds are the summed doubles.
		JxRequestParams params = new JxRequestParams();
		double x = Double.parseDouble(latitude) + 0.01;
		double y = Double.parseDouble(longitude) + 0.01;
		params.put("q", "latitude:[" + latitude + " TO " + x + "]"
				+ " AND longitude:[" + longitude + " TO " + y + "]");
		params.put("fl", "google,changCnt,latitude,longitude,communityName");
		params.put("wt", "json");
		return params;
	}
	
	public JxRequestParams getParamsHomeMapDetail(String latitude,
			String longitude, String limit) {
		JxRequestParams params = new JxRequestParams();
		double x = Double.parseDouble(latitude) + 0.01;
		double y = Double.parseDouble(longitude) + 0.01;
		// limit is prefixed directly, with no separator, so it must end with its own connector,
		// e.g. "bedroomNums:2 AND ".
		params.put("q", limit + "latitude:[" + latitude + " TO " + x + "]"
				+ " AND longitude:[" + longitude + " TO " + y + "]");
		params.put("fl", "google,changCnt,latitude,longitude,communityName");
		params.put("wt", "json");
		// Faceting on communityId returns, next to the documents, a count of matching houses for
		// each community in the box.
		params.put("facet", "true");
		params.put("facet.field", "communityId");
		return params;
	}

	/**
	 * Unpaged community name lookup returning only the name and id, at the server's default row
	 * count.
	 */
	public JxRequestParams getParamsCommunityName(String communityName) {
		JxRequestParams params = new JxRequestParams();

		params.put("q", "communityName:" + communityName);
		params.put("fl", "communityName,communityId");
		params.put("wt", "json");
		return params;
	}

	/**
	 * Unpaged listing of one community's houses, with photoPath in place of the paged overload's
	 * fullViewPath and no status filter.
	 */
	public JxRequestParams getParamsCommunityHouseList(String communityName) {
		JxRequestParams params = new JxRequestParams();

		params.put("q", "communityName:" + communityName);
		params.put(
				"fl",
				"numFound,houseTitle,houseTotalPrice,photoPath,updateTime,id,google,buildingArea,totalFloors,floorNo,hallNums,bedroomNums,communityId");
		params.put("wt", "json");
		return params;
	}

	public JxRequestParams getParamsHouseList(String communityName) {
		JxRequestParams params = new JxRequestParams();

		// Matches every document with no status filter, returning the same house fields as the
		// single-argument community listing.
		params.put("q", "*:*");
		params.put(
				"fl",
				"numFound,houseTitle,houseTotalPrice,photoPath,updateTime,id,google,buildingArea,totalFloors,floorNo,hallNums,bedroomNums,communityId");
		params.put("wt", "json");
		return params;
	}
}
