/*
 * About screen showing the app version and rows that open the app-market rating page, text screens
 * for service terms and about us, and the update prompt. Each time the window focus changes, it
 * reads the stored update address again. Whether that address is empty decides how the update row
 * looks and whether touching it opens BaseActivity's update dialog. Row taps are handled by a
 * touch listener on the press itself, while the back image in the title uses a click listener.
 */
package com.jx.zhagen.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jx.zhagen.R;
import com.jx.zhagen.utils.JxLogUtil;
import com.jx.zhagen.utils.JxSPUitls;
import com.jx.zhagen.utils.ToastUntil;

public class JxAboutAcivity extends BaseActivity implements View.OnTouchListener, View.OnClickListener {

	RelativeLayout mScoreLayout;
	RelativeLayout mServiceLayout;
	RelativeLayout mAboutUsLayout;
	private ImageView backImg;
	private TextView mUpdateTV;

	ImageView ifHasUpdateTabIcon;
	private ImageView updateImgBg;
	private RelativeLayout updateLayout;

	TextView versionCodeTV;

	boolean mIfHasUpdate = false;

	String updateUrl;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		initViews();
		setListener();
	}

	/**
	 * This runs on every focus gain and loss, so the update row is refreshed after returning from
	 * another screen or dialog.
	 */
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		initData();
	}

	private void initViews() {
		mScoreLayout = getView(R.id.about_score_layout);
		mServiceLayout = getView(R.id.about_service_layout);
		mAboutUsLayout = getView(R.id.about_us_layout);
		backImg = getView(R.id.btn_title_left);

		mUpdateTV = getView(R.id.update);
		ifHasUpdateTabIcon = getView(R.id.about_update_tag_icon);
		updateImgBg = getView(R.id.update_img_bg);
		updateLayout = getView(R.id.about_update_layout);
		versionCodeTV = getView(R.id.update_version_code);
		versionCodeTV.setText(String.format(getResources().getString(R.string.app_version), getResources().getString(R.string.apk_version_name)));
	}

	private void setListener() {
		mScoreLayout.setOnTouchListener(this);
		mServiceLayout.setOnTouchListener(this);
		mAboutUsLayout.setOnTouchListener(this);
		updateLayout.setOnTouchListener(this);
		backImg.setOnClickListener(this);
	}

	private void initData() {
		updateUrl = (String) JxSPUitls.get(mContext,"url", "");
		checkIfUpdateShow();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Acts on the press, not the release. The service and about-us rows both fall through to
		// one JxShowContentActivity start, passing a display title as "name" and a file name as
		// "content". The other rows return early.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			Intent intent = new Intent(this, JxShowContentActivity.class);
			if (v == mScoreLayout) {
				onClickGrade();
				return false;
			} else if (v == mServiceLayout) {
				intent.putExtra("name", "服务条款");
				intent.putExtra("content", "service.txt");
			} else if (v == mAboutUsLayout) {
				intent.putExtra("name", "关于扎根");
				intent.putExtra("content", "me.txt");
			} else if (v == updateLayout) {
				// setClickable does not stop this listener, so this empty check is what keeps the
				// dialog closed when there is no update address.
				if (!updateUrl.isEmpty()) {
					showUpdateDialog();
				}
				return false;
			} else if (v == backImg) {
				finish();
				return false;
			}
			startActivity(intent);
			overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
		}

		// Returning false leaves the event to the view's own touch handling.
		return false;
	}

	private void checkIfUpdateShow() {
		int ifVisible = View.GONE;
		// With a non-empty address, the icon and version text are visible, the background is at
		// full alpha 255 and the row is clickable. With an empty one, both are hidden, alpha 100
		// of 255 dims the row and the update label shows the version text instead.
		if (!updateUrl.isEmpty()) {
			ifVisible = View.VISIBLE;
		}
		ifHasUpdateTabIcon.setVisibility(ifVisible);
		versionCodeTV.setVisibility(ifVisible);
		if(!updateUrl.isEmpty()){
			updateImgBg.getBackground().setAlpha(255);
			updateLayout.setClickable(true);
		}else{
			updateImgBg.getBackground().setAlpha(100);
			updateLayout.setClickable(false);
			mUpdateTV.setText(versionCodeTV.getText());
		}

	}

	/**
	 * 跳转应用市场评分
	 */
	private void onClickGrade() {
		try {
			Uri uri = null;
			uri = Uri.parse("market://details?id=" + getPackageName());
			JxLogUtil.d("jack.log", "take me score:" + "market://details?id=" + getPackageName());
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		} catch (Exception e) { // 没有安装应用市场
			ToastUntil.showShortToast(this, getResources().getString(R.string.phone_not_has_market));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_title_left:
				finish();
				break;
			default:
				break;
		}
	}
}
