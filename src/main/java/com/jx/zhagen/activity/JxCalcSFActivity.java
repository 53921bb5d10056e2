/*
 * Hosts a three-page tax-fee calculator: a ViewPager shows three calculator fragments, and three
 * title labels above it act as tabs. Tapping a label moves the pager to that label's page through
 * onClick. A page change from a tap or a swipe goes through onPageSelected, which turns all labels
 * black via resetTextView and then colors the label for the new page. The back image finishes the
 * activity.
 */
package com.jx.zhagen.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jx.zhagen.R;
import com.jx.zhagen.fragment.SF_CommonFragment;
import com.jx.zhagen.fragment.SF_JingjiFragment;
import com.jx.zhagen.fragment.SF_UnCommonFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 税费计算器
 * 
 *
 */
public class JxCalcSFActivity extends FragmentActivity implements View.OnClickListener  {
	private TextView mTextViewtitle;
	private TextView mTextViewtitleCommon;
	private TextView mTextViewtitleUnCommon;
	private TextView mTextViewtitleJingJi;

	private ViewPager mViewPager;
	private ImageView mImageViewBack;

	private List<Fragment> mDatas;

	private FragmentPagerAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calculator);
		 initView();
		 initData();
	}

	private void initData() {

	};


	private void initView() {
		mImageViewBack = (ImageView) findViewById(R.id.iv_back);
		mViewPager = (ViewPager) findViewById(R.id.id_viewpager);
		mTextViewtitle = (TextView) findViewById(R.id.tv_title);
		mTextViewtitle.setText("税费计算器");
	 
		mTextViewtitleCommon = (TextView) findViewById(R.id.tv_calculator_title1);
		mTextViewtitleUnCommon = (TextView) findViewById(R.id.tv_calculator_title2);
		mTextViewtitleJingJi = (TextView) findViewById(R.id.tv_calculator_title3);

	
		mImageViewBack.setOnClickListener(this);
		mTextViewtitleCommon.setOnClickListener(this);
		mTextViewtitleUnCommon.setOnClickListener(this);
		mTextViewtitleJingJi.setOnClickListener(this);

		mTextViewtitleCommon.setText("普通住宅");
		mTextViewtitleUnCommon.setText("非普通住宅");
		mTextViewtitleJingJi.setText("经济适用房");
		// 初始化3个Fragment
		mDatas = new ArrayList<Fragment>();
		SF_CommonFragment mCommonFragment = new SF_CommonFragment();
		SF_UnCommonFragment mUnCommonFragment = new SF_UnCommonFragment();
		SF_JingjiFragment mJingJiFragment = new SF_JingjiFragment();
		mDatas.add(mCommonFragment);
		mDatas.add(mUnCommonFragment);
		mDatas.add(mJingJiFragment);
		
		
		// 设置ViewPager的适配器
		mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

			@Override
			public int getCount() {
				return mDatas.size();
			}

			@Override
			public Fragment getItem(int position) {
				return mDatas.get(position);
			}
		};
		mViewPager.setAdapter(mAdapter);
		// 滑动时做的相应的事情
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int status) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int selectedItem) {
				// Turning all three labels black first means only the selected label keeps the
				// highlight color. For example, moving from page 0 to page 2 turns the first label
				// black and colors the third.
				resetTextView();
			switch (selectedItem) {
				case 0:
					// Fragment1
					mTextViewtitleCommon.setTextColor(Color
							.parseColor("#008000"));
					break;
				case 1:
					// Fragment2
					mTextViewtitleUnCommon.setTextColor(Color
							.parseColor("#008000"));
					break;
				case 2:
					mTextViewtitleJingJi.setTextColor(Color
							.parseColor("#008000"));
					break;

				// Only three pages exist, so any other position leaves every label black.
				default:
					break;
				}

			}
		});
	}

	 
	 
 /**
  * Changes only the text colors and does not change which page is shown.
  */
 protected void resetTextView() {
        mTextViewtitleCommon.setTextColor(Color.BLACK);
        mTextViewtitleUnCommon.setTextColor(Color.BLACK);
        mTextViewtitleJingJi.setTextColor(Color.BLACK);
    }

	
	@Override
	public void onClick(View v) {
		// Each label id maps to a fixed page index. When the page actually changes, setCurrentItem
		// triggers onPageSelected, which updates the colors, so onClick does no coloring itself.
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.tv_calculator_title1:
			mViewPager.setCurrentItem(0);
			break;
		case R.id.tv_calculator_title2:
			mViewPager.setCurrentItem(1);
			break;
		case R.id.tv_calculator_title3:
			mViewPager.setCurrentItem(2);
			break;

		default:
			break;
		}

	}
}
