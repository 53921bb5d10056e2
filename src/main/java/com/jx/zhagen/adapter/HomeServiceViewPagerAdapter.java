package com.jx.zhagen.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * Service pager adapter: one page per pre-built grid view, paged as the ad pager pages its views.
 */
public class HomeServiceViewPagerAdapter extends AdPicAdapter {

	public HomeServiceViewPagerAdapter(List<View> views, Context context) {
		super(views, context);
	}
}
