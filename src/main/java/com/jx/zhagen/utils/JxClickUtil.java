/*
 * Debounces clicks with a single static timestamp shared by every caller in the process.
 */
package com.jx.zhagen.utils;

/**
 * 防止连续点击
 */
public class JxClickUtil {

	private static long lastClickTime;

	/** 距上次调用不足800毫秒时返回true */
	public static synchronized boolean isFastDoubleClick() {
		long time = System.currentTimeMillis();
		long interval = time - lastClickTime;
		lastClickTime = time;
		// A negative interval, caused by the clock moving back, counts as not fast.
		return interval >= 0 && interval < 800;
	}
}
