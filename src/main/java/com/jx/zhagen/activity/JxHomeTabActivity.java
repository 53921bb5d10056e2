/*
 * Builds the main tabbed screen. Three child activities are started through a
 * LocalActivityManager, and their window views become the fixed pages of a LazyViewPager, selected
 * by three tab layouts. The keys array ties each page position to its manager id, so index i names
 * both the page and its activity. Host lifecycle calls and page changes are forwarded by
 * reflection to the activity of the shown page. The back key either toggles an exit dialog on the
 * first page or returns to that page. In onCreate the manager is created before the pages are
 * built, and listeners are attached before the default tab is clicked.
 */
package com.jx.zhagen.activity;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jx.zhagen.R;
import com.jx.zhagen.app.JxApplication;
import com.jx.zhagen.model.AppUpdateInfo;
import com.jx.zhagen.utils.JxLogUtil;
import com.jx.zhagen.utils.JxShareUtils;
import com.jx.zhagen.utils.UMengStatistics;
import com.jx.zhagen.views.LazyViewPager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Hosts three activities as pages of a LazyViewPager through a LocalActivityManager. onClick and
 * onPageSelected keep the tab bar and the pager in step.
 */
public class JxHomeTabActivity extends BaseActivity implements
		View.OnClickListener {
	private static final int NUM_PAGES = 3;

	ImageView tagIcon;

	private LazyViewPager mHomePager;
	private MyPagerAdapter mPagerAdapter;

	RelativeLayout homeTabLayout; // 首页布局Layout
	RelativeLayout yuyuekanfangTabLayout; // 预约看房布局Layout
	RelativeLayout myzhagenTabLayout; // 我的扎根布局Layout

	ImageView homeRadio; // 首页图标
	ImageView yuyueRadio; // 预约看房图标
	ImageView myZhagenRadio; // 我的扎根图标

	TextView homeTabName;
	TextView yuyueTabName;
	TextView myZhagenTabName;

	private Activity currentActivity;

	LocalActivityManager manager;
	/**
	 * keys[i] is the manager id of page i, so this order must match the order in which
	 * initPagerViewer adds the pages.
	 */
	private String[] keys = { "HOME", "YUYUE", "MYZHAGEN" };
	JxApplication mApp;
	private JxShareUtils mShare;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		JxLogUtil.i("jack.log","home tab onCreate.....start...:" + System.currentTimeMillis());
		setContentView(R.layout.activity_home_tab);
		manager = new LocalActivityManager(this, true);
		// Must run before initPagerViewer, which starts the child activities through this manager;
		// savedInstanceState lets the manager restore their saved state.
		manager.dispatchCreate(savedInstanceState);
		// 初始化控件
		initView();
		// 初始化ViewPager
		initPagerViewer();
		// 初始化事件和设置默认主页面
		initEvent();
		// Shows the update prompt only when JxApplication.appUpdateInfo is non-null; the prompt
		// itself comes from showUpdateDialog.
		checkUpdate();
	}
	
	private void checkUpdate()
	{
		AppUpdateInfo appInfo = JxApplication.appUpdateInfo;
		if(appInfo != null)
		{
			showUpdateDialog();
		}
	}

	private void initView() {
		homeRadio = (ImageView) findViewById(R.id.home_tab_home);
		yuyueRadio = (ImageView) findViewById(R.id.home_tab_yuyue);
		myZhagenRadio = (ImageView) findViewById(R.id.home_tab_myzhagen);

		homeTabName = (TextView) findViewById(R.id.home_tab_home_name);
		yuyueTabName = (TextView) findViewById(R.id.home_tab_yuyue_name);
		myZhagenTabName = (TextView) findViewById(R.id.home_tab_myzhagen_name);

		homeTabLayout = (RelativeLayout) findViewById(R.id.home_tab_home_layout);
		yuyuekanfangTabLayout = (RelativeLayout) findViewById(R.id.home_tab_yuyuekanfang_layout);
		myzhagenTabLayout = (RelativeLayout) findViewById(R.id.home_tab_myzhagen_layout);
		tagIcon = (ImageView) findViewById(R.id.home_tag_icon);
		
		mShare = new JxShareUtils(this);
	}

	// 所有按钮注册点击事件
	private void initEvent() {
		// Listeners are attached before the performClick below, so the default click reaches
		// onClick, selects page 0 and highlights its tab.
		homeTabLayout.setOnClickListener(this);
		yuyuekanfangTabLayout.setOnClickListener(this);
		myzhagenTabLayout.setOnClickListener(this);
		// 设置首页为默认显示
		homeTabLayout.performClick();
	}

	private void initPagerViewer() {
		// All three activities are started here at once, each page being its activity's window
		// view, so every page exists before any page is shown.
		ArrayList<View> list = new ArrayList<View>();

		Intent intentHome = new Intent(this, JxHomeActivity.class);
		list.add(getView(keys[0], intentHome));

		Intent intentYuyueKanfang = new Intent(this, JxMyReserveAcivity.class);
		list.add(getView(keys[1], intentYuyueKanfang));

		Intent intentMyZhagen = new Intent(this, JxPersonalCenterActivity.class);
		list.add(getView(keys[2], intentMyZhagen));

		mHomePager = (LazyViewPager) findViewById(R.id.jx_zhagen_home_tab_viewpager);
		mPagerAdapter = new MyPagerAdapter(list);
		// Item 0 is requested before the adapter is set. currentActivity is then taken from
		// whichever item the pager reports, mapped through keys to the manager.
		mHomePager.setCurrentItem(0, false);
		mHomePager.setAdapter(mPagerAdapter);
		currentActivity = manager.getActivity(keys[mHomePager.getCurrentItem()]);
		
		mHomePager.setOnPageChangeListener(new LazyViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int i) {
				JxLogUtil.i("gmx Homepage  i="+i);
				// The newly selected page's activity gets onStart and then onResume, in that
				// order, because invokeMethod reads the pager's current item.
				invokeMethod("onStart");
				invokeMethod("onResume");
				// A swipe changes the page without a tab tap, so the bar follows the page here.
				homeRadio.setImageResource(i == 0 ? R.drawable.home_tab_home_press : R.drawable.home_tab_home_normal);
				yuyueRadio.setImageResource(i == 1 ? R.drawable.home_tab_yuyue_press : R.drawable.home_tab_yuyue_normal);
				myZhagenRadio.setImageResource(i == 2 ? R.drawable.home_tab_myzhagen_press : R.drawable.home_tab_myzhagen_normal);
				homeTabName.setTextColor(getResources().getColor(i == 0 ? R.color.home_tab_icon_press_color : R.color.home_tab_icon_normal_color));
				yuyueTabName.setTextColor(getResources().getColor(i == 1 ? R.color.home_tab_icon_press_color : R.color.home_tab_icon_normal_color));
				myZhagenTabName.setTextColor(getResources().getColor(i == 2 ? R.color.home_tab_icon_press_color : R.color.home_tab_icon_normal_color));
			}

			@Override
			public void onPageScrolled(int i, float v, int j) {

			}

			@Override
			public void onPageScrollStateChanged(int i) {
			}
		});
		
	}
	
	public class MyPagerAdapter extends PagerAdapter {

		/**
		 * Holds the prebuilt page views. Positions and views never change, so each page is the
		 * same view object every time it is added.
		 */
		List<View> list = new ArrayList<View>();

		public MyPagerAdapter(ArrayList<View> list) {
			this.list = list;

		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			LazyViewPager pViewPager = ((LazyViewPager) container);
			// Only detaches the view; it stays in the list, and instantiateItem adds it again
			// later.
			pViewPager.removeView(list.get(position));
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object instantiateItem(View container, int position) {
			LazyViewPager pViewPager = ((LazyViewPager) container);
			pViewPager.addView(list.get(position));
			// The view itself is the page key, which is why isViewFromObject compares by identity.
			return list.get(position);

		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {

		}

		@Override
		public Parcelable saveState() {
			// Returns no adapter state, and restoreState ignores whatever it is given.
			return null;
		}

		@Override
		public void startUpdate(View arg0) {

		}

	}

	private View getView(String id, Intent intent) {
		// Starts the child activity under the given id and returns the root view of its window,
		// which is used as a page.
		return manager.startActivity(id, intent).getDecorView();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Forwards the host's onStart to the shown page's activity, so it also runs when the host
		// comes back to the front.
		invokeMethod("onStart");

	}

	@Override
	protected void onResume() {
		super.onResume();
		invokeMethod("onResume");
		JxLogUtil.i("jack.log","home tab onResume.....end...:" + System.currentTimeMillis());

	}

	private void invokeMethod(String mothedName) {
		// For example, with the pager on item 2 this looks up keys[2], "MYZHAGEN", and calls that
		// activity's own method of the given name with no arguments.
		int i = mHomePager.getCurrentItem();
		JxLogUtil.i("gmx currentItem i="+i);
		try {
			Activity mIncomingActivity = manager.getActivity(keys[i]);
			// getDeclaredMethod finds only methods declared on the page class itself, not
			// inherited ones. If the class does not declare the method, the exception is caught
			// and printed and nothing is called.
			Method method = mIncomingActivity.getClass().getDeclaredMethod(mothedName,
					new Class[] {});
			// Lifecycle methods are protected, so access has to be opened before invoking.
			method.setAccessible(true);
			method.invoke(mIncomingActivity, new Object[] {});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		// The pages live in the manager, so they are destroyed with this host.
		manager.dispatchDestroy(isFinishing());
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// Each branch records a click event, moves the pager with animation, updates
		// currentActivity and sets the same icon and colour pattern that onPageSelected sets for
		// that index.
		if (v == homeTabLayout) {
			UMengStatistics.clickEvent(this, getResources().getString(R.string.jx_home_main_click));
			mHomePager.setCurrentItem(0, true);
			currentActivity = manager.getActivity(keys[0]);
			homeRadio.setImageResource(R.drawable.home_tab_home_press);
			yuyueRadio.setImageResource(R.drawable.home_tab_yuyue_normal);
			myZhagenRadio.setImageResource(R.drawable.home_tab_myzhagen_normal);
			
			homeTabName.setTextColor(getResources().getColor(R.color.home_tab_icon_press_color));
			yuyueTabName.setTextColor(getResources().getColor(R.color.home_tab_icon_normal_color));
			myZhagenTabName.setTextColor(getResources().getColor(R.color.home_tab_icon_normal_color));

		} else if (v == yuyuekanfangTabLayout) {
			UMengStatistics.clickEvent(this, getResources().getString(R.string.jx_home_yuyuekanfang_click));
			// Written only on this tab, and stored through the share utility before the pager
			// moves.
			mShare.setStringForShare("selecttype","selecttype","1");//预约看房选中才1
			mHomePager.setCurrentItem(1, true);
			currentActivity = manager.getActivity(keys[1]);
			homeRadio.setImageResource(R.drawable.home_tab_home_normal);
			yuyueRadio.setImageResource(R.drawable.home_tab_yuyue_press);
			myZhagenRadio.setImageResource(R.drawable.home_tab_myzhagen_normal);
			
			homeTabName.setTextColor(getResources().getColor(R.color.home_tab_icon_normal_color));
			yuyueTabName.setTextColor(getResources().getColor(R.color.home_tab_icon_press_color));
			myZhagenTabName.setTextColor(getResources().getColor(R.color.home_tab_icon_normal_color));
		} else if (v == myzhagenTabLayout) {
			UMengStatistics.clickEvent(this, getResources().getString(R.string.jx_home_myzhagen_click));
			currentActivity = manager.getActivity(keys[2]);
			mHomePager.setCurrentItem(2, true);
			homeRadio.setImageResource(R.drawable.home_tab_home_normal);
			yuyueRadio.setImageResource(R.drawable.home_tab_yuyue_normal);
			myZhagenRadio.setImageResource(R.drawable.home_tab_myzhagen_press);
			
			homeTabName.setTextColor(getResources().getColor(R.color.home_tab_icon_normal_color));
			yuyueTabName.setTextColor(getResources().getColor(R.color.home_tab_icon_normal_color));
			myZhagenTabName.setTextColor(getResources().getColor(R.color.home_tab_icon_press_color));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& keyCode == KeyEvent.KEYCODE_BACK) {
			JxLogUtil.v("jack.log", "on key back homepage item:"+mHomePager.getCurrentItem());
			// On the first page, back toggles the exit dialog and consumes the key. On any other
			// page it clicks the home tab, which returns to page 0, and the key is left
			// unconsumed.
			if (mHomePager.getCurrentItem() == 0) {
				if (!ExitDialog(this).isShowing()) {
					ExitDialog(this).show();
				} else {
					ExitDialog(this).dismiss();
				}
				return true;
			}
			homeTabLayout.performClick();
		}
		return false;
	}

}
