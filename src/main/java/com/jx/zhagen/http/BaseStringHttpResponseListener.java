/*
 * Ties a request to a BaseActivity: onStart shows its progress dialog when the network is
 * connected, or else a no-network toast, and onFinish removes the dialog. onSuccess checks the
 * response for flag equal to 1, which means the account was logged in elsewhere. It then shows a
 * dialog and turns the shared flag field off, so the response is not passed on again until the
 * dialog's button resets it.
 */
package com.jx.zhagen.http;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jx.zhagen.activity.BaseActivity;
import com.jx.zhagen.activity.JxChangePasswordAcivity;
import com.jx.zhagen.activity.JxLoginAndRegActivity;
import com.jx.zhagen.activity.JxModifyProfileAcivity;
import com.jx.zhagen.activity.JxProfileAcivity;
import com.jx.zhagen.activity.JxSetPasswordAcivity;
import com.jx.zhagen.utils.JxLogUtil;
import com.jx.zhagen.utils.JxNetUtils;
import com.jx.zhagen.utils.JxUserInfoUtil;
import com.jx.zhagen.utils.ToastUntil;
import com.jx.zhagen.views.JxTipDialog;

public class BaseStringHttpResponseListener extends JxStringHttpResponseListener {

	private BaseActivity mContext;
	private boolean flag = true;

	public BaseStringHttpResponseListener(BaseActivity context) {
		this.mContext = context;
	}

	@Override
	public void onStart() {
		super.onStart();
		if (JxNetUtils.isConnected(mContext)) {
			mContext.showProgressDialog();
		}else {
			ToastUntil.showShortToast(mContext, "无网络连接");
		}
	}
	@Override
	public void onSuccess(int statusCode, String content) {
		super.onSuccess(statusCode, content);
		// 多地登录验证
		try {
			JSONObject data = null;
			JSONObject jsonData = JSON.parseObject(content);
			if(jsonData.containsKey("data")){
				// A data string starting with "[" is read as an array, and only its first element
				// is checked; an empty array leaves data null.
				if(jsonData.getString("data")!=null&&jsonData.getString("data").startsWith("[")){
					if(jsonData.getJSONArray("data")!=null&&jsonData.getJSONArray("data").size()>0){
						data = jsonData.getJSONArray("data").getJSONObject(0);
					}
				}else{
					data = jsonData.getJSONObject("data");
				}
				if(data!=null&&!data.isEmpty()){
					if(data.containsKey("flag")&&data.getInteger("flag")==1){
						flag = false;
						// The static isShow check keeps a second response from opening another
						// dialog.
						if (!JxTipDialog.isShow) {
							showDialog();
						}
					}	
				}
			}

		} catch (Exception e) {
			JxLogUtil.i(" gmx json = " + content);
			flag = false;
		}
		if(flag){
			super.onSuccess(statusCode, content);
		}
	}
	@Override
	public void onFinish() {
		super.onFinish();
		mContext.removeProgressDialog();
	}
	
	private void showDialog(){
		final JxTipDialog dialog = new JxTipDialog(mContext,2);
		dialog.setMessage("您的帐号因在其它终端登录导致被迫下线。");
		dialog.setStrOk("知道了");
		dialog.setPositiveButton(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
				JxUserInfoUtil.clearUserInfo(mContext);
				Intent i = new Intent(mContext,JxLoginAndRegActivity.class);
				mContext.startActivityForResult(i, 1);
				// Re-enables forwarding for later responses on this listener.
				flag = true;
				// 个人资料及密码相关页面需关闭
				if(mContext instanceof JxModifyProfileAcivity||mContext instanceof JxProfileAcivity||mContext instanceof JxChangePasswordAcivity||mContext instanceof JxSetPasswordAcivity){
					mContext.setResult(110);
					mContext.finish();
				}
			}
		});
		dialog.show();
	}

}
