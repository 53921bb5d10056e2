/*
 * Global mutable static flags for debug mode, monitoring state and the monitoring start time.
 */
package com.jx.zhagen.app;

public class AppData {
	/** 开发模式判断 */
	public static boolean DEBUG = false;

	/** 判断监测是否打开 */
	public static boolean mMonitorOpened = false;

	/** 监测时记录开始时间 */
	public static long startLogTimeInMillis = 0;
}
