/*
 * Carries request callbacks from worker threads to the main thread. The send methods post Messages
 * on a Handler bound to the main Looper, and handleMessage unpacks each one into the matching
 * callback. Failure data travels as an Object array of status, content and error, and success data
 * goes to onSuccess of the string or binary listener type.
 */
package com.jx.zhagen.http;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 请求回调的基类。JxHttpUtil 在后台线程里发消息，回调都在主线程执行：
 * onStart，然后 onSuccess 或 onFailure 其一，最后 onFinish。
 */
public class JxHttpResponseListener {

	protected static final int SUCCESS_MESSAGE = 0;
	protected static final int FAILURE_MESSAGE = 1;
	protected static final int START_MESSAGE = 2;
	protected static final int FINISH_MESSAGE = 3;

	/** 主线程的Handler，消息按发送顺序处理 */
	private Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			JxHttpResponseListener.this.handleMessage(msg);
		}
	};

	public JxHttpResponseListener() {
	}

	/** 开始请求 */
	public void onStart() {
	}

	/** 请求结束，成功或失败之后都会调用 */
	public void onFinish() {
	}

	/** 请求失败 */
	public void onFailure(int statusCode, String content, Throwable error) {
	}

	public Message obtainMessage(int what, Object obj) {
		return mHandler.obtainMessage(what, obj);
	}

	public void sendMessage(Message msg) {
		mHandler.sendMessage(msg);
	}

	public void sendStartMessage() {
		sendMessage(obtainMessage(START_MESSAGE, null));
	}

	public void sendFinishMessage() {
		sendMessage(obtainMessage(FINISH_MESSAGE, null));
	}

	public void sendFailureMessage(int statusCode, String content, Throwable error) {
		sendMessage(obtainMessage(FAILURE_MESSAGE, new Object[] { statusCode, content, error }));
	}

	protected void handleMessage(Message msg) {
		Object[] response = (Object[]) msg.obj;
		switch (msg.what) {
		case SUCCESS_MESSAGE:
			// Only the two known listener types receive success data; for any other type a success
			// message is dropped.
			if (this instanceof JxStringHttpResponseListener) {
				((JxStringHttpResponseListener) this).onSuccess((Integer) response[0], (String) response[1]);
			} else if (this instanceof JxBinaryHttpResponseListener) {
				((JxBinaryHttpResponseListener) this).onSuccess((Integer) response[0], (byte[]) response[1]);
			}
			break;
		case FAILURE_MESSAGE:
			// Unpacks the array built by sendFailureMessage in the same order.
			onFailure((Integer) response[0], (String) response[1], (Throwable) response[2]);
			break;
		case START_MESSAGE:
			onStart();
			break;
		case FINISH_MESSAGE:
			onFinish();
			break;
		default:
			break;
		}
	}
}
