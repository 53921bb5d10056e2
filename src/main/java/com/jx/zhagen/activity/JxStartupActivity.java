/*
 * Splash screen: it shows the app version, asks the server for update info and, two seconds later,
 * opens the guide screen on first launch or the home tabs otherwise, then finishes. The update
 * reply is copied into shared preferences and, when the update should be offered, into the global
 * JxApplication.appUpdateInfo. If the application holds no area info yet, it is seeded from a
 * built-in JSON list. Umeng analytics is told of each resume and pause, and key presses are
 * consumed while the splash is shown.
 */
package com.jx.zhagen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.android.pushservice.PushManager;
import com.jx.zhagen.R;
import com.jx.zhagen.app.JxApplication;
import com.jx.zhagen.http.BaseStringHttpResponseListener;
import com.jx.zhagen.http.HttpApi;
import com.jx.zhagen.model.AppUpdateInfo;
import com.jx.zhagen.utils.DateUtils;
import com.jx.zhagen.utils.JxJsonUtils;
import com.jx.zhagen.utils.JxLogUtil;
import com.jx.zhagen.utils.JxSPUitls;
import com.jx.zhagen.utils.JxSaveEntityUtil;
import com.jx.zhagen.utils.PushUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;

public class JxStartupActivity extends BaseActivity {
	private JxApplication mJxApplication;
	/**
	 * Its only message, what 0, is posted with a 2-second delay from onCreate and triggers
	 * swicthActivity.
	 */
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			swicthActivity();
		}
	};
	protected void onResume() {
		//移动umeng统计
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		//移动umeng统计
	  super.onPause();
	  MobclickAgent.onPause(this);
	}
	Bundle bundle = new Bundle();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		JxLogUtil.d("jack.log", "JxStartupActivity.. onCreate()");
		setContentView(R.layout.jx_zhagen_startup);
		this.mJxApplication = JxApplication.getInstance();
		// 友盟统计
		MobclickAgent.updateOnlineConfig(this); // 在线参数设置
		MobclickAgent.setDebugMode(true); // 调试模式
		String appVersionNumber = "版本号：" + getResources().getString(R.string.apk_version_name);
		((TextView) findViewById(R.id.tv_appVersionNumber)).setText(appVersionNumber);

		// The switch timer below is started right after this call, whatever the update result.
		checkUpdate();

        //延迟于2秒
		handler.sendEmptyMessageDelayed(0,2000);
		// Seeds area data only when none is loaded, so area info that is already present is not
		// overwritten.
		if(mJxApplication.getNeedInfo().getmAreaInfo().size()==0) {
			JxSaveEntityUtil mSave = new JxSaveEntityUtil();
			mSave.setmJxApplication(mJxApplication);
			// Fixed reply with status 1 and twenty entries, ids 1 to 20, each with a name,
			// longitude and latitude.
			String areaJson = "{\"msg\":\"获取信息成功\",\"data\":[{\"id\":\"1\",\"name\":\"朝阳\",\"longitude\":\"116.518598\",\"latitude\":\"39.923865\"},{\"id\":\"2\",\"name\":\"海淀\",\"longitude\":\"116.315904\",\"latitude\":\"39.979751\"},{\"id\":\"3\",\"name\":\"丰台\",\"longitude\":\"116.286421\",\"latitude\":\"39.858430\"},{\"id\":\"4\",\"name\":\"东城\",\"longitude\":\"116.416111\",\"latitude\":\"39.927905\"},{\"id\":\"5\",\"name\":\"西城\",\"longitude\":\"116.366587\",\"latitude\":\"39.912633\"},{\"id\":\"6\",\"name\":\"崇文\",\"longitude\":\"116.418457\",\"latitude\":\"39.900967\"},{\"id\":\"7\",\"name\":\"宣武\",\"longitude\":\"116.363667\",\"latitude\":\"39.872330\"},{\"id\":\"8\",\"name\":\"石景山\",\"longitude\":\"116.222820\",\"latitude\":\"39.906181\"},{\"id\":\"9\",\"name\":\"昌平\",\"longitude\":\"116.231060\",\"latitude\":\"40.220306\"},{\"id\":\"10\",\"name\":\"通州\",\"longitude\":\"116.657081\",\"latitude\":\"39.909967\"},{\"id\":\"11\",\"name\":\"大兴\",\"longitude\":\"116.341524\",\"latitude\":\"39.727653\"},{\"id\":\"12\",\"name\":\"顺义\",\"longitude\":\"116.654634\",\"latitude\":\"40.130132\"},{\"id\":\"13\",\"name\":\"房山\",\"longitude\":\"116.142569\",\"latitude\":\"39.729436\"},{\"id\":\"14\",\"name\":\"门头沟\",\"longitude\":\"116.101713\",\"latitude\":\"39.940344\"},{\"id\":\"15\",\"name\":\"怀柔\",\"longitude\":\"116.639786\",\"latitude\":\"40.333488\"},{\"id\":\"16\",\"name\":\"密云\",\"longitude\":\"116.865213\",\"latitude\":\"40.376685\"},{\"id\":\"17\",\"name\":\"平谷\",\"longitude\":\"117.150433\",\"latitude\":\"40.215925\"},{\"id\":\"18\",\"name\":\"延庆\",\"longitude\":\"115.979844\",\"latitude\":\"40.448671\"},{\"id\":\"19\",\"name\":\"燕郊\",\"longitude\":\"116.805426\",\"latitude\":\"39.891526\"},{\"id\":\"20\",\"name\":\"北京周边\",\"longitude\":\"116.395645\",\"latitude\":\"39.929986\"}],\"status\":1}";
			mSave.setArea(areaJson);
		}
	}
	private void baiduPush(){
		// Starts push with the api_key value that PushUtil reads from the app's meta-data.
		PushManager.startWork(getApplicationContext(),
				0,
				PushUtil.getMetaValue(this, "api_key"));
	}

	/**
	 * 检测是否有更新
	 */
	private void checkUpdate(){
		HttpApi.getInstance(this).doVersionUpdating(this, new BaseStringHttpResponseListener(this) {

			@Override
			public void onSuccess(int statusCode, String content) {
				super.onSuccess(statusCode, content);
				JxJsonUtils mUtils = new JxJsonUtils();
				mUtils.JsonException(content);

				JxLogUtil.d("jack.log","update.....content:"+content);
				if(content !=null ) {
					try{
						JSONObject json = JSON.parseObject(content);
						JxLogUtil.i("gmx update"+ json.toJSONString());
						if (json.containsKey("status") && json.getIntValue("status") == 1) {
							String  mData = json.getString("data");
							// An empty data field clears the stored url instead.
							if (!TextUtils.isEmpty(mData)) {
								AppUpdateInfo update = JSONObject.parseObject(mData, AppUpdateInfo.class);
								JxSPUitls.put(JxStartupActivity.this.mContext, "url", update.url);
								JxSPUitls.put(JxStartupActivity.this.mContext, "version", update.version);
								JxSPUitls.put(JxStartupActivity.this.mContext, "force", update.force);
								JxSPUitls.put(JxStartupActivity.this.mContext,"declare",update.declare);

								String updateTime = (String) JxSPUitls
										.get(JxStartupActivity.this.mContext, "updateTime", "");
								String now = DateUtils
										.getDate2Str("yyyy-MM-dd", new Date());
								// Forced updates (force 1) are offered on every launch, and
								// non-forced ones (force 0) only when updateTime differs from
								// today's yyyy-MM-dd string, so at most once a day. Any other
								// force value, or a second non-forced check on the same day, sets
								// appUpdateInfo to null.
								if ((update.force == 0
										&& !now.equals(updateTime))
										|| (update.force == 1)) {
									// 保存检查到更新的时候时间
									JxSPUitls.put(JxStartupActivity.this.mContext, "updateTime", now);
									// 全局变量
									JxApplication.appUpdateInfo = update;
								} else {
									JxApplication.appUpdateInfo = null;
								}
							} else {
								JxSPUitls.put(JxStartupActivity.this.mContext, "url", "");
							}
						}
					} catch(Exception ex){
						// Parse or mapping failures are only logged; preferences written before
						// the failure are kept.
						JxLogUtil.d("jack.log","update.....exception:"+ex.toString());
					}
				}
			}

			@Override
			public void onFailure(int statusCode, String content, Throwable error) {
				super.onFailure(statusCode, content, error);
			}
		});
	}
	@Override
	protected void onDestroy() {
		// Drops the pending switch message, so swicthActivity cannot start a screen after this one
		// is destroyed.
		handler.removeMessages(0);
		super.onDestroy();
		
	}
	//判断当前是不是第一次启动
	private void swicthActivity(){
		// isGuide defaults to false when it was never stored, so a fresh install goes to the guide
		// screen.
		Boolean isGuide =(Boolean)JxSPUitls.get(mContext, "isGuide",false);
		if(!isGuide){
			startActivity(new Intent(this,JxGuideAcivity.class));
		}else{
			startActivity(new Intent(this,JxHomeTabActivity.class));
		}
		// Finishing removes the splash from the back stack, so Back from the next screen does not
		// return here.
		finish();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//禁止后退键
		return true;
	}

}
