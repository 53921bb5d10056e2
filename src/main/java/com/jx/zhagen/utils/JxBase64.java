/*
 * Converts strings to and from Base64 with Android's DEFAULT flag, which adds line breaks to long
 * encoded output; both directions convert between text and bytes with the platform default
 * charset.
 */
package com.jx.zhagen.utils;

import android.util.Base64;

public class JxBase64 {
	
	/**
	 * <p>
	 * 方法介绍：Base64编码
	 * </p>
	 * 
	 * @param string
	 * @return
	 *
	 */
	public static String encodeBase64String(String string) {
		byte[] chartssByte = string.getBytes();
		byte[] c = Base64.encode(chartssByte, Base64.DEFAULT);
		String encodeString = new String(c);
		return encodeString;
	}
	
	/**
	 * <p>
	 * 方法介绍：Base64解码
	 * </p>
	 * 
	 * @param string
	 * @return
	 *
	 */
	public static String decodeBase64String(String string) {
		byte[] chartssByte = string.getBytes();
		byte[] c = Base64.decode(chartssByte, Base64.DEFAULT);
		String encodeString = new String(c);
		return encodeString;
	}
}
