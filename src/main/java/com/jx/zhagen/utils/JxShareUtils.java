/*
 * Reads and writes strings in any named private SharedPreferences file, using the context given at
 * construction.
 */
package com.jx.zhagen.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * 按文件名存取 SharedPreferences 的工具
 */
public class JxShareUtils {

	private Context mContext;

	public JxShareUtils(Context context) {
		mContext = context;
	}

	private SharedPreferences getShare(String name) {
		return mContext.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/** 取字符串，没有时返回"" */
	public String getStringForShare(String name, String key) {
		return getShare(name).getString(key, "");
	}

	public void setStringForShare(String name, String key, String value) {
		// commit writes synchronously before it returns.
		getShare(name).edit().putString(key, value).commit();
	}

	/** 取整个文件的键值，没有时为空map */
	public HashMap<String, String> getMapForShare(String name) {
		HashMap<String, String> map = new HashMap<String, String>();
		for (Map.Entry<String, ?> entry : getShare(name).getAll().entrySet()) {
			// String.valueOf turns non-string entries into text; for example, a stored int 5
			// becomes "5".
			map.put(entry.getKey(), String.valueOf(entry.getValue()));
		}
		return map;
	}

	/** 用map替换整个文件的内容 */
	public void setShareForMap(String name, HashMap<String, String> map) {
		SharedPreferences.Editor editor = getShare(name).edit();
		// SharedPreferences applies clear before the puts of the same editor, so keys not in map
		// are removed, and an empty map empties the file.
		editor.clear();
		for (Map.Entry<String, String> entry : map.entrySet()) {
			editor.putString(entry.getKey(), entry.getValue());
		}
		editor.commit();
	}
}
