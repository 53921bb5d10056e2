/*
 * Shows a loan calculation result passed in through Intent extras: loan total, month count, first
 * repayment, a per-period repayment table and two circle figures for total repayment and interest.
 * onCreate inflates a header and a footer, then initView binds the views, initData reads the
 * extras and builds the list rows, fillData writes the header figures, and startAnimater counts
 * the circle figures up. This order matters: initData uses mCustomClipLoading and mViewHead found
 * earlier, and fillData reads mListHuanKuan, which initData sets. onDestroy stops the clip loading
 * view before the activity goes away.
 */
package com.jx.zhagen.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jx.zhagen.R;
import com.jx.zhagen.adapter.DeadLineAdapter;
import com.jx.zhagen.model.QixianBean;
import com.jx.zhagen.utils.JxFormatNumberUtils;
import com.jx.zhagen.utils.JxLogUtil;
import com.jx.zhagen.views.CustomClipLoading;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class JxCalcFDResultLongActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Number of repayment periods read from the Intent; it sets how many rows are built and how
	 * tall the list is.
	 */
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
	private TextView mTextViewShouQiHuanKuan;
	private TextView mTextViewDaiKuanYueShu;
	private Intent mIntent;
	private double mZhiFuLiXi;
	private ImageView mImageViewBack;
	private double mFangKuanZongE;
	private RelativeLayout mRelativeLayoutFangChanZongE;
	private RelativeLayout mRelativeLayoutCalCScreen;
	private View mViewHead;
	private ListView mListView;
	private DeadLineAdapter mDeadLineAdapter;
	private List<QixianBean> mList;
	/**
	 * Repayment amount per period, indexed from 0; index 0 is shown in the header and the rest
	 * become list rows.
	 */
	private ArrayList<Integer> mListHuanKuan;
	/**
	 * When true, the extra total is read and its row is made visible.
	 */
	private boolean isShowFangKuanItem;
	private View mViewDevider;
	private RelativeLayout mRelativeLayoutHuanKuanIcon;
	private ImageView miImageViewYueJunHuanKuanIcon;
	/**
	 * Height of one list row in pixels, used to give the list a fixed height.
	 */
	private int itemHeight;
    private static final int SCROLL_VIEW = 222;
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            int what = msg.what;
        }
    };
	private View mViewFooter;
	private CustomClipLoading mCustomClipLoading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calc_fangdai_result_long);
		// Header and footer are inflated without a parent so that initData can attach them to the
		// list.
		mViewHead = View.inflate(this,
				R.layout.activity_calc_fangdai_result_long_head, null);
		mViewFooter = View.inflate(this,
				R.layout.activity_calc_fangdai_result_long_footer, null);
		// Must exist before initData adds rows to it.
		mList = new ArrayList<QixianBean>();
		initView();
		initData();
		fillData();
		startAnimater();
	}

	private void initView() {
	    
	    mCustomClipLoading = (CustomClipLoading) findViewById(R.id.mCustomClipLoading);
		mListView = (ListView) findViewById(R.id.lv_deadline);
		mTextViewTitle = (TextView) findViewById(R.id.tv_title);
		mTextViewHuanKuanZongE = (TextView) findViewById(R.id.tv_huankuanzonge);
		mRelativeLayoutFangChanZongE = (RelativeLayout) findViewById(R.id.rl_fangchanzonge);
		// These views live in the header layout rather than the activity layout, so they are
		// looked up on mViewHead.
		mTextViewDaiKuanZongE = (TextView) mViewHead
				.findViewById(R.id.tv_daikuanzonge);
		mTextViewShouQiHuanKuan = (TextView) mViewHead
				.findViewById(R.id.tv_shouqihuankuan);
		mTextViewDaiKuanYueShu = (TextView) mViewHead
				.findViewById(R.id.tv_daikuanyueshu);
		miImageViewYueJunHuanKuanIcon = (ImageView) mViewHead
				.findViewById(R.id.iv_yuejunhuankuanicon);
		mRelativeLayoutHuanKuanIcon = (RelativeLayout) mViewHead
				.findViewById(R.id.rl_yuejunhuankuanicon);
		mViewDevider = mViewHead.findViewById(R.id.view_deviderview);
		mRelativeLayoutHuanKuanIcon.setOnClickListener(this);
		mRelativeLayoutCalCScreen = (RelativeLayout) findViewById(R.id.rl_screen);
		mTextViewCircleHuanKuanZongE = (TextView) findViewById(R.id.tv_cirlcr_huankuanzonge);
		mTextViewCircleHuanKuanZongEShuZi = (TextView) findViewById(R.id.tv_cirlcr_huankuanzongeshuzi);
		mTextViewCircleZhiFuLiXi = (TextView) findViewById(R.id.tv_cirlcr_zhifulixi);
		mTextViewCircleZhiFuLiXiShuZi = (TextView) findViewById(R.id.tv_cirlcr_zhifulixishuzi);
		mImageViewBack = (ImageView) findViewById(R.id.iv_back);
		mImageViewBack.setOnClickListener(this);
	}

	private void initData() {

		mIntent = getIntent();
		mTitleString = mIntent.getStringExtra("resulttype");
		mHuanKuanZongE = mIntent.getDoubleExtra("mHuanKuanZongE", 0);
		mZhiFuLiXi = mIntent.getDoubleExtra("mZhiFuLiXi", 0);
		DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
		// Interest as a share of total repayment, rounded to two decimals with US symbols so the
		// string always uses a dot and parses back; for example 30000 / 130000 ≈ 0.2308 gives
		// "0.23" and then 0.23.
		mCustomClipLoading.initdata(Double.parseDouble(df.format(mZhiFuLiXi / mHuanKuanZongE)));
		mDaiKuanZongE = mIntent.getDoubleExtra("mDaiKuanZongE", 0);
		mDaiKuanYueShu = mIntent.getIntExtra("mDaiKuanYueShu", 0);
		//获取年期表
		mListHuanKuan = mIntent.getIntegerArrayListExtra("mListHuanKuan");
		isShowFangKuanItem = mIntent.getBooleanExtra("isShowFangKuanItem",
				false);
		itemHeight = getResources().getDimensionPixelSize(R.dimen.home_list_item_height);
		if (isShowFangKuanItem) {
			mFangKuanZongE = mIntent.getDoubleExtra("mFangKuanZongE", 0);
		}

		// Starts at 1 because period 1 goes in the header; row i is labelled as period i+1. With 3
		// months, indices 1 and 2 become periods 2 and 3. An index past the list's end throws, is
		// printed, and that row is skipped.
		for (int i = 1; i < mDaiKuanYueShu; i++) {
			try {
				mList.add(new QixianBean("第" + String.valueOf(i + 1) + "期",
						JxFormatNumberUtils.formatNumber(mListHuanKuan.get(i).intValue())));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Gives the list a fixed height of itemHeight × (months + 1); for example 12 months at 100
		// px gives 1300 px, room for the rows plus one extra slot.
		RelativeLayout.LayoutParams mlLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, itemHeight*(mDaiKuanYueShu+1));
		mListView.setLayoutParams(mlLayoutParams);
		mDeadLineAdapter = new DeadLineAdapter(this, mList);
		// Removing before adding keeps the header from being attached twice if this runs again.
		if(mListView.getHeaderViewsCount()>0){
			mListView.removeHeaderView(mViewHead);
		}
		mListView.addHeaderView(mViewHead);
		if(mListView.getFooterViewsCount()>0){
			mListView.removeHeaderView(mViewFooter);
		}
		mListView.addFooterView(mViewFooter);
		// The adapter is set only after the header and footer are attached.
		mListView.setAdapter(mDeadLineAdapter);
	}

	private void fillData() {

		mTextViewTitle.setText(mTitleString);
		try {
			// Amounts are cast to int before formatting, so any fraction is dropped.
			mTextViewDaiKuanZongE.setText(JxFormatNumberUtils
					.formatNumberNoDecimals((int) mDaiKuanZongE));
			// Period 1 comes from index 0; if this throws, the month count and the extra total
			// below are not set.
			mTextViewShouQiHuanKuan.setText(JxFormatNumberUtils
					.formatNumber(mListHuanKuan.get(0).intValue()));
			mTextViewDaiKuanYueShu.setText(String.valueOf(mDaiKuanYueShu));
			if (isShowFangKuanItem) {
				mTextViewHuanKuanZongE.setText(JxFormatNumberUtils
						.formatNumber((int) mFangKuanZongE));
				mRelativeLayoutFangChanZongE.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

		super.onWindowFocusChanged(hasFocus);
		JxLogUtil.d("jack.log", "click .....window..:"+ System.currentTimeMillis());
	}

	/**
	 * Both figures count up from 0 to the truncated value. The interest animation waits 1000 ms,
	 * the length of the total's run, so the two play one after the other.
	 */
	private void startAnimater() {

		//总额的滚动值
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
		//利息的滚动值
		ValueAnimator mValueAnimatorZhiFuLiXiEShuZi = ValueAnimator.ofInt(0,
				(int) mZhiFuLiXi);
		mValueAnimatorZhiFuLiXiEShuZi.setDuration(1500);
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
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.rl_yuejunhuankuanicon:
			// Logs timestamps around the tap on the repayment icon row.
			JxLogUtil.d("jack.log", "onclick start..."+ System.currentTimeMillis());
			mListView.getVisibility();
			JxLogUtil.d("jack.log", "onclick end..."+ System.currentTimeMillis());
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
	    
	    // The view is stopped before its reference is released.
	    mCustomClipLoading.stop();
	    mCustomClipLoading = null;
	    super.onDestroy();
	}
	
    /**
     * Measures every adapter row with unspecified size, sums the heights, adds one divider between
     * each pair of rows plus 5 px, and sets that as the list height. For example, 3 rows of 50 px
     * with 2 px dividers give 150 + 4 + 5 = 159. It returns with no change when the list has no
     * adapter.
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {  
        // 获取ListView对应的Adapter  
        ListAdapter listAdapter = listView.getAdapter();   
        if (listAdapter == null) {  
            return;  
        }  
  
        int totalHeight = 0;  
        for (int i = 0; i < listAdapter.getCount(); i++) { // listAdapter.getCount()返回数据项的数目  
            View listItem = listAdapter.getView(i, null, listView);  
            listItem.measure(0, 0); // 计算子项View 的宽高  
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度  
        }  
  
        ViewGroup.LayoutParams params = listView.getLayoutParams();  
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1))+5;  
        // listView.getDividerHeight()获取子项间分隔符占用的高度  
        // params.height最后得到整个ListView完整显示需要的高度  
        listView.setLayoutParams(params);  
    }
    
    @Override
    public void onBackPressed() {
        
        finish();
        super.onBackPressed();
    }
}
