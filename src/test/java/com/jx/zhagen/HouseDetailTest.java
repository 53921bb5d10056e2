/*
 * Drives the house detail screen and the screens it opens, under Robolectric. houses() reads a few
 * houses from a search core through TestSupport.get and parses them with JxJsonUtils, in the same
 * shape the house lists pass on. openDetail() puts that list in an intent as the lists do, and
 * loaded() waits until the house number shows the expected id. Tests then tap and touch views and
 * check started intents, toasts, dialogs and popups, and data read back from the server or the
 * local history database. Login state is set per test with loggedOut() or logInNewUser() before
 * the actions that depend on it.
 */
package com.jx.zhagen;

import static com.jx.zhagen.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.jx.zhagen.activity.JxAddReserveAcivity;
import com.jx.zhagen.activity.JxAroundPoiBaiduActivity;
import com.jx.zhagen.activity.JxHouseDetailActivity;
import com.jx.zhagen.activity.JxImageViewScanActivity;
import com.jx.zhagen.activity.JxLoginAndRegActivity;
import com.jx.zhagen.activity.JxPanoramaActivity;
import com.jx.zhagen.activity.JxPanoramicListAcivity;
import com.jx.zhagen.activity.JxReportActivity;
import com.jx.zhagen.activity.JxSettingAcivity;
import com.jx.zhagen.dao.BrowsHistoryDao;
import com.jx.zhagen.http.HttpApi;
import com.jx.zhagen.http.JxStringHttpResponseListener;
import com.jx.zhagen.model.JxHouseInfo;
import com.jx.zhagen.utils.JxJsonUtils;
import com.jx.zhagen.utils.JxShareUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

/** The house detail and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class HouseDetailTest {

	/** Houses as the lists read them from Solr. */
	private static ArrayList<JxHouseInfo> houses(String core, String q) {
		// Sorted by id and capped at three rows, so list positions are stable between calls.
		String content = TestSupport.get("http://search.example/solr/" + core + "/select?wt=json&sort=id+asc&rows=3&q=" + q);
		// The houses sit under response.docs in the search answer.
		return JxJsonUtils.getBeanList(content, Collections.singletonList("response"), "docs", JxHouseInfo.class);
	}

	/** Opens the detail as the house lists do, and waits for the server's detail. */
	private static JxHouseDetailActivity openDetail(boolean esf, int listType, int index, ArrayList<JxHouseInfo> list) {
		// esf selects sale (true) or rental (false); index picks the house within list, and the
		// whole list travels along for paging.
		Intent intent = new Intent();
		intent.putExtra("esf", esf);
		intent.putExtra("listType", listType);
		intent.putExtra("index", index);
		intent.putExtra("list", list);
		// Waits for the id of the house at index, the one the detail should show first.
		return loaded(TestSupport.open(JxHouseDetailActivity.class, intent), list.get(index).id);
	}

	private static JxHouseDetailActivity loaded(Activity a, String id) {
		TextView number = a.findViewById(R.id.houseNuTv);
		// The label must match exactly, including the two spaces and the colon before the id.
		TestSupport.waitUntil("detail " + id, () -> number.getText().toString().equals("房源编号  :" + id));
		TestSupport.settle();
		return (JxHouseDetailActivity) a;
	}

	private static boolean shown(Activity a, int id) {
		return a.findViewById(id).getVisibility() == View.VISIBLE;
	}

	private static void touch(View v, int action) {
		// A touch at (1, 1) with no meta state; it is recycled after dispatch.
		MotionEvent e = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 1, 1, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
		TestSupport.settle();
	}

	/** Confirms the detail's yes/no dialog. */
	private static void confirm() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// In this yes/no dialog, home_weituo_call_btn is the confirming button.
		TestSupport.click(dialog.findViewById(R.id.home_weituo_call_btn));
	}

	private static int icon(ImageView view) {
		// The resource id the drawable was inflated from, compared with the collect icons.
		return Shadows.shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void saleDetailShowsServerDetailChartAndRecommendations() {
		TestSupport.loggedOut();
		ArrayList<JxHouseInfo> list = houses("jxHouse", "id:100001");
		JxHouseDetailActivity a = openDetail(true, 0, 0, list);

		assertEquals("南池子小区1室1厅满五唯一", text(a, R.id.tvContentTitle));
		assertEquals("649万元", text(a, R.id.tvTotalprice));
		assertEquals("118000元/平米", text(a, R.id.tvPrice));
		assertEquals("中介费：2%", text(a, R.id.tvCharge));
		assertEquals("物业类型：普通住宅", text(a, R.id.tvWuYeType));
		// The photo counter reads position/total.
		assertEquals("1/4", text(a, R.id.ll_imgswitch));
		assertTrue(shown(a, R.id.rl_equalprice_introduce));
		assertTrue(shown(a, R.id.ivMortage));
		// logged out: the booking check says "not booked"
		assertTrue(shown(a, R.id.yuyue_lookhouse_btn));
		assertTrue(!shown(a, R.id.yuyuekanfang_ok_layout));

		ListView recommended = a.findViewById(R.id.mListViewHouseList);
		// Three recommended houses, also given as 3套 in the count label.
		assertEquals(3, recommended.getAdapter().getCount());
		assertEquals("3套", text(a, R.id.moreHouseTuiTaoTv));
		// Item 1 is clicked with no view; the started intent carries index 1, and the detail built
		// from it must load that item's id.
		recommended.performItemClick(null, 1, 1);
		Intent next = Shadows.shadowOf(a).getNextStartedActivity();
		assertEquals(1, next.getIntExtra("index", -1));
		JxHouseDetailActivity other = loaded(TestSupport.open(JxHouseDetailActivity.class, next), ((JxHouseInfo) recommended.getAdapter().getItem(1)).id);
		assertTrue(shown(other, R.id.rl_equalprice_introduce));
	}

	@Test
	public void rentalDetailTakesTheRentalPath() {
		ArrayList<JxHouseInfo> list = houses("jxRent", "id:200001");
		JxHouseDetailActivity a = openDetail(false, 0, 0, list);

		// A rental shows a monthly rent and none of the sale-only rows.
		assertEquals("6100元/月", text(a, R.id.tvTotalprice));
		assertTrue(!shown(a, R.id.tvPrice));
		assertTrue(!shown(a, R.id.rl_equalprice_introduce));
		assertTrue(!shown(a, R.id.ivMortage));
		assertTrue(shown(a, R.id.zuTwo));
		assertTrue(!shown(a, R.id.saleTwo));

		TestSupport.click(a.findViewById(R.id.juBaoRl));
		Intent report = Shadows.shadowOf(a).getNextStartedActivity();
		// A rental is reported with house_type 3, and the id goes as a string.
		assertEquals("3", report.getStringExtra("house_type"));
		assertEquals("200001", report.getStringExtra("house_id"));
	}

	@Test
	public void swipingPastTheEdgesPagesThroughTheList() {
		// All houses of one community, so the list has neighbours to page to.
		ArrayList<JxHouseInfo> list = houses("jxHouse", "communityId:3001");
		JxHouseDetailActivity a = openDetail(true, 0, 0, list);
		View scroll = a.findViewById(R.id.ssv);

		// Scrolling far past the bottom and releasing loads list item 1 into the same activity.
		scroll.scrollTo(0, 100000);
		touch(scroll, MotionEvent.ACTION_UP);
		loaded(a, list.get(1).id);
		assertEquals(list.get(1).houseTitle, text(a, R.id.tvContentTitle));

		// The view first moves to 100 and then to 0, so it ends at the top through a change of
		// position before the release.
		scroll.scrollTo(0, 100);
		scroll.scrollTo(0, 0);
		touch(scroll, MotionEvent.ACTION_UP);
		loaded(a, list.get(0).id);
		assertEquals(list.get(0).houseTitle, text(a, R.id.tvContentTitle));
	}

	@Test
	public void photosOpenFullScreenWithTheirSections() {
		JxHouseDetailActivity a = openDetail(true, 0, 0, houses("jxHouse", "id:100001"));
		android.widget.Gallery gallery = a.findViewById(R.id.pg_headpic);
		gallery.performItemClick(gallery.getChildAt(0), 0, 0);
		Activity viewer = TestSupport.next(a);
		assertTrue(viewer instanceof JxImageViewScanActivity);

		// 室内 starts at photo 1, 户型 at 3 and 小区 at 4 of 4, so the indoor section holds two photos.
		assertEquals("1/4", text(viewer, R.id.jxImageTitleText));
		assertTrue(shown(viewer, R.id.tvShiNei) && shown(viewer, R.id.tvHuXing) && shown(viewer, R.id.tvXiaoQu));
		TestSupport.click(viewer.findViewById(R.id.tvHuXing));
		assertEquals("3/4", text(viewer, R.id.jxImageTitleText));
		TestSupport.click(viewer.findViewById(R.id.tvXiaoQu));
		assertEquals("4/4", text(viewer, R.id.jxImageTitleText));
		TestSupport.click(viewer.findViewById(R.id.tvShiNei));
		assertEquals("1/4", text(viewer, R.id.jxImageTitleText));
	}

	private static JxPanoramicListAcivity openPanoramaList() {
		// fromType 1 opens the 720 list; more than two rows means the server's houses have
		// arrived.
		JxPanoramicListAcivity list = TestSupport.open(JxPanoramicListAcivity.class, new Intent().putExtra("fromType", 1));
		ListView rows = list.findViewById(R.id.listView);
		TestSupport.waitUntil("720 list", () -> rows.getAdapter().getCount() > 2);
		TestSupport.settle();
		return list;
	}

	@Test
	public void panoramaOpensFromTheDetailOnlyWhereWifiRuleAllows() {
		JxPanoramicListAcivity list = openPanoramaList();
		((ListView) list.findViewById(R.id.listView)).performItemClick(null, 1, 0);
		Activity detail = TestSupport.next(list);
		// The opened house's id is not known here, so only the label prefix is waited for.
		TestSupport.waitUntil("detail", () -> text(detail, R.id.houseNuTv).startsWith("房源编号"));
		TestSupport.settle();
		android.widget.Gallery gallery = detail.findViewById(R.id.pg_headpic);
		View see = gallery.getChildAt(0).findViewById(R.id.seeHouseFl);
		assertTrue(see.getVisibility() == View.VISIBLE);

		// With the Wi-Fi rule on, the tap only toasts and starts nothing.
		TestSupport.click(see);
		assertEquals("请在WiFi环境下使用全景", toast());
		assertNull(Shadows.shadowOf(detail).getNextStartedActivity());

		JxSettingAcivity settings = TestSupport.open(JxSettingAcivity.class);
		// Clicking the switch in a separately opened settings screen turns the rule off, and the
		// same overlay tap then opens the panorama.
		TestSupport.click(settings.findViewById(R.id.wifi_switch_btn));
		assertTrue(!((ToggleButton) settings.findViewById(R.id.wifi_switch_btn)).isChecked());
		TestSupport.click(see);
		Activity pano = TestSupport.next(detail);
		assertTrue(pano instanceof JxPanoramaActivity);
		TestSupport.waitUntil("scene", () -> "客厅".equals(text(pano, R.id.tv_pana_houseTitle)));

		// The hotspots are the two views inside the first child of the content's first child;
		// tapping the first moves to the 主卧 scene.
		ViewGroup hotspots = (ViewGroup) ((ViewGroup) pano.findViewById(R.id.tv_pana_houseTitle).getRootView()
				.findViewById(android.R.id.content)).getChildAt(0);
		hotspots = (ViewGroup) hotspots.getChildAt(0);
		assertEquals(2, hotspots.getChildCount());
		TestSupport.click(hotspots.getChildAt(0));
		TestSupport.waitUntil("next scene", () -> "主卧".equals(text(pano, R.id.tv_pana_houseTitle)));
	}

	@Test
	public void aSeenHouseGreysInThe720List() {
		new JxShareUtils(app()).setStringForShare("selecttype", "selecttype", "1");
		JxPanoramicListAcivity list = openPanoramaList();
		TestSupport.logInNewUser(list, "abc123");
		ListView rows = list.findViewById(R.id.listView);
		rows.performItemClick(null, 1, 0);
		Activity detail = TestSupport.next(list);
		loaded(detail, ((JxHouseInfo) rows.getAdapter().getItem(1)).id);

		ListView again = openPanoramaList().findViewById(R.id.listView);
		// Row 1, the house just opened, uses the underline colour; row 2, not opened, does not.
		int seen = list.getResources().getColor(R.color.underline);
		assertEquals(seen, ((TextView) again.getChildAt(1).findViewById(R.id.itemsTitle)).getCurrentTextColor());
		assertTrue(seen != ((TextView) again.getChildAt(2).findViewById(R.id.itemsTitle)).getCurrentTextColor());
	}

	private static Context app() {
		return org.robolectric.RuntimeEnvironment.getApplication();
	}

	@Test
	public void aRentalViewedTwiceIsRecordedOnce() {
		TestSupport.loggedOut();
		ArrayList<JxHouseInfo> list = houses("jxRent", "id:200002");
		openDetail(false, 0, 0, list);
		// The same rental is opened twice in a row.
		openDetail(false, 0, 0, list);
		BrowsHistoryDao dao = new BrowsHistoryDao(app());
		dao.startReadableDatabase(false);
		// Counts history rows for rental 200002; exactly one means the second visit did not add a
		// row.
		int rows = dao.queryCount("houseType = 2 AND type = 0 AND id = 200002", null);
		dao.closeDatabase(false);
		assertEquals(1, rows);
	}

	@Test
	public void loggedOutFavouriteAndBookingAskForLogin() {
		TestSupport.loggedOut();
		JxHouseDetailActivity a = openDetail(true, 0, 0, houses("jxHouse", "id:100001"));
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // past the double-tap guard of an earlier tap
		// Logged out, the star starts login tagged with the favourite origin instead of saving.
		TestSupport.click(a.findViewById(R.id.rightIvFouces));
		Intent login = Shadows.shadowOf(a).getNextStartedActivity();
		assertEquals(JxLoginAndRegActivity.class.getName(), login.getComponent().getClassName());
		assertEquals("houseDetail_guanzhu", login.getStringExtra("from"));

		// Logged out, booking passes the confirm dialog and then shows a popup whose login row
		// starts login tagged with the booking origin.
		TestSupport.click(a.findViewById(R.id.yuyue_lookhouse_btn));
		confirm();
		android.widget.PopupWindow popup = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		TestSupport.click(popup.getContentView().findViewById(R.id.ll_to_login));
		login = Shadows.shadowOf(a).getNextStartedActivity();
		assertEquals("houseDetail_yuyue", login.getStringExtra("from"));
	}

	@Test
	public void favouriteTogglesAndTheServerKeepsIt() {
		ArrayList<JxHouseInfo> list = houses("jxHouse", "id:100003");
		JxHouseDetailActivity a = openDetail(true, 0, 0, list);
		// Logging in happens after the detail is open, on the same screen whose star is tapped
		// next.
		TestSupport.logInNewUser(a, "abc123");
		ImageView star = a.findViewById(R.id.rightIvFouces);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // past the double-tap guard of an earlier tap
		TestSupport.click(star);
		assertEquals("收藏成功", toast());
		assertEquals(R.drawable.zg_icon_collect_yes, icon(star));

		// Reopened, the star starts filled, so the favourite was read back from the server.
		JxHouseDetailActivity again = openDetail(true, 0, 0, list);
		ImageView star2 = again.findViewById(R.id.rightIvFouces);
		assertEquals(R.drawable.zg_icon_collect_yes, icon(star2));
		// Two quick taps must add only one toast, the cancel message, and the icon returns to not
		// collected.
		int toasts = ShadowToast.shownToastCount();
		star2.performClick();
		star2.performClick(); // a quick second tap is ignored
		TestSupport.settle();
		assertEquals(toasts + 1, ShadowToast.shownToastCount());
		assertEquals("已取消收藏", toast());
		assertEquals(R.drawable.zg_icon_collect_not, icon(star2));
	}

	@Test
	public void shareOffersCopyLink() {
		JxHouseDetailActivity a = openDetail(true, 0, 0, houses("jxHouse", "id:100001"));
		TestSupport.click(a.findViewById(R.id.rightIvShare));
		Dialog panel = ShadowDialog.getLatestDialog();
		// The share panel is searched by its visible label.
		TextView copy = findText(panel.getWindow().getDecorView(), "复制链接");
		assertNotNull(copy);
		TestSupport.click(copy);
		ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
		// The copied link is built from the house id, 100001.
		assertEquals("http://www.houseapp.example/ershoufang/detail/100001.html", clipboard.getText().toString());
		assertEquals("已复制到剪切板", toast());
		assertTrue(!panel.isShowing());
	}

	@Test
	public void callingDialsTheAgentOrSaysThereIsNoNumber() {
		TestSupport.loggedOut();
		JxHouseDetailActivity a = openDetail(true, 0, 0, houses("jxHouse", "id:100001"));
		// The dial intent must carry the agent number the detail shows.
		String mobile = text(a, R.id.itemsPhoneJing);
		TestSupport.click(a.findViewById(R.id.jingjirenLayoutJing));
		Intent dial = Shadows.shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:" + mobile, dial.getDataString());

		// The phone-booking dialog's title is the same number, and confirming dials it.
		TestSupport.click(a.findViewById(R.id.phone_yuyue_btn));
		assertEquals(mobile, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.weituo_title)).getText().toString());
		confirm();
		assertEquals("tel:" + mobile, Shadows.shadowOf(a).getNextStartedActivity().getDataString());

		// A rental of source 4 has no number, so tapping the agent toasts and starts nothing.
		ArrayList<JxHouseInfo> own = houses("jxRent", "source:4");
		JxHouseDetailActivity b = openDetail(false, 0, 0, own);
		TestSupport.click(b.findViewById(R.id.jingjirenLayoutJing));
		assertEquals("暂无联系方式", toast());
		assertNull(Shadows.shadowOf(b).getNextStartedActivity());
	}

	@Test
	public void bookingAViewingChecksTheNameAndIsKept() {
		ArrayList<JxHouseInfo> list = houses("jxHouse", "id:100002");
		JxHouseDetailActivity a = openDetail(true, 0, 0, list);
		TestSupport.logInNewUser(a, "abc123");
		// Reopened after login, so the booking button reflects the logged-in user.
		a = openDetail(true, 0, 0, list);
		assertTrue(shown(a, R.id.yuyue_lookhouse_btn));
		TestSupport.click(a.findViewById(R.id.yuyue_lookhouse_btn));
		confirm();
		Activity form = TestSupport.next(a);
		assertTrue(form instanceof JxAddReserveAcivity);

		// An empty name is refused with a toast and the form stays open.
		TestSupport.click(form.findViewById(R.id.btn_title_right));
		assertEquals("姓名不能为空", toast());
		assertTrue(!form.isFinishing());

		((EditText) form.findViewById(R.id.et_fullname)).setText("张三");
		// The weekend and sex choices come back from the server as datetype 3 and sex 2.
		TestSupport.click(form.findViewById(R.id.rb_weekend));
		TestSupport.click(form.findViewById(R.id.btn_toggle_sexex));
		TestSupport.click(form.findViewById(R.id.btn_title_right));
		TestSupport.waitUntil("booked", form::isFinishing);
		assertEquals(JxHouseDetailActivity.YUYUE_RESULT_CODE, Shadows.shadowOf(form).getResultCode());
		// Sends the form's result back to the detail, which then shows the booked row and hides
		// the button.
		Shadows.shadowOf(a).receiveResult(form.getIntent(), Shadows.shadowOf(form).getResultCode(), null);
		TestSupport.settle();
		assertTrue(shown(a, R.id.yuyuekanfang_ok_layout));
		assertTrue(!shown(a, R.id.yuyue_lookhouse_btn));

		// the server keeps it: the detail opened again shows it booked, and my reservations list it
		JxHouseDetailActivity again = openDetail(true, 0, 0, list);
		assertTrue(shown(again, R.id.yuyuekanfang_ok_layout));
		final String[] body = new String[1];
		// Lists page 1 of 10 reservations; the listener stores the body, which the test waits for.
		HttpApi.getInstance(again).getMyReserve("1", "10", 1, new JxStringHttpResponseListener() {
			@Override
			public void onSuccess(int statusCode, String content) {
				body[0] = content;
			}
		});
		TestSupport.waitUntil("my reservations", () -> body[0] != null);
		JSONObject row = JSON.parseObject(body[0]).getJSONArray("data").getJSONObject(0);
		assertEquals("100002", row.getString("house_id"));
		assertEquals("3001", row.getString("community_id"));
		assertEquals("2", row.getString("sex"));
		assertEquals(3, row.getIntValue("datetype"));
		assertEquals("张三", row.getString("user_name"));
	}

	@Test
	public void reportNeedsAReasonAndRefusesRepeats() {
		JxHouseDetailActivity a = openDetail(true, 0, 0, houses("jxHouse", "id:100001"));
		TestSupport.logInNewUser(a, "abc123");
		TestSupport.click(a.findViewById(R.id.juBaoRl));
		Intent intent = Shadows.shadowOf(a).getNextStartedActivity();
		JxReportActivity report = TestSupport.open(JxReportActivity.class, intent);

		// The submit view reacts to a touch-down; without a reason chosen, it shows
		// report_no_content.
		touch(report.findViewById(R.id.report_submit_tv), MotionEvent.ACTION_DOWN);
		assertEquals(report.getString(R.string.report_no_content), toast());

		touch(report.findViewById(R.id.price_not_true_layout), MotionEvent.ACTION_DOWN);
		touch(report.findViewById(R.id.report_submit_tv), MotionEvent.ACTION_DOWN);
		assertEquals("举报成功，感谢您的反馈", toast());
		// A second submit from the same screen is refused locally, and two seconds later the
		// screen finishes.
		touch(report.findViewById(R.id.report_submit_tv), MotionEvent.ACTION_DOWN);
		assertEquals(report.getString(R.string.report_not_repeat), toast());
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertTrue(report.isFinishing());

		// the server refuses the same reason for the same house from a new report screen
		JxReportActivity second = TestSupport.open(JxReportActivity.class, intent);
		touch(second.findViewById(R.id.price_not_true_layout), MotionEvent.ACTION_DOWN);
		touch(second.findViewById(R.id.report_submit_tv), MotionEvent.ACTION_DOWN);
		assertEquals("您已举报过该房源，请勿重复提交", toast());
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertTrue(!second.isFinishing());
	}

	@Test
	public void surroundingsShowNearbyPlacesAndTheirNames() {
		JxHouseDetailActivity a = openDetail(true, 0, 0, houses("jxHouse", "id:100001"));
		TestSupport.click(a.findViewById(R.id.commutyPlaceMapIv));
		Activity around = TestSupport.next(a);
		assertTrue(around instanceof JxAroundPoiBaiduActivity);
		// Before any place is picked, the panel shows the community's name and address.
		assertEquals("南池子小区", text(around, R.id.tv_name));
		assertEquals("东城区南池子大街18号", text(around, R.id.tv_address));

		MapView map = around.findViewById(R.id.jxMap);
		// Runs the same nearby search the screen makes and keeps the first result.
		JSONObject poi = JSON.parseObject(TestSupport.get("http://api.map.baidu.com/mapsearch/poi/nearby?lat=39.913&lng=116.401"
				+ "&radius=2000&keyword=%E5%85%AC%E4%BA%A4&pageNum=0&pageCapacity=20")).getJSONArray("results").getJSONObject(0);
		// The place's coordinates are projected to a screen point, and a release there selects its
		// marker, so the panel shows its name and address.
		Point at = map.getMap().getProjection().toScreenLocation(new LatLng(poi.getDoubleValue("lat"), poi.getDoubleValue("lng")));
		MotionEvent up = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, at.x, at.y, 0);
		map.dispatchTouchEvent(up);
		TestSupport.settle();
		assertEquals(poi.getString("name"), text(around, R.id.tv_name));
		assertEquals(poi.getString("address"), text(around, R.id.tv_address));

		// another category searches again and puts the community back in the panel
		TestSupport.click(around.findViewById(R.id.rl_poi_school));
		assertEquals("南池子小区", text(around, R.id.tv_name));
	}
}
