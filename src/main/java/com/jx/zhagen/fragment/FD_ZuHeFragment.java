/*
 * Turns a housing-fund loan amount and a commercial loan amount, both entered in units of ten
 * thousand, plus a repayment method and a term of 1 to 30 years, into a combined repayment result
 * shown on one of two result screens. Rate tables load on a background thread, from the network or
 * a bundled JSON asset, and reach the UI thread through a Handler that refreshes the rate labels.
 * The selected year position is also the index into both rate lists, so the wheel listener,
 * fillData and getAndCalcValue all read the same entry. Pressing start runs chick, then
 * getAndCalcValue, then starts the matching result activity with the computed fields as extras.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
 * 组合贷款计算
 */
public class FD_ZuHeFragment extends Fragment implements View.OnClickListener{
	private View mView;
	/**
	 * Set in onAttach; used as the Context for dialogs, toasts, intents, assets and the network
	 * check.
	 */
	private JxCalcFDActivity mActivity;
	//开始计算
	private TextView mtextTextViewStart;
	private RelativeLayout mRelativeLayoutHuanKuanFangShi;
	private TextView mTextViewHuanKuanFangShi;
	private RelativeLayout mRelativeLayoutAnJieNianShu;
	private TextView mTextViewAnJieNianShu;
	/**贷款总额*/
	private double mDaiKuanZongE;
	/**还款总额*/
	private double mHuanKuanZongE;
	/**还款月数*/
	private int mDaiKuanYueShu;
	/**月均还款*/
	private double mYueJunHuanKuan;
	/**支付利息*/
	private double mZhiFuLiXi;
	/**月利率*/
	//商业
	private double mRateShangYe;
	//公积金
	private double mRateGongJiJin;
	/**月均还款额度-商业*/
	private double mYueJunHuanKuanShangYe;
	/**月均还款额度-公积金*/
	private double mYueJunHuanKuanGongJiJin;
	/**公积金贷款总额*/
	private double mGongJiJinDaiKuanZongE;
	/**商业贷款总额*/
	private double mShangYeDaiKuanZongE;
	//公积金贷款额
	private EditText mEditTextGongJiJin;
	private EditText mEditTextShangYeDaiKuan;
	private TextView mTextViewLiLvTitle;
	//商业利率
	private TextView mTextViewShangYeLiLvShu;
	private TextView mTextViewGongJiJinLiLvShu;
	//还款方式
	List<String> mListHuanKuanFangShi = new ArrayList<String>();
	//按揭年数
	List<String> mListAnJieNianShu = new ArrayList<String>();
	
	//点击选择之后的还款方式的位置
	private int mChickPositionHuanKuanFangShi = 0;
	//点击选择之后的还款年限的位置
	private int mChickPositionAnJieNianShu = 19;
	/**每月还款额（等额本金时有效）*/
	private ArrayList<Integer> mListHuanKuan = new ArrayList<Integer>();
	private String mUri;
	/**
	 * Holds the thread started by the latest getRate call; each call replaces it, so
	 * getRateAndWait joins only the thread it just started.
	 */
	private Thread mRateThread;

	/**
	 * Volatile because the background thread replaces these whole references while the UI thread
	 * reads them; each list is indexed by year position, so 0 maps to a 1-year term and 29 to a
	 * 30-year term.
	 */
	private volatile List<RateBeanShangYe> mListRateBeansShangYe = new ArrayList<RateBeanShangYe>();
	private volatile List<RateBeanGongJiJin> mListRateBeansGongJiJin = new ArrayList<RateBeanGongJiJin>();
	private volatile RateTitle mRateTitle = new RateTitle();
	/**
	 * Sent by the loader thread; handleMessage ignores what is in the message and refreshes the
	 * labels for any message it gets.
	 */
	protected static final int FILL_DATA = 0;
	/**
	 * A no-argument Handler binds to the Looper of the thread that creates the fragment, so
	 * fillData runs there and not on the loader thread.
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
		// The host must be JxCalcFDActivity, or this cast throws ClassCastException.
		mActivity = (JxCalcFDActivity) activity;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_fangdai_zuhe, container, false);
		// initView must run first because every later step uses the views it looks up; initData
		// must run before initAnJieNianShuView, which reads list entry 19. The rate thread started
		// by getRate reports through mHandler, so fillData runs only after this method has
		// returned the inflated view.
		initView();
		getRate();
		registerLintener();
		initData();
		initAnJieNianShuView();
		return mView;
	}

	private void initAnJieNianShuView() {
		// With the default position 19 this shows "20年 (240期)".
		mTextViewAnJieNianShu.setText(mListAnJieNianShu.get(mChickPositionAnJieNianShu));
	}
	private void initData() {
		//初始化还款方式的默认值
		if(mListHuanKuanFangShi.size() > 0){
			// onCreateView can run again when the view is rebuilt, and clearing first keeps the
			// lists from getting duplicate entries.
			mListHuanKuanFangShi.clear();
		}
		mListHuanKuanFangShi.add("等额本息");
		mListHuanKuanFangShi.add("等额本金");
		
		//初始化按揭年限的默认值
		if(mListAnJieNianShu.size() > 0){
			mListAnJieNianShu.clear();
		}
		// Index i-1 holds the label for i years: for example, index 0 is "1年 (12期)" and index 29
		// is "30年 (360期)". getAndCalcValue rebuilds the month count from this position.
		for(int i = 1 ; i <= 30; i++){
			mListAnJieNianShu.add(""+i+"年 ("+i*12+"期)");
		}
	}
	private void initView() {
		mtextTextViewStart = (TextView) mView.findViewById(R.id.tv_start);
		
		mRelativeLayoutHuanKuanFangShi = (RelativeLayout) mView.findViewById(R.id.rl_huankuanfangshi);
		mTextViewHuanKuanFangShi = (TextView) mView.findViewById(R.id.tv_huankuanfangshi);
		
		mRelativeLayoutAnJieNianShu = (RelativeLayout) mView.findViewById(R.id.rl_anjienianshu);
		mTextViewAnJieNianShu = (TextView) mView.findViewById(R.id.tv_anjienianshu);
		
		//公积金
		mEditTextGongJiJin = (EditText) mView.findViewById(R.id.et_gongjijin);
		mEditTextShangYeDaiKuan = (EditText) mView.findViewById(R.id.et_shangyedaikuan);
		
		mTextViewLiLvTitle = (TextView) mView.findViewById(R.id.tv_lilv);
		mTextViewShangYeLiLvShu = (TextView) mView.findViewById(R.id.tv_shangyelilvshu);
		mTextViewGongJiJinLiLvShu = (TextView) mView.findViewById(R.id.tv_gongjijinlilvshu);
	}
	private void fillData() {
		if(mRateTitle != null && mRateTitle.getTitle() != null){
			mTextViewLiLvTitle.setText(mRateTitle.getTitle());
		}
		if(mListRateBeansShangYe.size() > 0 && mListRateBeansGongJiJin.size() > 0){
			// Both labels use the entry at the current year position, so each rate list needs an
			// entry for every selectable year.
			mTextViewGongJiJinLiLvShu.setText("公积金: "+mListRateBeansGongJiJin.get(mChickPositionAnJieNianShu).getBank_rate()+"%");
			mTextViewShangYeLiLvShu.setText("商 业: "+mListRateBeansShangYe.get(mChickPositionAnJieNianShu).getBank_rate()+"%");
		}
	}
	
	private void registerLintener() {
		mtextTextViewStart.setOnClickListener(this);
		
		//选择还款方式
		mRelativeLayoutHuanKuanFangShi.setOnClickListener(this);
		//选择按揭年数
		mRelativeLayoutAnJieNianShu.setOnClickListener(this);
		//点击切换到公积金输入的文本框里面
		mView.findViewById(R.id.rl_gongjijin).setOnClickListener(this);
		//点击切换到商业贷款输入的文本框里面
		mView.findViewById(R.id.rl_shangyedaikuan).setOnClickListener(this);
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rl_huankuanfangshi:
			//选择还款方式的弹出框
			showDialogHuanKuanFangShi();
			break;
		case R.id.rl_anjienianshu:
			//选择按揭年数的弹出框
			showDialogAnJieNianShu();
			break;
		case R.id.tv_start:
			// Calculation and navigation happen only after both inputs pass chick; on failure a
			// toast has already been shown.
			if(chick()){
				getAndCalcValue();
				//做页面的跳转，跳转到等额本金和等额本息的结果页面
				if(mChickPositionHuanKuanFangShi == 0){
					//跳转到等额本息的计算结果页面
					Intent intent = new Intent(mActivity, JxCalcFDResultShortActivity.class);
					intent.putExtra("resulttype", "组合贷款计算结果");
					intent.putExtra("mHuanKuanZongE", mHuanKuanZongE);
					intent.putExtra("mZhiFuLiXi", mZhiFuLiXi);
					intent.putExtra("mDaiKuanZongE", mDaiKuanZongE);
					intent.putExtra("mYueJunHuanKuan", mYueJunHuanKuan);
					// The equal-installment screen gets the single monthly payment; the
					// equal-principal branch below sends the month-by-month list instead.
					intent.putExtra("mDaiKuanYueShu", mDaiKuanYueShu);
					
					startActivity(intent);
				}else{
					//跳转到等额本金的计算结果页面 
					Intent intent = new Intent(mActivity, JxCalcFDResultLongActivity.class);
					intent.putExtra("resulttype", "组合贷款计算结果");
					intent.putExtra("mHuanKuanZongE", mHuanKuanZongE);
					intent.putExtra("mZhiFuLiXi", mZhiFuLiXi);
					intent.putExtra("mDaiKuanZongE", mDaiKuanZongE);
					intent.putExtra("mDaiKuanYueShu", mDaiKuanYueShu);
					// Each element is one month's combined payment, cut to a whole number by the
					// int cast in getAndCalcValue.
					intent.putIntegerArrayListExtra("mListHuanKuan", mListHuanKuan);
					
					startActivity(intent);
				}
			}
			break;
		case R.id.rl_gongjijin:
			switchKeyBoard(mEditTextGongJiJin);
			break;
		case R.id.rl_shangyedaikuan:
			switchKeyBoard(mEditTextShangYeDaiKuan);
			break;
		default:
			break;
		}
	}
	/**
	 * 切换的到  公积金/商业贷款的输入框编辑状态
	 * @param onTouchEditText
	 */
	private void switchKeyBoard(EditText onTouchEditText) {
		//设置键盘
		InputMethodManager inputMethodManager = 
				(InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Opens the soft keyboard for the field and focuses it, so a tap anywhere on the row edits
		// that amount.
		JxKeyBoardUtils.showSoftKeyBroad(mActivity, onTouchEditText);
		onTouchEditText.requestFocus();
	}
	private boolean chick(){
		// Checks run in order, housing fund before commercial, and stop at the first failure. It
		// returns true only when both fields are non-empty, are not a lone ".", and are at most
		// 100000, which is one billion after the ×10000 scaling.
		boolean boo = false;
		//贷款金额的校验
		if(TextUtils.isEmpty(mEditTextGongJiJin.getText().toString().trim())){
			ToastUntil.showShortToast(mActivity, "请输入公积金数值");
		}else if(".".equals(mEditTextGongJiJin.getText().toString().trim())){
			ToastUntil.showShortToast(mActivity, "请输入正确的公积金数值");
		}else if(Double.parseDouble(mEditTextGongJiJin.getText().toString().trim())>100000){
			ToastUntil.showShortToast(mActivity, "公积金数值太大，请重新输入");
		}else if(TextUtils.isEmpty(mEditTextShangYeDaiKuan.getText().toString().trim())){
			ToastUntil.showShortToast(mActivity, "请输入商业贷款数值");
		}else if(".".equals(mEditTextShangYeDaiKuan.getText().toString().trim())){
			ToastUntil.showShortToast(mActivity, "请输入正确的商业贷款数值");
		}else if(Double.parseDouble(mEditTextShangYeDaiKuan.getText().toString().trim())>100000){
			ToastUntil.showShortToast(mActivity, "商业贷款数值太大，请重新输入");
		}else{
			boo= true;
		}
		return boo;
	}
	//计算公积金+商业贷款信息
	private void getAndCalcValue() {
		// Inputs are in units of ten thousand: entering 50 gives 500000.
		mGongJiJinDaiKuanZongE = Double.parseDouble(mEditTextGongJiJin.getText().toString().trim())*10000.0;
		mShangYeDaiKuanZongE = Double.parseDouble(mEditTextShangYeDaiKuan.getText().toString().trim())*10000.0;
		Log.d("TAG", mGongJiJinDaiKuanZongE+""+mShangYeDaiKuanZongE);
		//贷款总额
		mDaiKuanZongE = mGongJiJinDaiKuanZongE + mShangYeDaiKuanZongE;
		//还款月数
		mDaiKuanYueShu = (mChickPositionAnJieNianShu+1) * 12;
		//利率
		if(mListRateBeansGongJiJin == null || mListRateBeansGongJiJin.size() == 0 ||
				mListRateBeansShangYe == null || mListRateBeansShangYe.size() == 0){
			// Blocks the calling thread until a fresh load has finished, because the next two
			// lines read the rate lists by year position.
			getRateAndWait();
		}
		// The bank rate is an annual percentage, so dividing by 12 and then 100 gives the monthly
		// decimal rate: "4.9" gives 4.9/12/100 ≈ 0.004083.
		mRateShangYe = Double.parseDouble(mListRateBeansShangYe.get(mChickPositionAnJieNianShu).getBank_rate())/12/100;
		mRateGongJiJin = Double.parseDouble(mListRateBeansGongJiJin.get(mChickPositionAnJieNianShu).getBank_rate())/12/100;
		//判断选择等额本息还是等额本金
		if(mChickPositionHuanKuanFangShi == 0){
			//等额本息
			mYueJunHuanKuanShangYe = mShangYeDaiKuanZongE * mRateShangYe * (Math.pow((1+mRateShangYe),mDaiKuanYueShu) / (Math.pow((1+mRateShangYe),mDaiKuanYueShu)-1));
			// The line above and this one apply the annuity formula P·r·(1+r)^n/((1+r)^n−1) to
			// each loan on its own, with its own rate, so that each part gets a fixed payment for
			// every one of the n months. Their sum is the combined monthly payment.
			mYueJunHuanKuanGongJiJin = mGongJiJinDaiKuanZongE * mRateGongJiJin * (Math.pow((1+mRateGongJiJin),mDaiKuanYueShu) / (Math.pow((1+mRateGongJiJin),mDaiKuanYueShu)-1));
			//月均还款=商业贷款月均还款+公积金贷款月均还款
			mYueJunHuanKuan = mYueJunHuanKuanShangYe + mYueJunHuanKuanGongJiJin;
			//支付利息=商业贷款 支付利息 +公积金贷款总额 支付利息
			double mZhiFuLiXiShangYe = mYueJunHuanKuanShangYe * mDaiKuanYueShu - mShangYeDaiKuanZongE;
			// Interest for each part is its payments for all months minus its principal.
			double mZhiFuLiXiGongJiJin = mYueJunHuanKuanGongJiJin * mDaiKuanYueShu - mGongJiJinDaiKuanZongE;
			//支付利息
			mZhiFuLiXi = mZhiFuLiXiGongJiJin+ mZhiFuLiXiShangYe ;
			//还款总额
			mHuanKuanZongE = mDaiKuanZongE + mZhiFuLiXi;
		}else {
			//等额本金
			int mHuanKuanYueShuNO = mDaiKuanYueShu;
			//每月固定本金=商业+公积金
			double mYueGongBenjinShangYe = mShangYeDaiKuanZongE / mDaiKuanYueShu;
			// Each part repays a fixed share of principal every month: 120000 over 12 months is
			// 10000.
			double mYueGongBenjinGongJiJin = mGongJiJinDaiKuanZongE / mDaiKuanYueShu;
			// Cleared so that a second calculation does not append to the previous schedule.
			if(mListHuanKuan.size()>0){
				mListHuanKuan.clear();
			}
			for(int i = 1; i<=mHuanKuanYueShuNO ; i++){
				//计算第i个月的还款额
				double mMeiYueHuanKuanShangYe = mShangYeDaiKuanZongE / mHuanKuanYueShuNO + (mShangYeDaiKuanZongE-(mShangYeDaiKuanZongE / mHuanKuanYueShuNO* (i-1)))*mRateShangYe;
				// Month i pays that month's principal share plus interest on the balance still
				// owed before it, for each part. With P=120000, n=12 and r=0.005, month 1 is
				// 10000+120000·0.005=10600 and month 2 is 10000+110000·0.005=10550.
				double mMeiYueHuanKuanGongJiJin = mGongJiJinDaiKuanZongE / mHuanKuanYueShuNO + (mGongJiJinDaiKuanZongE-(mGongJiJinDaiKuanZongE / mHuanKuanYueShuNO* (i-1)))*mRateGongJiJin;
				//每月还款额
				mListHuanKuan.add((int) (mMeiYueHuanKuanShangYe+mMeiYueHuanKuanGongJiJin));
				//支付利息总和
				double mZhiFuLiXiShangYe = (mShangYeDaiKuanZongE * i -(i-1) * i / 2 * mYueGongBenjinShangYe) * mRateShangYe;
				// Gives the interest accumulated through month i as r times the sum of the
				// balances, P·i − P/n·(i−1)·i/2. (i−1)·i is always even, so the int division is
				// exact. With i=12 from the same example: (1440000−66·10000)·0.005 = 3900.
				double mZhiFuLiXiGongJiJin = (mGongJiJinDaiKuanZongE * i -(i-1) * i / 2 * mYueGongBenjinGongJiJin) * mRateGongJiJin;
				// Overwritten on every pass, so after the loop it holds the total interest for the
				// whole term.
				mZhiFuLiXi = mZhiFuLiXiShangYe+ mZhiFuLiXiGongJiJin ;
				//还款总额=商业+公积金
				mHuanKuanZongE = mDaiKuanZongE + mZhiFuLiXi;;
			}
		}
	}
	/**
	 * 显示选择还款方式的弹出框
	 */
	private void showDialogHuanKuanFangShi() {
		//获取展示还款方式的dailog对象
		CalcWheelDialog dialog = new CalcWheelDialog(mActivity,
				mListHuanKuanFangShi,mWheelListenerHuanKuanFangShi,mChickPositionHuanKuanFangShi);
		// The wheel listener has already updated the position while the wheel scrolled; OK only
		// copies the chosen label into the row and closes.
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
	/**
	 * 显示选择按揭年数的弹出框
	 */
	private void showDialogAnJieNianShu() {
		//获取展示按届年数的dailog对象
		CalcWheelDialog dialog = new CalcWheelDialog(mActivity,
				mListAnJieNianShu,mWheelListenerAnJieNianShu,mChickPositionAnJieNianShu);
		// As with the repayment dialog, the position changes during scrolling and OK only shows
		// the label.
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
	//改变listener，设置选择的监听
	WheelView.OnWheelChangedListener mWheelListenerHuanKuanFangShi = new WheelView.OnWheelChangedListener() {
		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			// Position 0 selects equal installment and any other selects equal principal, both for
			// the result screen and for getAndCalcValue.
			mChickPositionHuanKuanFangShi =newValue;
		}
	};
	WheelView.OnWheelChangedListener mWheelListenerAnJieNianShu = new WheelView.OnWheelChangedListener() {
		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			// Updated right away, so the rate labels below follow the wheel before OK is pressed.
			mChickPositionAnJieNianShu = newValue;
			
			// Starts another background load if either list is still empty; its result reaches the
			// labels later through mHandler, not during this call.
			if(mListRateBeansShangYe.size() == 0 || mListRateBeansGongJiJin.size() == 0){
				getRate();
			}
			if(mRateTitle != null && mRateTitle.getTitle() != null){
				mTextViewLiLvTitle.setText(mRateTitle.getTitle());
			}
			if(mListRateBeansShangYe.size() > 0 && mListRateBeansGongJiJin.size() > 0){
				mTextViewGongJiJinLiLvShu.setText("公积金: "+mListRateBeansGongJiJin.get(mChickPositionAnJieNianShu).getBank_rate()+"%");
				mTextViewShangYeLiLvShu.setText("商 业: "+mListRateBeansShangYe.get(mChickPositionAnJieNianShu).getBank_rate()+"%");
			}
		}
	};
	/**
	 * 访问网络获取利率
	 */
	public void getRate(){
		mRateThread = new Thread(){
			public void run() {
				// Without a connection the request is skipped and the bundled asset is read
				// instead.
				if(JxNetUtils.isConnected(mActivity)){
					mUri = "http://api.calc.example/2.0.0/calculator/get_rates";
				    HttpGet httpRequest =new HttpGet(mUri);
				    try{  
				        // Bounded, as getRateAndWait() waits for this thread on the UI thread.
				        DefaultHttpClient client=new DefaultHttpClient();
				        HttpConnectionParams.setConnectionTimeout(client.getParams(), 2000);
				        HttpConnectionParams.setSoTimeout(client.getParams(), 2000);
				        HttpResponse httpResponse=client.execute(httpRequest);  
				        // A non-200 reply or any exception loads the asset instead.
				        if(httpResponse.getStatusLine().getStatusCode()==200){  
				            //获得响应信息  
				            String strResult = EntityUtils.toString(httpResponse.getEntity());  
				            JSONObject jsonObject = JSONObject.parseObject(strResult);  
				            String status = jsonObject.getString("status");  
				            // The reply carries a status field, and only status 1 replaces the
				            // data: element 0 holds the commercial rates, element 1 the
				            // housing-fund rates and element 2 the title object. For any other
				            // status the earlier values stay, and the check below decides what
				            // happens.
				            if(Integer.parseInt(status) == 1){  
				                JSONArray dataJsonArray = jsonObject.getJSONArray("data");  
				                mListRateBeansShangYe = JSONArray.parseArray(dataJsonArray.getJSONArray(0).toString(), RateBeanShangYe.class);
				                mListRateBeansGongJiJin = JSONArray.parseArray(dataJsonArray.getJSONArray(1).toString(), RateBeanGongJiJin.class);
				                mRateTitle = JSONArray.parseObject(dataJsonArray.getJSONObject(2).toString(), RateTitle.class);
				            }
				            // An empty list or a blank title sends the load to the asset;
				            // otherwise the UI is told to refresh.
				            if(mListRateBeansShangYe.size() == 0 || mListRateBeansGongJiJin.size() == 0 || TextUtils.isEmpty(mRateTitle.getTitle())){
				            	getRateFromLocal();
				            }else{
				            	mHandler.sendEmptyMessage(FILL_DATA);
				            }
				        }else{
				        	getRateFromLocal();
				        }  
				    }catch (Exception e) {  
				        e.printStackTrace();  
				        getRateFromLocal();
				    }  
					
				}else{
					getRateFromLocal();
				}
			}
			/**
			 * 网络不可用或获取的数据为空时，读取本地的json数据
			 */
			private void getRateFromLocal() {
				// Fallback source: the same JSON layout as the network reply, read from the app's
				// assets.
				AssetManager assetManager = mActivity.getAssets();
				try {
					//open里面的是assets下json文件的名称
					InputStream is = assetManager.open("rate.json");
					ByteArrayOutputStream baos=new ByteArrayOutputStream();  
					int j;
		            // Copies the asset one byte at a time into memory; toString then decodes it
		            // with the platform default charset.
		            while ((j = is.read()) != -1)  
		            {  
		                baos.write(j);  
		            }  
		            String ragebeanString = baos.toString();  
		            
		            JSONObject jsonObject = JSONObject.parseObject(ragebeanString);  
		            String status = jsonObject.getString("status");  
		            if(Integer.parseInt(status) == 1){  
		                JSONArray dataJsonArray = jsonObject.getJSONArray("data");  
		                mListRateBeansShangYe = JSONArray.parseArray(dataJsonArray.getJSONArray(0).toString(), RateBeanShangYe.class);
		                mListRateBeansGongJiJin = JSONArray.parseArray(dataJsonArray.getJSONArray(1).toString(), RateBeanGongJiJin.class);
		                mRateTitle = JSONArray.parseObject(dataJsonArray.getJSONObject(2).toString(), RateTitle.class);
		            }
		            // Sent even when the asset's status is not 1, so the labels refresh with
		            // whatever the lists hold.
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
		// Starts a new loader thread, so mRateThread now refers to it and the join below waits for
		// this load.
		getRate();
		try {
			// Blocks until network and asset loading are both finished; the client timeouts limit
			// how long the network part can take.
			mRateThread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
