package com.jx.zhagen.model;

import java.io.Serializable;

/**
 * app版本更新信息
 * 
 */
public class AppUpdateInfo implements Serializable{

	public String version;   // 版本号
	public String declare;   // 版本描述
	public String url;  // 下载地址
	/**
	 * Serializable without a serialVersionUID, so field changes alter the derived stream
	 * identifier.
	 */
	public int force;   //0 不强制更新 1强制更新
}
