/*
 * Formats and parses with a new SimpleDateFormat on each call, so no formatter instance is shared
 * between threads.
 */
package com.jx.zhagen.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具类
 */
public class DateUtils {

	/** 按格式返回当前时间 */
	public static String getNowTime(String pattern) {
		return getDate2Str(pattern, new Date());
	}

	/** 按格式把日期转为字符串 */
	public static String getDate2Str(String pattern, Date date) {
		return new SimpleDateFormat(pattern).format(date);
	}

	/** 按格式解析日期，解析失败返回null */
	public static Date parse(String date, String pattern) {
		try {
			// Parses in the default locale and time zone. A ParseException yields null, so callers
			// must check for null.
			return new SimpleDateFormat(pattern).parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	}
}
