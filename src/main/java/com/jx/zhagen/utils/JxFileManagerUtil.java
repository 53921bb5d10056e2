/*
 * Builds the photo save folder path under JxCommonUtil's root path.
 */
package com.jx.zhagen.utils;

public class JxFileManagerUtil {
	
	 
	/**
	 * @category 照片保存路径
     * @return
     */
    public static String getSaveFilePath(){
    	return JxCommonUtil.getRootFilePath() + "zhagen/image/";
    }
}
