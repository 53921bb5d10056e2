/*
 * Tests the launch, the guide, the tab host, the exit prompt, the update prompt and download, the
 * push switch, the ad carousel and ad page, and the service and hotline dialogs under Robolectric.
 * launch resolves the launcher activity from the manifest, startToGuide and startToTabs go on from
 * it, and updatePromptsOnRelaunch repeats the launch to count prompts. The update the server
 * offers is changed through offerUpdate, which sets updateOffered so that tearDown can put the
 * server back and also clear JxApplication.appUpdateInfo and any shown dialog. Dialogs are found
 * through ShadowDialog, and text and view lookups go through the decor view so that views inside
 * pages embedded in the tabs are reached too.
 */
package com.jx.zhagen;

import static com.jx.zhagen.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.jx.zhagen.activity.AdWebviewActivity;
import com.jx.zhagen.activity.BaseActivity;
import com.jx.zhagen.activity.JxGuideAcivity;
import com.jx.zhagen.activity.JxHomeServiceCommenActivity;
import com.jx.zhagen.activity.JxHomeTabActivity;
import com.jx.zhagen.activity.JxSettingAcivity;
import com.jx.zhagen.activity.JxStartupActivity;
import com.jx.zhagen.app.JxApplication;
import com.jx.zhagen.http.JxBinaryHttpResponseListener;
import com.jx.zhagen.http.JxHttpUtil;
import com.jx.zhagen.service.UpdateService;
import com.jx.zhagen.views.JxTipDialog;
import com.jx.zhagen.views.LazyViewPager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The start and the app shell: launch, guide, tabs, exit, update prompt, push switch, ad carousel
 * and ad page, service pages and the customer-service call.
 */
@RunWith(RobolectricTestRunner.class)
public class AppShellTest {

	/** Set when a test changes the update the server offers. */
	private boolean updateOffered;

	@After
	public void tearDown() {
		// The offered update is server state, the published one a static of the app: leave neither.
		if (updateOffered) {
			offerUpdate("none");
		}
		JxApplication.appUpdateInfo = null;
		// A JxTipDialog left showing would keep its static isShow set, which silences every toast.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			dialog.dismiss();
		}
	}

	// ---- launch

	@Test
	public void launchShowsVersionThenGuideOnFirstRunAndTabsLater() {
		Activity splash = launch();
		assertTrue(splash instanceof JxStartupActivity);
		assertEquals("版本号：2.0.0", text(splash, R.id.tv_appVersionNumber));
		assertTrue(texts(splash.getWindow().getDecorView()).contains("买房租房，一站搞定"));
		// The start screen has loaded 20 area entries into the application's shared info.
		assertEquals(20, JxApplication.getInstance().getNeedInfo().getmAreaInfo().size());
		// Back is ignored on the start screen; it does not finish.
		pressBack(splash);
		assertFalse(splash.isFinishing());
		// Nothing has started at 1900 ms but the guide has at 2100 ms, so the start screen moves
		// on between those two points.
		ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
		assertNull(Shadows.shadowOf(splash).peekNextStartedActivity());
		ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
		Activity guide = next(splash);
		assertTrue(guide instanceof JxGuideAcivity);
		assertTrue(splash.isFinishing());

		// The guide was seen on the first launch, so a second launch goes to the tabs.
		Activity again = launch();
		ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
		assertEquals(JxHomeTabActivity.class.getName(), Shadows.shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}

	// ---- guide

	@Test
	public void guideSwipesToItsButtonThenOpensTabs() {
		Activity guide = startToGuide();
		LazyViewPager pager = guide.findViewById(R.id.viewPager);
		// The pager is moved one page at a time to the last page, where the guide's button
		// appears.
		pager.setCurrentItem(1);
		pager.setCurrentItem(2);
		settle();
		Button go = guide.findViewById(R.id.btn);
		assertEquals("立即体验", go.getText().toString());
		click(go);
		Activity tabs = next(guide);
		assertTrue(tabs instanceof JxHomeTabActivity);
		assertTrue(guide.isFinishing());
	}

	// ---- tabs

	@Test
	public void tabsSwitchPagesAndTheMePageReloadsAsItShows() {
		// The controller is kept so the tabs can be destroyed at the end and the receivers
		// checked.
		ActivityController<JxHomeTabActivity> controller = Robolectric.buildActivity(JxHomeTabActivity.class).setup();
		Activity tabs = controller.get();
		settle();
		LazyViewPager pager = find(tabs, R.id.jx_zhagen_home_tab_viewpager);
		assertEquals(0, pager.getCurrentItem());
		click(find(tabs, R.id.home_tab_myzhagen_layout));
		// The me tab is page 2, and while logged out its login button is showing.
		assertEquals(2, pager.getCurrentItem());
		assertTrue(find(tabs, R.id.btn_loginAndReg).isShown());

		// Logging in while the tabs are open is only picked up when the me page shows again after
		// another tab.
		String mobile = logInNewUser((BaseActivity) tabs, "abc123");
		click(find(tabs, R.id.home_tab_yuyuekanfang_layout));
		assertEquals(1, pager.getCurrentItem());
		click(find(tabs, R.id.home_tab_myzhagen_layout));
		assertEquals(mobile.substring(0, 3) + "****" + mobile.substring(7), ((TextView) find(tabs, R.id.center_tv_phoneNumber)).getText().toString());
		assertFalse(find(tabs, R.id.btn_loginAndReg).isShown());

		// A swipe to the right moves the tab bar along with the page.
		touch(pager, MotionEvent.ACTION_DOWN, 20);
		touch(pager, MotionEvent.ACTION_MOVE, 300);
		touch(pager, MotionEvent.ACTION_UP, 300);
		assertEquals(1, pager.getCurrentItem());
		int pressed = tabs.getResources().getColor(R.color.home_tab_icon_press_color);
		assertEquals(pressed, ((TextView) find(tabs, R.id.home_tab_yuyue_name)).getCurrentTextColor());
		assertFalse(pressed == ((TextView) find(tabs, R.id.home_tab_myzhagen_name)).getCurrentTextColor());
		click(find(tabs, R.id.home_tab_home_layout));
		assertEquals(0, pager.getCurrentItem());

		// Closing the tabs closes their pages too, so no page keeps its exit receiver.
		controller.pause().stop().destroy();
		// No receiver still registered may listen for com.micen.exit_app after the destroy.
		for (ShadowApplication.Wrapper receiver : Shadows.shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
			assertFalse(receiver.getIntentFilter().hasAction("com.micen.exit_app"));
		}
	}

	// ---- exit

	@Test
	public void backOnTheTabsAsksBeforeExiting() {
		Activity tabs = open(JxHomeTabActivity.class);
		pressBack(tabs);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("确定要退出程序吗?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		// The negative button closes the prompt and leaves the tabs running.
		click(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
		assertFalse(dialog.isShowing());
		assertFalse(tabs.isFinishing());
	}

	// ---- update prompt

	@Test
	public void forcedUpdateOffersExitOrUpdateAndUpdateDownloadsTheApk() throws Exception {
		offerUpdate("forced");
		Activity tabs = startToTabs();
		JxTipDialog dialog = updatePrompt();
		assertTrue(dialog.isShowing());
		assertEquals("1.优化地图找房体验\n2.修复已知问题", ((TextView) dialog.findViewById(R.id.dialogTipTextView)).getText().toString());
		assertEquals("退出", ((Button) dialog.findViewById(R.id.dialogTipBtnCancel)).getText().toString());
		Button update = dialog.findViewById(R.id.dialogTipBtnOk);
		assertEquals("立即更新", update.getText().toString());
		// A forced update cannot be dismissed with back.
		dialog.onBackPressed();
		assertTrue(dialog.isShowing());

		click(update);
		assertFalse(dialog.isShowing());
		Intent service = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(UpdateService.class.getName(), service.getComponent().getClassName());
		// Robolectric does not run a started service, so the captured intent is used to create and
		// start the service by hand.
		UpdateService running = Robolectric.buildService(UpdateService.class, service).create().startCommand(0, 1).get();
		// The file is looked for in the external cache when one exists, otherwise in the files
		// directory.
		File apk = new File(running.getExternalCacheDir() != null ? running.getExternalCacheDir() : running.getFilesDir(), "zhagen_update.apk");
		waitUntil("the apk download", apk::exists);
		waitUntil("the apk content", () -> read(apk).equals("stand-in update package"));
	}

	@Test
	public void optionalUpdateIsOfferedOnceADayAndAForcedOneEveryLaunch() {
		offerUpdate("optional");
		Activity tabs = startToTabs();
		JxTipDialog dialog = updatePrompt();
		Button cancel = dialog.findViewById(R.id.dialogTipBtnCancel);
		assertEquals("取消", cancel.getText().toString());
		click(cancel);
		assertFalse(dialog.isShowing());

		// After the optional prompt was cancelled, a relaunch on the same day shows none, while a
		// forced offer brings one on the next launch.
		assertEquals(0, updatePromptsOnRelaunch());
		offerUpdate("forced");
		assertEquals(1, updatePromptsOnRelaunch());
	}

	// ---- push switch

	@Test
	public void pushSwitchInSettingsTellsTheServerWithAProgressDialog() {
		Activity tabs = open(JxHomeTabActivity.class);
		click(find(tabs, R.id.home_tab_myzhagen_layout));
		click(find(tabs, R.id.rl_setting));
		Activity settings = next(tabs);
		assertTrue(settings instanceof JxSettingAcivity);
		ToggleButton push = settings.findViewById(R.id.push_switch_btn);
		assertTrue(push.isChecked());
		// The count of dialogs shown before the click gives the index at which the progress dialog
		// must appear.
		int shown = ShadowDialog.getShownDialogs().size();
		click(push);
		waitUntil("the server's answer", () -> "关闭成功".equals(toast()));
		assertFalse(push.isChecked());
		// the request ran under the progress dialog (Robolectric's removeDialog does not dismiss it)
		assertTrue("no progress dialog", ShadowDialog.getShownDialogs().size() > shown);
		Dialog progress = ShadowDialog.getShownDialogs().get(shown);
		assertTrue(progress instanceof ProgressDialog);
		assertEquals(settings, progress.getOwnerActivity());
		click(push);
		waitUntil("the server's answer", () -> "打开成功".equals(toast()));
	}

	// ---- ads

	@Test
	public void adCarouselAdvancesOnePageAtATimeAndOpensTheAdPage() throws Exception {
		Activity tabs = open(JxHomeTabActivity.class);
		ViewPager ads = find(tabs, R.id.jx_zhagen_home_ad_viewpager);
		LinearLayout dots = find(tabs, R.id.ll_home_ad_texts);
		// one placement response per carousel slot: 3 + 1 pages
		waitUntil("both carousel slots", () -> ads.getAdapter() != null && ads.getAdapter().getCount() == 4 && dots.getChildCount() == 4);
		assertEquals(View.VISIBLE, find(tabs, R.id.mRelativeLayoutToAdHouseList).getVisibility());
		assertEquals(0, ads.getCurrentItem());
		// Real time is slept as well as the looper idled; after about 4.6 s the carousel must have
		// moved exactly one page.
		Thread.sleep(4500);
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		assertEquals(1, ads.getCurrentItem());

		// A move of 3 pixels counts as a tap and opens the ad behind the current page.
		touch(ads, MotionEvent.ACTION_DOWN, 100);
		touch(ads, MotionEvent.ACTION_UP, 103);
		Activity page = next(tabs);
		assertTrue(page instanceof AdWebviewActivity);
		String url = page.getIntent().getStringExtra("web_url");
		// The page opened depends on which slot is showing, so any of the four ad addresses is
		// accepted.
		assertTrue(url, Arrays.asList("1", "2", "3", "4").stream().anyMatch(n -> url.equals("http://www.estate-app.example/ad/" + n + ".html")));
		WebView web = page.findViewById(R.id.ad_webview);
		assertEquals(url, Shadows.shadowOf(web).getLastLoadedUrl());
		assertTrue(web.getSettings().getJavaScriptEnabled());
		Shadows.shadowOf(web).getWebChromeClient().onReceivedTitle(web, "冬季购房节");
		assertEquals("冬季购房节", text(page, R.id.ad_title_tv));

		// a link stays in the page; the engine keeps the history
		String more = "http://www.estate-app.example/ad/more.html";
		// Returning true with the new address loaded shows a link is kept inside this web view.
		assertTrue(Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, more));
		assertEquals(more, Shadows.shadowOf(web).getLastLoadedUrl());
		// Entries are pushed into the shadow's history so the back and forward buttons have
		// somewhere to go.
		Shadows.shadowOf(web).pushEntryToHistory(url);
		Shadows.shadowOf(web).pushEntryToHistory(more);
		click(page.findViewById(R.id.webview_refresh));
		assertEquals(1, Shadows.shadowOf(web).getReloadInvocations());
		click(page.findViewById(R.id.webview_prev));
		assertEquals(1, Shadows.shadowOf(web).getGoBackInvocations());
		click(page.findViewById(R.id.webview_next));
		assertEquals(1, Shadows.shadowOf(web).getGoForwardInvocations());
		// The first title-back press goes back in the page and keeps the screen; the second one
		// closes it.
		click(page.findViewById(R.id.jx_ad_title_back_iv));
		assertEquals(2, Shadows.shadowOf(web).getGoBackInvocations());
		assertFalse(page.isFinishing());
		click(page.findViewById(R.id.jx_ad_title_back_iv));
		assertTrue(page.isFinishing());
	}

	@Test
	public void binaryRequestsHandOverTheImageBytes() {
		// A one-element array lets the anonymous listener hand the bytes out to the test.
		byte[][] got = new byte[1][];
		JxHttpUtil.getInstance(RuntimeEnvironment.getApplication()).get("http://images.houseapp.example/ad/1.png",
				new JxBinaryHttpResponseListener() {
					@Override
					public void onSuccess(int statusCode, byte[] content) {
						got[0] = content;
					}
				});
		waitUntil("image bytes", () -> got[0] != null);
		// A PNG file starts with byte 0x89 followed by the letters PNG, so this proves the raw
		// image bytes arrived.
		assertEquals((byte) 0x89, got[0][0]);
		assertEquals("PNG", new String(got[0], 1, 3, StandardCharsets.US_ASCII));
	}

	// ---- service pages, customer service

	@Test
	public void servicePagesShowTheirTitleAndCallTheHotline() {
		Activity tabs = open(JxHomeTabActivity.class);
		GridView strip = (GridView) ((ViewGroup) find(tabs, R.id.home_service_layout)).getChildAt(0);
		// Each row holds a grid position, the page title expected for it and the message its call
		// dialog shows.
		String[][] pages = { { "2", "查看购房资格", "拨打电话，咨询您的购房资格" }, { "3", "极速委托", "拨打电话，委托您的房源" }, { "5", "购房贷款", "拨打电话，咨询购房贷款" } };
		for (String[] p : pages) {
			int position = Integer.parseInt(p[0]);
			strip.performItemClick(strip.getChildAt(position), position, position);
			Activity page = next(tabs);
			assertTrue(page instanceof JxHomeServiceCommenActivity);
			assertEquals(p[1], text(page, R.id.jx_title_name));
			View phone = page.findViewById(position == 2 ? R.id.chakanfoufangzige_tv : position == 3 ? R.id.fast_entrast_phone_tv : R.id.zhagendai_tv);
			assertEquals(View.VISIBLE, ((View) phone.getParent()).getVisibility());
			// The phone views react to a touch-down event, not a click.
			touch(phone, MotionEvent.ACTION_DOWN, 1);
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertEquals(p[1], ((TextView) dialog.findViewById(R.id.weituo_title)).getText().toString());
			assertEquals(p[2], ((TextView) dialog.findViewById(R.id.weituo_message)).getText().toString());
			// Only the position 3 page is followed through to the dial intent; the others stop at
			// the dialog.
			if (position == 3) {
				click(dialog.findViewById(R.id.home_weituo_call_btn));
				Intent dial = Shadows.shadowOf(page).getNextStartedActivity();
				assertEquals(Intent.ACTION_DIAL, dial.getAction());
				// The dial URI keeps a space after tel: as the app builds it.
				assertEquals("tel: 4001234567", dial.getData().toString());
				assertFalse(dialog.isShowing());
			}
		}
	}

	@Test
	public void customerServiceCallFromMe() {
		Activity tabs = open(JxHomeTabActivity.class);
		click(find(tabs, R.id.home_tab_myzhagen_layout));
		click(find(tabs, R.id.rl_customerService_phone));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("拨打客服电话 400-012-3456", ((TextView) dialog.findViewById(R.id.weituo_title)).getText().toString());
		click(dialog.findViewById(R.id.home_weituo_call_btn));
		Intent dial = Shadows.shadowOf(tabs).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// The title shows the number with dashes, the dial URI without them.
		assertEquals("tel: 4000123456", dial.getData().toString());
		assertFalse(dialog.isShowing());
	}

	// ---- steps

	/** Opens the app as the launcher does: the manifest's MAIN/LAUNCHER activity. */
	private static Activity launch() {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
		// The first activity that matches MAIN/LAUNCHER is taken, and its class is loaded by name
		// so it can be built under Robolectric.
		Intent intent = new Intent(main).setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
		try {
			return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** First run: splash, then the guide once the update check is in. */
	private static Activity startToGuide() {
		Activity splash = launch();
		settle();
		ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
		return next(splash);
	}

	private static Activity startToTabs() {
		Activity guide = startToGuide();
		((LazyViewPager) guide.findViewById(R.id.viewPager)).setCurrentItem(2);
		click(guide.findViewById(R.id.btn));
		return next(guide);
	}

	/** Launches again (the guide is seen) and counts the update prompts the tabs show. */
	private static int updatePromptsOnRelaunch() {
		Activity splash = launch();
		settle();
		ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
		// Only dialogs shown after this point count, so prompts from earlier launches in the same
		// test are left out.
		int before = ShadowDialog.getShownDialogs().size();
		next(splash);
		int prompts = 0;
		// A prompt counts if it is a JxTipDialog still showing; progress dialogs and closed
		// dialogs are skipped.
		for (Dialog d : ShadowDialog.getShownDialogs().subList(before, ShadowDialog.getShownDialogs().size())) {
			prompts += d instanceof JxTipDialog && d.isShowing() ? 1 : 0;
		}
		return prompts;
	}

	/** The update prompt showing over the tabs (request progress dialogs come and go beside it). */
	private static JxTipDialog updatePrompt() {
		// The first JxTipDialog still showing is the prompt; the test fails if there is none.
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d instanceof JxTipDialog && d.isShowing()) {
				return (JxTipDialog) d;
			}
		}
		throw new AssertionError("no update prompt");
	}

	private void offerUpdate(String mode) {
		updateOffered = true;
		// The server echoes back the mode it now offers, which confirms the change took.
		assertEquals(mode, get("http://api.house.example/stub/update?mode=" + mode));
	}

	private static void pressBack(Activity screen) {
		// A full down-then-up pair is sent, the form the activity receives back as a key press.
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		ShadowLooper.idleMainLooper();
	}

	private static void touch(View view, int action, float x) {
		long now = SystemClock.uptimeMillis();
		// The y position is fixed at 10; only x changes between calls, which is enough for
		// horizontal swipes and taps.
		MotionEvent event = MotionEvent.obtain(now, now, action, x, 10, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
		settle();
	}

	/** A view of the screen, also inside the pages the tab host embeds (each its own root namespace). */
	@SuppressWarnings("unchecked")
	private static <T extends View> T find(Activity screen, int id) {
		return (T) TestSupport.find(screen.getWindow().getDecorView(), id);
	}

	/**
	 * Collects the text of every TextView, Buttons included, depth first through the whole tree.
	 */
	private static List<String> texts(View view) {
		List<String> out = new ArrayList<>();
		if (view instanceof TextView) {
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				out.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return out;
	}

	private static String read(File file) {
		try {
			return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		} catch (Exception e) {
			// A file that cannot be read yet yields an empty string, so the wait keeps polling
			// instead of failing.
			return "";
		}
	}
}
