/*
 * Shows the results of the tax-fee calculation: seven amounts arrive as double extras on the
 * launching Intent, and each one is formatted with JxFormatNumberUtils into its own TextView.
 * onCreate calls initView, then initData, then fillData, because fillData needs both the bound
 * views and the values read from the Intent. The back image only finishes the activity.
 */
package com.jx.zhagen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jx.zhagen.R;
import com.jx.zhagen.utils.JxFormatNumberUtils;

/**
 * 显示税费计算器结算结果
 * 
 *
 */
public class JxCalcSFResultActivity extends BaseActivity implements
		View.OnClickListener {

	private ImageView mImageViewBack;
 
	private TextView mTextViewQiShui;
	private TextView mTextViewYingYeShui;
	private TextView mTextViewYingHuaShui;
	private TextView mTextViewGongBenYingHuaShui;
	private TextView mTextViewGeRenSuoDeShui;
	private TextView mTextViewZongHeDiJiaKuan;
	private TextView mTextViewHeJi;

	private Intent mIntent;
	
	/**
	 * Each of these amount fields is filled by initData from the extra whose key is the field's
	 * own name.
	 */
	private double mQiShui;//契税
	private double mYingYeShui;
	private double mYingHuaShui;//印花税
	private double mGongBenYingHuaShui;
	private double mGeRenSuoDeShui;
	private double mZongHeDiJiaKuan;
	private double mHeJi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calc_shuifei_result);
		initView();
		initData();
		fillData();
	}

	private void initData() {
		mIntent = getIntent();
		// A missing extra falls back to 0, so an absent amount is passed to formatNumber as 0
		// instead of failing.
		mQiShui = mIntent.getDoubleExtra("mQiShui",0);
		mYingYeShui = mIntent.getDoubleExtra("mYingYeShui",0);
		mYingHuaShui = mIntent.getDoubleExtra("mYingHuaShui",0);
		mGongBenYingHuaShui = mIntent.getDoubleExtra("mGongBenYingHuaShui",0);
		mGeRenSuoDeShui = mIntent.getDoubleExtra("mGeRenSuoDeShui",0);
		mZongHeDiJiaKuan = mIntent.getDoubleExtra("mZongHeDiJiaKuan",0);
		mHeJi = mIntent.getDoubleExtra("mHeJi",0);
	}

	private void fillData() {
		// All seven setText calls share one try block. If formatting throws for one value, the
		// stack trace is printed and every view after that one keeps its layout text.
		try {
			mTextViewQiShui.setText(JxFormatNumberUtils.formatNumber(mQiShui));
			mTextViewYingYeShui.setText(JxFormatNumberUtils.formatNumber(mYingYeShui));
			mTextViewYingHuaShui.setText(JxFormatNumberUtils.formatNumber(mYingHuaShui));
			mTextViewGongBenYingHuaShui.setText(JxFormatNumberUtils.formatNumber(mGongBenYingHuaShui));
			mTextViewGeRenSuoDeShui.setText(JxFormatNumberUtils.formatNumber(mGeRenSuoDeShui));
			mTextViewZongHeDiJiaKuan.setText(JxFormatNumberUtils.formatNumber(mZongHeDiJiaKuan));
			mTextViewHeJi.setText(JxFormatNumberUtils.formatNumber(mHeJi));
		} catch (Exception e) {
			e.printStackTrace();
		}
	};

	private void initView() {
		mTextViewQiShui = (TextView) findViewById(R.id.tv_qishui);
		mTextViewYingYeShui = (TextView) findViewById(R.id.tv_yingyeshui);
		mTextViewYingHuaShui = (TextView) findViewById(R.id.tv_yinghuashui);
		mTextViewGongBenYingHuaShui = (TextView) findViewById(R.id.tv_gongbenyinghuashui);
		mTextViewGeRenSuoDeShui = (TextView) findViewById(R.id.tv_gerensuodeshui);
		mTextViewZongHeDiJiaKuan = (TextView) findViewById(R.id.tv_zonghedijiakuan);
		mTextViewHeJi = (TextView) findViewById(R.id.tv_heji);
		
		
		
		// Only the back image gets a click listener; the result views are display-only.
		mImageViewBack = (ImageView) findViewById(R.id.iv_back);
		mImageViewBack.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		default:
			break;
		}

	}

}
