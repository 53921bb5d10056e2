/*
 * Stores app settings in the private SharedPreferences file jx_zhagen: push and Wi-Fi switches,
 * the last cache-clean time and a generated device id. Each setter calls commit, which writes
 * synchronously, and each getter looks the file up by name again. FileUtils.cleanCatch reads the
 * clean time and writes it after a confirmed clean.
 */
package com.jx.zhagen.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class JxLocalSharedFileUtils {

	private static final String JX_ZG_SHARE_FILE_NAME = "jx_zhagen";
 
	private static final String ZG_ABOUT_SETTING_PUSH_SWITCH_KEY = "ZG_ABOUT_SETTING_PUSH_SWITCH_KEY";
	private static final String ZG_ABOUT_SETTING_WIFI_SWITCH_KEY = "ZG_ABOUT_SETTING_WIFI_SWITCH_KEY";
	private static final String ZG_ABOUT_SETTING_CLEAN_CATCH_KEY = "ZG_ABOUT_SETTING_CLEAN_CATCH_KEY";
	private static final String ZG_MT_DEVICEID_KEY = "ZG_MT_DEVICEID_KEY";
	
	
	public static void setAboutSettingPushSwitch(Context ctx,boolean pushSwitch){
		SharedPreferences sharedFile = ctx.getSharedPreferences(JX_ZG_SHARE_FILE_NAME,Context.MODE_PRIVATE);
		sharedFile.edit().putBoolean(ZG_ABOUT_SETTING_PUSH_SWITCH_KEY, pushSwitch).commit();
	}
	
	public static boolean getAboutSettingPushSwitch(Context ctx){
		SharedPreferences sharedFile = ctx.getSharedPreferences(JX_ZG_SHARE_FILE_NAME,Context.MODE_PRIVATE);
		// Both switches are on when they have never been set.
		return sharedFile.getBoolean(ZG_ABOUT_SETTING_PUSH_SWITCH_KEY, true);
	}
	
	public static void setSettingWifiSwitch(Context ctx,boolean wifiSwitch){
		SharedPreferences sharedFile = ctx.getSharedPreferences(JX_ZG_SHARE_FILE_NAME,Context.MODE_PRIVATE);
		sharedFile.edit().putBoolean(ZG_ABOUT_SETTING_WIFI_SWITCH_KEY, wifiSwitch).commit();
	}
	
	public static boolean getSettingWifiSwitch(Context ctx){
		SharedPreferences sharedFile = ctx.getSharedPreferences(JX_ZG_SHARE_FILE_NAME,Context.MODE_PRIVATE);
		return sharedFile.getBoolean(ZG_ABOUT_SETTING_WIFI_SWITCH_KEY, true);
	}
	
	public static void setAboutSettingCleanCatchTime(Context ctx,long time){
		SharedPreferences sharedFile = ctx.getSharedPreferences(JX_ZG_SHARE_FILE_NAME,Context.MODE_PRIVATE);
		sharedFile.edit().putLong(ZG_ABOUT_SETTING_CLEAN_CATCH_KEY, time).commit();
	}
	
	public static long getAboutSettingCleanCatchTime(Context ctx){
		SharedPreferences sharedFile = ctx.getSharedPreferences(JX_ZG_SHARE_FILE_NAME,Context.MODE_PRIVATE);
		// Gives 0 when no clean was ever stored, so cleanCatch's 10-second check passes the first
		// time.
		return sharedFile.getLong(ZG_ABOUT_SETTING_CLEAN_CATCH_KEY, 0);
	}
	
	
	private static String putMTDeviceId(Context ctx){
		
		// The id is the current time in milliseconds, stored as text.
		String time = System.currentTimeMillis() + "";
		 
		SharedPreferences sharedFile = ctx.getSharedPreferences(JX_ZG_SHARE_FILE_NAME,Context.MODE_PRIVATE);
		sharedFile.edit().putString(ZG_MT_DEVICEID_KEY,time ).commit();
		
		JxLogUtil.d("device id is ..putMTDeviceId..: " + time);
		
		return time;
		
	}
	 
	
	 
	public static String getMTDeviceId(Context ctx){
		SharedPreferences sharedFile = ctx.getSharedPreferences(JX_ZG_SHARE_FILE_NAME,Context.MODE_PRIVATE);
		String deviceId = sharedFile.getString(ZG_MT_DEVICEID_KEY, "no_value");
		
		JxLogUtil.d("device id is ...getMTDeviceId.: " + deviceId);
		
		// "no_value" marks a missing entry. The first call stores a new id, and later calls return
		// that same stored value.
		if(deviceId.trim().equals("no_value")){
			deviceId =  putMTDeviceId(ctx);
		}
		
		return deviceId;
	}

}
