/*
 * Reads screen size from the context's resource display metrics, and passes the device id and
 * network checks on to JxLocalSharedFileUtils and JxNetWork.
 */
package com.jx.zhagen.utils;

import android.content.Context;

/**
 * 设备信息工具类
 */
public class JxDeviceUtil {

	/** 设备ID，首次生成后保存，之后不变 */
	public static String getDeviceId(Context context) {
		return JxLocalSharedFileUtils.getMTDeviceId(context);
	}

	/** 屏幕宽度，像素 */
	public static int getScreenWidth(Context context) {
		// These metrics come from resources, not from a Display object as in
		// JxStringUtils.getScreenWidth.
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/** 屏幕高度，像素 */
	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static boolean isNetworkAvailable(Context context) {
		return JxNetWork.isNetworkAvailable(context);
	}
}
