/*
 * Parses the area array from a server response into JxApplication's need-info object, adding the
 * areas to the shared area list. It also stores, per area id, a district list built from a
 * built-in JSON table. setmJxApplication must be called before setArea.
 */
package com.jx.zhagen.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jx.zhagen.app.JxApplication;
import com.jx.zhagen.model.AreaInterInfo;

import java.util.ArrayList;

/**
 * 把内置数据保存到 JxApplication
 */
public class JxSaveEntityUtil {

	/** 内置商圈：区域id → 商圈（id、名称） */
	private static final String CBD = "{\"1\":[{\"id\":\"301\",\"name\":\"国贸\"},{\"id\":\"302\",\"name\":\"望京\"},{\"id\":\"303\",\"name\":\"三里屯\"}],"
			+ "\"2\":[{\"id\":\"401\",\"name\":\"中关村\"},{\"id\":\"402\",\"name\":\"五道口\"}],\"3\":[{\"id\":\"501\",\"name\":\"方庄\"}],"
			+ "\"4\":[{\"id\":\"101\",\"name\":\"王府井\"},{\"id\":\"102\",\"name\":\"东直门\"},{\"id\":\"103\",\"name\":\"崇文门\"}],"
			+ "\"5\":[{\"id\":\"201\",\"name\":\"西单\"},{\"id\":\"202\",\"name\":\"金融街\"}],\"8\":[{\"id\":\"601\",\"name\":\"鲁谷\"}]}";

	private JxApplication mJxApplication;

	public JxSaveEntityUtil() {
	}

	public void setmJxApplication(JxApplication jxApplication) {
		mJxApplication = jxApplication;
	}

	/**
	 * 解析区域json的 data 数组，追加到应用已有的区域列表里（列表对象不变，已持有它的页面也能看到）；
	 * 每个区域的商圈列表第0项是"不限"（整个区域），其后是内置商圈
	 */
	public void setArea(String json) {
		// Expects the area array under the top-level "data" key.
		ArrayList<AreaInterInfo> areas = new ArrayList<AreaInterInfo>(JSON.parseArray(JSON.parseObject(json).getString("data"), AreaInterInfo.class));
		mJxApplication.getNeedInfo().getmAreaInfo().addAll(areas);
		// The built-in table is parsed again on every call.
		JSONObject cbd = JSON.parseObject(CBD);
		for (AreaInterInfo area : areas) {
			ArrayList<AreaInterInfo> list = new ArrayList<AreaInterInfo>();
			// Example: area "2" gets the "不限" entry with id "2", then the two table entries under
			// "2"; an id absent from the table, such as "6", gets only the "不限" entry.
			AreaInterInfo all = new AreaInterInfo();
			all.setId(area.getId());
			all.setName("不限");
			list.add(all);
			if (cbd.containsKey(area.getId())) {
				list.addAll(JSON.parseArray(cbd.getString(area.getId()), AreaInterInfo.class));
			}
			// Stores one list per parsed area id through setmCBDInfo.
			mJxApplication.getNeedInfo().setmCBDInfo(area.getId(), list);
		}
	}
}
