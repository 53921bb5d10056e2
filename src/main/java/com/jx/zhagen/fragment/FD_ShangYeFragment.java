/*
 * Runs a commercial mortgage calculator screen. The user enters either a loan total or a unit
 * price and area, then picks a down-payment ratio, a repayment method and a term on wheel dialogs,
 * and the start button computes the repayment and opens one of two result activities. Rates load
 * on a background thread, from the network with a bundled asset as fallback, into volatile fields
 * that the UI thread reads, and a Handler then shows the rate for the chosen term. The three wheel
 * positions are shared state: the dialogs write them, and the labels, the rate lookup and the
 * calculation read them. If no rates are loaded when calculating, the UI thread starts a load and
 * joins it.
 */
package com.jx.zhagen.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jx.zhagen.R;
import com.jx.zhagen.activity.JxCalcFDActivity;
import com.jx.zhagen.activity.JxCalcFDResultLongActivity;
import com.jx.zhagen.activity.JxCalcFDResultShortActivity;
import com.jx.zhagen.model.RateBeanGongJiJin;
import com.jx.zhagen.model.RateBeanShangYe;
import com.jx.zhagen.model.RateTitle;
import com.jx.zhagen.utils.JxKeyBoardUtils;
import com.jx.zhagen.utils.JxNetUtils;
import com.jx.zhagen.utils.ToastUntil;
import com.jx.zhagen.views.wheelview.CalcWheelDialog;
import com.jx.zhagen.views.wheelview.WheelView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public class FD_ShangYeFragment extends Fragment implements OnClickListener, OnCheckedChangeListener {

	/**
	 * Message code posted by the loading thread; handleMessage ignores it and always calls
	 * fillData.
	 */
	protected static final int FILL_DATA = 0;

	private View mView;

	/**
	 * Set in onAttach by a cast, so the hosting activity must be a JxCalcFDActivity or attaching
	 * throws ClassCastException.
	 */
	private JxCalcFDActivity mActivity;

	private TextView mtextTextViewStart;

	private EditText mEditTextDaiKuanZongE;
	private EditText mEditTextDanJia;
	private EditText mEditTextMianJi;

	private TextView mTextViewChengShu;
	private TextView mTextViewHuanKuanFangShi;
	private TextView mTextViewAnJieNianShu;

	private RadioGroup mRadioGroup;

	private LinearLayout mLinearLayoutZongE;
	private LinearLayout mLinearLayoutMianJiDanJia;

	private RelativeLayout mRelativeLayoutAnJiechengshu;
	private RelativeLayout mRelativeLayoutHuanKuanFangShi;
	private RelativeLayout mRelativeLayoutAnJieNianShu;

	/**
	 * Option labels for the three wheel dialogs, rebuilt by initData; the wheel positions below
	 * index into them.
	 */
	List<String> mListAnJieChengShu = new ArrayList<String>();
	List<String> mListHuanKuanFangShi = new ArrayList<String>();
	List<String> mListAnJieNianShu = new ArrayList<String>();

	/**
	 * Index into the ratio list: position 5 is "7成", and the calculation turns a position p into
	 * the fraction (p + 2) / 10, so 5 gives 0.7.
	 */
	private int mChickPositionChengShu = 5;
	/**
	 * 0 selects 等额本息 (equal monthly payment) and 1 selects 等额本金 (equal principal), in the order of
	 * mListHuanKuanFangShi.
	 */
	private int mChickPositionHuanKuanFangShi = 0;
	/**
	 * Term index: position 19 is "20年 (240期)", and the same index picks the entry in the
	 * commercial rate list, so that list needs an entry for each term year.
	 */
	private int mChickPositionAnJieNianShu = 19;

	// 计算结果变量
	private double mDaiKuanZongE;
	private int mDaiKuanYueShu;
	private double mFangKuanZongE;
	private double mZhiFuLiXi;
	private double mHuanKuanZongE;
	private double mYueJunHuanKuan;
	private double mYueGongBenjin;

	/**
	 * True only in area-and-price mode, where there is a property total to show in the result.
	 */
	private boolean isShowFangKuanItem;
	/**
	 * Per-month payments for equal-principal repayment, truncated to int and passed to the long
	 * result activity.
	 */
	private ArrayList<Integer> mListHuanKuan = new ArrayList<Integer>();

	private double mDanJia;
	private double mMianJi;

	/**
	 * Written by the rate-loading thread and read on the UI thread; volatile makes each reassigned
	 * list reference visible across threads.
	 */
	private volatile List<RateBeanShangYe> mListRateBeansShangYe = new ArrayList<RateBeanShangYe>();
	private volatile List<RateBeanGongJiJin> mListRateBeansGongJiJin = new ArrayList<RateBeanGongJiJin>();
	private volatile RateTitle mRateTitle = new RateTitle();

	private TextView mTextViewLiLvTitle;
	private TextView mTextViewLiLvShu;

	private String mUri;
	/**
	 * Holds the most recently started loader, and getRateAndWait joins it, so each new getRate
	 * call replaces the thread a later join waits for.
	 */
	private Thread mRateThread;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = (JxCalcFDActivity) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_fangdai_shangye, container, false);

		// initView must run before getRate, because the loader's posted message makes fillData
		// write to the rate views; initData must fill the option lists before initAnJieNianShuView
		// reads them by index.
		initView();

		getRate();

		registerLintener();

		initData();

		initAnJieNianShuView();
		return mView;
	}

	private void initAnJieNianShuView() {

		mTextViewAnJieNianShu.setText(mListAnJieNianShu.get(mChickPositionAnJieNianShu));

		mTextViewChengShu.setText(mListAnJieChengShu.get(mChickPositionChengShu));

	}

	/**
	 * Created with the no-argument constructor, so it delivers on the looper of the thread that
	 * constructed the fragment, where fillData can update the views.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			fillData();
		}

	};

	/**
	 * Shows the rate title and the commercial rate for the selected term, and skips the rate while
	 * no list is loaded.
	 */
	private void fillData() {
		if (mRateTitle != null && mRateTitle.getTitle() != null)
			mTextViewLiLvTitle.setText(mRateTitle.getTitle());// 利率标题

		if (mListRateBeansShangYe.size() > 0)
			mTextViewLiLvShu.setText("商业: " + mListRateBeansShangYe.get(mChickPositionAnJieNianShu).getBank_rate() + "%");
	}

	private void initData() {
		// 按揭成数
		if (mListAnJieChengShu.size() > 0)
			mListAnJieChengShu.clear();

		mListAnJieChengShu.add("2成");
		mListAnJieChengShu.add("3成");
		mListAnJieChengShu.add("4成");
		mListAnJieChengShu.add("5成");
		mListAnJieChengShu.add("6成");
		mListAnJieChengShu.add("7成");
		mListAnJieChengShu.add("8成");
		mListAnJieChengShu.add("9成");

		// 还款方式
		if (mListHuanKuanFangShi.size() > 0)
			mListHuanKuanFangShi.clear();

		mListHuanKuanFangShi.add("等额本息");
		mListHuanKuanFangShi.add("等额本金");

		// 按揭年数
		if (mListAnJieNianShu.size() > 0)
			mListAnJieNianShu.clear();

		// Yields 30 entries, "1年 (12期)" to "30年 (360期)", so list index i stands for i + 1 years.
		for (int i = 1; i <= 30; i++) {
			mListAnJieNianShu.add(String.valueOf(i) + "年" + " (" + i * 12 + "期)");
		}

	}

	private void initView() {
		mtextTextViewStart = (TextView) mView.findViewById(R.id.tv_start);

		mRadioGroup = (RadioGroup) mView.findViewById(R.id.mortgage_caculator_return_way);

		mLinearLayoutZongE = (LinearLayout) mView.findViewById(R.id.ll_daikuanzonge);
		mLinearLayoutMianJiDanJia = (LinearLayout) mView.findViewById(R.id.ll_mianjidanjia);

		mRelativeLayoutAnJiechengshu = (RelativeLayout) mView.findViewById(R.id.rl_anjiechengshu);
		mTextViewChengShu = (TextView) mView.findViewById(R.id.tv_chengshu);

		mRelativeLayoutHuanKuanFangShi = (RelativeLayout) mView.findViewById(R.id.rl_huankuanfangshi);
		mTextViewHuanKuanFangShi = (TextView) mView.findViewById(R.id.tv_huankuanfangshi);

		mRelativeLayoutAnJieNianShu = (RelativeLayout) mView.findViewById(R.id.rl_anjienianshu);
		mTextViewAnJieNianShu = (TextView) mView.findViewById(R.id.tv_anjienianshu);

		mEditTextDaiKuanZongE = (EditText) mView.findViewById(R.id.et_daikuanzonge);
		mEditTextDanJia = (EditText) mView.findViewById(R.id.et_danjia);
		mEditTextMianJi = (EditText) mView.findViewById(R.id.et_mianji);

		mTextViewLiLvTitle = (TextView) mView.findViewById(R.id.tv_lilv);
		mTextViewLiLvShu = (TextView) mView.findViewById(R.id.tv_lilvshu);

	}

	private void registerLintener() {
		mtextTextViewStart.setOnClickListener(this);

		mRadioGroup.setOnCheckedChangeListener(this);

		mRelativeLayoutAnJiechengshu.setOnClickListener(this);
		mRelativeLayoutHuanKuanFangShi.setOnClickListener(this);
		mRelativeLayoutAnJieNianShu.setOnClickListener(this);

		mView.findViewById(R.id.rl_daikuanzonge).setOnClickListener(this);
		mView.findViewById(R.id.rl_mianji).setOnClickListener(this);
		mView.findViewById(R.id.rl_danjia).setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// The three input rows focus their field and show the keyboard, the three picker rows open
		// wheel dialogs, and the start button validates, computes and opens the result screen that
		// matches the repayment method.
		switch (v.getId()) {
		case R.id.rl_daikuanzonge:
			switchKeyBoard(mEditTextDaiKuanZongE);
			break;
		case R.id.rl_danjia:
			switchKeyBoard(mEditTextDanJia);
			break;
		case R.id.rl_mianji:
			switchKeyBoard(mEditTextMianJi);
			break;

		case R.id.rl_anjiechengshu:

			showDialogChengShu();

			break;
		case R.id.rl_huankuanfangshi:
			showDialogHuanKuanFangShi();

			break;

		case R.id.rl_anjienianshu:
			showDialogAnJieNianShu();

			break;

		case R.id.tv_start:// 开始计算按钮
			boolean chick = chick();
			if (chick) {
				getAndCalcValue();
				// Equal monthly payment has a single average installment, which goes to the short
				// result; equal principal sends the whole monthly list to the long result instead.
				if (mChickPositionHuanKuanFangShi == 0) {
					Intent intent = new Intent(mActivity, JxCalcFDResultShortActivity.class);
					intent.putExtra("resulttype", "商业贷款计算结果");
					intent.putExtra("mHuanKuanZongE", mHuanKuanZongE);
					intent.putExtra("mZhiFuLiXi", mZhiFuLiXi);
					intent.putExtra("mFangKuanZongE", mFangKuanZongE);
					intent.putExtra("mDaiKuanZongE", mDaiKuanZongE);
					intent.putExtra("mYueJunHuanKuan", mYueJunHuanKuan);
					intent.putExtra("mDaiKuanYueShu", mDaiKuanYueShu);
					intent.putExtra("isShowFangKuanItem", isShowFangKuanItem);
					startActivity(intent);
				} else {
					Intent intent = new Intent(mActivity, JxCalcFDResultLongActivity.class);
					intent.putExtra("resulttype", "商业贷款计算结果");
					intent.putExtra("mHuanKuanZongE", mHuanKuanZongE);
					intent.putExtra("mZhiFuLiXi", mZhiFuLiXi);
					intent.putExtra("mFangKuanZongE", mFangKuanZongE);
					intent.putExtra("mDaiKuanZongE", mDaiKuanZongE);
					intent.putExtra("mDaiKuanYueShu", mDaiKuanYueShu);
					intent.putExtra("isShowFangKuanItem", isShowFangKuanItem);
					intent.putIntegerArrayListExtra("mListHuanKuan", mListHuanKuan);
					startActivity(intent);
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 判断输入内容是否有效
	 */
	private boolean chick() {
		// Checks only the fields of the mode chosen in the radio group: each must be non-empty,
		// not a lone dot, and within its cap. The loan total is entered in units of 10,000, so its
		// cap of 10000 means 100,000,000 once getAndCalcValue scales it.
		if (mRadioGroup.getCheckedRadioButtonId() == R.id.rb_daikuanzonge) {// 贷款总额方式

			if (TextUtils.isEmpty(mEditTextDaiKuanZongE.getText().toString().trim())) {
				ToastUntil.showShortToast(mActivity, "请输入贷款总额");
				return false;
			} else if (".".equals(mEditTextDaiKuanZongE.getText().toString().trim())) {
				ToastUntil.showShortToast(mActivity, "请输入正确的贷款总额");
				return false;
			} else if (Double.parseDouble(mEditTextDaiKuanZongE.getText().toString().trim()) > 10000) {
				ToastUntil.showShortToast(mActivity, "贷款总额太大，请重新输入");
				return false;
			}
		} else {

			if (TextUtils.isEmpty(mEditTextDanJia.getText().toString().trim())) {
				ToastUntil.showShortToast(mActivity, "请输入单价");
				return false;
			} else if (".".equals(mEditTextDanJia.getText().toString().trim())) {
				ToastUntil.showShortToast(mActivity, "请输入正确的单价");
				return false;
			} else if (Double.parseDouble(mEditTextDanJia.getText().toString().trim()) > 10000000) {
				ToastUntil.showShortToast(mActivity, "单价太大，请重新输入");
				return false;
			}

			if (TextUtils.isEmpty(mEditTextMianJi.getText().toString().trim())) {
				ToastUntil.showShortToast(mActivity, "请输入面积");
				return false;
			} else if (".".equals(mEditTextMianJi.getText().toString().trim())) {
				ToastUntil.showShortToast(mActivity, "请输入正确的面积");
				return false;
			} else if (Double.parseDouble(mEditTextMianJi.getText().toString().trim()) > 100000) {
				ToastUntil.showShortToast(mActivity, "面积太大，请重新输入");
				return false;
			}
		}

		return true;
	}

	/**
	 * Monthly rate as a fraction: an annual bank_rate string of "4.9" gives 4.9 / 12 / 100 ≈
	 * 0.0040833.
	 */
	private double mRate;

	/**
	 * 获取用户输入的值 进行计算
	 */
	private void getAndCalcValue() {
		if (mRadioGroup.getCheckedRadioButtonId() == R.id.rb_mainjidanjia) {// 面积单价方式
			isShowFangKuanItem = true;
			mDanJia = Double.parseDouble(mEditTextDanJia.getText().toString().trim());
			mMianJi = Double.parseDouble(mEditTextMianJi.getText().toString().trim());

			// Example: a price of 20000 and an area of 100 give a property total of 2,000,000, and
			// at ratio position 5 (0.7) the loan is 1,400,000.
			mFangKuanZongE = mDanJia * mMianJi;
			mDaiKuanZongE = mFangKuanZongE * (mChickPositionChengShu + 2) / 10;
		} else {
			isShowFangKuanItem = false;
			// Scales from units of 10,000, so an input of 100 becomes a loan of 1,000,000.
			mDaiKuanZongE = Double.parseDouble(mEditTextDaiKuanZongE.getText().toString().trim()) * 10000;
		}

		// With no rates loaded, the UI thread blocks on a fresh load at most twice. Each network
		// attempt is bounded by the 2000 ms connect and read timeouts and falls back to the asset.
		if (mListRateBeansShangYe == null || mListRateBeansShangYe.size() == 0)
			getRateAndWait();

		if (mListRateBeansShangYe == null || mListRateBeansShangYe.size() == 0)// 如果获取失败 再次获取一次
			getRateAndWait();

		mRate = Double.parseDouble(mListRateBeansShangYe.get(mChickPositionAnJieNianShu).getBank_rate()) / 12 / 100;

		// Term in months from the year index: position 19 gives 240.
		mDaiKuanYueShu = (mChickPositionAnJieNianShu + 1) * 12;

		if (mChickPositionHuanKuanFangShi == 0) {// 等额本息

			// Annuity formula P·r·(1+r)^n / ((1+r)^n − 1). Example: P = 1,000,000, r = 0.049/12
			// and n = 240 give about 6544.44 a month and about 570,666 in total interest.
			mYueJunHuanKuan = mDaiKuanZongE * mRate * (Math.pow(mRate + 1, mDaiKuanYueShu) / (Math.pow(mRate + 1, mDaiKuanYueShu) - 1));
			mZhiFuLiXi = mYueJunHuanKuan * mDaiKuanYueShu - mDaiKuanZongE;
			mHuanKuanZongE = mDaiKuanZongE + mZhiFuLiXi;

		} else {
			int mHuanKuanYueShuNO = mDaiKuanYueShu;

			mYueGongBenjin = mDaiKuanZongE / mDaiKuanYueShu;

			if (mListHuanKuan.size() > 0)
				mListHuanKuan.clear();

			// Each month repays P/n of principal plus interest on what is still owed. Example: P =
			// 120,000, n = 12, r = 0.005 give 10,000 + 600 = 10,600 in month 1 and 10,000 + 50 =
			// 10,050 in month 12.
			for (int i = 1; i <= mHuanKuanYueShuNO; i++) {
				double mMeiYueHuanKuan = mDaiKuanZongE / mHuanKuanYueShuNO + (mDaiKuanZongE - mDaiKuanZongE / mHuanKuanYueShuNO * (i - 1)) * mRate;

				mListHuanKuan.add((int) mMeiYueHuanKuan);

				// Interest up to month i is r times the sum of the balances owed, P·i −
				// (P/n)·i(i−1)/2; i(i−1) is always even, so the integer division is exact. Each
				// pass overwrites the totals, so after the last month they cover the whole loan,
				// in the example 780,000 × 0.005 = 3,900.
				mZhiFuLiXi = mDaiKuanZongE * i - mYueGongBenjin * ((i - 1) * i / 2);
				mZhiFuLiXi *= mRate;

				mHuanKuanZongE = mDaiKuanZongE + mZhiFuLiXi;
			}
		}
	}

	/**
	 * The wheel listeners store the index on every wheel movement, so the field follows the wheel
	 * even before the dialog's OK button refreshes the label.
	 */
	WheelView.OnWheelChangedListener mWheelListenerChengShu = new WheelView.OnWheelChangedListener() {

		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			mChickPositionChengShu = newValue;
		}
	};

	WheelView.OnWheelChangedListener mWheelListenerHuanKuanFangShi = new WheelView.OnWheelChangedListener() {

		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			mChickPositionHuanKuanFangShi = newValue;
		}
	};
	WheelView.OnWheelChangedListener mWheelListenerAnJieNianShu = new WheelView.OnWheelChangedListener() {

		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			mChickPositionAnJieNianShu = newValue;

			// Starts another load if either rate list is still empty, then shows the rate for the
			// new term from whatever is loaded now; a load still running updates the views later
			// through the Handler.
			if (mListRateBeansShangYe.size() == 0 || mListRateBeansGongJiJin.size() == 0)
				getRate();

			if (mRateTitle != null && mRateTitle.getTitle() != null)
				mTextViewLiLvTitle.setText(mRateTitle.getTitle());// 利率标题

			if (mListRateBeansShangYe.size() > 0)
				mTextViewLiLvShu.setText("商业: " + mListRateBeansShangYe.get(mChickPositionAnJieNianShu).getBank_rate() + "%");

		}
	};

	private void showDialogChengShu() {
		// The dialog opens at the stored position, and the OK handler copies the label for the
		// current position into the row before closing.
		CalcWheelDialog dialog = new CalcWheelDialog(mActivity, mListAnJieChengShu, mWheelListenerChengShu, mChickPositionChengShu);
		dialog.setListenerOk(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mTextViewChengShu.setText(mListAnJieChengShu.get(mChickPositionChengShu));
				dialog.dismiss();
			}
		});
		dialog.show();
		dialog.getMtextTextViewTitle().setText("按揭成数");
		dialog.getmTextViewOk().setText("完成");
	}

	private void showDialogHuanKuanFangShi() {
		CalcWheelDialog dialog = new CalcWheelDialog(mActivity, mListHuanKuanFangShi, mWheelListenerHuanKuanFangShi, mChickPositionHuanKuanFangShi);
		dialog.setListenerOk(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mTextViewHuanKuanFangShi.setText(mListHuanKuanFangShi.get(mChickPositionHuanKuanFangShi));
				dialog.dismiss();
			}
		});
		dialog.show();
		dialog.getMtextTextViewTitle().setText("还款方式");
		dialog.getmTextViewOk().setText("完成");
	}

	private void showDialogAnJieNianShu() {
		CalcWheelDialog dialog = new CalcWheelDialog(mActivity, mListAnJieNianShu, mWheelListenerAnJieNianShu, mChickPositionAnJieNianShu);
		dialog.setListenerOk(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mTextViewAnJieNianShu.setText(mListAnJieNianShu.get(mChickPositionAnJieNianShu));
				dialog.dismiss();
			}
		});
		dialog.show();
		dialog.getMtextTextViewTitle().setText("按揭年数");
		dialog.getmTextViewOk().setText("完成");
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Only toggles which input group is visible; chick and getAndCalcValue read the radio
		// group themselves, so values left in the hidden fields are ignored.
		if (checkedId == R.id.rb_daikuanzonge) {
			mLinearLayoutZongE.setVisibility(View.VISIBLE);
			mLinearLayoutMianJiDanJia.setVisibility(View.GONE);
		} else {
			mLinearLayoutMianJiDanJia.setVisibility(View.VISIBLE);
			mLinearLayoutZongE.setVisibility(View.GONE);
		}
	}

	/**
	 * Loads rates on a new thread without waiting. Both the network answer and the bundled asset
	 * use the layout: status "1", and data holding the commercial rate array, the housing fund
	 * rate array and a title object, in that order.
	 */
	public void getRate() {

		mRateThread = new Thread() {
			public void run() {
				if (JxNetUtils.isConnected(mActivity)) {
					mUri = "http://api.calc.example/2.0.0/calculator/get_rates";
					HttpGet httpRequest = new HttpGet(mUri);
					HttpResponse httpResponse;
					try {
						// Bounded, as getRateAndWait() waits for this thread on the UI thread.
						DefaultHttpClient client = new DefaultHttpClient();
						HttpConnectionParams.setConnectionTimeout(client.getParams(), 2000);
						HttpConnectionParams.setSoTimeout(client.getParams(), 2000);
						httpResponse = client.execute(httpRequest);
						// Only a 200 response is parsed. Other status codes and any exception
						// load the bundled rates instead.
						if (httpResponse.getStatusLine().getStatusCode() == 200) {
							String strResult = EntityUtils.toString(httpResponse.getEntity());
							// 进行json解析
							JSONObject jsonObject = JSONObject.parseObject(strResult);
							String status = jsonObject.getString("status");

							if (Integer.parseInt(status) == 1) {
								JSONArray dataJsonArray = jsonObject.getJSONArray("data");

								mListRateBeansShangYe = JSONArray.parseArray(dataJsonArray.getJSONArray(0).toString(), RateBeanShangYe.class);

								mListRateBeansGongJiJin = JSONArray.parseArray(dataJsonArray.getJSONArray(1).toString(), RateBeanGongJiJin.class);

								mRateTitle = JSONArray.parseObject(dataJsonArray.getJSONObject(2).toString(), RateTitle.class);

							}
							// An incomplete answer also switches to the bundled rates, for example
							// a status other than 1 that leaves the lists empty, or a missing
							// title.
							if (mListRateBeansShangYe.size() == 0 || mListRateBeansGongJiJin.size() == 0 || TextUtils.isEmpty(mRateTitle.getTitle())) {
								getRateFromLocal();
							} else {
								mHandler.sendEmptyMessage(FILL_DATA);// 发送空消息
							}

						} else {
							getRateFromLocal();
						}
					} catch (Exception e) {
						e.printStackTrace();
						getRateFromLocal();
					}
				} else {
					getRateFromLocal();
				}
			}

			// Reads the asset one byte at a time into memory, decodes it with the platform default
			// charset and parses it like the network answer. It posts FILL_DATA even when the
			// status is not 1, and on any exception the fields keep their previous values and
			// nothing is posted.
			private void getRateFromLocal() {
				AssetManager assets = mActivity.getAssets();
				try {
					InputStream is = assets.open("rate.json");
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					int j;
					while (true) {
						j = is.read();
						if (j == -1)
							break;
						baos.write(j);
					}
					String ragebeanString = baos.toString();

					// 进行json解析
					JSONObject jsonObject = JSONObject.parseObject(ragebeanString);
					String status = jsonObject.getString("status");

					if (Integer.parseInt(status) == 1) {
						JSONArray dataJsonArray = jsonObject.getJSONArray("data");

						mListRateBeansShangYe = JSONArray.parseArray(dataJsonArray.getJSONArray(0).toString(), RateBeanShangYe.class);

						mListRateBeansGongJiJin = JSONArray.parseArray(dataJsonArray.getJSONArray(1).toString(), RateBeanGongJiJin.class);

						mRateTitle = JSONArray.parseObject(dataJsonArray.getJSONObject(2).toString(), RateTitle.class);

					}
					mHandler.sendEmptyMessage(FILL_DATA);// 发送空消息

					baos.close();
					is.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		mRateThread.start();
	}

	/**
	 * Fetches the rates as getRate does and waits until that load has finished.
	 */
	private void getRateAndWait() {
		// Runs on the caller's thread, so from onClick it blocks the UI until the loader finishes,
		// including any fallback to the asset; an interrupt ends the wait early and leaves the
		// lists as they are.
		getRate();
		try {
			mRateThread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 切换键盘种类
	 */
	private void switchKeyBoard(EditText mEditText) {
		InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Shows the soft keyboard for the field and moves focus to it, so tapping anywhere on the
		// row edits that field.
		JxKeyBoardUtils.showSoftKeyBroad(mActivity, mEditText);
		mEditText.requestFocus();
	}
}
