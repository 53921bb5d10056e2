/*
 * Shows a three-page intro in a LazyViewPager, built from three inflated layouts held in a list.
 * The button on the last page opens JxHomeTabActivity and closes the guide. The "isGuide"
 * preference is set to true when the screen is created, before the user presses anything.
 */
package com.jx.zhagen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.jx.zhagen.R;
import com.jx.zhagen.utils.JxSPUitls;
import com.jx.zhagen.views.LazyViewPager;

import java.util.ArrayList;
import java.util.List;

public class JxGuideAcivity extends BaseActivity {

	private LazyViewPager viewPager;
	private Button btn;
	private List<View> views;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);

		initView();
		setListener();
	}

	private void initView() {
		viewPager = (LazyViewPager) getView(R.id.viewPager);
		views = new ArrayList<View>();
		getLayoutInflater();
		LayoutInflater lf = LayoutInflater.from(mContext);
		View v1 = lf.inflate(R.layout.include_guide1, null);
		View v2 = lf.inflate(R.layout.include_guide2, null);
		View v3 = lf.inflate(R.layout.include_guide3, null);
		// The only button, found in the third page's layout.
		btn = (Button) v3.findViewById(R.id.btn);

		views.add(v1);
		views.add(v2);
		views.add(v3);

		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(0);
	}

	/**
	 * Pages are built ahead of time: instantiateItem adds the view at that position to the pager
	 * and returns the view itself as the page key. isViewFromObject then matches by identity, and
	 * destroyItem removes that same view.
	 */
	PagerAdapter adapter = new PagerAdapter() {

		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((LazyViewPager) container).removeView((View) object);
		}

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View v = views.get(position);
			viewPager.addView(v);
			return v;
		}

	};

	/**
	 * 页面控件监听事件
	 */
	private void setListener() {
		// Written when setListener runs in onCreate, not when the button is clicked.
		JxSPUitls.put(mContext, "isGuide", true);

		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				 startActivity(new  Intent(mContext,JxHomeTabActivity.class));
				 mContext.finish();
			}
		});
	}
}
