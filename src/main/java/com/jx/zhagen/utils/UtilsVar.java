/*
 * Holds process-wide state in public static fields that any code can read or reassign. The fields
 * cover the current location and city, the screen size, and push and chat flags. getScreenParams
 * is its one method and fills in the screen size.
 */
package com.jx.zhagen.utils;

import android.content.Context;
import android.view.WindowManager;

import com.jx.zhagen.model.LocationInfo;

public class UtilsVar {

	public static int flow_select = 0;
	public static int flow_type   = 0;
	public static int flow_result = 1;

	// 推送客户端分配的ID
	public static String cid = "";
	// 当前的经纬度
	public static LocationInfo locationInfo= new LocationInfo(0.0, 0.0);
	/**
	 * String copies of the coordinates, starting at the same 0.0 origin as locationInfo.
	 */
	public static String LOCATION_X = "0.0";
	public static String LOCATION_Y = "0.0";
	// 当前选择的城市
	public static String CITY = "北京";
	public static String LOCATION_CITY = "";
	
	//当不能取得地址信息时，默认为坐标点，此时判断是否取得过城市信息来切换city
	public static boolean IS_LOCATION_GEOCODE_FAILED = false;
	// 屏幕宽高
	public static int screenWidth = 0;
	public static int screenHeight = 0;
	public static boolean chatFunctionSWitcher = true;

	public static boolean hasSDcard = true;
	// 推送服务是否已启动
	public static boolean isStartStatio = false;
	
	// 聊天对象锁<单起对象锁>
	public static Object chatObj = new Object();
	public static int ispos = 0;

	@SuppressWarnings("deprecation")
	public static void getScreenParams(Context mContext) {
		WindowManager wm = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);

		// Raw pixel size of the default display; until this runs, both fields stay 0.
		screenHeight = wm.getDefaultDisplay().getHeight();
		screenWidth = wm.getDefaultDisplay().getWidth();
	}

}
