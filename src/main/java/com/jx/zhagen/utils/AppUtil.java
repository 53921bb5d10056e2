/*
 * Static helpers for a numeric string check and for opening the dialer.
 */
package com.jx.zhagen.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 应用通用工具
 */
public class AppUtil {

	/** 是否为数字，可带小数 */
	public static boolean isNum(String str) {
		// "12" and "12.5" match; "-1", ".5" and "12." do not.
		return str != null && str.matches("\\d+(\\.\\d+)?");
	}

	/** 拨打电话（打开拨号界面） */
	public static void callPhone(Context context, String number) {
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
		// An activity started from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
