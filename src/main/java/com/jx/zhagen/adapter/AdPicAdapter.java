package com.jx.zhagen.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Ad pager adapter: one page per pre-built ad view. The list is copied, because the caller
 * refills its own list before it sets a new adapter.
 */
public class AdPicAdapter extends PagerAdapter {
	private List<View> mViews;
	private Context mContext;

	public AdPicAdapter(List<View> views, Context context) {
		this.mViews = new ArrayList<View>(views);
		this.mContext = context;
	}

	@Override
	public int getCount() {
		return mViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = mViews.get(position);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
