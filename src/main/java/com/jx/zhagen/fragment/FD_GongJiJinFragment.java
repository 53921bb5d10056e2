/*
 * A mortgage calculator screen for provident-fund loans. It takes the loan either as a total in
 * units of 10,000 or as unit price × area × a chosen financing ratio, plus a repayment method and
 * a term of 1 to 30 years, each picked in a wheel dialog. Rates come from a background thread that
 * tries the network and falls back to the bundled rate.json, then posts to mHandler so the rate
 * labels are refreshed on the handler's thread. On start, the inputs are validated and the figures
 * computed from the rate at the chosen year index, then sent to one of two result activities.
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
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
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

/**
 * Serves as the click listener for every tappable row and the start button, and as the listener
 * for the input-mode radio group.
 */
public class FD_GongJiJinFragment extends Fragment implements View.OnClickListener,RadioGroup.OnCheckedChangeListener {
	
	private JxCalcFDActivity mActivity;
	private View mView;
	private RadioGroup mRadioGroup;
	private LinearLayout mLinearLayoutZongE;
	private LinearLayout mLinearLayoutMianJiDanJia;
	private RelativeLayout mRelativeLayoutAnJiechengshu;
	private TextView mTextViewChengShu;
	private RelativeLayout mRelativeLayoutHuanKuanFangShi;
	private TextView mTextViewHuanKuanFangShi;
	private RelativeLayout mRelativeLayoutAnJieNianShu;
	private TextView mTextViewAnJieNianShu;
	private EditText mEditTextDaiKuanZongE;
	private EditText mEditTextDanJia;
	private EditText mEditTextMianJi;
	private TextView mtextTextViewStart;
	/**
	 * Wheel labels, rebuilt by initData; the selected-position fields below index into these
	 * lists.
	 */
	List<String> mListAnJieChengShu = new ArrayList<String>();
	List<String> mListHuanKuanFangShi = new ArrayList<String>();
	List<String> mListAnJieNianShu = new ArrayList<String>();
	/**
	 * Default 5 selects "7成", so the loan is 70% of the house price.
	 */
	private int mChickPositionChengShu = 5;
	/**
	 * 0 is equal installments (等额本息); 1 is equal principal (等额本金).
	 */
	private int mChickPositionHuanKuanFangShi = 0;
	/**
	 * Default 19 selects "20年 (240期)". This index is also used to pick the rate from the fund rate
	 * list, so that list needs one entry per year.
	 */
	private int mChickPositionAnJieNianShu = 19;
	
	private double mDanJia;// 单价
	private double mMianJi;// 面积
	private double mZhiFuLiXi;// 贷款支付利息
	private double mFangKuanZongE;// 房款总额
	private double mDaiKuanZongE;// 贷款总额
	private double mHuanKuanZongE;// 还款总额
	private  double mYueJunHuanKuan;// 月均还款
	private  int mDaiKuanYueShu;// 贷款期数(月数)
	private double mYueGongBenjin;//每月等额本金
	private double mRate;//每月利率
	private boolean isShowFangKuanItem;//是否显示房款总额
	/**
	 * Monthly payments for the equal-principal method, truncated to int and sent to the long
	 * result screen.
	 */
	private ArrayList<Integer> mListHuanKuan = new ArrayList<Integer>() ;
	/**
	 * Volatile because the loader thread replaces these references whole and the UI thread reads
	 * them.
	 */
	private volatile List<RateBeanShangYe> mListRateBeansShangYe = new ArrayList<RateBeanShangYe>();
	private volatile List<RateBeanGongJiJin> mListRateBeansGongJiJin = new ArrayList<RateBeanGongJiJin>();
	private volatile RateTitle mRateTitle = new RateTitle();
	private String mUri;
	/**
	 * The most recently started loader; getRateAndWait joins this one.
	 */
	private Thread mRateThread;
	private TextView mTextViewLiLvTitle;
	private TextView mTextViewLiLvShu;
	
	protected static final int FILL_DATA = 0;
	
	/**
	 * Every message, whatever its what value, just refreshes the rate labels.
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			fillData();
		};
	};
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Throws ClassCastException if the host activity is of any other type.
		mActivity = (JxCalcFDActivity) activity;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// initView must run before getRate, whose handler message writes to the rate text views.
		// initData must run before initAnJieNianShuView, which reads the lists by index.
		mView = inflater.inflate(R.layout.fragment_fangdai_gongjijin, container, false);
		initView();
		getRate();
		registerLintener();
		initData();
		initAnJieNianShuView();
		return mView;
	}
	
	private void initAnJieNianShuView() {
		// Shows the default labels, e.g. index 19 → "20年 (240期)" and index 5 → "7成".
		mTextViewAnJieNianShu.setText(mListAnJieNianShu.get(mChickPositionAnJieNianShu));
		mTextViewChengShu.setText(mListAnJieChengShu.get(mChickPositionChengShu));
	}

	private void fillData() {
		if (mRateTitle != null && mRateTitle.getTitle() != null) {
			mTextViewLiLvTitle.setText(mRateTitle.getTitle());
		}
		if (mListRateBeansGongJiJin.size() > 0) {
			// The rate shown follows the chosen term: year index 19 reads the 20th entry.
			mTextViewLiLvShu.setText("公积金: "+ mListRateBeansGongJiJin.get(mChickPositionAnJieNianShu).getBank_rate()+ "%");
		}
	}

	private void initData() {
		// The lists are fields that outlive the view, so they are cleared to avoid duplicate
		// entries when onCreateView runs again.
		if (mListAnJieChengShu.size() > 0 ) {
			mListAnJieChengShu.clear();
		}
		mListAnJieChengShu.add("2成");
		mListAnJieChengShu.add("3成");
		mListAnJieChengShu.add("4成");
		mListAnJieChengShu.add("5成");
		mListAnJieChengShu.add("6成");
		mListAnJieChengShu.add("7成");
		mListAnJieChengShu.add("8成");
		mListAnJieChengShu.add("9成");
		
		if (mListHuanKuanFangShi.size() > 0) {
			mListHuanKuanFangShi.clear();
		}
		mListHuanKuanFangShi.add("等额本息");
		mListHuanKuanFangShi.add("等额本金");
		
		if ( mListAnJieNianShu.size()>0 ) {
			mListAnJieNianShu.clear();
		}
		// Label i pairs years with months, e.g. i=3 gives "3年 (36期)"; position p therefore means
		// p+1 years.
		for (int i = 1; i <= 30; i++) {
			mListAnJieNianShu.add(i+"年 ("+i*12+"期)");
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
		mTextViewLiLvTitle  = (TextView) mView.findViewById(R.id.tv_lilv);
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
		case R.id.tv_start:
			// chick() rejects empty or "." input before the parsing in getAndCalcValue.
			if (chick()) {
				getAndCalcValue();
				if (mChickPositionHuanKuanFangShi == 0) {
					// 按照等额本息方式计算 跳转到短的计算界面
					Intent intent = new Intent(mActivity,JxCalcFDResultShortActivity.class);
					intent.putExtra("resulttype", "公积金贷款计算结果");
					intent.putExtra("mHuanKuanZongE", mHuanKuanZongE);
					intent.putExtra("mZhiFuLiXi", mZhiFuLiXi);
					intent.putExtra("mFangKuanZongE", mFangKuanZongE);
					intent.putExtra("mDaiKuanZongE", mDaiKuanZongE);
					intent.putExtra("mYueJunHuanKuan", mYueJunHuanKuan);
					intent.putExtra("mDaiKuanYueShu", mDaiKuanYueShu);
					intent.putExtra("isShowFangKuanItem", isShowFangKuanItem);
					startActivity(intent);
				}else{
					// 按照等额本金计算方式计算 跳转到长的计算界面
					Intent intent = new Intent(mActivity,JxCalcFDResultLongActivity.class);
					intent.putExtra("resulttype", "公积金贷款计算结果");
					intent.putExtra("mHuanKuanZongE", mHuanKuanZongE);
					intent.putExtra("mZhiFuLiXi", mZhiFuLiXi);
					intent.putExtra("mFangKuanZongE", mFangKuanZongE);
					intent.putExtra("mDaiKuanZongE", mDaiKuanZongE);
					intent.putExtra("mDaiKuanYueShu", mDaiKuanYueShu);
					intent.putExtra("isShowFangKuanItem", isShowFangKuanItem);
					// Only the equal-principal screen gets the per-month list; the
					// equal-installment screen gets the single monthly amount instead.
					intent.putIntegerArrayListExtra("mListHuanKuan", mListHuanKuan);
					startActivity(intent);
				}
			}
			break;

		default:
			break;
		}
	}

	private boolean chick() {
		// Only the fields of the visible input mode are checked. Each field is tested for empty
		// text, then a lone ".", then an upper bound.
		if ( mRadioGroup.getCheckedRadioButtonId() ==  R.id.rb_daikuanzonge ) {
			if( TextUtils.isEmpty(mEditTextDaiKuanZongE.getText().toString().trim()) ){
				ToastUntil.showShortToast(mActivity,"请输入贷款总额");
				return false;
			}else if ( ".".equals(mEditTextDaiKuanZongE.getText().toString().trim()) ) {
				ToastUntil.showShortToast(mActivity,"请输入正确的贷款总额");
				return false;
			} else if ( Double.parseDouble(mEditTextDaiKuanZongE.getText().toString().trim()) > 10000 ) {
				ToastUntil.showShortToast(mActivity,"贷款总额太大，请重新输入");
				return false;
			}
		}else{
			if( TextUtils.isEmpty(mEditTextDanJia.getText().toString().trim()) ){
				ToastUntil.showShortToast(mActivity,"请输入单价");
				return false;
			}else if ( ".".equals(mEditTextDanJia.getText().toString().trim()) ) {
				ToastUntil.showShortToast(mActivity,"请输入正确的单价");
				return false;
			} else if ( Double.parseDouble(mEditTextDanJia.getText().toString().trim()) > 10000000 ) {
				ToastUntil.showShortToast(mActivity,"单价太大，请重新输入");
				return false;
			}else if( TextUtils.isEmpty(mEditTextMianJi.getText().toString().trim()) ){
				ToastUntil.showShortToast(mActivity,"请输入面积");
				return false;
			}else if ( ".".equals(mEditTextMianJi.getText().toString().trim()) ) {
				ToastUntil.showShortToast(mActivity,"请输入正确的面积");
				return false;
			} else if ( Double.parseDouble(mEditTextMianJi.getText().toString().trim()) > 100000 ) {
				ToastUntil.showShortToast(mActivity,"面积太大，请重新输入");
				return false;
			}
		}
		return true;
	}

	private void getAndCalcValue() {
		
		if ( mRadioGroup.getCheckedRadioButtonId() == R.id.rb_mainjidanjia ) {
			isShowFangKuanItem = true;
			mDanJia = Double.parseDouble(mEditTextDanJia.getText().toString().trim());
			mMianJi = Double.parseDouble(mEditTextMianJi.getText().toString().trim());
			mFangKuanZongE = mDanJia * mMianJi;
			// Ratio index p means (p+2) tenths. For example, price 10000 × area 100 = 1,000,000,
			// and with p=5 the loan is 1,000,000 × 7/10 = 700,000.
			mDaiKuanZongE = mFangKuanZongE * (mChickPositionChengShu+2) / 10;
		}else{
			isShowFangKuanItem = false;
			// Input 50 becomes a loan of 500,000.
			mDaiKuanZongE = Double.parseDouble( mEditTextDaiKuanZongE.getText().toString().trim() )*10000;
		}
		// getRateAndWait() returns only once the load has finished, so the list is read after it.
		if ( mListRateBeansGongJiJin == null || mListRateBeansGongJiJin.size()==0 ) {
			getRateAndWait();
		}
		if ( mListRateBeansGongJiJin == null ||mListRateBeansGongJiJin.size()==0 ) {
			getRateAndWait();
		}
		// Converts the annual percentage to a monthly fraction, e.g. "6" → 6/12/100 = 0.005.
		mRate = Double.parseDouble(mListRateBeansGongJiJin.get(mChickPositionAnJieNianShu).getBank_rate())/12/100;
		// Index 19 gives (19+1)×12 = 240 months.
		mDaiKuanYueShu = (mChickPositionAnJieNianShu+1)*12;
		if ( mChickPositionHuanKuanFangShi == 0) {
			// 按照等额本息方式计算
			mYueJunHuanKuan = mDaiKuanZongE * mRate*(Math.pow(mRate + 1, mDaiKuanYueShu)/(Math.pow(mRate + 1, mDaiKuanYueShu)-1));
			mZhiFuLiXi = mYueJunHuanKuan*mDaiKuanYueShu - mDaiKuanZongE;
			mHuanKuanZongE = mDaiKuanZongE + mZhiFuLiXi;
		}else {
			// 按照等额本金计算方式计算
			int  mHuanKuanYueShuNO = ( mChickPositionAnJieNianShu + 1 )*12 ;//贷款期数(月)
			mYueGongBenjin = mDaiKuanZongE/mDaiKuanYueShu;
			// Cleared so that pressing start again does not append to the previous schedule.
			if( mListHuanKuan.size() > 0 ){
				mListHuanKuan.clear();
			}
			for (int i = 1; i <= mHuanKuanYueShuNO; i++) {
				// Month i pays P/n of principal plus interest on the balance still owed. With
				// P=120000, n=12 and r=0.005, month 1 is 10000 + 120000×0.005 = 10600, and month
				// 12 is 10000 + 10000×0.005 = 10050.
				double mMeiYueHuanKuan = mDaiKuanZongE / mHuanKuanYueShuNO
						+ (mDaiKuanZongE - (mDaiKuanZongE / mHuanKuanYueShuNO) * (i - 1)) * mRate;
				// The cast drops fractions, e.g. 10050.9 becomes 10050.
				mListHuanKuan.add((int)(mMeiYueHuanKuan));
				// Cumulative interest after i months, overwritten on each pass so the last pass
				// leaves the total. For the example, i=12 gives (1,440,000 − 10000×66)×0.005 =
				// 3900. (i−1)·i is always even, so the integer division is exact.
				mZhiFuLiXi = (mDaiKuanZongE * i - mYueGongBenjin * ((i-1)*i / 2)) * mRate;
				mHuanKuanZongE = mDaiKuanZongE + mZhiFuLiXi;
			}
		}
	}
	
	WheelView.OnWheelChangedListener mWheelListenerChengShu = new WheelView.OnWheelChangedListener() {
		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			// The index follows the wheel as it moves; the OK button only copies the matching
			// label into the row.
			mChickPositionChengShu = newValue;
		}
	};
	
   private void showDialogChengShu() {
	   final CalcWheelDialog dialog = new CalcWheelDialog(mActivity, mListAnJieChengShu, mWheelListenerChengShu, mChickPositionChengShu);
	   dialog.setListenerOk(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Shows the label for whatever index the wheel listener last stored.
			mTextViewChengShu.setText(mListAnJieChengShu.get(mChickPositionChengShu));
			dialog.dismiss();
		}
	   });
		dialog.show();
		dialog.getMtextTextViewTitle().setText("按揭成数");
		dialog.getmTextViewOk().setText("完成");
	}
	
	WheelView.OnWheelChangedListener mWheelListenerHuanKuanFangShi = new WheelView.OnWheelChangedListener() {
		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			mChickPositionHuanKuanFangShi = newValue;
		}
	};
   private void showDialogHuanKuanFangShi() {
	   final CalcWheelDialog dialog = new CalcWheelDialog(mActivity, mListHuanKuanFangShi, mWheelListenerHuanKuanFangShi, mChickPositionHuanKuanFangShi);
	   dialog.setListenerOk(new View.OnClickListener() {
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
    
	WheelView.OnWheelChangedListener mWheelListenerAnJieNianShu = new WheelView.OnWheelChangedListener() {
		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			mChickPositionAnJieNianShu = newValue;
			// Starts a fresh background load if either list is empty. The loader sends a handler
			// message when it is done, so the labels below may still show older data until then.
			if (mListRateBeansShangYe.size() == 0 || mListRateBeansGongJiJin.size() == 0) {
				getRate();
			}
			if ( mRateTitle != null && mRateTitle.getTitle() != null ) {
				mTextViewLiLvTitle.setText(mRateTitle.getTitle());
			}
			if ( mListRateBeansGongJiJin.size() > 0) {
				// Updates the rate label as the term wheel moves, reading the fund list at the new
				// year index.
				mTextViewLiLvShu.setText("公积金: "+ mListRateBeansGongJiJin.get(mChickPositionAnJieNianShu).getBank_rate()+ "%");
			}
		}
	};
    private void showDialogAnJieNianShu() {
	   final CalcWheelDialog dialog = new CalcWheelDialog(mActivity, mListAnJieNianShu, mWheelListenerAnJieNianShu, mChickPositionAnJieNianShu);
	   dialog.setListenerOk(new View.OnClickListener() {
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
		// Shows only the input group for the chosen mode; chick() and getAndCalcValue follow the
		// same checked id.
		if (checkedId == R.id.rb_daikuanzonge) {
			// 贷款总额
			mLinearLayoutZongE.setVisibility(View.VISIBLE);
			mLinearLayoutMianJiDanJia.setVisibility(View.GONE);
		}else{
			// 面积单价
			mLinearLayoutMianJiDanJia.setVisibility(View.VISIBLE);
			mLinearLayoutZongE.setVisibility(View.GONE);
		}
	}
	
	
	public void getRate() {
		mRateThread = new Thread() {
			public void run() {
				if (JxNetUtils.isConnected(mActivity)) {
					mUri = "http://api.calc-service.example/2.0.0/calculator/get_rates";
					HttpGet httpRequest = new HttpGet(mUri);
					try {
						// Bounded, as getRateAndWait() waits for this thread on the UI thread.
						DefaultHttpClient client = new DefaultHttpClient();
						// Limits both connecting and each read to 2000 ms.
						HttpConnectionParams.setConnectionTimeout(client.getParams(), 2000);
						HttpConnectionParams.setSoTimeout(client.getParams(), 2000);
						HttpResponse httpResponse = client.execute(httpRequest);
						// On a status other than 200, the bundled rate.json is loaded instead.
						if (httpResponse.getStatusLine().getStatusCode() == 200) {
							String strResult = EntityUtils
									.toString(httpResponse.getEntity());
							JSONObject jsonObject = JSONObject
									.parseObject(strResult);
							String status = jsonObject.getString("status");
							// The expected payload is status "1" and a data array of [commercial
							// rates array, fund rates array, title object]. For any other status
							// the fields keep their previous values.
							if (Integer.parseInt(status) == 1) {
								JSONArray dataJsonArray = jsonObject
										.getJSONArray("data");

								JSONArray jsonarrayShangye = dataJsonArray.getJSONArray(0);
								mListRateBeansShangYe = JSONArray.parseArray(
										jsonarrayShangye.toString(),
										RateBeanShangYe.class);

								JSONArray jsonarrayGongjijin = dataJsonArray.getJSONArray(1);
								mListRateBeansGongJiJin = JSONArray.parseArray(
										jsonarrayGongjijin.toString(),
										RateBeanGongJiJin.class);

								JSONObject jsonObjectTitle = dataJsonArray.getJSONObject(2);
								mRateTitle = JSONArray.parseObject(
										jsonObjectTitle.toString(),
										RateTitle.class);

							}
							// An incomplete remote result (either list empty or no title) falls
							// back to the bundled asset rather than signalling the UI.
							if (mListRateBeansShangYe.size() == 0 || mListRateBeansGongJiJin.size()==0 || TextUtils.isEmpty(mRateTitle.getTitle())) {
								getRateFromLocal();
							}else{
								mHandler.sendEmptyMessage(FILL_DATA);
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

			private void getRateFromLocal() {
				AssetManager assets = mActivity.getAssets();
				try {
					// The bundled asset uses the same status/data layout as the remote response.
					InputStream is = assets.open("rate.json");
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					int j;
					// Copies the asset one byte at a time until read() returns -1 at end of
					// stream.
					while ((j = is.read()) != -1) {
						baos.write(j);
					}
					// Decodes the bytes with the platform default charset.
					String ragebeanString = baos.toString();
					
					JSONObject jsonObject = JSONObject
							.parseObject(ragebeanString);
					String status = jsonObject.getString("status");
					if (Integer.parseInt(status) == 1) {
						JSONArray dataJsonArray = jsonObject
								.getJSONArray("data");

						JSONArray jsonarrayShangye = dataJsonArray.getJSONArray(0);
						mListRateBeansShangYe = JSONArray.parseArray(
								jsonarrayShangye.toString(),
								RateBeanShangYe.class);

						JSONArray jsonarrayGongjijin = dataJsonArray.getJSONArray(1);
						mListRateBeansGongJiJin = JSONArray.parseArray(
								jsonarrayGongjijin.toString(),
								RateBeanGongJiJin.class);

						JSONObject jsonObjectTitle = dataJsonArray.getJSONObject(2);
						mRateTitle = JSONArray.parseObject(
								jsonObjectTitle.toString(),
								RateTitle.class);
					}
					// Posted whatever the status, so the labels refresh even if the asset left the
					// lists unchanged.
					mHandler.sendEmptyMessage(FILL_DATA);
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
		getRate();
		try {
			// Blocks the calling thread until the loader thread started just above finishes,
			// bounded by the 2000 ms network timeouts plus the asset read.
			mRateThread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
	/* 切换软键盘--显示软键盘 */
	private  void switchKeyBoard(EditText v){
		InputMethodManager  imManager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Showing the keyboard is left to JxKeyBoardUtils; the field is then given focus so typing
		// goes into it.
		JxKeyBoardUtils.showSoftKeyBroad(mActivity,v);
		v.requestFocus();// 让输入框取得焦点
	}
	
}
