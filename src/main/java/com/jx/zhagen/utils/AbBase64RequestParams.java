/*
 * Request parameters whose values pass through JxBase64.encodeBase64String before they are stored;
 * keys are stored as given, and a null value is dropped before encoding.
 */
package com.jx.zhagen.utils;

import com.jx.zhagen.http.JxRequestParams;

/**
 * 值做Base64编码的请求参数，与 JxBase64RequestParams 编码相同；值为null时不添加
 */
public class AbBase64RequestParams extends JxRequestParams {

	public AbBase64RequestParams() {
		super();
	}

	@Override
	public void put(String key, String value) {
		if (value != null) {
			super.put(key, JxBase64.encodeBase64String(value));
		}
	}
}
