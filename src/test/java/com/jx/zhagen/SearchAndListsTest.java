/*
 * Robolectric tests that reach the search page and the house lists from the home tab and read
 * results from the screens. Filters are chosen through the pop-up menu that pick() drives by entry
 * text, and each step waits until the loading view hides. Rows are read as "title | details |
 * price" strings, from which price() takes the number. The nearby test sets a location fix through
 * a system property that an @After hook clears. The footprints test keeps an ActivityController so
 * it can walk the list through a return from the detail.
 */
package com.jx.zhagen;

import static com.jx.zhagen.TestSupport.*;
import static com.jx.zhagen.TestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.jx.zhagen.activity.JxHomeTabActivity;
import com.jx.zhagen.activity.JxHouseListActivity;
import com.jx.zhagen.model.MenuItem;
import com.jx.zhagen.views.SpecialPop2MenuView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Search and the house lists: the type-ahead, free text and history of the search page,
 * the sale and rental lists with their filter bars, paging and panels, the nearby filter, the saved
 * footprints, the recommendations under a thin search result and the "more similar" list of a
 * detail, all against the stub server's Solr.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchAndListsTest {

	/**
	 * System properties are JVM-wide, so a location fix set by one test would otherwise still be
	 * present in the tests that run after it.
	 */
	@After
	public void restoreLocation() {
		System.clearProperty("zhagen.location");
	}

	// ---- sale list ----

	@Test
	public void saleListStartsNearbyAndItsFourBarsNarrowAndSortIt() {
		Activity list = openList(0);
		assertFirstRowBelowFootprints(list);
		// A sale list starts filtered to 5km around the location, nearest community first.
		assertEquals("5km", bar(list, R.id.mTextViewSelectFrist));
		assertEquals("为您找到47套房源", count(list));
		assertTrue(rows(list).get(0).startsWith("南池子小区"));

		pick(list, R.id.mLinearLayoutFrist, "不限区域");
		assertEquals("为您找到75套房源", count(list));
		// 75 matches, but the first page holds only 10 rows.
		assertEquals(10, rows(list).size());

		pick(list, R.id.mLinearLayoutTwo, "500-1000万");
		assertEquals("500-1000万", bar(list, R.id.mTextViewSelectTwo));
		assertEquals("为您找到39套房源", count(list));
		for (String row : rows(list)) {
			int price = price(row);
			// Both price limits are inclusive.
			assertTrue(row, price >= 500 && price <= 1000);
		}

		pick(list, R.id.mLinearLayoutThree, "二室");
		// The district is picked first so that its sub-area entry appears; the bar then shows the
		// sub-area.
		pick(list, R.id.mLinearLayoutFrist, "东城", "东直门");
		assertEquals("东直门", bar(list, R.id.mTextViewSelectFrist));
		List<String> rows = rows(list);
		// With three matches, all rows fit on one page, so the count line must equal the rows
		// shown.
		assertEquals("为您找到" + rows.size() + "套房源", count(list));
		assertEquals(3, rows.size());
		for (String row : rows) {
			assertTrue(row, row.contains("2室") && row.matches("(东直门外小区|雍和家园|北新桥小区).*"));
		}

		pick(list, R.id.mLinearLayoutTwo, "不限");
		pick(list, R.id.mLinearLayoutThree, "不限");
		// The more panel takes several choices and applies them only on 确定.
		pick(list, R.id.mLinearLayoutFour, "50-70平米", "总价从高到低", "确定");
		rows = rows(list);
		assertEquals(2, rows.size());
		assertTrue(rows.toString(), price(rows.get(0)) > price(rows.get(1)));

		// The last district's pick is marked again when the menu reopens.
		click(list.findViewById(R.id.mLinearLayoutFrist));
		ListView districts = list.findViewById(R.id.mLinearLayoutPopFragment).findViewById(R.id.listView);
		click(findText(districts.getAdapter().getView(districts.getCount() - 1, null, districts), "北京周边"));
		click(findText(list.findViewById(R.id.mLinearLayoutPopFragment), "不限"));
		waitShown(list);
		click(list.findViewById(R.id.mLinearLayoutFrist));
		districts = list.findViewById(R.id.mLinearLayoutPopFragment).findViewById(R.id.listView);
		// The menu is one instance for every list screen, so it is scrolled back up and the pick
		// goes back to 不限区域.
		districts.setSelection(0);
		click(findText(districts.getAdapter().getView(1, null, districts), "不限区域"));
		assertEquals("不限区域", bar(list, R.id.mTextViewSelectFrist));
	}

	@Test
	public void saleListPagesOnPullUpUntilNothingIsLeft() {
		Activity list = openList(0);
		// District 东城 with 不限 for the sub-area gives 27 houses.
		pick(list, R.id.mLinearLayoutFrist, "东城", "不限");
		assertEquals("为您找到27套房源", count(list));
		assertEquals(10, rows(list).size());
		pullUp(list);
		// Pages hold 10, so 27 houses come as 10, 20, then 27.
		assertEquals(20, rows(list).size());
		pullUp(list);
		assertEquals(27, rows(list).size());
		pullUp(list);
		// A pull with nothing left changes the footer text and adds no rows.
		assertEquals("没有更多了", ((TextView) list.findViewById(R.id.mTextViewLoadMore)).getText().toString());
		assertEquals(27, rows(list).size());
	}

	@Test
	public void saleListShowsNoDataAndNoNetworkPanels() {
		Activity list = openList(0);
		pick(list, R.id.mLinearLayoutTwo, "100万以下");
		assertEquals("为您找到0套房源", count(list));
		// With no results, the no-data panel replaces the list.
		assertEquals(View.VISIBLE, list.findViewById(R.id.mHouselistNoData).getVisibility());
		assertEquals(View.GONE, list.findViewById(R.id.mListViewHouseList).getVisibility());

		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = cm.getActiveNetworkInfo();
		Shadows.shadowOf(cm).setActiveNetworkInfo(null);
		// The change of filter loads again while offline, which shows the no-network panel.
		pick(list, R.id.mLinearLayoutTwo, "不限");
		View noNet = list.findViewById(R.id.mHouselistNoNet);
		assertEquals(View.VISIBLE, noNet.getVisibility());
		Shadows.shadowOf(cm).setActiveNetworkInfo(online);
		// Tapping the panel after going back online loads again; only the price filter changed, so
		// the nearby count of 47 returns.
		click(noNet);
		assertEquals(View.GONE, noNet.getVisibility());
		assertEquals("为您找到47套房源", count(list));
	}

	@Test
	public void twoLevelMenuListsTheTopItemsBesideTheChildrenOfTheOpenOne() {
		// Both top items share one child list; the menu is built with item 0 open.
		ArrayList<MenuItem> children = new ArrayList<>(Arrays.asList(new MenuItem(false, "1室", null),
				new MenuItem(false, "2室", null), new MenuItem(false, "3室", null)));
		ArrayList<MenuItem> items = new ArrayList<>(Arrays.asList(new MenuItem(true, "户型", children),
				new MenuItem(true, "面积", children)));
		SparseArray<Integer> backgrounds = new SparseArray<>();
		for (int i = 0; i < 4; i++) {
			// One background per position, 0 to 3.
			backgrounds.put(i, R.color.select);
		}
		View menu = new SpecialPop2MenuView(RuntimeEnvironment.getApplication(), items, backgrounds, null, "更多", 0);
		// The left list holds the two top items and the right list the three children of the open
		// one.
		assertEquals(2, ((ListView) menu.findViewById(R.id.lvBigSelected)).getAdapter().getCount());
		assertEquals(3, ((ListView) menu.findViewById(R.id.lvBigSelected1)).getAdapter().getCount());
	}

	// ---- rental list ----

	@Test
	public void rentalListBarsFilterByTypeRentAndMore() {
		Activity list = openList(1);
		// A rental list labels its second and third bars with rent type and monthly rent.
		assertEquals("整/合", bar(list, R.id.mTextViewSelectTwo));
		assertEquals("月租", bar(list, R.id.mTextViewSelectThree));
		pick(list, R.id.mLinearLayoutFrist, "不限区域");
		assertEquals("为您找到68套房源", count(list));

		pick(list, R.id.mLinearLayoutTwo, "合租");
		assertEquals("为您找到14套房源", count(list));
		for (String row : rows(list)) {
			// Each shared-rental row reads as shared master bedroom in its details.
			assertTrue(row, row.contains("合租主卧"));
		}
		pick(list, R.id.mLinearLayoutThree, "1500-2000元");
		List<String> rows = rows(list);
		assertEquals("为您找到" + rows.size() + "套房源", count(list));
		for (String row : rows) {
			assertTrue(row, price(row) >= 1500 && price(row) <= 2000);
		}

		pick(list, R.id.mLinearLayoutTwo, "不限");
		pick(list, R.id.mLinearLayoutThree, "不限");
		// Decoration, rooms and a rent-ascending sort are chosen in the more panel before
		// confirming.
		pick(list, R.id.mLinearLayoutFour, "精装修", "二室", "租金从低到高", "确定");
		rows = rows(list);
		assertFalse(rows.isEmpty());
		for (int i = 0; i < rows.size(); i++) {
			assertTrue(rows.get(i), rows.get(i).contains("2室"));
			// Each row is compared with the one before it, so the rent never falls down the list.
			assertTrue(rows.toString(), i == 0 || price(rows.get(i - 1)) <= price(rows.get(i)));
		}
	}

	// ---- nearby ----

	@Test
	public void nearbyDistanceSearchesAroundTheLocationFix() {
		// Supplies the location fix through the zhagen.location property.
		System.setProperty("zhagen.location", "39.940,116.419");
		Activity list = openList(0);
		pick(list, R.id.mLinearLayoutFrist, "附近", "1km");
		assertEquals("1km", bar(list, R.id.mTextViewSelectFrist));
		List<String> rows = rows(list);
		assertEquals("为您找到7套房源", count(list));
		for (String row : rows) {
			assertTrue(row, row.matches("(北新桥小区|雍和家园).*"));
		}
		// Rows are ordered by distance from the fix, so the nearest community leads.
		assertTrue(rows.get(0).startsWith("北新桥小区"));
	}

	// ---- search ----

	@Test
	public void typeAheadHidesCommunitiesWithoutHousesAndOpensThePickedOne() {
		Activity search = openSearch();
		type(search, "石景山");
		// The first entry offers a direct text search for the typed word.
		assertEquals("直接搜索\"石景山\"", bar(search, R.id.tv_searchword));
		// Communities without houses are left out of the type-ahead.
		assertEquals(List.of("鲁谷小区"), names(search));

		click(search.findViewById(R.id.rlSearchChooseType));
		ListView types = (ListView) Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.typeLv);
		// Position 1 of the type pop-up is the rental type; the suggestions stay the same after
		// the switch.
		types.performItemClick(types.getChildAt(1), 1, 1);
		settle();
		assertEquals("租房", bar(search, R.id.tvChooseName));
		assertEquals(List.of("鲁谷小区"), names(search));

		ListView lv = search.findViewById(R.id.lv_frame);
		lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
		Activity list = next(search);
		waitShown(list);
		assertEquals("鲁谷小区", bar(list, R.id.mTextViewSeachResult));
		List<String> rows = rows(list);
		// The picked community opens a rental list of its four houses, each priced per month.
		assertEquals(4, rows.size());
		for (String row : rows) {
			assertTrue(row, row.startsWith("鲁谷小区") && row.endsWith("元/月"));
		}

		type(search, "");
		// Clearing the box shows history, which now holds the picked community.
		assertEquals(List.of("鲁谷小区"), names(search));
	}

	@Test
	public void freeTextSearchNeedsInputAndListsTheHousesMatchingTheText() {
		Activity search = openSearch();
		// Enter on an empty box toasts and starts nothing.
		enter(search);
		assertEquals("请先输入后再搜索", toast());
		assertNull(Shadows.shadowOf(search).getNextStartedActivity());

		type(search, "学区房");
		enter(search);
		Activity list = next(search);
		waitShown(list);
		assertEquals("学区房", bar(list, R.id.mTextViewSeachResult));
		assertEquals("为您找到30套房源", count(list));
		for (String row : rows(list)) {
			assertTrue(row, row.contains("学区房") || row.contains("南北通透"));
		}
		// 30 results are not a thin result, so the recommendation label stays hidden.
		assertEquals(View.GONE, list.findViewById(R.id.mTextViewTuiJiang).getVisibility());
	}

	@Test
	public void historyKeepsTheLastTenPicksNewestFirstAndClearsAfterConfirm() {
		Activity search = openSearch();
		type(search, "小区");
		List<String> ten = names(search);
		// "小区" gives a full first page of ten suggestions, all of which are picked into history.
		assertEquals(10, ten.size());
		ListView lv = search.findViewById(R.id.lv_frame);
		for (int i = 0; i < 10; i++) {
			lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
		}
		type(search, "雍和");
		lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
		type(search, "");
		List<String> history = names(search);
		// The eleventh pick pushes the oldest one, ten[0], out of the ten-entry history.
		assertEquals(10, history.size());
		assertEquals("雍和家园", history.get(0));
		assertFalse(history.toString(), history.contains(ten.get(0)));

		type(search, ten.get(5));
		lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
		type(search, "");
		// Picking ten[5] again moves it to the front.
		assertEquals(ten.get(5), names(search).get(0));

		type(search, "芳城园");
		String fresh = names(search).get(0);
		lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
		type(search, "");
		assertEquals(List.of(fresh, ten.get(5), "雍和家园"), names(search).subList(0, 3));

		// The clear-history control sits in the list's last row.
		View footer = lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv);
		click(findText(footer, "清除搜索历史"));
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("是否确定要清空搜索历史？", ((TextView) confirm.findViewById(R.id.dialogTipTextView)).getText().toString());
		click(confirm.findViewById(R.id.dialogTipBtnOk));
		assertFalse(confirm.isShowing());
		// After clearing, the list hides and the search hint shows.
		assertEquals(View.GONE, search.findViewById(R.id.lv_frame).getVisibility());
		assertEquals(View.VISIBLE, search.findViewById(R.id.ll_searchhint).getVisibility());
	}

	// ---- recommendations ----

	@Test
	public void thinResultsAreFollowedByRecommendationsWithoutRepeats() {
		Activity search = openSearch();
		type(search, "北新桥");
		ListView lv = search.findViewById(R.id.lv_frame);
		lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
		Activity list = next(search);
		waitShown(list);
		assertEquals(3, rows(list).size());
		// Three rows count as thin, so a recommendation list follows them.
		assertEquals("符合条件的房源太少了,为您推荐:", bar(list, R.id.mTextViewTuiJiang));
		List<String> near = rows(list, R.id.mListViewHouseListTuiJiang);
		// For a thin community pick, all recommendations come from another community.
		assertEquals(4, near.size());
		for (String row : near) {
			assertTrue(row, row.startsWith("雍和家园"));
		}

		type(search, "芳城园");
		enter(search);
		list = next(search);
		waitShown(list);
		assertEquals("为您找到4套房源", count(list));
		List<String> status2 = rows(list, R.id.mListViewHouseListTuiJiang);
		// A thin free-text result gets ten recommendations, none from the searched community.
		assertEquals(10, status2.size());
		for (String row : status2) {
			assertFalse(row, row.startsWith("芳城园"));
		}
	}

	// ---- footprints ----

	@Test
	public void footprintsKeepTheFiltersOfTheLastTwoDetailsAndReapplyThem() {
		ActivityController<JxHouseListActivity> controller = listController(0);
		Activity list = controller.get();
		// With no filters chosen yet, the list shows its no-selection hint.
		assertEquals(View.VISIBLE, list.findViewById(R.id.mTextViewNoSelect).getVisibility());
		pick(list, R.id.mLinearLayoutFrist, "不限区域");
		pick(list, R.id.mLinearLayoutTwo, "500-1000万");
		// Each trip to a detail after filtering stores the filters active at that moment as one
		// footprint.
		openRowAndComeBack(controller, 0);
		pick(list, R.id.mLinearLayoutThree, "二室");
		openRowAndComeBack(controller, 0);
		assertEquals(View.VISIBLE, list.findViewById(R.id.mLinearLayoutZuji).getVisibility());
		// The labels are padded, so they are trimmed before comparing.
		assertEquals("500-1000万", bar(list, R.id.mTextViewSelectHistory).trim());
		assertEquals("500-1000万  二室", bar(list, R.id.mTextViewSelectHistory1).trim());

		click(list.findViewById(R.id.mRelativeLayoutSelectHistory));
		waitShown(list);
		// Applying a footprint hides the panel and restores every bar, so the rooms bar goes back
		// to its label 户型.
		assertEquals(View.GONE, list.findViewById(R.id.mLinearLayoutZuji).getVisibility());
		assertEquals("不限区域", bar(list, R.id.mTextViewSelectFrist));
		assertEquals("500-1000万", bar(list, R.id.mTextViewSelectTwo));
		assertEquals("户型", bar(list, R.id.mTextViewSelectThree));
		// Same as the count for the 500-1000万 filter picked alone in the first test.
		assertEquals("为您找到39套房源", count(list));

		// This icon opens the footprints panel again so the second entry can be tapped.
		click(list.findViewById(R.id.mImageViewXianshiZuji));
		click(list.findViewById(R.id.mRelativeLayoutSelectHistory1));
		waitShown(list);
		assertEquals("二室", bar(list, R.id.mTextViewSelectThree));
		for (String row : rows(list)) {
			assertTrue(row, row.contains("2室") && price(row) >= 500 && price(row) <= 1000);
		}
	}

	// ---- more similar houses ----

	@Test
	public void moreSimilarSaleHousesArePricedWithinFivePercentAndExcludeTheHouse() {
		Activity list = openList(0);
		ListView lv = list.findViewById(R.id.mListViewHouseList);
		String source = rows(list).get(0);
		lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
		Activity detail = next(list);
		// The "more" entry appears on the detail only after its data loads.
		waitUntil("the detail", () -> detail.findViewById(R.id.tuijianMoreRl).getVisibility() == View.VISIBLE);
		click(detail.findViewById(R.id.tuijianMoreRl));
		Activity more = next(detail);
		waitShown(more);
		assertEquals("更多推荐", bar(more, R.id.mTextViewSeachResult));
		List<String> rows = rows(more);
		assertFalse(rows.isEmpty());
		int price = price(source);
		for (String row : rows) {
			assertNotEquals(source, row);
			// Allows ±5% of the source price plus 1 for rounding; a source of 600 accepts 569 to
			// 631.
			assertTrue(row, price(row) >= price * 0.95 - 1 && price(row) <= price * 1.05 + 1);
		}
		for (int i = 1; i < rows.size(); i++) {
			// The similar list is sorted by ascending price.
			assertTrue(rows.toString(), price(rows.get(i - 1)) <= price(rows.get(i)));
		}
	}

	// ---- helpers ----

	/** Home › the search box. */
	private static Activity openSearch() {
		Activity tab = open(JxHomeTabActivity.class);
		View box = find(tab.getWindow().getDecorView(), R.id.home_search_textview);
		long t = SystemClock.uptimeMillis();
		// A single down event opens the search page; no up event is sent.
		box.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		return next(tab);
	}

	private static void type(Activity search, String text) {
		((EditText) search.findViewById(R.id.etXQName)).setText(text);
		settle();
	}

	private static void enter(Activity search) {
		// Only the key-down of Enter is sent.
		search.findViewById(R.id.etXQName).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		settle();
	}

	/** The community names the search list shows. */
	private static List<String> names(Activity search) {
		ListView lv = search.findViewById(R.id.lv_frame);
		List<String> out = new ArrayList<>();
		// A hidden list counts as no names.
		if (lv.getVisibility() != View.VISIBLE) {
			return out;
		}
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			View row = lv.getAdapter().getView(i, null, lv);
			// Rows without a name view are skipped; everything from " (" onward is dropped, so "A
			// (…)" reads as "A".
			if (row.findViewById(R.id.tv_name) != null) {
				out.add(((TextView) row.findViewById(R.id.tv_name)).getText().toString().replaceAll(" \\(.*", ""));
			}
		}
		return out;
	}

	private static ActivityController<JxHouseListActivity> listController(int row) {
		Activity tab = open(JxHomeTabActivity.class);
		ListView menu = (ListView) find(tab.getWindow().getDecorView(), R.id.jx_home_listview);
		menu.performItemClick(menu.getChildAt(row), row, row);
		Intent intent = Shadows.shadowOf(tab).getNextStartedActivity();
		// The list is built by hand from the intent the home tab started, so the test holds a
		// controller to drive its lifecycle.
		ActivityController<JxHouseListActivity> controller = Robolectric.buildActivity(JxHouseListActivity.class, intent).setup();
		waitShown(controller.get());
		return controller;
	}

	/** Taps a row (a detail opens) and comes back to the list. */
	private static void openRowAndComeBack(ActivityController<JxHouseListActivity> controller, int row) {
		ListView lv = controller.get().findViewById(R.id.mListViewHouseList);
		lv.performItemClick(lv.getAdapter().getView(row, null, lv), row, row);
		// The short class name may keep a package prefix, so everything up to the last dot is
		// removed before comparing.
		assertEquals("JxHouseDetailActivity", Shadows.shadowOf(controller.get()).getNextStartedActivity().getComponent().getShortClassName().replaceAll(".*\\.", ""));
		// Mimics coming back from the detail, so the list runs its restart and resume steps; the
		// footprints are shown after this.
		controller.pause().stop().restart().start().resume();
		settle();
	}

	/** Home › 二手房 (0) or 租房 (1). */
	private static Activity openList(int row) {
		Activity tab = open(JxHomeTabActivity.class);
		ListView menu = (ListView) find(tab.getWindow().getDecorView(), R.id.jx_home_listview);
		menu.performItemClick(menu.getChildAt(row), row, row);
		Activity list = next(tab);
		waitShown(list);
		return list;
	}

	/** Opens a filter bar and taps the given entries of its menu. */
	private static void pick(Activity list, int bar, String... entries) {
		click(list.findViewById(bar));
		View menu = list.findViewById(R.id.mLinearLayoutPopFragment);
		for (String entry : entries) {
			TextView v = findText(menu, entry);
			// Reports the missing entry by name. Entries are tapped in order, so later ones can be
			// ones that only appear after an earlier tap, such as a district's sub-areas.
			assertNotNull(entry, v);
			click(v);
		}
		waitShown(list);
	}

	private static void waitShown(Activity list) {
		// A hidden loading view marks the load as finished.
		waitUntil("the list", () -> list.findViewById(R.id.mJxLoadingView).getVisibility() != View.VISIBLE);
	}

	/** Scrolls the list to its end and drags a finger up, as a user pulls for more. */
	private static void pullUp(Activity list) {
		TextView more = list.findViewById(R.id.mTextViewLoadMore);
		// A visible load-more label means a load is in flight, and a pull must not start during
		// one.
		waitUntil("an idle list", () -> more.getVisibility() == View.GONE);
		ListView rows = list.findViewById(R.id.mListViewHouseList);
		int before = rows.getAdapter().getCount();
		// The list sits inside a scroll view at a set height that grows with each page, so the
		// height is kept to see when the page has arrived.
		int height = rows.getLayoutParams().height;
		ScrollView scroll = list.findViewById(R.id.mScrollViewList);
		// The scroll view is measured and laid out at 480×800 so that it has a size and can scroll
		// to the bottom of its content.
		scroll.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		scroll.layout(0, 0, 480, 800);
		scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight());
		long t = SystemClock.uptimeMillis();
		// Drags from y=600 up to 300 in steps of 100, idling the main looper after each event so
		// the view handles every step.
		for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 600}, {MotionEvent.ACTION_MOVE, 500}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_MOVE, 300},
				{MotionEvent.ACTION_UP, 300}}) {
			scroll.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 200, e[1], 0));
			ShadowLooper.idleMainLooper();
		}
		// Since && binds tighter than ||, this waits for both a new row count and a new list
		// height, or for the label to leave its loading text, as it does when it changes to the
		// no-more text.
		waitUntil("the next page", () -> rows.getAdapter().getCount() != before && rows.getLayoutParams().height != height
				|| !"正在加载更多".equals(more.getText().toString()));
	}

	/** Lays the list out at 720×1280: the footprints panel shows, and the first row lies wholly below it. */
	private static void assertFirstRowBelowFootprints(Activity list) {
		View root = list.getWindow().getDecorView();
		// The decor view is laid out at 720×1280 because positions only exist after a layout pass.
		root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 720, 1280);
		View panel = list.findViewById(R.id.mLinearLayoutZuji);
		View first = ((ListView) list.findViewById(R.id.mListViewHouseList)).getChildAt(0);
		int[] panelAt = new int[2], rowAt = new int[2];
		panel.getLocationInWindow(panelAt);
		first.getLocationInWindow(rowAt);
		assertEquals(View.VISIBLE, panel.getVisibility());
		// The first row's top must lie at or below the bottom of the footprints panel, and its
		// bottom within the 1280 px height.
		assertTrue(rowAt[1] + " < " + (panelAt[1] + panel.getHeight()), rowAt[1] >= panelAt[1] + panel.getHeight());
		assertTrue(rowAt[1] + first.getHeight() <= 1280);
	}

	private static String count(Activity list) {
		return ((TextView) list.findViewById(R.id.mTextViewToast)).getText().toString();
	}

	private static String bar(Activity list, int id) {
		return ((TextView) list.findViewById(id)).getText().toString();
	}

	/** Title | size, rooms, orientation | price of each row of a visible list. */
	private static List<String> rows(Activity a) {
		return rows(a, R.id.mListViewHouseList);
	}

	private static List<String> rows(Activity a, int listId) {
		ListView lv = a.findViewById(listId);
		List<String> out = new ArrayList<>();
		// A hidden list reads as no rows, as when the no-data panel is shown.
		if (lv.getVisibility() != View.VISIBLE) {
			return out;
		}
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			View row = lv.getAdapter().getView(i, null, lv);
			out.add(((TextView) row.findViewById(R.id.mTextViewTitle)).getText() + " | " + ((TextView) row.findViewById(R.id.mTextViewTwo)).getText()
					+ " | " + ((TextView) row.findViewById(R.id.mTextViewTotalPrice)).getText());
		}
		return out;
	}

	/** The number in a row's price ("649万", "1500元/月"). */
	private static int price(String row) {
		// Takes the digits after the last "| ". For "南池子小区 | 2室1厅 | 649万" that is 649; for
		// "1500元/月" it is 1500; "649.5万" gives 649. A row with no such digits is returned whole,
		// and parseInt then throws.
		return Integer.parseInt(row.replaceAll(".*\\| (\\d+)[^|]*$", "$1"));
	}
}
