/*
 * Robolectric tests for the house map screen, which is opened from the house list's map button.
 * The tests do not inspect pixels. They read the map's overlays through reflection on BaiduMap's
 * private mOverlays list, and read map status and view texts. Marker titles are comma-separated
 * with the name first, and names, titles and marker depend on that format. Gestures go through
 * helpers: tap turns a marker's coordinates into a window point and dispatches a press there;
 * zoomTo and drawLoop also move the map. Each of these three ends in settle, so replies and posted
 * work are done before the test asserts.
 */
package com.jx.zhagen;

import static com.jx.zhagen.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.jx.zhagen.activity.JxHouseDetailActivity;
import com.jx.zhagen.activity.JxHouseListActivity;
import com.jx.zhagen.activity.JxHouseListAndMapBaiduActivity;
import com.jx.zhagen.activity.JxLoginAndRegActivity;
import com.jx.zhagen.model.JxHouseInfo;
import com.jx.zhagen.utils.JxUserInfoUtil;
import com.jx.zhagen.views.wheelview.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The house map. The map is a stand-in that draws nothing, so the tests read the markers
 * and overlays the app puts on it, and tap where a marker sits; a pinch is the map reporting a new
 * zoom to the app. A phone-sized screen (1080x1920) gives the zoom levels their usual reach.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MapTest {

	@Before
	public void setUp() {
		// Runs before every test, ahead of any activity being created.
		warmUpNativeGraphics();
	}

	@Test
	public void browsesDistrictsAreasAndCommunitiesThenLocatesMe() throws Exception {
		JxHouseListAndMapBaiduActivity map = openMap(false);
		assertEquals("在可视区域内，为您查询到了68套房源", text(map, R.id.tv_map_houses_number));
		// In a district title the last field matches that district's house count: 东城 ends in 26,
		// the number shown after tapping it.
		assertTrue(titles(map).contains("东城,4,39.928353,116.416357,26"));
		assertEquals(6, names(map).size());

		// The tap lands at zoom 15.5, which is above 14, so business-area markers replace the six
		// district markers.
		tap(map, marker(map, "东城"));
		assertEquals(15.5f, status(map).zoom, 0.01);
		assertEquals("[东直门, 崇文门, 王府井]", sorted(names(map)));
		assertEquals("在可视区域内，为您查询到了26套房源", text(map, R.id.tv_map_houses_number));

		// Zoom 17.5 is above 17, so community markers replace the business areas.
		tap(map, marker(map, "王府井"));
		assertEquals(17.5f, status(map).zoom, 0.01);
		assertEquals("[东单三条小区, 灯市口小区]", sorted(names(map)));
		// The 4 at the end of this community's title matches the 共4套 that its drawer shows in the
		// drawer test.
		assertTrue(titles(map).contains("灯市口小区,3002,39.918,116.413,4,200005"));

		// The location comes from this system property while the click runs. The finally block
		// clears it so that later tests do not inherit it.
		System.setProperty("zhagen.location", "39.942,116.438");
		try {
			click(map.findViewById(R.id.iv_location));
		} finally {
			System.clearProperty("zhagen.location");
		}
		assertEquals(39.942, status(map).target.latitude, 1e-9);
		assertEquals(116.438, status(map).target.longitude, 1e-9);
		assertTrue(names(map).contains("东直门外小区"));
		assertFalse(names(map).contains("灯市口小区"));
		// Passing null selects the marker without a title, which is the location marker placed at
		// the new target.
		Marker me = marker(map, null);
		assertEquals(39.942, me.getPosition().latitude, 1e-9);
	}

	/** Zoom 14 and below shows districts, above 14 business areas, above 17 communities; 17 keeps the level. */
	@Test
	public void zoomThresholdsPickDistrictsAreasOrCommunities() throws Exception {
		JxHouseListAndMapBaiduActivity map = openMap(true);
		zoomTo(map, 16);
		assertTrue(names(map).contains("王府井"));
		assertFalse(names(map).contains("东城"));
		// Zoom 17 is not above 17, so the business-area level from zoom 16 stays in place.
		zoomTo(map, 17);
		assertTrue(names(map).contains("王府井"));
		zoomTo(map, 17.9f);
		assertTrue(names(map).contains("南池子小区"));
		assertFalse(names(map).contains("王府井"));
		// Going back to 14 jumps straight from communities to districts.
		zoomTo(map, 14);
		assertTrue(names(map).contains("东城"));
		assertFalse(names(map).contains("南池子小区"));
	}

	@Test
	public void communityDrawerSortsByBedroomsAndOpensAHouse() throws Exception {
		JxHouseListAndMapBaiduActivity map = openMap(true);
		tap(map, marker(map, "东城"));
		tap(map, marker(map, "王府井"));
		tap(map, marker(map, "灯市口小区"));
		assertEquals(View.VISIBLE, map.findViewById(R.id.mLinearLayoutSeachRResult).getVisibility());
		assertEquals("灯市口小区,共4套", text(map, R.id.mTextViewCommunityName));
		assertEquals("居室", text(map, R.id.mTextViewAttention));
		ListView list = map.findViewById(R.id.mListViewHouseList);
		assertEquals(4, list.getAdapter().getCount());

		// The sort choices open in a separate window, so the newest window view is taken as the
		// popup that holds lv_refresh_pop.
		click(map.findViewById(R.id.rl_map_list_select));
		List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
		ListView sort = windows.get(windows.size() - 1).findViewById(R.id.lv_refresh_pop);
		assertEquals("不限 1居 2居 3居 4居", rowTexts(sort, R.id.mTextViewSort));
		// Position 2 is 2居, counting from 不限 at 0 in the row texts checked just above.
		sort.performItemClick(sort.getChildAt(2), 2, 2);
		settle();
		assertEquals("2居", text(map, R.id.mTextViewAttention));
		assertEquals("灯市口小区,共1套", text(map, R.id.mTextViewCommunityName));
		assertEquals(1, list.getAdapter().getCount());

		// The detail intent carries esf true because the map was opened with openMap(true). Its
		// list extra holds the single house left by the filter.
		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent detail = Shadows.shadowOf(map).getNextStartedActivity();
		assertEquals(JxHouseDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertTrue(detail.getBooleanExtra("esf", false));
		assertEquals(1, ((List<?>) detail.getSerializableExtra("list")).size());

		// Dragging the drawer down past half the screen closes it.
		View drawer = map.findViewById(R.id.mLinearLayoutSeachRResult);
		// On the 1920 px screen top is 480. The press starts at y 500 and the drag ends at 1440,
		// three quarters of the way down and so past half.
		int top = map.getResources().getDisplayMetrics().heightPixels / 4;
		touch(drawer, MotionEvent.ACTION_DOWN, 100, top + 20);
		touch(drawer, MotionEvent.ACTION_MOVE, 100, top * 3);
		touch(drawer, MotionEvent.ACTION_UP, 100, top * 3);
		waitUntil("drawer closed", () -> drawer.getVisibility() == View.GONE);
		assertEquals(View.VISIBLE, map.findViewById(R.id.mRelativeLayoutHeader).getVisibility());
	}

	@Test
	public void searchedCommunityIsZoomedToAndOpened() throws Exception {
		JxHouseListAndMapBaiduActivity map = openMap(false);
		click(map.findViewById(R.id.mLinearLayoutToSeach));
		// peek leaves the intent in the queue, so it is still there for next(map). The same intent
		// is later passed to receiveResult to match the request.
		Intent asked = Shadows.shadowOf(map).peekNextStartedActivityForResult().intent;
		assertEquals("MAP", asked.getStringExtra("searchtpye"));
		Activity search = next(map);
		((EditText) search.findViewById(R.id.etXQName)).setText("雍和");
		settle();
		ListView rows = search.findViewById(R.id.lv_frame);
		waitUntil("suggestions", () -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
		rows.performItemClick(rows.getChildAt(0), 0, 0);
		assertTrue(search.isFinishing());
		// The search activity's result is handed to the map by hand, using the request intent from
		// peek so that Robolectric finds the matching request code.
		Shadows.shadowOf(map).receiveResult(asked, Activity.RESULT_OK, Shadows.shadowOf(search).getResultIntent());
		settle();

		// The chosen community is centred at zoom 17.6, which is above 17, and its drawer opens
		// with four houses.
		assertEquals(17.6f, status(map).zoom, 0.01);
		assertEquals(39.948, status(map).target.latitude, 1e-6);
		assertEquals("雍和家园,共4套", text(map, R.id.mTextViewCommunityName));
		assertEquals(View.VISIBLE, map.findViewById(R.id.mLinearLayoutSeachRResult).getVisibility());
	}

	/** 圈地: the count and the markers are those inside the drawn shape, and so is the list. */
	@Test
	public void drawingAnAreaCountsAndListsOnlyWhatIsInside() throws Exception {
		JxHouseListAndMapBaiduActivity map = openMap(false);
		tap(map, marker(map, "东城"));
		tap(map, marker(map, "王府井"));
		click(map.findViewById(R.id.iv_quandi));
		map.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		assertEquals(View.VISIBLE, map.findViewById(R.id.quandi_header).getVisibility());
		assertEquals("圈地", text(map, R.id.tv_quandi_title));
		assertEquals("请在地图上画出一个区域", text(map, R.id.tv_map_houses_number));
		assertFalse(map.findViewById(R.id.rl_quandi_restart).isEnabled());

		// These are the coordinates from 灯市口小区's marker title. The loop of 40 dp is 120 px at
		// xxhdpi, small enough to hold only that community.
		Point inside = where(map, 39.918, 116.413);
		drawLoop(map, inside, 40);
		assertEquals("在可视区域内，为您查询到了4套房源", text(map, R.id.tv_map_houses_number));
		assertEquals("[灯市口小区]", names(map).toString());
		// Exactly one overlay is not a Marker, and that is the drawn shape.
		assertEquals(1, overlays(map).size() - markers(map).size());
		assertEquals(",共4套", text(map, R.id.mTextViewCommunityName));
		assertTrue(map.findViewById(R.id.rl_quandi_restart).isEnabled());

		click(map.findViewById(R.id.tv_quandi_help));
		Dialog help = ShadowDialog.getLatestDialog();
		assertTrue(((TextView) help.findViewById(R.id.tv_help_subway_rodeo)).getText().toString().startsWith("在地图上找到你想查看的区域"));
		click(help.findViewById(R.id.help_btn_x));
		assertFalse(help.isShowing());

		click(map.findViewById(R.id.rl_quandi_restart));
		// Restart removes every overlay, markers included, not only the shape.
		assertEquals(0, overlays(map).size());
		assertEquals(View.VISIBLE, map.findViewById(R.id.fl_drawsearch).getVisibility());
		assertFalse(map.findViewById(R.id.rl_quandi_restart).isEnabled());

		click(map.findViewById(R.id.tv_cancel_quandi));
		assertEquals(View.GONE, map.findViewById(R.id.quandi_header).getVisibility());
		assertEquals(View.VISIBLE, map.findViewById(R.id.mRelativeLayoutHeader).getVisibility());
		// After cancelling, the community markers around 王府井 shown before the drawing return.
		assertEquals("[东单三条小区, 灯市口小区]", sorted(names(map)));
	}

	@Test
	public void subwayLineShowsStationsThenCommunitiesAlongIt() throws Exception {
		JxHouseListAndMapBaiduActivity map = openMap(false);
		click(map.findViewById(R.id.subway_find_houses));
		// Turned to line 1 and cancelled, the wheel opens again on line 1, the line that 确定 opens.
		click(turnTo(1).findViewById(R.id.cancelBtn));
		click(map.findViewById(R.id.subway_find_houses));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(1, ((WheelView) dialog.findViewById(R.id.wheel_Left)).getCurrentItem());
		click(dialog.findViewById(R.id.okBtn));
		assertEquals("地铁找房", text(map, R.id.tv_quandi_title));
		// 15 is the sum of the station counts in the titles below: 3 + 4 + 4 + 4.
		assertEquals("该线路周围为您查询到了15套房源", text(map, R.id.tv_map_houses_number));
		assertEquals("[东直门,3, 崇文门,4, 阜成门,4, 雍和宫,4]", sorted(titles(map)));

		tap(map, marker(map, "东直门"));
		// A station tap zooms to 18, which is above 17, so communities near that station appear.
		assertEquals(18f, status(map).zoom, 0.01);
		assertTrue(names(map).contains("东直门外小区"));
		click(map.findViewById(R.id.tv_cancel_quandi));
		assertEquals(View.VISIBLE, map.findViewById(R.id.subway_find_houses).getVisibility());
	}

	@Test
	public void subwayLineWithoutHousesIsNotFound() throws Exception {
		JxHouseListAndMapBaiduActivity map = openMap(false);
		click(map.findViewById(R.id.subway_find_houses));
		pickLine(4);
		assertEquals("抱歉，未找到结果", toast());
		assertEquals("该线路周围为您查询到了0套房源", text(map, R.id.tv_map_houses_number));
	}

	@Test
	public void favouritingFromTheDrawerAsksForLoginThenAddsAndCancels() throws Exception {
		JxHouseListAndMapBaiduActivity map = openMap(false);
		// logInNewUser returns the mobile number. The local user info is then cleared, so the
		// heart asks for login while the account still exists for the login below.
		String mobile = logInNewUser(map, "abc123");
		JxUserInfoUtil.clearUserInfo(map);
		openDrawer(map);
		click(heart(map, 0));
		Intent asked = Shadows.shadowOf(map).peekNextStartedActivityForResult().intent;
		assertEquals("map", asked.getStringExtra("from"));
		JxLoginAndRegActivity login = (JxLoginAndRegActivity) next(map);
		((EditText) login.findViewById(R.id.login_phoneNumber)).setText(mobile);
		((EditText) login.findViewById(R.id.login_password)).setText("abc123");
		click(login.findViewById(R.id.btn_login));
		waitUntil("login", login::isFinishing);
		// The login screen finishes with result code 108. That code is forwarded to the map with
		// no data, and the map then completes the pending favourite.
		assertEquals(108, Shadows.shadowOf(login).getResultCode());
		Shadows.shadowOf(map).receiveResult(asked, 108, null);
		settle();
		assertEquals("收藏成功!", toast());
		assertTrue(favourite(map, heart(map, 0)));

		click(heart(map, 0));
		assertEquals("取消成功!", toast());
		assertFalse(favourite(map, heart(map, 0)));
	}

	/** Favourites read from the server at login can be cancelled, the first one too. */
	@Test
	public void favouritesFromTheServerCanBeCancelled() throws Exception {
		JxHouseListAndMapBaiduActivity map = openMap(false);
		logInNewUser(map, "abc123");
		openDrawer(map);
		// A stored favourite whose id only begins with this house's id is another house.
		String id = ((JxHouseInfo) ((ListView) map.findViewById(R.id.mListViewHouseList)).getItemAtPosition(0)).id;
		// For an id such as 42 the stored value is ,420. If that counted as a match, the first
		// click below would cancel instead of add.
		JxUserInfoUtil.getSharedPreferences(map).edit().putString("zufangmyfavorite", "," + id + "0").commit();
		click(heart(map, 0));
		assertEquals("收藏成功!", toast());
		settle();
		click(heart(map, 1));
		assertTrue(favourite(map, heart(map, 0)) && favourite(map, heart(map, 1)));
		// The favourites are fetched again and settled before cancelling, so the cancel acts on
		// the fetched list rather than on the state built by the two clicks.
		JxUserInfoUtil.getMyFavorites(map);
		settle();

		click(heart(map, 0));
		assertEquals("取消成功!", toast());
		assertFalse(favourite(map, heart(map, 0)));
		assertTrue(favourite(map, heart(map, 1)));
	}

	// ---- steps ----

	/** The house list (sale or rent) and its 地图 button. */
	private static JxHouseListAndMapBaiduActivity openMap(boolean esf) {
		// The esf extra selects which house list opens, and that choice carries on to the map.
		// next(list) builds the map from the intent started by the button.
		JxHouseListActivity list = open(JxHouseListActivity.class, new Intent().putExtra("esf", esf));
		click(list.findViewById(R.id.mTextViewToMap));
		return (JxHouseListAndMapBaiduActivity) next(list);
	}

	private static void openDrawer(JxHouseListAndMapBaiduActivity map) throws Exception {
		tap(map, marker(map, "东城"));
		tap(map, marker(map, "王府井"));
		tap(map, marker(map, "灯市口小区"));
		ListView list = map.findViewById(R.id.mListViewHouseList);
		// heart(map, 1) calls getChildAt(1), which returns null until a second row has been laid
		// out, so the wait requires two rows.
		waitUntil("drawer rows", () -> list.getChildCount() >= 2);
	}

	private static ImageView heart(JxHouseListAndMapBaiduActivity map, int row) {
		ListView list = map.findViewById(R.id.mListViewHouseList);
		// row is an index among the laid-out children, not an adapter position. The two agree here
		// because the drawer list starts at the top.
		return list.getChildAt(row).findViewById(R.id.iv_guanzhu);
	}

	private static boolean favourite(Activity map, ImageView heart) {
		// Drawables loaded from the same resource share one ConstantState, so equality means the
		// heart currently shows zg_icon_collect_yes.
		return heart.getDrawable().getConstantState()
				.equals(map.getResources().getDrawable(R.drawable.zg_icon_collect_yes).getConstantState());
	}

	/** Picks a line in the subway wheel, tapping the row below the chosen one until it is there, then 确定. */
	private static void pickLine(int index) {
		click(turnTo(index).findViewById(R.id.okBtn));
	}

	/** Turns the subway wheel from its first line to the given one, tapping the row below. */
	private static Dialog turnTo(int index) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		WheelView wheel = dialog.findViewById(R.id.wheel_Left);
		// For a wheel 700 px high, below is 350 + 100 = 450, a point under the centre row. Each
		// tap there should move the wheel one line.
		float below = wheel.getHeight() / 2f + wheel.getHeight() / 7f;
		for (int i = 0; i < index; i++) {
			touch(wheel, MotionEvent.ACTION_DOWN, wheel.getWidth() / 2f, below);
			touch(wheel, MotionEvent.ACTION_UP, wheel.getWidth() / 2f, below);
		}
		// This checks that index taps landed on line index. A wheel whose height is still 0 would
		// fail here.
		assertEquals(index, wheel.getCurrentItem());
		return dialog;
	}

	/** A pinch: the map settles at the new zoom and tells the app. */
	private static void zoomTo(JxHouseListAndMapBaiduActivity map, float zoom) {
		BaiduMap baidu = ((MapView) map.findViewById(R.id.jxMap)).getMap();
		// The new status is built from the current one with only the zoom changed, so the map's
		// target stays where it was.
		baidu.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder(baidu.getMapStatus()).zoom(zoom).build()));
		settle();
	}

	/** Taps the map where the marker sits. */
	private static void tap(JxHouseListAndMapBaiduActivity map, Marker marker) {
		Point p = where(map, marker.getPosition().latitude, marker.getPosition().longitude);
		long t = SystemClock.uptimeMillis();
		// DOWN and UP come 50 ms apart at the same point, a plain tap. They are dispatched to the
		// activity so they pass through the whole window.
		map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
		map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y, 0));
		settle();
	}

	/** Where a point of the map is in the window. */
	private static Point where(JxHouseListAndMapBaiduActivity map, double lat, double lng) {
		MapView view = map.findViewById(R.id.jxMap);
		// toScreenLocation gives a point relative to the MapView. Adding the view's offset in the
		// window gives the coordinates that activity-level dispatch expects.
		Point p = view.getMap().getProjection().toScreenLocation(new com.baidu.mapapi.model.LatLng(lat, lng));
		int[] at = new int[2];
		view.getLocationInWindow(at);
		return new Point(p.x + at[0], p.y + at[1]);
	}

	/** Draws a closed loop of the given radius (dp) around a window point with one finger. */
	private static void drawLoop(JxHouseListAndMapBaiduActivity map, Point centre, int radiusDp) {
		View root = map.getWindow().getDecorView();
		root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
		float r = radiusDp * map.getResources().getDisplayMetrics().density;
		long t = SystemClock.uptimeMillis();
		// This sends 37 events 10 ms apart: DOWN at angle 0, MOVEs for i 1 to 35, and UP at i 36.
		// Because 2π equals angle 0, the UP lands where the DOWN started and closes the loop.
		for (int i = 0; i <= 36; i++) {
			double a = Math.PI * 2 * i / 36;
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 36 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			map.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action,
					(float) (centre.x + r * Math.cos(a)), (float) (centre.y + r * Math.sin(a)), 0));
		}
		settle();
	}

	private static void touch(View view, int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		// The coordinates are local to view, because the event goes to the view directly and not
		// through the window.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
	}

	private static MapStatus status(JxHouseListAndMapBaiduActivity map) {
		return ((MapView) map.findViewById(R.id.jxMap)).getMap().getMapStatus();
	}

	private static String rowTexts(ListView list, int id) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < list.getChildCount(); i++) {
			// Only rows currently laid out as children are read, not every item in the adapter.
			s.append(i == 0 ? "" : " ").append(((TextView) list.getChildAt(i).findViewById(id)).getText());
		}
		return s.toString();
	}

	private static String sorted(List<String> values) {
		// Sorting a copy leaves the caller's list unchanged, and toString gives a stable form such
		// as [东直门, 崇文门, 王府井].
		List<String> copy = new ArrayList<>(values);
		java.util.Collections.sort(copy);
		return copy.toString();
	}

	@SuppressWarnings("unchecked")
	private static List<Overlay> overlays(JxHouseListAndMapBaiduActivity map) throws Exception {
		Field kept = BaiduMap.class.getDeclaredField("mOverlays");
		kept.setAccessible(true);
		// The live list is copied, so later changes to the map do not alter the snapshot being
		// iterated.
		return new ArrayList<>((List<Overlay>) kept.get(((MapView) map.findViewById(R.id.jxMap)).getMap()));
	}

	private static List<Marker> markers(JxHouseListAndMapBaiduActivity map) throws Exception {
		List<Marker> out = new ArrayList<>();
		for (Overlay overlay : overlays(map)) {
			if (overlay instanceof Marker) {
				out.add((Marker) overlay);
			}
		}
		return out;
	}

	/** Titles of the labelled markers (the location marker has none). */
	private static List<String> titles(JxHouseListAndMapBaiduActivity map) throws Exception {
		List<String> out = new ArrayList<>();
		for (Marker m : markers(map)) {
			if (m.getTitle() != null) {
				out.add(m.getTitle());
			}
		}
		return out;
	}

	private static List<String> names(JxHouseListAndMapBaiduActivity map) throws Exception {
		List<String> out = new ArrayList<>();
		for (String title : titles(map)) {
			// For the title 东城,4,39.928353,116.416357,26 this yields 东城.
			out.add(title.split(",")[0]);
		}
		return out;
	}

	/** The marker with this name, or with no title for null (the location). */
	private static Marker marker(JxHouseListAndMapBaiduActivity map, String name) throws Exception {
		for (Marker m : markers(map)) {
			// Matching name plus a comma keeps 东直门 from matching the 东直门外小区 marker, since the
			// latter only begins with 东直门.
			if (name == null ? m.getTitle() == null : m.getTitle() != null && m.getTitle().startsWith(name + ",")) {
				return m;
			}
		}
		// The failure message lists the titles that are present, to show what the map held at that
		// moment.
		throw new AssertionError("no marker " + name + " among " + titles(map));
	}
}
