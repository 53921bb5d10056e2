/*
 * Collects request parameters in insertion order and renders them two ways: toString joins them
 * raw, while getParamString URL-encodes every key and value as UTF-8. Pairs added through put
 * carry no null key or value.
 */
package com.jx.zhagen.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求参数
 */
public class JxRequestParams {

	/**
	 * A LinkedHashMap keeps put order, and putting an existing key replaces its value without
	 * moving it.
	 */
	protected LinkedHashMap<String, String> urlParams = new LinkedHashMap<String, String>();

	public JxRequestParams() {
	}

	/**
	 * 添加键值对，key或value为null时忽略
	 */
	public void put(String key, String value) {
		if (key != null && value != null) {
			urlParams.put(key, value);
		}
	}

	/**
	 * 不做编码的 k=v&k=v，调用方直接拼在url后面
	 */
	@Override
	public String toString() {
		StringBuilder result = new StringBuilder();
		for (Map.Entry<String, String> entry : urlParams.entrySet()) {
			// "&" goes only between pairs, so {a=1, b=2} gives a=1&b=2 and an empty map gives "".
			if (result.length() > 0) {
				result.append("&");
			}
			result.append(entry.getKey()).append("=").append(entry.getValue());
		}
		return result.toString();
	}

	/**
	 * 表单请求体，UTF-8 编码
	 */
	public String getParamString() {
		StringBuilder result = new StringBuilder();
		try {
			for (Map.Entry<String, String> entry : urlParams.entrySet()) {
				if (result.length() > 0) {
					result.append("&");
				}
				result.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append("=")
						.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return result.toString();
	}
}
