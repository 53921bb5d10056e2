/*
 * String helpers for empty checks, MD5 hex digests, styled spans, screen width and tidying number
 * strings. The number helpers use BigDecimal for exact decimals and return non-numeric input
 * unchanged.
 */
package com.jx.zhagen.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;

import java.math.BigDecimal;
import java.security.MessageDigest;

/**
 * 字符串工具类
 */
public class JxStringUtils {

	/** null或""时为true */
	public static boolean isNullOrEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/** 32位小写MD5 */
	public static String getMD5Str(String str) {
		try {
			// Hashes the UTF-8 bytes. Any failure, a null input included, returns "".
			byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
			StringBuilder result = new StringBuilder();
			for (byte b : digest) {
				// b & 0xff stops sign extension so each byte prints as two hex digits; byte -1
				// gives "ff", not "ffffffff".
				result.append(String.format("%02x", b & 0xff));
			}
			return result.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * 给 text 的 [start,end) 设置颜色、相对大小和字体样式（Typeface.NORMAL/BOLD）
	 */
	public static SpannableString getMoreStyle(Context context, String text, double relativeSize, int start, int end,
			int color, int style) {
		SpannableString span = new SpannableString(text);
		// start and end must fall within text. Every span is exclusive at both ends, so text
		// inserted at either edge does not take the style.
		span.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		span.setSpan(new RelativeSizeSpan((float) relativeSize), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// NORMAL adds no StyleSpan; any other value, such as BOLD, is applied as given.
		if (style != Typeface.NORMAL) {
			span.setSpan(new StyleSpan(style), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return span;
	}

	/** 屏幕宽度，像素 */
	public static int getScreenWidth(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	/** "89.0"→"89"，"89.50"→"89.5"；非数字原样返回，null返回"" */
	public static String returnStringFloat(String str) {
		if (isNullOrEmpty(str)) {
			return "";
		}
		try {
			// toPlainString after stripTrailingZeros avoids scientific notation: "100.00" becomes
			// "100", not "1E+2". Surrounding spaces are trimmed first.
			return new BigDecimal(str.trim()).stripTrailingZeros().toPlainString();
		} catch (NumberFormatException e) {
			return str;
		}
	}

	/** 取整数部分，"12345.67"→"12345"；非数字原样返回，null返回"" */
	public static String returnStringInt(String str) {
		if (isNullOrEmpty(str)) {
			return "";
		}
		try {
			// toBigInteger truncates toward zero, so "-3.7" gives "-3".
			return new BigDecimal(str.trim()).toBigInteger().toString();
		} catch (NumberFormatException e) {
			return str;
		}
	}

	/** 去掉小数末尾的0和小数点，"177.00"→"177"，"12.50"→"12.5" */
	public static String subZeroAndDot(String str) {
		// indexOf > 0 needs a dot after the first character, so "100" keeps its zeros and ".50" is
		// returned as is.
		if (str != null && str.indexOf(".") > 0) {
			str = str.replaceAll("0+$", "");
			str = str.replaceAll("[.]$", "");
		}
		return str;
	}
}
