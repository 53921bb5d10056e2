/*
 * Stores and reads values in the private preference file jx_sp_data. The runtime type of the
 * value, or of the default, picks the typed SharedPreferences call, and put writes synchronously
 * through commit.
 */
package com.jx.zhagen.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具类，按值的类型存取
 */
public class JxSPUitls {

	private static final String FILE_NAME = "jx_sp_data";

	/** 保存数据，value为null时删除该key */
	public static void put(Context context, String key, Object value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
		if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else if (value instanceof Float) {
			editor.putFloat(key, (Float) value);
		} else if (value instanceof Long) {
			editor.putLong(key, (Long) value);
		} else if (value == null) {
			editor.remove(key);
		} else {
			// Any other type, such as String or Double, is stored as its toString text; get turns
			// a Double back by parsing that text.
			editor.putString(key, value.toString());
		}
		editor.commit();
	}

	/** 读取数据，返回与默认值相同类型的值 */
	public static Object get(Context context, String key, Object defaultValue) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		// The default's type picks the reader, so it must match what was stored: reading an int
		// key with a String default throws ClassCastException.
		if (defaultValue instanceof Integer) {
			return sp.getInt(key, (Integer) defaultValue);
		} else if (defaultValue instanceof Boolean) {
			return sp.getBoolean(key, (Boolean) defaultValue);
		} else if (defaultValue instanceof Float) {
			return sp.getFloat(key, (Float) defaultValue);
		} else if (defaultValue instanceof Long) {
			return sp.getLong(key, (Long) defaultValue);
		} else if (defaultValue instanceof Double) {
			String stored = sp.getString(key, null);
			// A stored "3.5" comes back as Double.valueOf("3.5"); with no entry, the default
			// itself is returned.
			return stored == null ? defaultValue : Double.valueOf(stored);
		}
		// A null default also lands here and returns the stored string or null.
		return sp.getString(key, (String) defaultValue);
	}
}
