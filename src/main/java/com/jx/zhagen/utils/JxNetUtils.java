/*
 * Thin wrappers that pass connectivity and Wi-Fi checks on to JxNetWork.
 */
package com.jx.zhagen.utils;

import android.content.Context;

/**
 * 网络状态工具类
 */
public class JxNetUtils {

	/** 是否有网络连接 */
	public static boolean isConnected(Context context) {
		return JxNetWork.isNetworkAvailable(context);
	}

	/** 是否为wifi连接 */
	public static boolean isWifi(Context context) {
		return JxNetWork.hasWifi(context);
	}
}
