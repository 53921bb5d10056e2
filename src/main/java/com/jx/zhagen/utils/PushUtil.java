/*
 * getMetaValue looks up an application-level meta-data entry from the manifest by key. The id
 * getters read the jx_push file and default to "".
 */
package com.jx.zhagen.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 百度推送相关：manifest 里的 meta-data 和绑定后保存的推送id
 */
public class PushUtil {

	/** 保存推送id的文件和key */
	public static final String PUSH_SHARE_NAME = "jx_push";
	public static final String PUSH_USER_ID = "push_user_id";
	public static final String PUSH_CHANNEL_ID = "push_channel_id";

	/** 读取 application 的 meta-data，没有时返回null */
	public static String getMetaValue(Context context, String metaKey) {
		String apiKey = null;
		try {
			// GET_META_DATA must be passed for ai.metaData to be filled; without it the bundle is
			// null.
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			Bundle metaData = ai.metaData;
			if (metaData != null) {
				// getString returns null when the entry is not a string, for example a numeric
				// value that the manifest stores as an Integer.
				apiKey = metaData.getString(metaKey);
			}
		} catch (PackageManager.NameNotFoundException e) {
			// On this checked exception the result stays null.
			e.printStackTrace();
		}
		return apiKey;
	}

	/** 百度推送用户ID，没有时返回"" */
	public static String getPushUserId(Context context) {
		return context.getSharedPreferences(PUSH_SHARE_NAME, Context.MODE_PRIVATE).getString(PUSH_USER_ID, "");
	}

	/** 百度推送渠道ID，没有时返回"" */
	public static String getPushChannelId(Context context) {
		return context.getSharedPreferences(PUSH_SHARE_NAME, Context.MODE_PRIVATE).getString(PUSH_CHANNEL_ID, "");
	}
}
