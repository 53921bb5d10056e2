package com.jx.zhagen.utils;

import android.util.Log;

/**
 * log工具类
 * 
 * 
 */
public class JxLogUtil {
    /**
     * Tag used by the one-argument overloads, so their output appears under this class's simple
     * name.
     */
    private static final String mTAG = JxLogUtil.class.getSimpleName();
	   /**
     * 控制是否打印日志
     */
    private static final boolean ifDebug = false;
    public static final String JACK_TAG = "jack.log";

    /**
     * 打印Verbose日志
     * 
     * @param msg 日志内容
     */
    public static void v(String msg){
    	// ifDebug is a compile-time false constant, so every method here does nothing; it must be
    	// set to true before any log is written.
    	if (ifDebug) {
    		Log.v(mTAG, msg);
		}
    }
    /**
     * 打印Verbose日志
     * 
     * @param tag 日志TAG
     * @param msg 日志内容
     */
    public static void v(String tag, String msg){
    	if (ifDebug) {
    		Log.v(tag, msg);
		}
    }
    
    /**
     * 打印Debug日志
     * 
     * @param msg 日志内容
     */
    public static void d(String msg){
    	if (ifDebug) {
    		Log.d(mTAG, msg);
		}
    }
    /**
     * 打印Debug日志
     * 
     * @param tag 日志TAG
     * @param msg 日志内容
     */
    public static void d(String tag, String msg){
    	if (ifDebug) {
    		Log.d(tag, msg);
		}
    }
    
    /**
     * 打印Info日志
     * 
     * @param msg 日志内容
     */
    public static void i(String msg){
    	if (ifDebug) {
    		Log.i(mTAG, msg);
		}
    }
    /**
     * 打印Info日志
     * 
     * @param tag 日志TAG
     * @param msg 日志内容
     */
    public static void i(String tag, String msg){
    	if (ifDebug) {
    		Log.i(tag, msg);
		}
    }
    
   
    
    /**
     * 打印Error日志
     * 
     * @param msg 日志内容
     */
    public static void e(String msg){
    	if (ifDebug) {
    		Log.e(mTAG, msg);
		}
    }
    /**
     * 打印Error日志
     * 
     * @param tag 日志TAG
     * @param msg 日志内容
     */
    public static void e(String tag, String msg){
    	if (ifDebug) {
    		Log.e(tag, msg);
		}
    }
    
}
