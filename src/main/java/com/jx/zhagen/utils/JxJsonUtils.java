/*
 * getNode parses the text and descends through a list of nested object keys; the public static
 * methods then bind the reached object, one of its fields or one of its arrays to a class, or copy
 * raw values. Each of those calls parses the whole string again.
 */
package com.jx.zhagen.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Json 解析工具（fastjson）
 */
public class JxJsonUtils {
	private static final String TAG = "JxJsonUtils";

	public JxJsonUtils() {
	}

	/**
	 * 检查返回内容是否为合法的json，不合法时只记日志，不抛异常
	 */
	public void JsonException(String content) {
		try {
			JSON.parse(content);
		} catch (Exception e) {
			JxLogUtil.e(TAG, "json error: " + content);
		}
	}

	/** 沿 path 逐层取 JSONObject，path 为null或空时为根对象 */
	private static JSONObject getNode(String content, List<String> path) {
		JSONObject node = JSON.parseObject(content);
		if (path != null) {
			for (String name : path) {
				// Example: path ["data","user"] on {"data":{"user":{...}}} ends at the user
				// object. A missing key makes getJSONObject return null, and the next step or the
				// caller then throws NullPointerException.
				node = node.getJSONObject(name);
			}
		}
		return node;
	}

	/**
	 * 解析 path 下 key 对应的对象，key 为空时解析 path 所在的对象本身
	 */
	public static <T> T getBean(String content, List<String> path, String key, Class<T> cls) {
		JSONObject node = getNode(content, path);
		Object target = JxStringUtils.isNullOrEmpty(key) ? node : node.get(key);
		// Round-tripping through a JSON string lets either the node itself or any field bind to
		// cls the same way.
		return JSON.parseObject(JSON.toJSONString(target), cls);
	}

	/**
	 * 解析 path 下 arrayKey 对应的数组
	 */
	public static <T> ArrayList<T> getBeanList(String content, List<String> path, String arrayKey, Class<T> cls) {
		// The result of parseArray is copied into a new ArrayList to fit the declared return type.
		return new ArrayList<T>(JSON.parseArray(getNode(content, path).getJSONArray(arrayKey).toJSONString(), cls));
	}

	/**
	 * 取 path 下各个 key 的原始值（Integer、String 等）
	 * @param arrayPath 未使用
	 */
	public static HashMap<String, Object> getJSONParserResult(String content, List<String> path, Object arrayPath,
			List<String> keys) {
		HashMap<String, Object> result = new HashMap<String, Object>();
		JSONObject node = getNode(content, path);
		for (String key : keys) {
			// A missing key is left out, while a key that is present with a JSON null maps to
			// null, so containsKey tells the two apart.
			if (node.containsKey(key)) {
				result.put(key, node.get(key));
			}
		}
		return result;
	}
}
