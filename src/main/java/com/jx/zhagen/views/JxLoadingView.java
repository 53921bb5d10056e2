/*
 * Shows an animated loading GIF centred inside a relative layout. The GIF view is created and
 * given its image and display type first, then added with wrap-content size and a centre-in-parent
 * rule.
 */
package com.jx.zhagen.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ant.liao.GifView;
import com.jx.zhagen.R;

public class JxLoadingView extends RelativeLayout {

	GifView mGifView;

	public JxLoadingView(Context context) {
		this(context, null);
	}
	public JxLoadingView(Context context, AttributeSet attrs) {
		super(context,attrs);
		// initView must run before addView, because it is what creates mGifView.
		initView();
		RelativeLayout.LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		addView(mGifView, lp);
	}

	private void initView() {
		mGifView = new GifView(getContext());
		mGifView.setGifImage(R.drawable.zg_loading_img);
		mGifView.setGifImageType(GifView.GifImageType.COVER);
	}
}
