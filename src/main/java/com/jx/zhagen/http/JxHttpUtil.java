/*
 * Runs GET and POST requests over HttpURLConnection on a shared pool of five daemon threads and
 * reports each one to a JxHttpResponseListener. Every request sends start first and finish last,
 * with one success or failure in between; code 600 stands for no network or any thrown exception.
 * Responses are read whole, gunzipped when the server declares gzip, and delivered as UTF-8 text
 * or raw bytes depending on the listener type.
 */
package com.jx.zhagen.http;

import android.content.Context;

import com.jx.zhagen.utils.JxLogUtil;
import com.jx.zhagen.utils.JxNetUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.zip.GZIPInputStream;

/**
 * Http请求工具，请求在线程池里执行，结果通过监听器回到主线程
 */
public class JxHttpUtil {
	private static final String TAG = "JxHttpUtil";
	/** 无网络时的失败码 */
	public static final int CONNECT_FAILURE_CODE = 600;

	private static JxHttpUtil mJxHttpUtil = null;
	private Context mContext;
	/**
	 * Daemon threads do not keep the process alive; at most five requests run at once and the rest
	 * wait in the queue.
	 */
	private ExecutorService mExecutorService = Executors.newFixedThreadPool(5, new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread thread = new Thread(r, TAG);
			thread.setDaemon(true);
			return thread;
		}
	});
	private boolean mDebug = false;
	private int mTimeout = 10000;

	private JxHttpUtil(Context context) {
		// The application context outlives any activity, so the singleton holds no activity.
		mContext = context.getApplicationContext();
	}

	/**
	 * Synchronized so concurrent first calls create a single instance; later calls ignore the
	 * context they pass.
	 */
	public static synchronized JxHttpUtil getInstance(Context context) {
		if (mJxHttpUtil == null) {
			mJxHttpUtil = new JxHttpUtil(context);
		}
		return mJxHttpUtil;
	}

	public void setDebug(boolean debug) {
		mDebug = debug;
	}

	/** 连接和读取超时，毫秒 */
	public void setTimeout(int timeout) {
		mTimeout = timeout;
	}

	public void get(String url, JxHttpResponseListener responseListener) {
		request("GET", url, null, responseListener);
	}

	/** url里已带参数的post，请求体为空 */
	public void post(String url, JxHttpResponseListener responseListener) {
		request("POST", url, null, responseListener);
	}

	/** 参数作为 x-www-form-urlencoded 请求体 */
	public void post(String url, JxRequestParams params, JxHttpResponseListener responseListener) {
		request("POST", url, params, responseListener);
	}

	private void request(final String method, final String url, final JxRequestParams params,
			final JxHttpResponseListener responseListener) {
		// Start is sent before the connectivity check, so even an offline request yields start,
		// failure and finish.
		responseListener.sendStartMessage();
		if (!JxNetUtils.isConnected(mContext)) {
			responseListener.sendFailureMessage(CONNECT_FAILURE_CODE, "无网络连接", new Exception("无网络连接"));
			responseListener.sendFinishMessage();
			return;
		}
		mExecutorService.execute(new Runnable() {
			@Override
			public void run() {
				HttpURLConnection conn = null;
				try {
					if (mDebug) {
						JxLogUtil.d(TAG, method + " " + url + (params == null ? "" : "?" + params.toString()));
					}
					conn = (HttpURLConnection) new URL(encodeIllegalChars(url)).openConnection();
					conn.setConnectTimeout(mTimeout);
					conn.setReadTimeout(mTimeout);
					conn.setRequestMethod(method);
					conn.setRequestProperty("Accept-Encoding", "gzip");
					if ("POST".equals(method)) {
						// A POST without params still sends an empty body with a fixed length of
						// 0.
						byte[] body = (params == null ? "" : params.getParamString()).getBytes("UTF-8");
						conn.setDoOutput(true);
						conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
						// Fixed-length streaming sends the body without buffering it and sets
						// Content-Length.
						conn.setFixedLengthStreamingMode(body.length);
						OutputStream os = conn.getOutputStream();
						os.write(body);
						os.close();
					}
					int statusCode = conn.getResponseCode();
					// Status codes of 400 and above carry their body in the error stream, which
					// may be null; content and bytes then stay null.
					InputStream is = statusCode < 400 ? conn.getInputStream() : conn.getErrorStream();
					String content = null;
					byte[] bytes = null;
					if (is != null) {
						if ("gzip".equalsIgnoreCase(conn.getContentEncoding())) {
							is = new GZIPInputStream(is);
						}
						ByteArrayOutputStream out = new ByteArrayOutputStream();
						byte[] buffer = new byte[4096];
						int len;
						while ((len = is.read(buffer)) != -1) {
							out.write(buffer, 0, len);
						}
						is.close();
						bytes = out.toByteArray();
						// The text is always decoded as UTF-8, whatever charset the response
						// names; binary listeners get the raw bytes.
						content = new String(bytes, "UTF-8");
					}
					if (mDebug) {
						JxLogUtil.d(TAG, statusCode + " " + content);
					}
					// Only 2xx counts as success; any other code goes to onFailure with the
					// response body as content.
					if (statusCode >= 200 && statusCode < 300) {
						if (responseListener instanceof JxStringHttpResponseListener) {
							((JxStringHttpResponseListener) responseListener).sendSuccessMessage(statusCode, content);
						} else if (responseListener instanceof JxBinaryHttpResponseListener) {
							((JxBinaryHttpResponseListener) responseListener).sendSuccessMessage(statusCode, bytes);
						}
					} else {
						responseListener.sendFailureMessage(statusCode, content, new Exception("HTTP " + statusCode));
					}
				} catch (Exception e) {
					// Timeouts, malformed urls and read errors all report code 600 with the
					// exception's message.
					responseListener.sendFailureMessage(CONNECT_FAILURE_CODE, e.getMessage(), e);
				} finally {
					if (conn != null) {
						conn.disconnect();
					}
					// Inside finally, so finish follows success or failure even when an exception
					// was caught.
					responseListener.sendFinishMessage();
				}
			}
		});
	}

	/**
	 * url里的空格、中文等不能直接出现的字符按UTF-8编码，已编码的部分和 & = 等保持不变
	 */
	private static String encodeIllegalChars(String url) throws Exception {
		StringBuilder result = new StringBuilder();
		for (int i = 0; i < url.length(); i++) {
			char c = url.charAt(i);
			// Control characters, space, non-ASCII and the listed unsafe characters are
			// percent-encoded, while '%' is kept so existing escapes pass through; for example, a
			// space becomes %20.
			if (c <= ' ' || c >= 0x7f || "\"<>\\^`{|}".indexOf(c) >= 0) {
				// A surrogate pair is encoded together, so its four UTF-8 bytes form one code
				// point.
				int end = Character.isHighSurrogate(c) && i + 1 < url.length() ? i + 2 : i + 1;
				for (byte b : url.substring(i, end).getBytes("UTF-8")) {
					result.append(String.format("%%%02X", b & 0xff));
				}
				// Skips the low surrogate that was just encoded.
				i = end - 1;
			} else {
				result.append(c);
			}
		}
		return result.toString();
	}
}
