/*
 * Response listener that passes the status code and body on as a SUCCESS_MESSAGE through the
 * parent's obtainMessage and sendMessage.
 */
package com.jx.zhagen.http;

/**
 * 返回字符串结果的请求回调
 */
public class JxStringHttpResponseListener extends JxHttpResponseListener {

	public JxStringHttpResponseListener() {
		super();
	}

	/**
	 * 成功的时候回调。这里什么都不做：BaseStringHttpResponseListener 每次响应会调用它两次。
	 */
	public void onSuccess(int statusCode, String content) {
	}

	/** 返回信息给UI */
	public void sendSuccessMessage(int statusCode, String content) {
		// The payload is {statusCode, content}, so index 0 is the Integer code and index 1 the
		// body.
		sendMessage(obtainMessage(SUCCESS_MESSAGE, new Object[] { statusCode, content }));
	}
}
