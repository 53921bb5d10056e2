/*
 * Request parameters whose values are Base64-encoded before the parent's put stores them.
 */
package com.jx.zhagen.http;

import com.jx.zhagen.utils.JxBase64;

public class JxBase64RequestParams extends JxRequestParams {

	/**
	 * 往请求添加键值对，值做Base64编码
	 */
	@Override
	public void put(String key, String value) {
		super.put(key, JxBase64.encodeBase64String(value));
	}

}
