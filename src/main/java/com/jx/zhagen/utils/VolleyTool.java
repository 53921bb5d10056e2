/*
 * Lazily creates one process-wide Volley RequestQueue. getInstance is synchronized so only one is
 * built, and the queue is given the application context rather than the caller's context.
 */
package com.jx.zhagen.utils;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Volley 请求队列单例
 */
public class VolleyTool {

	private static VolleyTool mInstance = null;
	private RequestQueue mRequestQueue;

	private VolleyTool(Context context) {
		mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
	}

	public static synchronized VolleyTool getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new VolleyTool(context);
		}
		return mInstance;
	}

	public RequestQueue getmRequestQueue() {
		return mRequestQueue;
	}
}
