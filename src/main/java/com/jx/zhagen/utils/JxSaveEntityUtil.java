package com.jx.zhagen.utils;

import com.alibaba.fastjson.JSON;
import com.jx.zhagen.app.JxApplication;
import com.jx.zhagen.model.AreaInterInfo;

/**
 * 把内置数据保存到 JxApplication
 */
public class JxSaveEntityUtil {

	private JxApplication mJxApplication;

	public JxSaveEntityUtil() {
	}

	public void setmJxApplication(JxApplication jxApplication) {
		mJxApplication = jxApplication;
	}

	/**
	 * 解析区域json的 data 数组，追加到应用已有的区域列表里（列表对象不变，已持有它的页面也能看到）
	 */
	public void setArea(String json) {
		String data = JSON.parseObject(json).getString("data");
		mJxApplication.getNeedInfo().getmAreaInfo().addAll(JSON.parseArray(data, AreaInterInfo.class));
	}
}
