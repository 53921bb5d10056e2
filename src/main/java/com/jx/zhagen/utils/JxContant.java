/*
 * Holds one app-wide mutable flag, isTip, which starts false.
 */
package com.jx.zhagen.utils;

public class JxContant {
	
	
	public static boolean isTip = false;
	
}
