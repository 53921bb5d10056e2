/*
 * Hosts three loan-calculator fragments in a swipeable ViewPager, with a row of three title tabs
 * above it. Tapping a tab moves the pager to the matching page. Each page change turns all three
 * titles black and then colours the selected one, so the tab order in onClick, the cases in
 * onPageSelected and the order of mDatas must stay aligned. The back image finishes the activity.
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
import com.jx.zhagen.fragment.FD_GongJiJinFragment;
import com.jx.zhagen.fragment.FD_ShangYeFragment;
import com.jx.zhagen.fragment.FD_ZuHeFragment;

import java.util.ArrayList;
import java.util.List;

public class JxCalcFDActivity extends FragmentActivity implements View.OnClickListener {

	/**
	 * Backing list for the pager adapter; its insertion order fixes which fragment sits at page
	 * index 0, 1 and 2.
	 */
	private List<Fragment> mDatas;
	private ViewPager mViewPager;
	private FragmentPagerAdapter mAdapter;
	private TextView mTextViewtitleShangYe;
	private TextView mTextViewtitleGongJiJin;
	private TextView mTextViewtitleZongHe;
	private ImageView mImageViewBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calculator);
		initView();
	}

	private void initView() {

		mViewPager = (ViewPager) findViewById(R.id.id_viewpager);
		mImageViewBack = (ImageView) findViewById(R.id.iv_back);
		mTextViewtitleShangYe = (TextView) findViewById(R.id.tv_calculator_title1);
		mTextViewtitleGongJiJin = (TextView) findViewById(R.id.tv_calculator_title2);
		mTextViewtitleZongHe = (TextView) findViewById(R.id.tv_calculator_title3);
		mImageViewBack.setOnClickListener(this);
		mTextViewtitleShangYe.setOnClickListener(this);
		mTextViewtitleGongJiJin.setOnClickListener(this);
		mTextViewtitleZongHe.setOnClickListener(this);
		mDatas = new ArrayList<Fragment>();

		// 初始化三个Fragment
		FD_ShangYeFragment mFragmentShangYe = new FD_ShangYeFragment();
		FD_GongJiJinFragment mFragmentGongJiJin = new FD_GongJiJinFragment();
		FD_ZuHeFragment mFragmentZongHe = new FD_ZuHeFragment();

		// The add order here decides which title tab each page index belongs to.
		mDatas.add(mFragmentShangYe);
		mDatas.add(mFragmentGongJiJin);
		mDatas.add(mFragmentZongHe);
		// FragmentPagerAdapter keeps the fragments it has created in the fragment manager, so
		// getItem is normally called only the first time a position is needed; the instances in
		// mDatas serve that call.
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
		// Only onPageSelected does any work; the scroll and scroll-state callbacks are left empty.
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageSelected(int arg0) {

				// Resetting first clears the previous highlight, so at most one title is coloured
				// at a time; an index outside 0 to 2 leaves all three black.
				resetTextView();
				switch (arg0) {
				case 0:
					mTextViewtitleShangYe.setTextColor(Color.parseColor("#008000"));
					break;
				case 1:
					mTextViewtitleGongJiJin.setTextColor(Color.parseColor("#008000"));
					break;
				case 2:
					mTextViewtitleZongHe.setTextColor(Color.parseColor("#008000"));
					break;
				}
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
	}

	protected void resetTextView() {

		mTextViewtitleShangYe.setTextColor(Color.BLACK);
		mTextViewtitleGongJiJin.setTextColor(Color.BLACK);
		mTextViewtitleZongHe.setTextColor(Color.BLACK);
	}

	@Override
	public void onClick(View v) {

		// Tab clicks only move the pager; the colour change then follows through onPageSelected.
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
		}
	}
}
