/*
 * Shows a loan calculation result from Intent extras, without a per-period table. It displays the
 * loan total, the average monthly repayment, the month count, an optional extra total, and two
 * circle figures that count up for total repayment and interest. onCreate runs initView, initData,
 * fillData and startAnimater in that order. The order matters because initData feeds
 * mCustomClipLoading, which initView finds, and fillData shows values that initData reads.
 * onDestroy stops the clip loading view.
 */
package com.jx.zhagen.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jx.zhagen.R;
import com.jx.zhagen.utils.JxFormatNumberUtils;
import com.jx.zhagen.views.CustomClipLoading;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class JxCalcFDResultShortActivity extends BaseActivity implements
		View.OnClickListener {

	private int mDaiKuanYueShu;
	private double mHuanKuanZongE;
	private double mDaiKuanZongE;
	private String mTitleString;
	private TextView mTextViewHuanKuanZongE;
	private TextView mTextViewDaiKuanZongE;
	private TextView mTextViewTitle;
	private TextView mTextViewCircleHuanKuanZongE;
	private TextView mTextViewCircleZhiFuLiXi;
	private TextView mTextViewCircleHuanKuanZongEShuZi;
	private TextView mTextViewCircleZhiFuLiXiShuZi;
	private TextView mTextViewYueJunHuanKuan;
	private TextView mTextViewDaiKuanYueShu;
	private Intent mIntent;
	/**
	 * Average monthly repayment read from the Intent and shown as a single figure.
	 */
	private double mYueJunHuanKuan;
	private double mZhiFuLiXi;
	private ImageView mImageViewBack;
	private double mFangKuanZongE;
	private RelativeLayout mRelativeLayoutFangChanZongE;
	private RelativeLayout mRelativeLayoutCalCScreen;
	/**
	 * When true, the extra total is read and its row is made visible.
	 */
	private boolean isShowFangKuanItem;
    private CustomClipLoading mCustomClipLoading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calc_fangdai_result_short);
		initView();
		initData();
		fillData();
		startAnimater();
	}

	private void fillData() {

		mTextViewTitle.setText(mTitleString);
		try {
			// Any exception here is printed, and the fields after the failing call stay unset.
			mTextViewDaiKuanZongE.setText(JxFormatNumberUtils
					.formatNumberNoDecimals(mDaiKuanZongE));
			mTextViewYueJunHuanKuan.setText(JxFormatNumberUtils
					.formatNumber(mYueJunHuanKuan));
			mTextViewDaiKuanYueShu.setText(String.valueOf(mDaiKuanYueShu));
			// Without the flag the extra total stays 0, and this code does not make its row
			// visible.
			if (isShowFangKuanItem) {
				mTextViewHuanKuanZongE.setText(JxFormatNumberUtils
						.formatNumber(mFangKuanZongE));
				mRelativeLayoutFangChanZongE.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void initData() {

		mIntent = getIntent();
		mTitleString = mIntent.getStringExtra("resulttype");
		mHuanKuanZongE = mIntent.getDoubleExtra("mHuanKuanZongE", 0);
		mZhiFuLiXi = mIntent.getDoubleExtra("mZhiFuLiXi", 0);
        DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
        // Interest share of total repayment rounded to two decimals; US symbols keep the dot
        // separator so parseDouble accepts the string. For example, 45000 / 145000 ≈ 0.310 gives
        // 0.31.
        mCustomClipLoading.initdata(Double.parseDouble(df.format(mZhiFuLiXi / mHuanKuanZongE)));
		mDaiKuanZongE = mIntent.getDoubleExtra("mDaiKuanZongE", 0);
		mYueJunHuanKuan = mIntent.getDoubleExtra("mYueJunHuanKuan", 0);
		mDaiKuanYueShu = mIntent.getIntExtra("mDaiKuanYueShu", 0);
		isShowFangKuanItem = mIntent.getBooleanExtra("isShowFangKuanItem",
				false);
		// The extra total is read only when flagged; otherwise it keeps its default of 0.
		if (isShowFangKuanItem) {
			mFangKuanZongE = mIntent.getDoubleExtra("mFangKuanZongE", 0);
		}

	}

	private void initView() {

		mCustomClipLoading = (CustomClipLoading) findViewById(R.id.mCustomClipLoading);
		mTextViewTitle = (TextView) findViewById(R.id.tv_title);
		mTextViewHuanKuanZongE = (TextView) findViewById(R.id.tv_huankuanzonge);
		mTextViewDaiKuanZongE = (TextView) findViewById(R.id.tv_daikuanzonge);
		mTextViewYueJunHuanKuan = (TextView) findViewById(R.id.tv_yuejunhuankuan);
		mTextViewDaiKuanYueShu = (TextView) findViewById(R.id.tv_daikuanyueshu);
		mRelativeLayoutFangChanZongE = (RelativeLayout) findViewById(R.id.rl_fangchanzonge);
		mRelativeLayoutCalCScreen = (RelativeLayout) findViewById(R.id.rl_screen);
		mTextViewCircleHuanKuanZongE = (TextView) findViewById(R.id.tv_cirlcr_huankuanzonge);
		mTextViewCircleHuanKuanZongEShuZi = (TextView) findViewById(R.id.tv_cirlcr_huankuanzongeshuzi);
		mTextViewCircleZhiFuLiXi = (TextView) findViewById(R.id.tv_cirlcr_zhifulixi);
		mTextViewCircleZhiFuLiXiShuZi = (TextView) findViewById(R.id.tv_cirlcr_zhifulixishuzi);
		mImageViewBack = (ImageView) findViewById(R.id.iv_back);
		mImageViewBack.setOnClickListener(this);
	}

	/**
	 * The total counts from 0 to its truncated value over 1000 ms. Interest then runs for 2000 ms
	 * after a 1000 ms delay, so it starts as the first finishes and ends at 3000 ms.
	 */
	private void startAnimater() {

		ValueAnimator mValueAnimatorHuanKuanZongEShuZi = ValueAnimator
				.ofInt(0, (int) mHuanKuanZongE);
		mValueAnimatorHuanKuanZongEShuZi.setDuration(1000);
		mValueAnimatorHuanKuanZongEShuZi
				.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

					@Override
					public void onAnimationUpdate(ValueAnimator animator) {

						Integer mValueHuanKuanZongEShuZi = (Integer) animator
								.getAnimatedValue();
						// Each frame shows the current integer after a fixed prefix symbol.
						mTextViewCircleHuanKuanZongEShuZi.setText("\uffe5"
								+ mValueHuanKuanZongEShuZi);
					}
				});
		mValueAnimatorHuanKuanZongEShuZi.start();
		ValueAnimator mValueAnimatorZhiFuLiXiEShuZi = ValueAnimator.ofInt(0,
				(int) mZhiFuLiXi);
		mValueAnimatorZhiFuLiXiEShuZi.setDuration(2000);
		mValueAnimatorZhiFuLiXiEShuZi
				.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

					@Override
					public void onAnimationUpdate(ValueAnimator animator) {

						Integer mValueHuanKuanZongEShuZi = (Integer) animator
								.getAnimatedValue();
						mTextViewCircleZhiFuLiXiShuZi.setText("\uffe5"
								+ mValueHuanKuanZongEShuZi);
					}
				});
		mValueAnimatorZhiFuLiXiEShuZi.setStartDelay(1000);
		mValueAnimatorZhiFuLiXiEShuZi.start();

	}
	
    @Override
    protected void onDestroy() {
        
        // The view is stopped before its reference is cleared and the activity is destroyed.
        mCustomClipLoading.stop();
        mCustomClipLoading = null;
        super.onDestroy();
    }

	@Override
	public void onClick(View v) {

		// The back image is the only view this activity registers as a click listener here.
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		}
	}
	
	  @Override
	    public void onBackPressed() {
	        
	        finish();
	        super.onBackPressed();
	    }
	
}
