/*
 * Returns the external storage root with a trailing "/" so file names can be appended directly.
 */
package com.jx.zhagen.utils;

import android.os.Environment;

/**
 * 通用工具
 */
public class JxCommonUtil {

	/** 外部存储根目录，以"/"结尾 */
	public static String getRootFilePath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
	}
}
