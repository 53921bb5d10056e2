/*
 * Robolectric tests that drive the app's personal-centre screens through their views against a
 * stub server. Each test opens screens with the shared TestSupport helpers and sets up its own
 * data: bookings, favourites and entrusts go through the app's own HttpApi calls, while houses are
 * read from the stub's Solr and results are checked over plain HTTP. Each test then asserts on
 * what the screens show, on the intents they start, and on dialogs and toasts. Login state and the
 * WiFi-only setting are read back by the screens under test, so the order of steps inside a test
 * matters.
 */
package com.jx.zhagen;

import static com.jx.zhagen.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jx.zhagen.activity.BaseActivity;
import com.jx.zhagen.activity.JxAboutAcivity;
import com.jx.zhagen.activity.JxApplyEntrustAcivity;
import com.jx.zhagen.activity.JxAssessBrokerAcivity;
import com.jx.zhagen.activity.JxEntrustAcivity;
import com.jx.zhagen.activity.JxFeedBackActivity;
import com.jx.zhagen.activity.JxHomeTabActivity;
import com.jx.zhagen.activity.JxHouseDetailActivity;
import com.jx.zhagen.activity.JxLoginAndRegActivity;
import com.jx.zhagen.activity.JxMyCouponActivity;
import com.jx.zhagen.activity.JxMyFavoritesAcivity;
import com.jx.zhagen.activity.JxMyReserveAcivity;
import com.jx.zhagen.activity.JxPanoramaActivity;
import com.jx.zhagen.activity.JxPanoramicListAcivity;
import com.jx.zhagen.activity.JxPersonalCenterActivity;
import com.jx.zhagen.activity.JxSearchActivity;
import com.jx.zhagen.activity.JxSettingAcivity;
import com.jx.zhagen.activity.JxShowContentActivity;
import com.jx.zhagen.http.HttpApi;
import com.jx.zhagen.http.JxStringHttpResponseListener;
import com.jx.zhagen.model.ESFSearchEntiy;
import com.jx.zhagen.model.EntrustInfo;
import com.jx.zhagen.model.JxHouseInfo;
import com.jx.zhagen.model.ReserveInfo;
import com.jx.zhagen.utils.JxLocalSharedFileUtils;
import com.jx.zhagen.utils.JxUserInfoUtil;
import com.jx.zhagen.views.JxTipDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The Me pages: reservations, calling and rating the agent, entrusts, the 720° list, favourites,
 * coupons, feedback, about and settings.
 */
@RunWith(RobolectricTestRunner.class)
public class MePagesTest {

	/** Each test starts logged out. */
	@Before
	public void startLoggedOut() {
		loggedOut();
	}

	// The login gate, the list, a row opening the house, a taken-down house.
	@Test
	public void reservationsTabGatesListsAndOpensTheHouse() {
		Activity home = open(JxHomeTabActivity.class);
		click(home.findViewById(R.id.home_tab_yuyuekanfang_layout));
		// The reservations page is an activity embedded in the home window, so the flipper is
		// matched by id and by the class of the context that inflated it; matching the id alone
		// could return a view with the same id from another embedded page.
		ViewFlipper flipper = (ViewFlipper) find(home.getWindow().getDecorView(), R.id.vf_viewflipper, JxMyReserveAcivity.class);
		// Logged out, the flipper shows child 1, which holds the login prompt.
		assertEquals(1, flipper.getDisplayedChild());
		click(flipper.getChildAt(1).findViewById(R.id.btn_login));
		assertEquals(JxLoginAndRegActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

		// The flipper's context is the embedded reservations activity, which is used for login and
		// booking so those calls run with that activity's context.
		BaseActivity reserve = (BaseActivity) flipper.getContext();
		logInNewUser(reserve, "abc123");
		// One house with houseStatus 1 and one with houseStatus 0; the second is the one whose row
		// later gives the taken-down toast instead of opening.
		JSONObject shown = solr("jxHouse", "houseStatus:1", 1).get(0);
		JSONObject down = solr("jxHouse", "houseStatus:0", 1).get(0);
		book(reserve, 1, shown.getString("id"), "李经纪", "13900000001");
		book(reserve, 1, down.getString("id"), "王经纪", "13900000002");
		// Leaving the tab and coming back makes it load the list again, now that both bookings
		// exist.
		click(home.findViewById(R.id.home_tab_home_layout));
		click(home.findViewById(R.id.home_tab_yuyuekanfang_layout));
		// Child 5 is the filled list.
		waitUntil("reservation list", () -> flipper.getDisplayedChild() == 5);

		ListView list = (ListView) flipper.getChildAt(5).findViewById(R.id.listView);
		assertEquals(2, list.getAdapter().getCount());
		// Rows are newest first, so position 1 holds the first booking (the listed house) and
		// position 0 holds the house booked second.
		View first = row(list, 1);
		assertEquals("房源编号: " + shown.getString("id"), text(first, R.id.tv_reserve_no));
		assertEquals(shown.getString("houseTitle"), text(first, R.id.tv_house_title));
		// A row opens the sale detail with the esf flag set and a one-element list carrying that
		// house.
		list.performItemClick(first, 1, 1);
		waitUntil("detail opens", () -> shadowOf(home).peekNextStartedActivity() != null);
		Intent detail = shadowOf(home).getNextStartedActivity();
		assertEquals(JxHouseDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertTrue(detail.getBooleanExtra("esf", false));
		assertEquals(shown.getString("id"), ((JxHouseInfo) ((List<?>) detail.getSerializableExtra("list")).get(0)).id);

		// Row 0 is the houseStatus 0 house: it only toasts and starts nothing.
		list.performItemClick(row(list, 0), 0, 0);
		waitUntil("taken-down toast", () -> "此房源已下架".equals(toast()));
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	// The call dialog of each row dials that row's agent.
	@Test
	public void callingFromAReservationDialsThatRowsAgent() {
		BaseActivity me = open(JxPersonalCenterActivity.class);
		logInNewUser(me, "abc123");
		List<JSONObject> houses = solr("jxHouse", "houseStatus:1", 2);
		book(me, 1, houses.get(0).getString("id"), "李经纪", "13900000001");
		book(me, 1, houses.get(1).getString("id"), "王经纪", "13900000002");
		// reservations() opens a fresh instance, so the list includes both new bookings.
		ListView list = reservations();

		for (int i = 0; i < 2; i++) {
			// Rows are newest first, so row 0 belongs to the second booking (13900000002) and row
			// 1 to the first.
			String agent = i == 0 ? "13900000002" : "13900000001";
			View row = row(list, i);
			assertTrue(text(row, R.id.tv_agent).contains(agent));
			click(row.findViewById(R.id.iv_call));
			// The latest dialog is the one this row's call icon just opened.
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertEquals("致电：" + agent, text(dialog.getWindow().getDecorView(), R.id.weituo_title));
			click(dialog.findViewById(R.id.home_weituo_call_btn));
			Intent dial = shadowOf(me).getNextStartedActivity();
			assertEquals(Intent.ACTION_DIAL, dial.getAction());
			assertEquals("tel:" + agent, dial.getDataString());
			// Dialing closes the dialog, so on the next pass getLatestDialog returns the dialog of
			// the next row, not this one.
			assertFalse(dialog.isShowing());
		}
	}

	// After a viewing the row offers the rating, which needs a text and closes when sent.
	@Test
	public void ratingTheBrokerAfterAViewing() {
		BaseActivity me = open(JxPersonalCenterActivity.class);
		String mobile = logInNewUser(me, "abc123");
		book(me, 1, solr("jxHouse", "houseStatus:1", 1).get(0).getString("id"), "李经纪", "13900000001");
		// Before the viewing is marked done, the rating link on the row is hidden.
		assertEquals(View.GONE, row(reservations(), 0).findViewById(R.id.tv_assess).getVisibility());

		// This stub endpoint marks the user's bookings as viewed and answers "1".
		assertEquals("1", get("http://api.house.example/stub/viewed/" + mobile));
		// The list is loaded again so the row reflects the viewed state.
		View row = row(reservations(), 0);
		TextView assess = (TextView) row.findViewById(R.id.tv_assess);
		assertEquals(View.VISIBLE, assess.getVisibility());
		assertEquals("评价经纪人", assess.getText().toString());
		click(assess);
		Activity rate = next(me);
		assertTrue(rate instanceof JxAssessBrokerAcivity);
		// The rating screen is given the booking id, which it needs to send the rating.
		assertNotNull(rate.getIntent().getStringExtra("bespeak_id"));

		// Content of spaces only counts as empty and is rejected with a toast.
		type(rate, R.id.et_assess_content, "   ");
		tap(rate.findViewById(R.id.btn_title_right));
		assertEquals("评价内容不能为空", toast());
		// With the positive choice selected, the stored record below has score 1.
		click(rate.findViewById(R.id.rb_positive));
		type(rate, R.id.et_assess_content, "准时，讲解细致");
		click(rate.findViewById(R.id.btn_title_right));
		waitUntil("rating sent", rate::isFinishing);
		// Reads the user's bookings back through the API with the user's id and key, taking the
		// first record to check the stored score and text.
		JSONObject sent = api("bespeak/my_bespeak/" + JxUserInfoUtil.getUserId(me) + "/1/10/" + JxUserInfoUtil.getAPIKEY(me) + "/0")
				.getJSONArray("data").getJSONObject(0);
		assertEquals(1, sent.getIntValue("score"));
		assertEquals("准时，讲解细致", sent.getString("evaluate"));
	}

	// A user without entrusts sees the apply prompt; with one, its card and dot.
	@Test
	public void myEntrustsShowPromptThenCards() {
		BaseActivity entrust = open(JxEntrustAcivity.class);
		assertEquals(View.VISIBLE, entrust.findViewById(R.id.ll_unlogin).getVisibility());
		logInNewUser(entrust, "abc123");
		// Reopening after login still shows the apply prompt, because the new user has no entrusts
		// yet and the card panel stays hidden.
		entrust = open(JxEntrustAcivity.class);
		assertEquals(View.VISIBLE, entrust.findViewById(R.id.ll_unlogin).getVisibility());
		assertEquals(View.GONE, entrust.findViewById(R.id.ll_login).getVisibility());

		EntrustInfo info = new EntrustInfo();
		info.community_id = "3001";
		info.community_name = "南池子小区";
		info.bbd_id = "101";
		info.bd_id = "4";
		info.house_room = 2;
		info.house_hall = 1;
		info.house_area = "88.5";
		info.house_price = "900";
		// The listener writes the response body into this single slot; the wait below ends once it
		// is non-null.
		final String[] answer = new String[1];
		// The user's own mobile is passed as the owner contact of the entrust.
		HttpApi.getInstance(entrust).addEntrust(info, JxUserInfoUtil.getMobile(entrust), "王先生", "0", listener(answer));
		waitUntil("entrust sent", () -> answer[0] != null);

		// A fresh instance loads the entrust just added.
		Activity mine = open(JxEntrustAcivity.class);
		waitUntil("cards", () -> mine.findViewById(R.id.ll_login).getVisibility() == View.VISIBLE);
		android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) mine.findViewById(R.id.vp_entrust);
		assertEquals(1, pager.getAdapter().getCount());
		View card = pager.getChildAt(0);
		assertTrue(text(card, R.id.tv_address).endsWith("南池子小区"));
		// Rooms, halls and area come from house_room 2, house_hall 1 and house_area "88.5".
		assertEquals("2室1厅    88.5平米", text(card, R.id.tv_apartment));
		// The price card shows house_price "900" with the 万 unit appended.
		assertEquals("900万", text(card, R.id.tv_price));
		// One card gives one indicator in custom_space.
		assertEquals(1, ((ViewGroup) mine.findViewById(R.id.custom_space)).getChildCount());
	}

	// A guest entrusts a property through the four steps and their checks.
	@Test
	public void guestEntrustsAPropertyForSale() {
		BaseActivity entrust = open(JxEntrustAcivity.class);
		click(entrust.findViewById(R.id.btn_unlogin_apply));
		JxApplyEntrustAcivity apply = (JxApplyEntrustAcivity) next(entrust);
		ViewFlipper steps = (ViewFlipper) apply.findViewById(R.id.apply_entrust_vf_viewflipper);

		// Step 1 refuses to advance until a community is chosen.
		tap(apply.findViewById(R.id.btn_step1_next));
		assertEquals("请选择所在小区", toast());
		tap(apply.findViewById(R.id.rl_community));
		Intent request = shadowOf(apply).peekNextStartedActivity();
		// The search is opened in entrust mode, which the search screen receives through the
		// searchtpye extra.
		assertEquals("ENTRUST", request.getStringExtra("searchtpye"));
		Activity search = next(apply);
		ListView nearby = (ListView) search.findViewById(R.id.lv_frame);
		// The wait requires more than one row because the row at position 1 is the one picked
		// below.
		waitUntil("nearby communities", () -> nearby.getAdapter() != null && nearby.getAdapter().getCount() > 1);
		// Tapping the box looks up the (empty) history; the nearby rows stay and can be picked.
		click(search.findViewById(R.id.etXQName));
		// Picking a row finishes the search and returns the community under RETURNBEAN.
		nearby.performItemClick(nearby.getAdapter().getView(1, null, nearby), 1, 1);
		assertTrue(search.isFinishing());
		Intent picked = shadowOf(search).getResultIntent();
		ESFSearchEntiy community = (ESFSearchEntiy) picked.getSerializableExtra("RETURNBEAN");
		// Robolectric does not deliver activity results by itself, so the result is handed to the
		// apply screen with the original request intent.
		shadowOf(apply).receiveResult(request, Activity.RESULT_OK, picked);
		assertEquals(community.getCommunityName(), text(apply.getWindow().getDecorView(), R.id.tv_community_name));
		tap(apply.findViewById(R.id.btn_step1_next));
		// Child 1 is step 2: apartment and area.
		assertEquals(1, steps.getDisplayedChild());

		tap(apply.findViewById(R.id.btn_step2_next));
		assertEquals("请选择户型", toast());
		tap(apply.findViewById(R.id.rl_apartment));
		// Confirming the apartment dialog without changes still fills the field as rooms, halls
		// and bathrooms.
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.okBtn));
		assertTrue(text(steps, R.id.tv_apartment).matches("\\d室\\d厅\\d卫"));
		// Each bad area is rejected and step 2 stays shown: a letter inside digits, two decimals,
		// and no digits at all.
		for (String area : new String[] {"12a3", "88.55", "abc"}) {
			type(apply, R.id.et_house_area, area);
			tap(apply.findViewById(R.id.btn_step2_next));
			assertEquals(area, "请输入正确的面积，保留一位小数", toast());
			assertEquals(1, steps.getDisplayedChild());
		}
		type(apply, R.id.et_house_area, "88.5");
		tap(apply.findViewById(R.id.btn_step2_next));
		// Recomputes the suggested price as average price × area / 10000 at two decimals, rounded
		// half up. For example, an average of 100000 gives 8,850,000 / 10000 = 885.00, which
		// becomes "885万". toPlainString keeps 900.00 from printing as 9E+2 after trailing zeros
		// are stripped.
		String suggested = BigDecimal.valueOf(Double.parseDouble(community.getAvgPrice()) * 88.5 / 10000)
				.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString() + "万";
		assertEquals(suggested, text(steps, R.id.tv_recommend_price));

		// A price with a Chinese numeral is rejected; "900万" is accepted and moves on to child 3.
		type(apply, R.id.et_sell_price, "9百");
		tap(apply.findViewById(R.id.btn_step3_next));
		assertEquals("请输入正确的售价", toast());
		type(apply, R.id.et_sell_price, "900万");
		tap(apply.findViewById(R.id.btn_step3_next));
		assertEquals(3, steps.getDisplayedChild());
		// Back to the area and on again: the suggestion still comes from the average price.
		tap(apply.findViewById(R.id.btn_title_left));
		tap(apply.findViewById(R.id.btn_title_left));
		tap(apply.findViewById(R.id.btn_step2_next));
		assertEquals(suggested, text(steps, R.id.tv_recommend_price));
		tap(apply.findViewById(R.id.btn_step3_next));
		// For a logged-out user the last step includes the verification code row.
		assertEquals(View.VISIBLE, apply.findViewById(R.id.rl_verifyCode).getVisibility());

		String mobile = newMobile();
		// Ten digits are not taken as a mobile number.
		type(apply, R.id.et_phoneNumber, "1234567890");
		tap(apply.findViewById(R.id.btn_apply));
		assertEquals("请输入正确的手机号", toast());
		type(apply, R.id.et_phoneNumber, mobile);
		tap(apply.findViewById(R.id.btn_apply));
		assertEquals("联系人不能为空", toast());
		type(apply, R.id.et_contacts, "王先生");
		tap(apply.findViewById(R.id.btn_apply));
		assertEquals("验证码不能为空", toast());
		click(apply.findViewById(R.id.btn_resend));
		// smsCode reads the code the stub server issued for this mobile; the send button stays
		// disabled after sending.
		waitUntil("code sent", () -> !smsCode(mobile).isEmpty());
		assertFalse(apply.findViewById(R.id.btn_resend).isEnabled());
		type(apply, R.id.et_verifyCode, smsCode(mobile));
		tap(apply.findViewById(R.id.btn_apply));
		// Child 4 is the success page. Applying with a verified code also logs the user in under
		// that mobile.
		waitUntil("success page", () -> steps.getDisplayedChild() == 4);
		assertTrue(JxUserInfoUtil.isLogin(apply));
		assertEquals(mobile, JxUserInfoUtil.getMobile(apply));

		tap(apply.findViewById(R.id.btn_call));
		Intent dial = shadowOf(apply).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// The success page dials the hotline number from the app's string resources.
		assertEquals("tel:" + apply.getString(R.string.service_hotline), dial.getDataString());
	}

	// The 720° list pages, opens a detail, and the panorama only as the WiFi-only rule allows.
	@Test
	public void panoramaListPagesAndOpensDetailOrPanorama() {
		Activity me = open(JxPersonalCenterActivity.class);
		// This row opens the 720° list.
		click(me.findViewById(R.id.rl_message_notification));
		Activity panoramas = next(me);
		assertTrue(panoramas instanceof JxPanoramicListAcivity);
		ViewFlipper flipper = (ViewFlipper) panoramas.findViewById(R.id.vf_viewflipper);
		assertEquals(0, flipper.getDisplayedChild());
		// The list starts on child 0 and shows the list, child 4, after this button is pressed.
		click(panoramas.findViewById(R.id.btn_next));
		waitUntil("first page", () -> flipper.getDisplayedChild() == 4);
		ListView list = (ListView) panoramas.findViewById(R.id.listView);
		// rows() leaves out header and footer, so these are house counts: 10 per page, 20 after
		// one more page, and still 20 after another tap.
		assertEquals(10, rows(list));
		loadMore(list);
		waitUntil("second page", () -> rows(list) == 20);
		loadMore(list);
		assertEquals(20, rows(list));

		View second = row(list, 2);
		list.performItemClick(second, 2, 2);
		Intent detail = shadowOf(panoramas).getNextStartedActivity();
		assertEquals(JxHouseDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(1, detail.getIntExtra("listType", 0));
		// The intent index is one less than the list position: position 2 gives index 1, the same
		// element the title is checked against.
		assertEquals(1, detail.getIntExtra("index", -1));
		assertEquals(text(second, R.id.itemsTitle), ((JxHouseInfo) ((List<?>) detail.getSerializableExtra("list")).get(1)).houseTitle);

		// WiFi-only is on by default: without WiFi the panorama stays shut
		assertTrue(JxLocalSharedFileUtils.getSettingWifiSwitch(panoramas));
		click(second.findViewById(R.id.mLinearLayoutQuanjinEnter));
		assertEquals("请在WiFi环境下使用全景", toast());
		assertNull(shadowOf(panoramas).getNextStartedActivity());
		// Toggling the switch on a separate settings screen changes the stored preference, which
		// the still-open list reads on its next tap.
		Activity settings = open(JxSettingAcivity.class);
		click(settings.findViewById(R.id.wifi_switch_btn));
		assertFalse(JxLocalSharedFileUtils.getSettingWifiSwitch(panoramas));
		click(second.findViewById(R.id.mLinearLayoutQuanjinEnter));
		Intent panorama = shadowOf(panoramas).getNextStartedActivity();
		assertEquals(JxPanoramaActivity.class.getName(), panorama.getComponent().getClassName());
		// The panorama is opened with the id of the house on that row.
		assertEquals(((JxHouseInfo) ((List<?>) detail.getSerializableExtra("list")).get(1)).id, panorama.getStringExtra("id"));
	}

	// Login gate; sale page with paging and cancel (refilled to a page); rent page opens a rental.
	@Test
	public void favouritesPageCancelAndOpenARental() {
		BaseActivity favourites = open(JxMyFavoritesAcivity.class);
		assertEquals(View.VISIBLE, favourites.findViewById(R.id.view_unlogin).getVisibility());
		click(favourites.findViewById(R.id.btn_login));
		assertEquals(JxLoginAndRegActivity.class.getName(), shadowOf(favourites).getNextStartedActivity().getComponent().getClassName());

		logInNewUser(favourites, "abc123");
		// Eleven houses: one more than the ten a page holds.
		List<JSONObject> sales = solr("jxHouse", "houseStatus:[1 TO *]", 11);
		for (JSONObject house : sales) {
			// 4 is the sale data type and 7 the rental one, as passed to the app's favourite call.
			favourite(favourites, house.getString("id"), 4);
		}
		JSONObject rental = solr("jxRent", "houseStatus:[1 TO *]", 1).get(0);
		favourite(favourites, rental.getString("id"), 7);

		Activity mine = open(JxMyFavoritesAcivity.class);
		assertEquals(View.GONE, mine.findViewById(R.id.view_unlogin).getVisibility());
		ViewGroup pager = (ViewGroup) mine.findViewById(R.id.viewPager);
		ListView sale = (ListView) pager.getChildAt(0).findViewById(R.id.listView);
		waitUntil("sale favourites", () -> rows(sale) == 10);
		// Sale favourites are newest first behind one leading position, so position 1 shows the
		// eleventh house, sales[10].
		assertEquals(sales.get(10).getString("houseTitle"), text(row(sale, 1), R.id.tv_house_title));

		// The listener is invoked directly, because a long press is not simulated here.
		sale.getOnItemLongClickListener().onItemLongClick(sale, row(sale, 1), 1, 1);
		JxTipDialog confirm = (JxTipDialog) ShadowDialog.getLatestDialog();
		assertEquals("确定要取消该收藏？", text(confirm.getWindow().getDecorView(), R.id.dialogTipTextView));
		click(confirm.findViewById(R.id.dialogTipBtnOk));
		// After the cancel, the page is filled back to ten from the remaining favourites, so
		// position 1 no longer shows sales[10].
		waitUntil("refilled to a page", () -> rows(sale) == 10 && !text(row(sale, 1), R.id.tv_house_title).equals(sales.get(10).getString("houseTitle")));
		// Position 10 is the oldest favourite, sales[0].
		assertEquals(sales.get(0).getString("houseTitle"), text(row(sale, 10), R.id.tv_house_title));
		loadMore(sale);
		// Only ten favourites are left, so loading more adds no rows.
		assertEquals(10, rows(sale));

		click(mine.findViewById(R.id.tab_rent_house));
		ListView rent = (ListView) pager.getChildAt(1).findViewById(R.id.listView);
		waitUntil("rent favourites", () -> rows(rent) == 1);
		assertEquals(rental.getString("houseTitle"), text(row(rent, 1), R.id.tv_house_title));
		rent.performItemClick(row(rent, 1), 1, 1);
		Intent detail = shadowOf(mine).getNextStartedActivity();
		assertEquals(JxHouseDetailActivity.class.getName(), detail.getComponent().getClassName());
		// A rental opens the detail with the esf flag false.
		assertFalse(detail.getBooleanExtra("esf", true));
	}

	// The coupon row shows only when logged in; the list and its rules page.
	@Test
	public void couponsListAndRules() {
		BaseActivity me = open(JxPersonalCenterActivity.class);
		// Logged out, the coupon row is hidden; the screen is reopened after login to show it.
		assertEquals(View.GONE, me.findViewById(R.id.rl_my_coupon).getVisibility());
		logInNewUser(me, "abc123");
		me = open(JxPersonalCenterActivity.class);
		click(me.findViewById(R.id.rl_my_coupon));
		Activity coupons = next(me);
		assertTrue(coupons instanceof JxMyCouponActivity);
		ViewFlipper flipper = (ViewFlipper) coupons.findViewById(R.id.vf_viewflipper);
		// Child 3 is the filled coupon list.
		waitUntil("coupons", () -> flipper.getDisplayedChild() == 3);
		ListView list = (ListView) coupons.findViewById(R.id.listView);
		assertEquals(2, list.getAdapter().getCount());
		View first = list.getAdapter().getView(0, null, list);
		// The code text comes from the stub server's coupon data.
		assertEquals("优惠代码: ZG8K2Q6M", text(first, R.id.tv_score_code));
		click(first.findViewById(R.id.tv_rule));
		Intent rules = shadowOf(coupons).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rules.getAction());
		// The rules link opens a browser view of a fixed page.
		assertEquals("http://www.estate-app.example/weixin/hongbao/index.html", rules.getDataString());
	}

	// The input checks, then a sent question listed with its answer.
	@Test
	public void feedbackChecksSendsAndLists() {
		Activity me = open(JxPersonalCenterActivity.class);
		click(me.findViewById(R.id.rl_feedback));
		Activity feedback = next(me);
		assertTrue(feedback instanceof JxFeedBackActivity);
		View send = feedback.findViewById(R.id.jx_tv_title_right);
		type(feedback, R.id.about_feedback_editor, "  ");
		tap(send);
		assertEquals("请输入内容", toast());
		// The three characters " ab " are still too short, so the check must count the text
		// without its surrounding spaces.
		type(feedback, R.id.about_feedback_editor, " ab ");
		tap(send);
		assertEquals("反馈信息至少包含3个字", toast());
		// A fresh mobile number makes the question unique, so the listed row can be matched to
		// this run.
		String question = "列表加载慢 " + newMobile();
		type(feedback, R.id.about_feedback_editor, question);
		ConnectivityManager cm = (ConnectivityManager) feedback.getSystemService(Context.CONNECTIVITY_SERVICE);
		android.net.NetworkInfo network = cm.getActiveNetworkInfo();
		// With no active network the send is refused with a toast; the saved network info is
		// restored before the real send.
		shadowOf(cm).setActiveNetworkInfo(null);
		tap(send);
		assertEquals("网络连接失败，请检查网络。", toast());
		shadowOf(cm).setActiveNetworkInfo(network);

		click(send);
		waitUntil("sent", () -> "感谢您的反馈".equals(toast()));
		// A successful send clears the editor.
		assertEquals("", ((EditText) feedback.findViewById(R.id.about_feedback_editor)).getText().toString());
		ListView list = (ListView) feedback.findViewById(R.id.lv);
		waitUntil("listed", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0
				&& text(list.getAdapter().getView(0, null, list), R.id.question_tv).equals("我: " + question));
		// The answer text is the stub server's reply to the question.
		assertEquals("扎根: 已收到，我们会尽快处理", text(list.getAdapter().getView(0, null, list), R.id.answer_tv));
	}

	// About: rating in the market (or the no-market toast), terms and about texts from assets.
	@Test
	public void aboutRatesInMarketAndShowsTexts() {
		Activity me = open(JxPersonalCenterActivity.class);
		click(me.findViewById(R.id.rl_about_zhagen));
		Activity about = next(me);
		assertTrue(about instanceof JxAboutAcivity);

		// These layouts react to touch events, so touch() sends down and up instead of a click.
		touch(about.findViewById(R.id.about_score_layout));
		Intent market = shadowOf(about).getNextStartedActivity();
		assertEquals("market://details?id=com.jx.zhagen", market.getDataString());
		// With activity checking on, Robolectric fails a start whose intent no activity resolves,
		// so the app falls back to its no-market toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		touch(about.findViewById(R.id.about_score_layout));
		assertEquals(about.getString(R.string.phone_not_has_market), toast());
		// Checking is switched off again so the later starts in this test are not refused.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

		touch(about.findViewById(R.id.about_service_layout));
		Activity terms = next(about);
		assertTrue(terms instanceof JxShowContentActivity);
		assertEquals("服务条款", text(terms.getWindow().getDecorView(), R.id.jx_title_name));
		// Both texts are checked by their opening words.
		assertTrue(text(terms.getWindow().getDecorView(), R.id.tv).startsWith("服务条款"));
		touch(about.findViewById(R.id.about_us_layout));
		Activity us = next(about);
		assertEquals("关于扎根", text(us.getWindow().getDecorView(), R.id.jx_title_name));
		assertTrue(text(us.getWindow().getDecorView(), R.id.tv).startsWith("关于我们"));
	}

	// Settings: the WiFi-only switch is kept; clearing the cache asks, then waits 10 s.
	@Test
	public void settingsWifiSwitchAndClearCache() {
		Activity me = open(JxPersonalCenterActivity.class);
		click(me.findViewById(R.id.rl_setting));
		Activity settings = next(me);
		assertTrue(settings instanceof JxSettingAcivity);
		android.widget.ToggleButton wifi = (android.widget.ToggleButton) settings.findViewById(R.id.wifi_switch_btn);
		// WiFi-only is on for a new user.
		assertTrue(wifi.isChecked());
		click(wifi);
		assertFalse(JxLocalSharedFileUtils.getSettingWifiSwitch(settings));
		// A new settings instance reads the stored value, so the switch shows unchecked.
		assertFalse(((android.widget.ToggleButton) open(JxSettingAcivity.class).findViewById(R.id.wifi_switch_btn)).isChecked());

		touch(settings.findViewById(R.id.clean_catch_layout));
		JxTipDialog confirm = (JxTipDialog) ShadowDialog.getLatestDialog();
		assertEquals(settings.getString(R.string.about_setting_clean_catch_title), text(confirm.getWindow().getDecorView(), R.id.dialogTipTextView));
		// Confirming starts the clearing and closes the dialog.
		click(confirm.findViewById(R.id.dialogTipBtnOk));
		assertFalse(confirm.isShowing());
		// A second touch right after clearing shows the done toast and opens no new dialog; the
		// latest dialog is still the confirmed one.
		touch(settings.findViewById(R.id.clean_catch_layout));
		assertEquals(settings.getString(R.string.clean_catch_ok), toast());
		assertEquals(confirm, ShadowDialog.getLatestDialog());
	}

	// --- steps ---

	/** Opens my reservations and waits for its list. */
	private static ListView reservations() {
		// A fresh instance each call, so the list always reflects bookings made since.
		Activity reserve = open(JxMyReserveAcivity.class);
		ViewFlipper flipper = (ViewFlipper) reserve.findViewById(R.id.vf_viewflipper);
		waitUntil("reservation list", () -> flipper.getDisplayedChild() == 5);
		return (ListView) reserve.findViewById(R.id.listView);
	}

	/** Books a viewing through the app's own call, as the detail's booking screen does. */
	private static void book(BaseActivity activity, int type, String houseId, String agent, String agentMobile) {
		ReserveInfo info = new ReserveInfo();
		info.house_id = houseId;
		info.house_type = type;
		// The agent id is built from the agent's mobile, so each test agent gets a distinct id.
		info.agent_id = "A" + agentMobile;
		info.agent_name = agent;
		info.agent_mobile = agentMobile;
		info.datetype = 2;
		info.sex = "1";
		final String[] answer = new String[1];
		// Blocks the test until the stub answers; the raw response is the message of the status
		// assertion, so a failed booking shows the server's reply.
		HttpApi.getInstance(activity).doAddReserve(activity, "张先生", "", info, listener(answer));
		waitUntil("booking", () -> answer[0] != null);
		assertEquals(answer[0], 1, JSON.parseObject(answer[0]).getIntValue("status"));
	}

	/** Adds a favourite through the app's own call (4 sale, 7 rent). */
	private static void favourite(BaseActivity activity, String houseId, int dataType) {
		final String[] answer = new String[1];
		// Unlike book(), the response is not checked; the wait only ensures the favourite is
		// stored before the list opens.
		HttpApi.getInstance(activity).doIsGuanZhu(activity, houseId, listener(answer), dataType);
		waitUntil("favourite", () -> answer[0] != null);
	}

	/**
	 * Only the success callback writes the slot, so other outcomes leave it null.
	 */
	private static JxStringHttpResponseListener listener(final String[] answer) {
		return new JxStringHttpResponseListener() {
			@Override
			public void onSuccess(int statusCode, String content) {
				answer[0] = content;
			}
		};
	}

	/**
	 * Asks Solr for ids and titles only, sorted by id ascending so repeated calls pick the same
	 * houses in the same order. The query is URL-encoded, e.g. "houseStatus:[1 TO *]" becomes
	 * "houseStatus%3A%5B1+TO+*%5D".
	 */
	private static List<JSONObject> solr(String core, String q, int rows) {
		String url = "http://solr-host.example/solr/" + core + "/select?wt=json&sort=id+asc&fl=id,houseTitle&rows=" + rows + "&q="
				+ URLEncoder.encode(q, StandardCharsets.UTF_8);
		JSONArray docs = JSON.parseObject(get(url)).getJSONObject("response").getJSONArray("docs");
		List<JSONObject> out = new ArrayList<>();
		for (int i = 0; i < docs.size(); i++) {
			out.add(docs.getJSONObject(i));
		}
		return out;
	}

	/**
	 * Fetches and parses a path under the stub server's 2.0.0 API root.
	 */
	private static JSONObject api(String path) {
		return JSON.parseObject(get("http://api.house.example/2.0.0/" + path));
	}

	/** The rows of a list without its header and footer. */
	private static int rows(ListView list) {
		ListAdapter adapter = list.getAdapter();
		// A list with headers or footers wraps its adapter in HeaderViewListAdapter. With one
		// header and one footer around 10 houses, getCount gives 12 and this gives 10.
		return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter().getCount() : adapter.getCount();
	}

	/** The row at a list position, as the list builds it. */
	private static View row(ListView list, int position) {
		// Builds a fresh row from the adapter with no recycled view, so it works without the list
		// being laid out or scrolled.
		return list.getAdapter().getView(position, null, list);
	}

	/** Taps the pull list's "查看更多" footer. */
	private static void loadMore(ListView list) {
		// The footer is the adapter's last position, and its first child is the load-more control.
		ViewGroup footer = (ViewGroup) row(list, list.getAdapter().getCount() - 1);
		click(footer.getChildAt(0));
	}

	private static void touch(View view) {
		long now = SystemClock.uptimeMillis();
		// Down and up carry the same timestamp and point (1,1), which falls inside the view.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
		settle();
	}

	/** The view with this id inside the page that the given embedded activity drew. */
	private static View find(View root, int id, Class<?> page) {
		if (root.getId() == id && page.isInstance(root.getContext())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = find(((ViewGroup) root).getChildAt(i), id, page);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
