/*
 * Listener for binary responses: sendSuccessMessage packs the status code and bytes into a message
 * with what 0, and onSuccess is an empty hook for subclasses.
 */
package com.jx.zhagen.http;

public class JxBinaryHttpResponseListener extends JxHttpResponseListener{
	private static final String TAG = "AbBinaryHttpResponseListener";
	
	/**
	 * 成功的时候回调
	 */
	public void onSuccess(int statusCode,  byte [] content){
		
	}

	/**返回信息给ＵＩ*/
	public void sendSuccessMessage(int statusCode, byte [] content) {
		sendMessage(obtainMessage(0, new Object[]{statusCode, content}));
	}
}
