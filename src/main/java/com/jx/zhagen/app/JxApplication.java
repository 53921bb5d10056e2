/*
 * Application entry that sets up Baidu Frontia, the Baidu map SDK and the LitePal database at
 * startup, and holds process-wide state in static and instance fields. The static mApp set in
 * onCreate backs getInstance, through which other classes reach the shared data:
 * selected-community maps, the house-list query object, the last known coordinates and a lazily
 * created location manager. The coordinate and query getters and setters are synchronized on the
 * instance.
 */
package com.jx.zhagen.app;

import android.content.res.Configuration;

import com.baidu.frontia.FrontiaApplication;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.SDKInitializer;
import com.jx.zhagen.activity.BaseActivity;
import com.jx.zhagen.manager.ZhagenLocationManager;
import com.jx.zhagen.model.AppUpdateInfo;
import com.jx.zhagen.model.HouseListNeedInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.litepal.LitePalApplication;
import org.litepal.tablemanager.Connector;

public class JxApplication extends LitePalApplication {
	/**
	 * 当前城市代码
	 */
	public static String mCityCode;
	public static String mLocationCity;


	public static boolean IS_LOCATION_SUCCESS = false;
	/**
	 * Getters return these maps themselves, so a caller's edits change the shared state; setters
	 * replace the whole map.
	 */
	private HashMap<String, String> mSelectCommunitysMF = new HashMap<String, String>();

	private HashMap<String,String> mSelectCommunitysZF=new HashMap<String,String>();

	public HashMap<String, String> getmSelectCommunitysZF() {
		return mSelectCommunitysZF;
	}

	public void setmSelectCommunitysZF(HashMap<String, String> mSelectCommunitysZF) {
		this.mSelectCommunitysZF = mSelectCommunitysZF;
	}



	public HashMap<String, String> getmSelectCommunitysMF() {
		return mSelectCommunitysMF;
	}

	public void setmSelectCommunitysMF(HashMap<String, String> mSelectCommunitysMF) {
		this.mSelectCommunitysMF = mSelectCommunitysMF;
	}

	HouseListNeedInfo NeedInfo = new HouseListNeedInfo();

	public static List<String> myFavorites = new ArrayList<String>();
	private static JxApplication mApp;
	private static BaseActivity mContext;

	ManageLocation manageLocation;

	public static AppUpdateInfo appUpdateInfo;


	private double LAT_LOCATION;
	private double LNG_LOCATION;

	public synchronized double getLAT_LOCATION() {
		return LAT_LOCATION;
	}

	public synchronized double getLNG_LOCATION() {
		return LNG_LOCATION;
	}

	public synchronized void setLAT_LOCATION(double LAT_LOCATION) {
		this.LAT_LOCATION = LAT_LOCATION;
	}

	public synchronized void setLNG_LOCATION(double LNG_LOCATION) {
		this.LNG_LOCATION = LNG_LOCATION;
	}

	/**
	 * Callback for a location attempt, handed the Baidu location on success; a listener is held
	 * through setManageLocation.
	 */
	public interface ManageLocation {

		void LocationSuccess(BDLocation mLoc);

		void LocationFail();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		/**
		 * 百度Frontia及地图SDK的初始化工作
		 */
		FrontiaApplication.initFrontiaApplication(getApplicationContext());
		// Runs after the Frontia setup and before mApp is assigned, so getInstance still returns
		// null during both SDK calls.
		SDKInitializer.initialize(this);
		mApp = this;
		// Opens the LitePal database up front, once mApp is set.
		Connector.getDatabase();

	}

	/**
	 * Returns null until onCreate or setApp has assigned the instance.
	 */
	public static JxApplication getInstance() {
		return mApp;
	}

	public void exit() {

	}

	/**
	 * 设置Application全局Context便于全局调用;
	 * 
	 * @param application
	 */
	public static void setApp(JxApplication application) {
		JxApplication.mApp = application;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}


	/** 定位控制类 */
	private ZhagenLocationManager mSoufunLocationManager;

	public ZhagenLocationManager getSoufunLocationManager() {
		if (mSoufunLocationManager == null) {
			// Created on the first call and reused afterwards; it is built from the static mApp
			// rather than this.
			mSoufunLocationManager = new ZhagenLocationManager(mApp);
		}
		return mSoufunLocationManager;
	}


	public  synchronized HouseListNeedInfo getNeedInfo() {
		return NeedInfo;
	}

	public synchronized void setNeedInfo(HouseListNeedInfo needInfo) {
		NeedInfo = needInfo;
	}


	public void setManageLocation(ManageLocation manageLocation) {
		this.manageLocation = manageLocation;
	}
}
