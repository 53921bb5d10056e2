/*
 * Holds house-list state: key-to-entity maps, an area list, per-area lists keyed by a string, two
 * append-only lists of maps and an index. Most accessors lock the instance, but the mCBDInfo pair
 * does not. Getters hand out the live collections, so a caller's changes to them bypass the lock.
 */
package com.jx.zhagen.model;

import java.util.ArrayList;
import java.util.HashMap;

public class HouseListNeedInfo {
	private HashMap<String, HouseListEntity> mMap = new HashMap<String, HouseListEntity>();
	private HashMap<String, HouseListEntity> mSortmap = new HashMap<String, HouseListEntity>();
	private ArrayList<AreaInterInfo> mAreaInfo = new ArrayList<AreaInterInfo>();
	private HashMap<String, ArrayList<AreaInterInfo>> mCBDInfo = new HashMap<String, ArrayList<AreaInterInfo>>();
	private ArrayList<HashMap<String, HouseListEntity>> mZuJi = new ArrayList<HashMap<String, HouseListEntity>>();
	private ArrayList<HashMap<String, HouseListEntity>> mZuJiZf = new ArrayList<HashMap<String, HouseListEntity>>();
	private int index = 0;

	public synchronized int getIndex() {
		return index;
	}

	public synchronized void setIndex(int index) {
		this.index = index;
	}

	public synchronized ArrayList<HashMap<String, HouseListEntity>> getmZuJiZf() {
		return mZuJiZf;
	}

	/**
	 * Appends to mZuJiZf instead of replacing it. Passing the same map twice adds it twice, and
	 * nothing here removes entries.
	 */
	public synchronized void setmZuJi1(
			HashMap<String, HouseListEntity> mZuJiZf) {
		this.mZuJiZf.add(mZuJiZf);
	}

	public synchronized ArrayList<HashMap<String, HouseListEntity>> getmZuJi() {
		return mZuJi;
	}

	public synchronized void setmZuJi(HashMap<String, HouseListEntity> mZuJi) {
		this.mZuJi.add(mZuJi);
	}

	public synchronized HashMap<String, HouseListEntity> getmMap() {
		return mMap;
	}

	/**
	 * Swaps the reference, so a map obtained earlier from getmMap no longer reflects the stored
	 * state.
	 */
	public synchronized void setmMap(HashMap<String, HouseListEntity> mMap) {
		this.mMap = mMap;
	}

	public synchronized HashMap<String, HouseListEntity> getmSortmap() {
		return mSortmap;
	}

	public synchronized void setmSortmap(
			HashMap<String, HouseListEntity> mSortmap) {
		this.mSortmap = mSortmap;
	}

	public synchronized ArrayList<AreaInterInfo> getmAreaInfo() {
		return mAreaInfo;
	}

	public synchronized void setmAreaInfo(
			ArrayList<AreaInterInfo> mAreaInfo) {
		this.mAreaInfo = mAreaInfo;
	}

	/**
	 * Returns null for an area never passed to setmCBDInfo; a second put for the same key replaces
	 * the earlier list.
	 */
	public ArrayList<AreaInterInfo> getmCBDInfo(String area) {
		return mCBDInfo.get(area);
	}

	public void setmCBDInfo(String string, ArrayList<AreaInterInfo> mCBDInfo) {
		this.mCBDInfo.put(string, mCBDInfo);
	}

}
