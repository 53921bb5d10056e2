/*
 * Home screen. It lays out a service header sized from the screen width, an ad pager with a text
 * strip, a list of four entry rows, and two search fields. Tapping an entry row records a click
 * event and opens the matching screen. Touches on either search field open the search screen. On
 * the ad pager, the touch's X at down and at up is compared to tell a tap from a swipe. Scrolling
 * moves the top search bar's margin depending on where the in-page search field is. The back key
 * toggles an exit dialog, and a push service is started on create.
 */
package com.jx.zhagen.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.android.pushservice.PushManager;
import com.jx.zhagen.R;
import com.jx.zhagen.app.JxApplication;
import com.jx.zhagen.utils.JxLogUtil;
import com.jx.zhagen.utils.JxShareUtils;
import com.jx.zhagen.utils.PushUtil;
import com.jx.zhagen.utils.UMengStatistics;
import com.jx.zhagen.views.HomeAdViewPagerHolder;
import com.jx.zhagen.views.HomeScrollView;
import com.jx.zhagen.views.HomeServiceHorizontalScrollViewHolder;

public class JxHomeActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, View.OnTouchListener,
		HomeScrollView.OnScrollChangedListener,
		HomeAdViewPagerHolder.HomeAdViewPagerHolderListener {
	ListView homeListview;
	TextView homeSearchTextView, homeTopSearchTextView;
	HomeIconAdapter mHomeIconAdapter;

	private HomeScrollView mHomeScrollView;

	private RelativeLayout mHomeServiceLayout;

	private RelativeLayout mAdLayout;

	LocalActivityManager manager;

	private ViewPager mAdViewPager;

	private HomeAdViewPagerHolder mHomeAdViewPagerHolder;

	private HomeServiceHorizontalScrollViewHolder mServiceViewPagerHolder;

	Dialog weituoDialog;
	private String tempstr;
	private int time;
	private static final int CODE_TIME = 222;

	private String bbd_id;

	private static final int TO_LOGIN_REQUEST_CODE = 2305;
	public static final int TO_LOGIN_RESPONSE_CODE = 2306;
	private static final int TO_AREA_REQUEST_CODE = 3;

	private LinearLayout mTopSearchLl;

	private int start = 1, end = 10;

	private JxApplication mJxApp;

	/**
	 * Row positions in the entry list. They follow the order of GRID_ICONS, GRID_NAMES and
	 * GRID_DESCS, so ERSHOUFANG (0) is the first row and QUANJING (3) the last.
	 */
	private static final int ZUFANG = 1;

	private static final int TUOGUAN = 2;

	private static final int ERSHOUFANG = 0;

	private static final int QUANJING = 3;

	private LinearLayout llAdTexts;
	private TextView mIconTongzhiCountTv;
	private RelativeLayout mIconTongzhiTagLayout;
	private String bd_id;

	public static final int STATUS_ERROR = 999;

	public static final int REQUEST_FAILURE = 789;

	private ImageView upLocationImg;

	private JxShareUtils mShare;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jx_home_activity);
		mJxApp = (JxApplication) getApplication();
		manager = new LocalActivityManager(this, true);
		initView();
		initData();
		baiduPush();
	}

	private void baiduPush() {
		// Starts the push library with the value PushUtil.getMetaValue returns for "api_key".
		PushManager.startWork(getApplicationContext(),
				0, PushUtil.getMetaValue(this, "api_key"));
	}

	private void initView() {

		mHomeServiceLayout = (RelativeLayout) findViewById(R.id.home_service_layout);
		mServiceViewPagerHolder = new HomeServiceHorizontalScrollViewHolder(
				mHomeServiceLayout, this);
		ViewGroup.LayoutParams lp = mHomeServiceLayout.getLayoutParams();
		int screenWidth = getResources().getDisplayMetrics().widthPixels;
		lp.width = screenWidth;
		// Keeps a 640:364 ratio. For example, a 1080 px wide screen gives 1080 / 640 × 364 =
		// 614.25, stored as 614.
		lp.height = (int) (((screenWidth * 1.0f) / 640) * 364);
		mHomeServiceLayout.setLayoutParams(lp);

		llAdTexts = (LinearLayout) findViewById(R.id.ll_home_ad_texts);
		mAdViewPager = (ViewPager) findViewById(R.id.jx_zhagen_home_ad_viewpager);
		mHomeAdViewPagerHolder = new HomeAdViewPagerHolder(mAdViewPager,
				llAdTexts, this);
		mHomeAdViewPagerHolder.setHomeAdViewPagerHolderListener(this);

		RelativeLayout.LayoutParams adLp = (RelativeLayout.LayoutParams) mAdViewPager
				.getLayoutParams();
		mAdViewPager.setLayoutParams(adLp);
		mAdViewPager.setCurrentItem(0);
		// This activity listens to the pager's touches to record the X positions used by onTouch.
		mAdViewPager.setOnTouchListener(this);
		mAdLayout = (RelativeLayout) findViewById(R.id.mRelativeLayoutToAdHouseList);

		homeListview = (ListView) findViewById(R.id.jx_home_listview);
		homeListview.setOnItemClickListener(this);

		homeSearchTextView = (TextView) findViewById(R.id.home_search_textview);
		homeSearchTextView.setOnTouchListener(this);
		homeTopSearchTextView = (TextView) findViewById(R.id.home_top_search_textview);
		homeTopSearchTextView.setOnTouchListener(this);

		mHomeScrollView = (HomeScrollView) findViewById(R.id.home_scrollview);
		mHomeScrollView
				.setImageView((RelativeLayout) findViewById(R.id.home_up_bg_layout));
		mHomeScrollView.setScrollViewDownView(findViewById(R.id.home_down_layout));
		mHomeScrollView.setOnScrollListener(this);

		mTopSearchLl = (LinearLayout) findViewById(R.id.home_top_search_ll);

		upLocationImg = (ImageView) findViewById(R.id.home_up_location_icon_img);
		upLocationImg.setFocusable(true);
		upLocationImg.setFocusableInTouchMode(true);
		// Makes this icon focusable in touch mode and gives it focus when the view is built.
		upLocationImg.requestFocus();
	}

	@SuppressLint("SimpleDateFormat")
	private void initData() {
		mHomeIconAdapter = new HomeIconAdapter();
		homeListview.setAdapter(mHomeIconAdapter);

		mShare = new JxShareUtils(this);

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// One Intent is set up for whichever row was tapped. A position outside 0 to 3 matches no
		// case and starts nothing.
		Intent toIntent = new Intent();
		switch (position) {
			case ERSHOUFANG:
				UMengStatistics.clickEvent(JxHomeActivity.this,
						getResources().getString(R.string.jx_home_esf_click));
				// The first row stores "1" under "selecttype" and sends esf=true; the rent row
				// stores "2" and sends esf=false. Both open the same list screen.
				mShare.setStringForShare("selecttype", "selecttype", "1");
				toIntent.setClass(this,
						JxHouseListActivity.class);
				toIntent.putExtra("esf", true);
				startActivity(toIntent);
				break;

			case ZUFANG:
				UMengStatistics.clickEvent(JxHomeActivity.this,
						getResources().getString(R.string.jx_home_zf_click));
				mShare.setStringForShare("selecttype", "selecttype", "2");
				toIntent.setClass(this,
						JxHouseListActivity.class);
				toIntent.putExtra("esf", false);
				startActivity(toIntent);
				break;

			case TUOGUAN:
				UMengStatistics.clickEvent(JxHomeActivity.this,
						getResources().getString(R.string.jx_home_tuoguan_click));
				toIntent.setClass(this, JxEntrustAcivity.class);
				startActivity(toIntent);
				break;
			case QUANJING:
				UMengStatistics.clickEvent(JxHomeActivity.this,
						getResources().getString(R.string.jx_home_quanjingkanfang_click));
				toIntent.setClass(this, JxPanoramicListAcivity.class);
				// The panorama list is opened with fromType 1.
				toIntent.putExtra("fromType", 1);
				startActivity(toIntent);
				break;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Either search field opens search with isMain true and searchtpye "HOME". It returns
			// true to consume the press.
			if (v == homeSearchTextView) {
				Intent searchIntent = new Intent(this, JxSearchActivity.class);
				searchIntent.putExtra("isMain", true);
				searchIntent.putExtra("searchtpye", "HOME");
				startActivity(searchIntent);
				return true;
			} else if (v == mAdViewPager) {
				// The down position on the ad pager is recorded. It returns false so the pager
				// still receives the touch and can swipe.
				touchDownX = event.getX();
				JxLogUtil.d("jack.log", "pager action down...:"+event.getX());
			} else if (v == homeTopSearchTextView) {
				Intent searchIntent = new Intent(this, JxSearchActivity.class);
				searchIntent.putExtra("isMain", true);
				searchIntent.putExtra("searchtpye", "HOME");
				startActivity(searchIntent);
				return true;
			}
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			JxLogUtil.d("jack.log", "pager action move...:"+event.getX());
		}else if (event.getAction() == MotionEvent.ACTION_UP) {
			// Movement of 5 px or less counts as a tap. For example, down at 100 and up at 103
			// gives a difference of 3, so setTouchNotUse is called. A swipe from 100 to 300 skips
			// it.
			touchUpX = event.getX();
			if(Math.abs(touchUpX-touchDownX) <= 5){
				mHomeAdViewPagerHolder.setTouchNotUse();
			}
			JxLogUtil.d("jack.log", "pager action up...:"+event.getX());
		}
		// Returning false leaves every event not consumed above to the view's own handling.
		return false;
	}
	
	/**
	 * Shared between the down and up branches of onTouch.
	 */
	float touchDownX = 0f;
	float touchUpX = 0f;
	
	/**
	 * Parallel arrays indexed by row position. getCount uses GRID_ICONS.length, so GRID_NAMES and
	 * GRID_DESCS must have at least as many entries.
	 */
	private static final int[] GRID_ICONS = { R.drawable.home_ershoufang_icon,
			R.drawable.home_zufang_icon, R.drawable.home_tuoguan_icon,R.drawable.home_quanjing_icon };
	private static final String[] GRID_NAMES = { "二手房", "租房", "托管","全景看房" };
	private static final String[] GRID_DESCS = { "100%真房源，超低利率扎根贷",
			"北京减免50%佣金", "上门预约免打扰","开启全屏体验模式" };
	
	private class HomeIconAdapter extends BaseAdapter {

		LayoutInflater inflater;

		public HomeIconAdapter() {
			inflater = (LayoutInflater) LayoutInflater.from(JxHomeActivity.this);
		}

		@Override
		public int getCount() {
			return GRID_ICONS.length;
		}

		@Override
		public Object getItem(int position) {
			return GRID_ICONS[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				// ViewHolder lookups run only when a row is inflated; recycled rows get their
				// holder back from the tag.
				convertView = inflater.inflate(R.layout.home_list_item, null);
				holder.iconItemRl = (RelativeLayout) convertView
						.findViewById(R.id.home_list_item_rl);
				holder.iconImg = (ImageView) convertView
						.findViewById(R.id.home_grid_item_img);
				holder.iconName = (TextView) convertView
						.findViewById(R.id.home_grid_item_name);
				holder.iconDesc = (TextView) convertView
						.findViewById(R.id.home_grid_item_desc);
				holder.iconTongzhiTagLayout = (RelativeLayout) convertView
						.findViewById(R.id.home_icon_tag_icon);
				holder.iconTongzhiCountTv = (TextView) convertView
						.findViewById(R.id.home_icon_tag_icon_tv);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			if (GRID_NAMES[position].equals("我的消息")) {
				mIconTongzhiTagLayout = holder.iconTongzhiTagLayout;
				mIconTongzhiCountTv = holder.iconTongzhiCountTv;
			}

			// Makes the row background partly transparent (200 of 255) before filling in the icon
			// and texts for this position.
			holder.iconItemRl.getBackground().setAlpha(200);
			holder.iconImg.setImageResource(GRID_ICONS[position]);
			holder.iconName.setText(GRID_NAMES[position]);
			holder.iconDesc.setText(GRID_DESCS[position]);
			return convertView;
		}

		private class ViewHolder {
			private ImageView iconImg;
			private TextView iconName;
			private TextView iconDesc;
			private TextView iconTongzhiCountTv;
			private RelativeLayout iconTongzhiTagLayout;
			private RelativeLayout iconItemRl;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back key-down shows the dialog from ExitDialog(this) if it is not showing and dismisses
		// it otherwise. It returns true so the activity is not closed here. Any other key returns
		// false without calling super.
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& keyCode == KeyEvent.KEYCODE_BACK) {
			JxLogUtil.d("jack.log", "home....onkey back....");
			if (!ExitDialog(this).isShowing())
				ExitDialog(this).show();
			else
				ExitDialog(this).dismiss();

			return true;
		} else
			return false;

	}


	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt) {
		int[] location = new int[2];
		// location[1] is the search field's top edge in window coordinates. It drops to 0 or below
		// once the field scrolls to or past the window top.
		homeSearchTextView.getLocationInWindow(location);
		int searchTvYLocation = location[1];
		// At or above the top (for example y = -20), the top search bar's top margin is 0.
		// Otherwise it is jx_title_bg_height_margin.
		if(searchTvYLocation<=0){
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mTopSearchLl.getLayoutParams();
			lp.topMargin = 0;
			mTopSearchLl.setLayoutParams(lp);
		}else{
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mTopSearchLl.getLayoutParams();
			lp.topMargin = getResources().getDimensionPixelSize(R.dimen.jx_title_bg_height_margin);
			mTopSearchLl.setLayoutParams(lp);
		}
	}



	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		try {
			// Sets that view's background alpha to 250 of 255 each time window focus changes; any
			// exception here is ignored.
			findViewById(R.id.up_search_child_bg).getBackground().setAlpha(250);
		} catch (Exception e) {
		}
	}

	@Override
	public void adListNullDismissAdLayout(int ifVisible) {
		mAdLayout.setVisibility(ifVisible);
	}

}
