/*
 * Shows one of three service pages, chosen by the SERVICE_TYPE string extra. onCreate reads the
 * type, initView binds the views and touch listeners, and showCurrentTypeContent sets the
 * background, title and visible section for that type. A press on any of the three section texts
 * opens a dialog that is built once; its title and message are refilled from the same type on
 * every show, and its call button opens the dialer. A press on the back icon finishes the
 * activity. mCurrentType is set once in onCreate and read by both type switches.
 */
package com.jx.zhagen.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jx.zhagen.R;

public class JxHomeServiceCommenActivity extends BaseActivity implements View.OnTouchListener {
	
	/**
	 * The three type keys below are the values matched against the SERVICE_TYPE extra;
	 * FASTENTRUST's value is also written out literally in both type switches rather than through
	 * the constant.
	 */
	public static final String FASTENTRUST = "fast_entrast";
	public static final String CHAKANGOUFANGZIGE="chakan_foufang_zige";
	public static final String ZHAGENDAI="zhagen_dai";
	public static final String SERVICE_TYPE = "service_type";
	
	/** 当前页面的类型 */
	private String mCurrentType;
	
	RelativeLayout titleLayout;
	/** title 的返回按钮 */
	ImageView backImageView;
	/** 页面的背景 */
	private ImageView commentBgLayout;
	
	private LinearLayout fastEntrustLayout;
	private LinearLayout chakangoufangzigeLayout;
	private LinearLayout zhagendaiLayout;
	
	/** title 的名字 */
	TextView titleNameTv;
	TextView fastEntrustTv;
	TextView chakangoufangzigeTv;
	TextView zhagendaiTv;
	
	TextView dialogTitleTv;
	TextView dialogInfoTv;
	
	Dialog mDialog;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home_service_comment);
		// Read before initView, because showCurrentTypeContent, reached from initView, compares it
		// against the type keys.
		mCurrentType = getIntent().getStringExtra(SERVICE_TYPE);
		initView();
	}
	
	private void initView(){
		titleLayout = (RelativeLayout) findViewById(R.id.fast_entrast_title_layout);
		backImageView = (ImageView) titleLayout.findViewById(R.id.jx_title_back_iv);
		commentBgLayout = (ImageView) findViewById(R.id.home_service_comment_bg);
		fastEntrustLayout = (LinearLayout) findViewById(R.id.fast_entrust_tv_layout);
		chakangoufangzigeLayout = (LinearLayout) findViewById(R.id.chakanfoufangzige_tv_layout);
		zhagendaiLayout = (LinearLayout) findViewById(R.id.zhagendai_tv_layout);
		
		titleNameTv = (TextView) titleLayout.findViewById(R.id.jx_title_name);
		fastEntrustTv = (TextView) findViewById(R.id.fast_entrast_phone_tv);
		chakangoufangzigeTv = (TextView) findViewById(R.id.chakanfoufangzige_tv);
		zhagendaiTv = (TextView) findViewById(R.id.zhagendai_tv);
		
		// All four views share this activity as their touch listener, and onTouch tells them apart
		// by reference.
		fastEntrustTv.setOnTouchListener(this);
		chakangoufangzigeTv.setOnTouchListener(this);
		zhagendaiTv.setOnTouchListener(this);
		backImageView.setOnTouchListener(this);
		
		showCurrentTypeContent();
	}
	
	/**
	 * If the type matches no branch, the background stays null, the title stays empty and none of
	 * the three sections is made visible here. For ZHAGENDAI, for example, the third branch picks
	 * its image and string and shows only zhagendaiLayout.
	 */
	private void showCurrentTypeContent(){
		String titleStr = "";
		Drawable bgId = null;
		if(mCurrentType.equals("fast_entrast")){
			bgId = getResources().getDrawable(R.drawable.kuaisuweituo_img);
			titleStr = getResources().getString(R.string.fast_entrast_title_str);
			fastEntrustLayout.setVisibility(View.VISIBLE);
		}else if(mCurrentType.equals(CHAKANGOUFANGZIGE)){
			bgId = getResources().getDrawable(R.drawable.chakangoufangzige_img);
			titleStr = getResources().getString(R.string.home_service_grid_item_name_str_goufangzige);
			chakangoufangzigeLayout.setVisibility(View.VISIBLE);
		}else if(mCurrentType.equals(ZHAGENDAI)){
			bgId = getResources().getDrawable(R.drawable.zhagendai_img);
			titleStr = getResources().getString(R.string.home_service_grid_item_name_str_zhagendai);
			zhagendaiLayout.setVisibility(View.VISIBLE);
		}
		commentBgLayout.setBackgroundDrawable(bgId);
		titleNameTv.setText(titleStr);
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Acting only on ACTION_DOWN makes one press open the dialog or finish once, not again on
		// the move and up events. Returning false leaves the event unconsumed.
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			if(v == fastEntrustTv || v== chakangoufangzigeTv || v== zhagendaiTv){
				showDialog();
			}else if(v == backImageView){
				finish();
			}
		}
		return false;
	}
	
	private void showDialog(){
		// The dialog and its two text fields are built once and then reused; later calls skip
		// straight to refreshing the texts and showing it.
		if(mDialog == null){
			mDialog = new Dialog(this, R.style.weituo_dialog);
			LayoutInflater inflaterDl = LayoutInflater.from(this);
			LinearLayout layout = (LinearLayout) inflaterDl.inflate(R.layout.kuaisuweituo_view, null);
			dialogTitleTv = (TextView)layout.findViewById(R.id.weituo_title);
			dialogInfoTv = (TextView)layout.findViewById(R.id.weituo_message);
			mDialog.setContentView(layout);
			TextView cancleTV = (TextView)layout.findViewById(R.id.home_weituo_cancle_btn);
			TextView callTV = (TextView)layout.findViewById(R.id.home_weituo_call_btn);
			cancleTV.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mDialog.dismiss();
				}
			});
			callTV.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// ACTION_DIAL opens the dialer with the number filled in rather than placing
					// the call, and the dialog is closed after the hand-off.
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_DIAL);
					intent.setData(Uri.parse("tel: 4001234567"));
					startActivity(intent);
					mDialog.dismiss();
				}
			});
		}
		// The texts are set on every show, after the build above, so dialogTitleTv and
		// dialogInfoTv are always assigned before they are read.
		showCurrentTypeTitle();
		mDialog.show();
	}
	
	/**
	 * Uses the same branch order as showCurrentTypeContent; a type that matches no branch leaves
	 * the dialog texts unchanged.
	 */
	private void showCurrentTypeTitle(){
		if(mCurrentType.equals("fast_entrast")){
			dialogTitleTv.setText(getResources().getString(R.string.home_kuaisuweituo_title));
			dialogInfoTv.setText(getResources().getString(R.string.home_kuaisuweituo_message));
		}else if(mCurrentType.equals(CHAKANGOUFANGZIGE)){
			dialogTitleTv.setText(getResources().getString(R.string.home_service_grid_item_name_str_goufangzige));
			dialogInfoTv.setText(getResources().getString(R.string.home_service_chakangoufangzige_btn_str));
		}else if(mCurrentType.equals(ZHAGENDAI)){
			dialogTitleTv.setText(getResources().getString(R.string.home_service_grid_item_name_str_zhagendai));
			dialogInfoTv.setText(getResources().getString(R.string.home_service_zhagendai_btn_str));
		}
	}
}
