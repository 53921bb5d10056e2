/*
 * Handles the server reply to a favorite request for one house: type 1 adds it and type 2 removes
 * it. On success the house id is added to or cut out of the comma-separated id list kept in shared
 * preferences under "zufangmyfavorite". Message 111 is then sent so the adapter refreshes, and a
 * toast reports the result. The no-argument constructor leaves type at 0, so neither branch runs.
 */
package com.jx.zhagen.http;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.BaseAdapter;
import android.widget.Toast;

import java.util.regex.Pattern;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jx.zhagen.model.JxHouseInfo;
import com.jx.zhagen.utils.JxJsonUtils;
import com.jx.zhagen.utils.JxLogUtil;
import com.jx.zhagen.utils.JxUserInfoUtil;

public class AsyncResponseListener extends JxStringHttpResponseListener{

	int type;
	Context context;
	BaseAdapter adapter;
	JxHouseInfo mHouseInfo;
	/**
	 * @param type 1为收藏，2为取消收藏
	 */
	public AsyncResponseListener(int type,Context context, BaseAdapter adapter,JxHouseInfo mHouseInfo) {
		super();
		this.type = type;
		this.context = context;
		this.adapter = adapter;
		this.mHouseInfo = mHouseInfo;
	}
	public AsyncResponseListener() {
		super();
	}
    
	/**
	 * Built with the default Handler constructor, so it is bound to the looper of the thread that
	 * creates the listener, and notifyDataSetChanged runs there.
	 */
	Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 111:
				adapter.notifyDataSetChanged();
				break;

			default:
				break;
			}
		};
	};

	@Override
	public void onSuccess(int statusCode, String content) {
		super.onSuccess(statusCode, content);

		JSONObject jsonData = null;
		JxJsonUtils jxjson = new JxJsonUtils();
		jxjson.JsonException(content);
		jsonData = JSON.parseObject(content);
		
		JxLogUtil.e("xse","object----"+jsonData.toJSONString());
		
		// getIntValue yields 0 when status is absent, so a missing status counts as failure.
		int status = jsonData.getIntValue("status");
		
		if(type==1){
		JxLogUtil.e("xse","a==="+type+"---status---"+status);
		if(status==0){
			Toast.makeText(context, "收藏失败", 3000).show();
		}else if(status==1){
			JxLogUtil.e("xse","mHouseInfo.id---"+mHouseInfo.id);
			String mGuanZhu = JxUserInfoUtil.getSharedPreferences(context).getString("zufangmyfavorite", "");
			// Each id is appended with a leading comma, so the list reads like ",12,34"; nothing
			// stops the same id from being added twice.
			mGuanZhu = mGuanZhu+","+mHouseInfo.id;
			JxUserInfoUtil.getSharedPreferences(context).edit().putString("zufangmyfavorite", mGuanZhu).commit();
			handler.sendEmptyMessage(111);
			Toast.makeText(context, "收藏成功!", 3000).show();
		}
		}else if(type==2){
			JxLogUtil.e("xse","a==="+type+"---status---"+status);
			// Removal is handled only when the reply carries a msg key.
			if(jsonData.containsKey("msg")){
				if(jsonData.getIntValue("status")==0){
					Toast.makeText(context, "取消失败", 3000).show();
				}
				if(status==1){
					String mGuanZhu = JxUserInfoUtil.getSharedPreferences(context).getString("zufangmyfavorite", "");
					// Splits on a comma plus the exact id, followed by a comma or the end, so id 3
					// does not match 34. For ",12,34,56", removing 34 gives [",12", ",56"], and
					// removing 12 gives ["", ",34,56"].
					String[] mGuanZhuCancel = mGuanZhu.split(","+Pattern.quote(String.valueOf(mHouseInfo.id))+"(?=,|$)");
					JxLogUtil.e("xse","mGuanZhuCancel==="+mGuanZhuCancel.length+"---mGuanZhu---"+mGuanZhu);
					// Pieces 0 and 1 are joined, so ",12" plus ",56" gives ",12,56". One piece
					// means the id was last or absent: ",12,34" minus 34 leaves ",12".
					if(mGuanZhuCancel.length>1){
						mGuanZhu = mGuanZhuCancel[0]+mGuanZhuCancel[1];	
					}else{
						// 只剩这一条收藏时 split 结果为空数组
						mGuanZhu = mGuanZhuCancel.length>0 ? mGuanZhuCancel[0] : "";
					}
					JxUserInfoUtil.getSharedPreferences(context).edit().putString("zufangmyfavorite", mGuanZhu).commit();
					handler.sendEmptyMessage(111);
					Toast.makeText(context, "取消成功!", 3000).show();
				}
			}

		}
	
	}

	/**  开始请求 */
	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onFailure(int statusCode, String content, Throwable error) {
		super.onFailure(statusCode, content, error);
		if(type==1){
			Toast.makeText(context, "关注失败", 3000).show();
		}else if(type==2){
			Toast.makeText(context, "取消失败", 3000).show();
		}
	
	}

	@Override
	public void onFinish() {
		super.onFinish();
	}


}
