/*
 * Shows the page whose address arrives in the "web_url" intent extra in a WebView with JavaScript
 * enabled. A title bar follows the page title, and there are buttons for back, previous, next and
 * refresh. Links open inside this same WebView. The back key and the back image both step back
 * through its history and close the screen only when no history is left.
 */
package com.jx.zhagen.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.jx.zhagen.R;
import com.jx.zhagen.utils.JxLogUtil;

public class AdWebviewActivity extends BaseActivity implements View.OnClickListener {

	WebView mWebView;
	TextView titleTv;
	ImageView backImg;
	ImageView prevImg;
	ImageView nextImg;
	ImageView refreshImg;

	/**
	 * Called when a page reports its title. It writes the title into titleTv, which onCreate looks
	 * up only at its end, after the page load has started.
	 */
	WebChromeClient wcct = new WebChromeClient() {

		public void onReceivedTitle(WebView view, String title) {
			JxLogUtil.d("jack.log", "ad webview change title :" + title); // 设置标题为网页打开之时的网页title
			titleTv.setText(title);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jx_zhagen_ad_webview);

		String url = getIntent().getStringExtra("web_url");

		mWebView = getView(R.id.ad_webview);
		mWebView.getSettings().setJavaScriptEnabled(true);

		mWebView.loadUrl(url);
		mWebView.setWebChromeClient(wcct);
		mWebView.setWebViewClient(new WebViewClient() {

			// Loading every requested address in this same view and returning true keeps links
			// from being handed to another app.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});

		backImg = getView(R.id.jx_ad_title_back_iv);
		prevImg = getView(R.id.webview_prev);
		nextImg = getView(R.id.webview_next);
		refreshImg = getView(R.id.webview_refresh);

		backImg.setOnClickListener(this);
		prevImg.setOnClickListener(this);
		nextImg.setOnClickListener(this);
		refreshImg.setOnClickListener(this);

		titleTv = getView(R.id.ad_title_tv);
	}

	/**
	 * Back goes back in the page history, or closes the screen when there is none. Other keys
	 * are passed on.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
			if (mWebView.canGoBack()) {
				mWebView.goBack();
			} else {
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		// The back image works like the back key: it takes one history step if there is one, and
		// otherwise finishes the screen.
		if (v == backImg) {
			if (mWebView.canGoBack()) {
				mWebView.goBack();
			} else {
				finish();
			}
		} else if (v == prevImg) {
			mWebView.goBack();
		} else if (v == nextImg) {
			mWebView.goForward();
		} else if (v == refreshImg) {
			// reload fetches the current page again, and invalidate then asks the view to redraw.
			mWebView.reload();
			mWebView.invalidate();
		}
	}
}
