/*
 * Shows houses for sale or for rent on a Baidu map, with a slide-up list of the houses in one
 * community; the esf intent extra picks which kind. When a map move ends, onMapStatusChangeFinish
 * picks a MapLevel from the zoom and calls doQuestXQ, which queries the search index for the
 * visible area. mDoNearHouseLisener turns the grouped reply into labelled markers, and each marker
 * title carries comma-separated fields that later code reads back by position. Tapping a city or
 * district marker zooms in one level. Tapping a community marker opens the drawer, and
 * doGetHouseList with DataResultListner pages that community's houses into mHouseList. A drawing
 * mode keeps only markers inside a hand-drawn shape, a subway mode groups houses by the stations
 * of a chosen line, and the flags update, isOpenDrawer, isDrawSearchStatus and
 * isFindHousesBySubway decide when a map move reloads.
 */
package com.jx.zhagen.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.GroundOverlayOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.overlayutil.BusLineOverlay;
import com.baidu.mapapi.search.busline.BusLineResult;
import com.baidu.mapapi.search.busline.BusLineSearch;
import com.baidu.mapapi.search.busline.BusLineSearchOption;
import com.baidu.mapapi.search.busline.OnGetBusLineSearchResultListener;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.jx.zhagen.R;
import com.jx.zhagen.adapter.HousesRoomAdapter;
import com.jx.zhagen.adapter.JxESFHouseLisetAdapter;
import com.jx.zhagen.adapter.JxHouseListSortPopAdapter;
import com.jx.zhagen.adapter.JxMapZFHouseLisetAdapter;
import com.jx.zhagen.app.JxApplication;
import com.jx.zhagen.http.AsyncResponseListener;
import com.jx.zhagen.http.HttpApi;
import com.jx.zhagen.http.JxHttpUtil;
import com.jx.zhagen.http.JxRequestParams;
import com.jx.zhagen.http.JxStringHttpResponseListener;
import com.jx.zhagen.manager.MapDrawSearchView;
import com.jx.zhagen.manager.ZhagenLocationManager;
import com.jx.zhagen.model.ESFSearchEntiy;
import com.jx.zhagen.model.HousesDot;
import com.jx.zhagen.model.HousesSingle;
import com.jx.zhagen.model.JxCityAreaInfo;
import com.jx.zhagen.model.JxHouseInfo;
import com.jx.zhagen.model.ZFSearchEntiy;
import com.jx.zhagen.utils.JxClickUtil;
import com.jx.zhagen.utils.JxJsonUtils;
import com.jx.zhagen.utils.JxLogUtil;
import com.jx.zhagen.utils.JxNetWork;
import com.jx.zhagen.utils.JxSolrUtil;
import com.jx.zhagen.utils.JxStringUtils;
import com.jx.zhagen.utils.JxUserInfoUtil;
import com.jx.zhagen.utils.UMengStatistics;
import com.jx.zhagen.views.JxLoadingView;
import com.jx.zhagen.views.MapHelpDialog;
import com.jx.zhagen.views.MapListViewView;
import com.jx.zhagen.views.PopWinMap;
import com.jx.zhagen.views.wheelview.WheelDialog;
import com.jx.zhagen.views.wheelview.WheelView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class JxHouseListAndMapBaiduActivity extends BaseActivity implements
		BaiduMap.OnMarkerClickListener, BaiduMap.OnMapStatusChangeListener,
		MapDrawSearchView.DrawStatusListener,
		ZhagenLocationManager.LocationListener, OnGetBusLineSearchResultListener,
		OnGetPoiSearchResultListener, JxMapZFHouseLisetAdapter.ClickSave,
		MapListViewView.onTurnListener {

	private static final String TAG = "JxSearchFragment";
	private int mTAG = 1;
	/**
	 * Page size and 1-based page number sent with each list request. onScroll raises mCurrentPage
	 * when the last row is visible and fewer rows than mSeachNumber are loaded. Every fresh load
	 * sets the page back to 1.
	 */
	private int mPageSize = 10;
	private int mCurrentPage = 1;
	/**
	 * Index into mHouseListSortListText picked in the filter popup. -1 means nothing is picked and
	 * 0 is the "all" row, and neither adds a filter clause in doGetHouseList. dismissDrawer resets
	 * it to -1.
	 */
	private int mSortPosition = -1;

	/**
	 * What-codes handled by mHandler. SEARCH_MAP flies to the place returned from the search
	 * screen, and UPDATE_UI_LIST redraws whichever list adapter is active.
	 */
	private final static int SEARCH_MAP = 9876;
	// 更新UI缓动列表数据提示
	private static final int UPDATE_UI_LIST = 9875;
	private static final int NONET = 5;
	private JxHouseListAndMapBaiduActivity mContext;
	Marker locationMarker;
	FrameLayout fl_map;
	BaiduMap aMap;
	private JxHttpUtil mJxHttpUtil;
	/**
	 * Current drill-down level. It decides which query doQuestXQ builds, how mDoNearHouseLisener
	 * parses the reply, how getDrawable lays out label text, and what a marker tap does.
	 */
	MapLevel mMapLevel;
	private PopupWindow mPopView;

	private View mPopSort;
	LinearLayout ll_restart_quandi_all;
	// 下方布局
	LinearLayout ll_map_bottom;
	// 地图
	MapView jxMap;
	private ImageView iv_location;

	RelativeLayout quandi_header;
	RelativeLayout rl_map_list_select;
	// 加载提示
	LinearLayout ll_loading_toast;
	TextView tv_loading_text;
	// 弹出排序
	private ListView mListViewSort;
	private LinearLayout mLinearLayoutToSeach;
	JxSolrUtil mSolrUtil;
	// 圈地
	RelativeLayout mRelativeLayoutHeader;
	private MapDrawSearchView drawSearchView;
	private FrameLayout fl_drawsearch;
	Projection projection;
	JxRequestParams mJxRequestParams;
	private MyOnGestureListener listener;
	private GestureDetector mGestureDetector;
	private LinearLayout mLinearLayoutToMain;
	// 搜索无结果
	private LinearLayout mLinearLayoutNoData;
	// 搜索有结果
	private LinearLayout mLinearLayoutHouseList;
	private LinearLayout mLinearLayoutSeachRResult;
	private TextView mTextViewSeachResult;
	private TextView mTextViewNodata;
	private TextView mTextViewCommunityName;
	private TextView mTextViewAttention;
	private MapListViewView mListViewHouseList;
	/**
	 * Total count from the latest reply: numFound for the list, or matches for the map. onScroll
	 * compares the loaded row count with it to decide whether another page exists.
	 */
	private int mSeachNumber;
	private RelativeLayout mRelativeLayoutCommunityAttention;
	// 加载
	JxLoadingView mJxLoadingView;
	private JxApplication mJxApplication;
	private String mCommunityName;
	private JxESFHouseLisetAdapter mESFHouseLisetAdapter;
	private JxMapZFHouseLisetAdapter mJxMapZFHouseLisetAdapter;
	private Intent mSearchData;
	private JxHouseListSortPopAdapter mHouseListSortPopAdapter;
	/**
	 * Intent extra read once. 750 makes initHouseList load a list at start; any other value sets
	 * mTAG to 4 and loads nothing, because refresh ignores state 2.
	 */
	private int mFinilshtype;
	/**
	 * Filter values for the popup: bedroom counts for sale, rent types for rent.
	 * DataResultListnerHuxing fills it with distinct values, showPopNew sorts it and puts -1 in
	 * front as the "all" row, and dismissDrawer empties it.
	 */
	private ArrayList<Integer> mHouseListSortListText;
	private ArrayList<Integer> mHouseListSortSelectedImage;
	/**
	 * Rows shown in the drawer list and shared with both adapters. Replies append to it, so every
	 * fresh load clears it first.
	 */
	private ArrayList<JxHouseInfo> mHouseList;
	// 圈地
	ImageView iv_quandi;
	TextView tv_cancel_quandi;

	// 地铁找房
	ImageView subway_find_houses;
	// 重新开始圈地按钮
	RelativeLayout rl_quandi_restart;
	ImageView iv_quandi_restart;
	private FrameLayout fl_all_screen;
	ImageView iv_top_xiaoqu;
	String XQName;
	int width;
	int height;
	private JxApplication mApp;
	ESFSearchEntiy mESFSearchEntiy;
	ZFSearchEntiy mZfSearchEntiy;
	Bitmap bitmap_sel_open;
	TextView tv_map_houses_number;
	private SpannableString word;
	/**
	 * Target position kept as text. SEARCH_MAP parses both with Double.valueOf, so they must hold
	 * numbers before that message runs.
	 */
	String lat = "";
	String lng = "";
	private final int REQ = 2500;
	/**
	 * Forces the next onMapStatusChangeFinish to reload even when the zoom barely changed. It is
	 * set by marker taps, locating, large gestures and closing the drawer, and cleared after a
	 * reload.
	 */
	boolean update = false;
	LayoutInflater inflater;
	HashMap<String, String> selectType;
	private ImageView mImageViewSort;
	TextView tv_quandi_cancel;
	TextView tv_quandi_help;
	TextView tv_quandi_title;
	Marker lastmarker;
	boolean isSelect;
	int num = 0;
	View v_map_bottom;
	BusLineOverlay overlay;
	private boolean isMap;
	TextView tv_map_bottom;
	boolean selectMap;
	private boolean mIsClick;
	boolean isSelectbdname = false;

	boolean isLocationSuccess = false;

	/**
	 * True while the community drawer is open; map moves then do not query markers.
	 */
	boolean isOpenDrawer = false;

	private boolean mIsGuanzhu;

	/**
	 * True while in drawing mode. Map moves then do not reload, and marker replies are filtered by
	 * the drawn shape.
	 */
	private boolean isDrawSearchStatus = false;
	Bitmap bitmap;
	Bitmap bitmap_sel;
	Bitmap bitmapAllCity;
	Bitmap bitmapDistrict;

	HashMap<String, String> map = new HashMap<String, String>();
	Bitmap mBitmap2;
	boolean isGuanZhu = false;

	boolean IsRunning = false;
	/**
	 * Zoom at the last reload. A move reloads once the new zoom is more than 0.8 away from it.
	 * Marker taps and the subway picker preset it so that the animated zoom that follows is
	 * measured against the value they choose.
	 */
	double zoomMap = 15;
	/**
	 * Sum of house counts of the markers inside the drawn shape; each successful marker reply
	 * resets it to 0.
	 */
	private int quandiNum;
	/**
	 * Ids of the communities inside the drawn shape, gathered while markers are built.
	 * toQDSearchHouses turns them into an OR filter for the list.
	 */
	List<String> mCommunities = new ArrayList<String>();
	private boolean isESF;
	private boolean fromSearch;
	boolean isSearch = false;
	boolean isFromFrist = false;

	public static final int TOLOGIN = 10009;

	/**
	 * Map corners of the visible area. doQuestXQ recomputes them from the screen points (0, 50dp)
	 * and (width, height) and sends them as "lat,lat" and "lng,lng" ranges.
	 */
	LatLng farLeft;
	LatLng nearRight;
	Point pointLeft;
	Point pointRight;
	public static final int MOVE_TO_CENTER = 123456;
	public static final int MAP_CLICK_MARKER = 258;
	public static final int TO_LOCATION = 259;
	public static final int CANCEL_QUANDI = 369;
	public static final int DISSMISS_HOUESE_LIST = 888;
	private BusLineSearch mBusLineSearch = null; // 地铁线路搜索
	private BusLineResult route = null;
	/**
	 * True from confirming a line in the subway picker until cancel or back. It switches
	 * onMapStatusChangeFinish to the two subway levels.
	 */
	boolean isFindHousesBySubway = false;
	List<BusLineResult.BusStation> mBusStations;
	/**
	 * Per-station counts from the SUBWAY_STATION reply. onGetBusLineResult matches them by title
	 * to the stations of the line; while it is not empty, zooming out at station level redraws the
	 * kept markers instead of querying again.
	 */
	List<JxCityAreaInfo> mHousesBySubway = new ArrayList<JxCityAreaInfo>();
	PopWinMap mBottomPopWindow = null;
	HousesRoomAdapter mBottomPopWindowSubwayAdapter;

	/**
	 * Three resource arrays read at the same index, mClickSubwayPosition: names shown in the
	 * picker, names sent to the search service, and a "lat,lng" centre for each line.
	 */
	List<String> mSubwayLinesByService = new ArrayList<String>();
	List<String> mSubwayLines = new ArrayList<String>();
	List<String> mServiceSubwaylatlngs = new ArrayList<String>();
	/**
	 * Wheel position of the chosen subway line. It is reset to 0 when subway mode ends, and
	 * showDialog turns -1 into 0.
	 */
	int mClickSubwayPosition = 0;
	ZhagenLocationManager mZhagenLocationManager;

	private PopupWindow mDeletePopView;

	/**
	 * Schedules the 1008 message that hides the result hint bar. A cancelled Timer cannot take new
	 * tasks, so every use cancels the old one and makes a new one.
	 */
	Timer timer = new Timer();
	private HashMap<String, String> mSelectTypeSort = new HashMap<String, String>();

	/**
	 * Drill-down levels: the whole city, districts, communities, the stations of a subway line,
	 * and communities near a line.
	 */
	enum MapLevel {
		ALLCITY, DISTRICT, XIAOQU, SUBWAY_STATION, SUBWAY_XIAOQU
	}

	/**
	 * The order matters: initView binds the views that initData configures, and registerListener
	 * needs the searches, location manager and adapters created in initData.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apps_houselist_and_map);
		initView();
		initData();
		registerListener();
	}

	/**
	 * MapView has to follow the activity lifecycle. When returning to the rent list with the
	 * drawer open, the adapter is redrawn through UPDATE_UI_LIST.
	 */
	@Override
	public void onResume() {
		super.onResume();
		jxMap.onResume();

		if (!isESF) {
			if (isOpenDrawer == true) {
				if (mJxMapZFHouseLisetAdapter != null) {
					mHandler.sendEmptyMessage(UPDATE_UI_LIST);

				}
			}
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		jxMap.onPause();
	}

	/**
	 * Releases the POI and bus-line searches before the map view, then lets the base class finish.
	 */
	@Override
	public void onDestroy() {
		mSearch.destroy();
		mBusLineSearch.destroy();
		jxMap.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * Binds layout views to fields. The filter list comes from mPopSort, which is inflated
	 * separately, not from the activity layout.
	 */
	private void initView() {
		inflater = getLayoutInflater();
		mPopSort = inflater.inflate(R.layout.jx_zhagen_pop, null);
		fl_drawsearch = (FrameLayout) findViewById(R.id.fl_drawsearch);
		// 加载提示
		tv_loading_text = (TextView) findViewById(R.id.tv_loading_text);
		ll_loading_toast = (LinearLayout) findViewById(R.id.ll_loading_toast);
		
		jxMap = (MapView) findViewById(R.id.jxMap);
		iv_location = (ImageView) findViewById(R.id.iv_location);
		ll_map_bottom = (LinearLayout) findViewById(R.id.ll_map_bottom);
		mLinearLayoutToMain = (LinearLayout) findViewById(R.id.mLinearLayoutToMain);
		mLinearLayoutToSeach = (LinearLayout) findViewById(R.id.mLinearLayoutToSeach);
		mLinearLayoutNoData = (LinearLayout) findViewById(R.id.mLinearLayoutNoData);
		mLinearLayoutHouseList = (LinearLayout) findViewById(R.id.mLinearLayoutHouseList);
		mLinearLayoutSeachRResult = (LinearLayout) findViewById(R.id.mLinearLayoutSeachRResult);
		mRelativeLayoutCommunityAttention = (RelativeLayout) findViewById(R.id.mRelativeLayoutCommunityAttention);
		mTextViewAttention = (TextView) findViewById(R.id.mTextViewAttention);
		mTextViewNodata = (TextView) findViewById(R.id.mTextViewNodata);
		mTextViewCommunityName = (TextView) findViewById(R.id.mTextViewCommunityName);
		mListViewHouseList = (MapListViewView) findViewById(R.id.mListViewHouseList);
		mJxLoadingView = (JxLoadingView) findViewById(R.id.mJxLoadingView);
		mListViewSort = (ListView) mPopSort.findViewById(R.id.lv_refresh_pop);
		// 地铁找房
		subway_find_houses = (ImageView) findViewById(R.id.subway_find_houses);
		// 圈地按钮
		iv_quandi = (ImageView) findViewById(R.id.iv_quandi);
		// 退出后重新圈地按钮
		iv_quandi_restart = (ImageView) findViewById(R.id.iv_quandi_restart);
		// 头部
		mRelativeLayoutHeader = (RelativeLayout) findViewById(R.id.mRelativeLayoutHeader);
		quandi_header = (RelativeLayout) findViewById(R.id.quandi_header);
		rl_quandi_restart = (RelativeLayout) findViewById(R.id.rl_quandi_restart);
		tv_cancel_quandi = (TextView) findViewById(R.id.tv_cancel_quandi);
		tv_quandi_help = (TextView) findViewById(R.id.tv_quandi_help);
		ll_restart_quandi_all = (LinearLayout)findViewById(R.id.ll_restart_quandi_all);
		tv_map_houses_number = (TextView) findViewById(R.id.tv_map_houses_number);
		rl_map_list_select = (RelativeLayout) findViewById(R.id.rl_map_list_select);
		tv_quandi_title = (TextView) findViewById(R.id.tv_quandi_title);
		fl_all_screen = (FrameLayout) findViewById(R.id.fl_all_screen);
		iv_top_xiaoqu = (ImageView) findViewById(R.id.iv_top_xiaoqu);

	}

	/**
	 * The setup order matters. Screen size comes before any query, the map and projection before
	 * initDraw and toMapView (which sends the first doQuestXQ for the whole city), and isESF
	 * before initHouseList picks an adapter.
	 */
	private void initData() {
		mMapLevel = MapLevel.ALLCITY;
		mContext = JxHouseListAndMapBaiduActivity.this;
		inflater = getLayoutInflater();
		isLocationSuccess = false;
		width = getScreenWidth(this);

		height = getScreenHeight(this);
		mApp = (JxApplication) getApplication();
		mJxHttpUtil = JxHttpUtil.getInstance(mApp);
		mSolrUtil = new JxSolrUtil();
		// 初始化地图
		aMap = jxMap.getMap();
		jxMap.showZoomControls(false);
		projection = aMap.getProjection();
		// 注册监听

		listener = new MyOnGestureListener();
		aMap.getUiSettings().setOverlookingGesturesEnabled(false);
		aMap.getUiSettings().setCompassEnabled(false);
		aMap.getUiSettings().setRotateGesturesEnabled(false);
		// The detector is fed from dispatchTouchEvent, so MyOnGestureListener sees every touch and
		// sets update after large flings or drags.
		mGestureDetector = new GestureDetector(mApp, listener);

		initDraw();

		// 区分
		isESF = getIntent().getBooleanExtra("esf", false);
		if (isESF) {
			subway_find_houses.setVisibility(View.GONE);
		} else {
			subway_find_houses.setVisibility(View.VISIBLE);
		}
		initHouseList(true);
		toMapView();

		mSearch = PoiSearch.newInstance();
		mSearch.setOnGetPoiSearchResultListener(this);
		mBusLineSearch = BusLineSearch.newInstance();
		busLineIDList = new ArrayList<String>();
		String[] subway_lines_service = getResources().getStringArray(
				R.array.service_subway_lines);
		String[] subway_lines = getResources().getStringArray(
				R.array.subway_lines);
		String[] subway_service_subwaylatlngs = getResources().getStringArray(
				R.array.service_subway_latlng);
		mSubwayLines = Arrays.asList(subway_lines);
		mSubwayLinesByService = Arrays.asList(subway_lines_service);
		mServiceSubwaylatlngs = Arrays.asList(subway_service_subwaylatlngs);
		Arrays.asList(new Object[0]);
		mBottomPopWindowSubwayAdapter = new HousesRoomAdapter(
				JxHouseListAndMapBaiduActivity.this, mSubwayLines, -1);

		// The location manager reports through locationSuccess and locationError once
		// registerListener sets this activity as its listener.
		mZhagenLocationManager = new ZhagenLocationManager(mContext);
	}

	/**
	 * Builds the adapter for the listing kind over mHouseList, which later replies fill in place.
	 * The rent adapter reports favourite taps back through ClickSave. With flag set, a finilshtype
	 * of 750 loads the first page at once.
	 */
	private void initHouseList(boolean flag) {
		// 排序文字
		mHouseListSortListText = new ArrayList<Integer>();
		// Starting filter values from resources. DataResultListnerHuxing replaces them once a
		// community is opened.
		int[] mText = this.getResources().getIntArray(R.array.sort);
		for (int s : mText) {
			mHouseListSortListText.add(s);
		}

		mJxApplication = (JxApplication) getApplicationContext();
		mJxHttpUtil = JxHttpUtil.getInstance(mContext);
		mJxHttpUtil.setDebug(true);
		// 搜索的时的小区名
		mCommunityName = getIntent().getStringExtra("CommunityName");

		mFinilshtype = getIntent().getIntExtra("finilshtype", 0);

		mHouseList = new ArrayList<JxHouseInfo>();

		if (isESF) {
			mESFHouseLisetAdapter = new JxESFHouseLisetAdapter(mContext,
					mHouseList, R.layout.apps_houselist_esf_item, new String[] {
							"mImageViewHouseList", "mTextViewHouseState",
							"mTextViewTitle", "mTextViewTwo",
							"mTextViewThree", "mTextViewTotalPrice",
							"mTextViewTese1", "mTextViewTese2",
							"mTextViewTese3" }, new int[] {
							R.id.mImageViewHouseList, R.id.mTextViewHouseState,
							R.id.mTextViewTitle, R.id.mTextViewTwo,
							R.id.mTextViewThree, R.id.mTextViewTotalPrice,
							R.id.mTextViewTese1, R.id.mTextViewTese2,
							R.id.mTextViewTese3 }, isESF);
			mListViewHouseList.setAdapter(mESFHouseLisetAdapter);
		} else {
			mJxMapZFHouseLisetAdapter = new JxMapZFHouseLisetAdapter(mContext,
					mHouseList, R.layout.apps_map_list_zf_item, new int[] {
							R.id.mImageViewHouseList, R.id.iv_guanzhu,
							R.id.tv_huxing, R.id.tv_zf_style, R.id.tv_area,
							R.id.tv_floor, R.id.tv_building_orientation,
							R.id.tv_rent_money, R.id.tv_zf_update_time,
							R.id.mTextViewHouseState }, this, false);
			// Favourite taps in the rent list reach clickGuanZhu and toGuanzhuOrCancel.
			mJxMapZFHouseLisetAdapter.setClickSave(this);
			mListViewHouseList.setAdapter(mJxMapZFHouseLisetAdapter);
		}
		if (flag) {
			if (mFinilshtype == 750) {
				refresh(3);
			} else {
				mTAG = 4;
				refresh(2);
			}
		}
	}

	/**
	 * Wires every listener after the fields exist. The same mClicker and mItemClicker serve
	 * several views, told apart by view id.
	 */
	private void registerListener() {
		iv_location.setOnClickListener(mClicker);
		aMap.setOnMapStatusChangeListener(this);
		aMap.setOnMarkerClickListener(this);
		mLinearLayoutNoData.setOnClickListener(mClicker);
		mLinearLayoutToMain.setOnClickListener(mClicker);
		mListViewHouseList.setOnScrollListener(mScroller);
		mLinearLayoutSeachRResult.setOnTouchListener(mToucher);
		mListViewSort.setOnItemClickListener(mItemClicker);
		mListViewHouseList.setOnItemClickListener(mItemClicker);
		mLinearLayoutToSeach.setOnClickListener(mClicker);
		mListViewHouseList.setTurnListener(this);
		mZhagenLocationManager.setSoufunLocationListener(this);
		subway_find_houses.setOnClickListener(mClicker);
		mBusLineSearch.setOnGetBusLineSearchResultListener(this);
		iv_quandi.setOnClickListener(mClicker);
		rl_quandi_restart.setOnClickListener(mClicker);
		tv_cancel_quandi.setOnClickListener(mClicker);
		rl_map_list_select.setOnClickListener(mClicker);
		tv_quandi_help.setOnClickListener(mClicker);
		// The full-screen layer shown behind the open drawer takes every touch and closes the
		// drawer, unless the close animation is already running.
		fl_all_screen.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (!isAnimationRunning) {
					dismissDrawer();
				}
				return true;
			}
		});
	}

	/**
	 * One listener for the house list and for the filter popup, told apart by the id of the
	 * AdapterView. A house row opens the detail screen; a filter row reloads page 1 with that
	 * filter.
	 */
	OnItemClickListener mItemClicker = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			switch (arg0.getId()) {
			case R.id.mListViewHouseList:
				if (isESF) {
					UMengStatistics.clickEvent(mContext, "房产购买页-房源详情");

				} else {
					UMengStatistics.clickEvent(mContext, "房产租赁页-房源详情");
				}
				toHouseDetail(arg2);
				break;
			// Picking a filter resets paging and builds the header label from the picked value.
			// With one value there is no "all" row, so position 0 is that value itself.
			case R.id.lv_refresh_pop:
				mSelectTypeSort.clear();
				mSortPosition = arg2;
				mCurrentPage = 1;

				if (isESF) {
					if (mHouseListSortListText.size() != 1) {
						if (mSortPosition == 0) {
							mTextViewAttention.setText("居室");
						} else {
							mTextViewAttention.setText(mHouseListSortListText
									.get(mSortPosition) + "居");
						}
					} else {
						mTextViewAttention.setText(mHouseListSortListText
								.get(mSortPosition) + "居");
					}
				} else {
					if (mHouseListSortListText.size() != 1) {
						if (mSortPosition == 0) {
							mTextViewAttention.setText("整/合");
						} else if (mHouseListSortListText.get(mSortPosition) == 41001) {
							mTextViewAttention.setText("整租");
						} else {
							mTextViewAttention.setText("合租");
						}
					} else {
						if (mHouseListSortListText.get(mSortPosition) == 41001) {
							mTextViewAttention.setText("整租");
						} else {
							mTextViewAttention.setText("合租");
						}
					}
				}
				// With one value, only the label changes and no reload is made. Otherwise the list
				// is cleared first, because DataResultListner appends.
				if (mHouseListSortListText.size() != 1) {
					mHouseList.clear();
					doGetHouseList();

				}
				mPopView.dismiss();
				break;
			default:
				break;
			}
		}

	};

	/**
	 * Drops any community search before drawing starts: the list query loses its community name,
	 * and clearing markerOptions makes the next marker pass start from new options.
	 */
	private void toQDExitSearch() {
		isSearch = false;
		mCommunityName = "";
		mTAG = 1;
		doGetHouseList();
		lastmarker = null;
		markerOptions = null;
	}

	/**
	 * Leaves drawing mode: restores the headers, hides the draw layer, then posts CANCEL_QUANDI
	 * after 300 ms. That message reloads markers if zoomMap is at least 12.
	 */
	private void exitQD() {
		if (isDrawSearchStatus) {
			update = false;
			isDrawSearchStatus = false;
			setDrawSearchViewVisibleWithAnim();
			mHandler.sendEmptyMessageDelayed(CANCEL_QUANDI, 300);
		}
	}

	/**
	 * Redraws a community marker's label from its title, which mDoNearHouseLisener built as
	 * name,id,lat,lng,count and then the average price (sale) or the id (rent). Field 4 gives the
	 * count, and for sale field 5 gives the price. For example a title ending ",12,35000" draws
	 * 12套 and 3.5万.
	 */
	private void setESFMarker(Marker marker, Bitmap mbitmap) {

		String[] strings = marker.getTitle().split(",");
		if (isESF) {
			marker.setIcon(BitmapDescriptorFactory.fromBitmap(getDrawable(
					mbitmap,
					new StringBuilder().append(strings[4]).append("套")
							.toString(),
					new StringBuilder().append(getDouble(strings[5]))
							.append("万").toString()).getBitmap()));
		} else {
			marker.setIcon(BitmapDescriptorFactory.fromBitmap(getDrawable(
					mbitmap,
					new StringBuilder().append(strings[4]).append("套")
							.toString(), "").getBitmap()));

		}
	}

	/**
	 * Opens the community drawer. It hides the buttons and the header for the current mode, moves
	 * the result panel to a quarter of the screen height and fetches page 1 for mCommunityName.
	 * When the slide-up ends, the marker is centred and its open-state label is copied into
	 * iv_top_xiaoqu over the full-screen layer; that label reads the strings field, which holds
	 * this marker's split title.
	 */
	private void appearListMid(final Marker marker) {
		// 显示列表
		mLinearLayoutHouseList.setVisibility(View.VISIBLE);

		if (isDrawSearchStatus) {
			// 隐藏头部
			iv_quandi.setVisibility(View.GONE);
			subway_find_houses.setVisibility(View.GONE);
			quandi_header.setVisibility(View.GONE);
		} else {
			// 隐藏头部
			iv_quandi.setVisibility(View.GONE);
			subway_find_houses.setVisibility(View.GONE);
			// In subway community mode the subway header stands in for the main header, so that
			// header is hidden instead.
			if (mMapLevel == MapLevel.SUBWAY_XIAOQU) {
				quandi_header.setVisibility(View.GONE);
			} else {
				mRelativeLayoutHeader.setVisibility(View.GONE);
			}
		}
		Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(
				mContext, R.anim.apps_anim_up);
		hyperspaceJumpAnimation.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (marker != null) {
					if (marker.getPosition() != null) {
						Message msg = new Message();
						msg.what = MOVE_TO_CENTER;
						msg.obj = marker.getPosition();
						// Centring waits 100 ms after the animation and is done in MOVE_TO_CENTER,
						// which keeps the marker above the panel.
						mHandler.sendMessageDelayed(msg, 100);
						fl_all_screen.setVisibility(View.VISIBLE);
						if (isESF) {
							iv_top_xiaoqu
									.setImageBitmap(getDrawable(
											bitmap_sel_open,
											new StringBuilder().append(strings[4])
													.append("套").toString(),
											new StringBuilder().append(
													getDouble(strings[5]))
													.append("万").toString()).getBitmap());
						} else {
							iv_top_xiaoqu.setImageBitmap(getDrawable(
									bitmap_sel_open,
									new StringBuilder().append(strings[4])
											.append("套").toString(), "")
											.getBitmap());
						}
					}
				}
			}
		});
		mLinearLayoutSeachRResult.startAnimation(hyperspaceJumpAnimation);
		LinearLayout.LayoutParams LayoutParams1 = (LinearLayout.LayoutParams) mLinearLayoutSeachRResult
				.getLayoutParams();
		// The panel starts a quarter down the screen; for example a 1920 px tall screen gives a
		// 480 px top margin. mToucher snaps back to this value.
		LayoutParams1.topMargin = height / 4;
		mLinearLayoutSeachRResult.setVisibility(View.VISIBLE);
		mRelativeLayoutCommunityAttention.setVisibility(View.VISIBLE);
		mLinearLayoutSeachRResult.setLayoutParams(LayoutParams1);
		mTextViewCommunityName.setText(mCommunityName);
		mCurrentPage = 1;
		doGetHouseList();
		// 定位按钮
		iv_location.setVisibility(View.GONE);
	}

	/**
	 * True when the list's first row is at the top. mToucher then lets a downward drag move the
	 * panel instead of scrolling the list.
	 */
	private boolean mIsTop;

	/**
	 * Closes the drawer. It clears the community and filter state, sets update so the next map
	 * move reloads, and plays the close animation. After 999 ms it posts DISSMISS_HOUESE_LIST,
	 * which hides the panels. mIsAnim blocks panel drags until that message runs, and the last
	 * tapped community marker gets its visited label back.
	 */
	public void dismissDrawer() {
		isOpenDrawer = false;
		mCommunityName = "";
		mSortPosition = -1;
		mHouseListSortListText.clear();
		update = true;
		Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(
				mContext, R.anim.apps_anim_cancel);
		mIsAnim = true;
		hyperspaceJumpAnimation.setAnimationListener(new AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
				isAnimationRunning = true;
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				isAnimationRunning = false;
				fl_all_screen.setVisibility(View.GONE);
				if (isDrawSearchStatus) {
					quandi_header.setVisibility(View.VISIBLE);
				} else {
					if (mMapLevel == MapLevel.SUBWAY_XIAOQU) {
						quandi_header.setVisibility(View.VISIBLE);
					} else {
						mRelativeLayoutHeader.setVisibility(View.VISIBLE);
					}
				}
				// 区分
				if (isESF) {
					iv_quandi.setVisibility(View.VISIBLE);
				} else {
					iv_quandi.setVisibility(View.VISIBLE);
					subway_find_houses.setVisibility(View.VISIBLE);
				}
			}
		});
		mLinearLayoutSeachRResult.startAnimation(hyperspaceJumpAnimation);
		// A background thread waits and posts to mHandler, so the hiding runs on the main thread
		// once the animation has had time to play.
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					Thread.sleep(999);
					Message message = new Message();
					message.what = DISSMISS_HOUESE_LIST;
					mHandler.sendMessage(message);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}).start();

		if (lastmarker != null) {
			// strings holds the last tapped title. Titles with five fields belong to city and
			// district markers, which keep their label; community titles have six fields and are
			// redrawn.
			if (strings.length != 5) {
				setESFMarker(lastmarker, bitmap_sel);
			}
		}
		lastmarker = null;
		iv_location.setVisibility(View.VISIBLE);
	}

	/**
	 * Resets to the plain map: hides the list panels, clears the community name so the marker
	 * query is not narrowed, and sends doQuestXQ for the current level.
	 */
	private void toMapView() {
		isMap = true;
		if (mIsExpand) {
			mIsExpand = false;
		}
		mJxLoadingView.setVisibility(View.GONE);
		mLinearLayoutNoData.setVisibility(View.GONE);
		mLinearLayoutSeachRResult.setVisibility(View.GONE);
		// 隐藏排序
		mRelativeLayoutCommunityAttention.setVisibility(View.GONE);
		mCommunityName = "";
		doQuestXQ();
		if (lastmarker != null) {
			if (strings.length != 5) {
				setESFMarker(lastmarker, bitmap_sel);
			}
		}
	}

	boolean isAnimationRunning;

	/**
	 * Every state except 2 loads the list; 2 does nothing.
	 */
	private void refresh(int state) {
		if (state != 2) {
			doGetHouseList();
		}
	}

	private void doGetHouseList() {
		doGetHouseList("");
	}

	/**
	 * Builds a list query for mCommunityName at mCurrentPage with mPageSize rows. The popup filter
	 * is appended to limit as "bedroomNums:N" for sale or "rentType:N" for rent. The reply goes to
	 * DataResultListner, which appends to mHouseList, so callers clear the list when starting
	 * over.
	 */
	private void doGetHouseList(String limit) {
		JxSolrUtil su = new JxSolrUtil();
		JxRequestParams p = new JxRequestParams();
		if (isESF) {
			if (mSortPosition != -1) {
				if (mSortPosition != 0) {
					limit += "bedroomNums:"
							+ String.valueOf(mHouseListSortListText
									.get(mSortPosition));
				}
			}
		} else {
			if (mSortPosition != -1) {
				if (mSortPosition != 0) {
					limit += "rentType:"
							+ String.valueOf(mHouseListSortListText
									.get(mSortPosition));

				}
			}
		}

		String paixu = "";
		JxRequestParams params = su.getParamsCommunityHouseLimitList(
				mCommunityName, new StringBuilder().append(mCurrentPage)
						.toString(), new StringBuilder().append(mPageSize)
						.toString(), limit, paixu, isESF);
		// 区分
		if (isESF) {
			JxLogUtil.e("url", "http://search.example/solr/jxHouse/select?" + params.toString());
			mJxHttpUtil.post("http://search.example/solr/jxHouse/select", params, DataResultListner);

		} else {

			JxLogUtil.e("url", "http://search.example/solr/jxRent/select?" + params.toString());
			mJxHttpUtil.post("http://search.example/solr/jxRent/select", params, DataResultListner);
		}
	}

	/**
	 * Receives list pages from doGetHouseList and appends them to mHouseList. The loading view
	 * covers only page 1, so later pages load under the visible list.
	 */
	JxStringHttpResponseListener DataResultListner = new JxStringHttpResponseListener() {

		// Parses response.docs into houses and response.numFound into mSeachNumber, appends the
		// page and redraws. Page 1 also scrolls back to the first row.
		public void onSuccess(int statusCode, String content) {
			JxJsonUtils j = new JxJsonUtils();
			j.JsonException(content);

			JxLogUtil.e("map", "----列表--content--" + content);

			mJxLoadingView.setVisibility(View.GONE);
			List<String> l = new ArrayList<String>();
			l.add("response");
			ArrayList<JxHouseInfo> newList = null;
			try {
				newList = JxJsonUtils.getBeanList(content, l, "docs",
						JxHouseInfo.class);

			} catch (Exception e) {
				e.printStackTrace();
			}

			List<String> listData = new ArrayList<String>();
			listData.add("numFound");
			HashMap<String, Object> mNumberData = JxJsonUtils
					.getJSONParserResult(content, l, null, listData);
			// 返回总数
			mSeachNumber = (Integer) mNumberData.get("numFound");
			setSeachResultNumber();
			if (newList != null && newList.size() > 0) {
				mHouseList.addAll(newList);
			}
			mHandler.sendEmptyMessage(UPDATE_UI_LIST);
			// addAll copied the references, so emptying the parsed list leaves mHouseList intact.
			if (newList != null) {
				newList.clear();
			}
			if (mCurrentPage == 1) {
				mListViewHouseList.setSelection(0);
			}
		}

		// Shows the no-data panel; tapping it retries the current page through mClicker.
		public void onFailure(int statusCode, String content, Throwable error) {
			mJxLoadingView.setVisibility(View.GONE);

			mLinearLayoutNoData.setVisibility(View.VISIBLE);

		}

		// The loading view covers only the first page, so paging does not hide the rows already
		// shown.
		public void onStart() {
			if (mCurrentPage == 1) {
				mJxLoadingView.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onFinish() {
			mJxLoadingView.setVisibility(View.GONE);
		}

	};
	OnClickListener mClicker = new OnClickListener() {

		@Override
		public void onClick(View arg0) {
			switch (arg0.getId()) {
			case R.id.mLinearLayoutToMain:
				finish();
				break;
			// Retry reloads the filter values as well as the current page.
			case R.id.mLinearLayoutNoData:
				mLinearLayoutNoData.setVisibility(View.GONE);
				getBedroomsParams();
				doGetHouseList();
				break;
			case R.id.rl_map_list_select:
				if (isESF) {
					UMengStatistics.clickEvent(mContext, "房产购买页-排序");
				} else {
					UMengStatistics.clickEvent(mContext, "房产租赁页-排序");
				}
				showPopNew();
				break;
			// Opens the search screen with REQ and clears the current community. The chosen
			// community comes back through onActivityResult, which flies to it.
			case R.id.mLinearLayoutToSeach:
				if (isESF) {
					UMengStatistics.clickEvent(mContext, "房产购买页-搜索");
				} else {
					UMengStatistics.clickEvent(mContext, "房产租赁页-搜索");
				}
				// 进入搜索
				mCommunityName = "";
				mESFSearchEntiy = null;
				mZfSearchEntiy = null;
				Intent it = new Intent();
				it.putExtra("searchtpye", "MAP");
				it.putExtra("esf", isESF);
				it.setClass(mContext, JxSearchActivity.class);
				startActivityForResult(it, REQ);

				break;

			// One cancel button serves two modes. In drawing mode it leaves drawing and reloads
			// the markers. In subway mode it clears the line overlay and markers, restores the
			// normal headers and picks a normal level from the zoom.
			case R.id.tv_cancel_quandi:
				if (isDrawSearchStatus) {
					exitQD();
					doQuestXQ();
					rl_quandi_restart.setVisibility(View.GONE);
				} else {
					// 从选择地铁站进入
					mClickSubwayPosition = 0;
					overlay = null;
					aMap.clear();
					iv_quandi.setVisibility(View.VISIBLE);
					subway_find_houses.setVisibility(View.VISIBLE);
					quandi_header.setVisibility(View.GONE);
					mRelativeLayoutHeader.setVisibility(View.VISIBLE);
					tv_quandi_title.setText("圈地");
					double ss = aMap.getMapStatus().zoom;
					isFindHousesBySubway = false;
					// Zoom bands used here: at most 15 is the whole city, above 15 and below 17 is
					// district, above 17 is community. For example 16.2 gives DISTRICT.
					if (ss <= 15) {
						mMapLevel = MapLevel.ALLCITY;
					} else if (ss > 15 && ss < 17) {
						mMapLevel = MapLevel.DISTRICT;
					} else if (ss > 17) {
						mMapLevel = MapLevel.XIAOQU;
					}
					mHousesBySubway.clear();
					doQuestXQ();
				}
				break;
			case R.id.tv_quandi_help:
				showHelpDdialog();
				break;
			case R.id.iv_location:
				if (isESF) {
					UMengStatistics.clickEvent(mContext, "房产购买-定位日点击次数");
				} else {
					UMengStatistics.clickEvent(mContext, "房产租赁-定位日点击次数");
				}
				toMapLocation();
				break;
			// Clears the drawn shape and its community ids so that a new shape can be drawn. The
			// restart button stays disabled until drawFinish, and replies that arrive before then
			// are ignored.
			case R.id.rl_quandi_restart:
				mCommunities.clear();
				aMap.clear();
				if (drawSearchView.getBitmap() != null) {
					drawSearchView.resetCanvas();
					fl_drawsearch.setVisibility(View.VISIBLE);
				}
				rl_quandi_restart.setEnabled(false);
				iv_quandi_restart
						.setImageResource(R.drawable.map_icon_repaint_c);
				break;
			// Enters drawing mode. It shows a hint bar for about two seconds, drops any community
			// search, clears the map, keeps the centre in lat/lng and shows the draw layer. The
			// restart button starts disabled, which also makes mDoNearHouseLisener ignore replies
			// until a shape is drawn.
			case R.id.iv_quandi:
				if (isESF) {
					UMengStatistics.clickEvent(mContext, "房产购买-圈地日点击次数");
				} else {
					UMengStatistics.clickEvent(mContext, "房产租赁-圈地日点击次数");
				}
				ll_map_bottom.setVisibility(View.VISIBLE);
				tv_map_houses_number.setText("请在地图上画出一个区域");
				// Delay and period are both 2000 ms; the first 1008 message hides the bar and
				// cancels the timer, so only one message is handled.
				timer.cancel();
				timer = new Timer();
				timer.schedule(new TimerTask() {
					public void run() {
						mHandler.sendEmptyMessage(1008);
					}
				}, 2000, 2000);
				toQDExitSearch();
				cancelDrawSearch(true);
				// 地图中心
				LatLng sh = aMap.getMapStatus().target;
				MapStatus ms = new MapStatus.Builder(aMap.getMapStatus())
						.target(sh).build();
				MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(ms);
				aMap.animateMapStatus(u);

				lat = String.valueOf(sh.latitude);
				lng = String.valueOf(sh.longitude);
				isDrawSearchStatus = true;
				setDrawSearchViewVisibleWithAnim();
				Animation anim1 = AnimationUtils.loadAnimation(mContext,
						R.anim.push_top_in);
				rl_quandi_restart.setVisibility(View.VISIBLE);
				ll_restart_quandi_all.startAnimation(anim1);
				rl_quandi_restart.setEnabled(false);
				iv_quandi_restart
						.setImageResource(R.drawable.map_icon_repaint_c);
				break;
			case R.id.subway_find_houses:
				showDialog();
				break;
			default:
				break;
			}

		}
	};
	// 滑动事件
	OnScrollListener mScroller = new OnScrollListener() {

		// Passes true to the adapter when the list is idle or touch-scrolling and false while it
		// flings, then redraws the list.
		@Override
		public void onScrollStateChanged(AbsListView arg0, int arg1) {
			switch (arg1) {
			case OnScrollListener.SCROLL_STATE_IDLE:
				if (isESF) {
					mESFHouseLisetAdapter.setFlagBusy(true);
				} else {
					mJxMapZFHouseLisetAdapter.setFlagBusy(true);
				}

				break;
			case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
				if (isESF) {
					mESFHouseLisetAdapter.setFlagBusy(true);
				} else {
					mJxMapZFHouseLisetAdapter.setFlagBusy(true);
				}

				break;
			case OnScrollListener.SCROLL_STATE_FLING:
				if (isESF) {
					mESFHouseLisetAdapter.setFlagBusy(false);
				} else {
					mJxMapZFHouseLisetAdapter.setFlagBusy(false);
				}
				break;
			default:
				break;
			}

			mHandler.sendEmptyMessage(UPDATE_UI_LIST);

		}

		// Tracks whether the list is at its top for mToucher. It also loads the next page when the
		// last row is visible and fewer rows than mSeachNumber are loaded, and
		// JxClickUtil.isFastDoubleClick stops repeated calls during one scroll. For example 10
		// rows of 25 found: when row 9 comes into view, page 2 is requested.
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			if (totalItemCount > 0) {
				// 判断ListView在首部
				if (mListViewHouseList.getFirstVisiblePosition() == 0) {

					mListViewHouseList.setSelection(-1);
					mIsTop = true;
				} else {
					mIsTop = false;
				}
				if (visibleItemCount + firstVisibleItem == totalItemCount) {
					if (totalItemCount < mSeachNumber) {
						if (!JxClickUtil.isFastDoubleClick()) {
							mCurrentPage++;
							doGetHouseList();
						}

					}
				}
			}
		}

	};

	/**
	 * Clears map overlays, the collected community ids and the drawn bitmap, and hides the draw
	 * layer.
	 */
	private void cancelDrawSearch(boolean shouldRefresh) {
		aMap.clear();
		mCommunities.clear();
		if (drawSearchView != null) {
			drawSearchView.recycleBitmap();
			drawSearchView.invalidate();
		}
		fl_drawsearch.setVisibility(View.GONE);
	}

	/**
	 * Writes the community name and total into the drawer header; for example a name X with 25
	 * found shows "X,共25套".
	 */
	private void setSeachResultNumber() {
		mTextViewCommunityName.setText(mCommunityName + "," + "共"
				+ mSeachNumber + "套");
	}

	/**
	 * Pins the drawn shape to the map as a ground overlay, so it moves with the map after the draw
	 * layer is hidden. The bounds come from the map points under the screen's bottom-left (0, view
	 * height) and top-right (width, 0) corners, so the bitmap is stretched over that screen area.
	 */
	private void addOverlayToMap(final MapDrawSearchView view) {
		Bitmap mBitmap = null;
		// 获取绘制区域的边
		LatLng leftBottom = aMap.getProjection().fromScreenLocation(
				new Point(0, view.getHeight()));
		LatLng rightTop = aMap.getProjection().fromScreenLocation(
				new Point(width, 0));
		LatLngBounds bounds = new LatLngBounds.Builder().include(leftBottom)
				.include(rightTop).build();
		// 将所绘制内容,重新赋值给bitmap添加在地图上
		if (view != null) {
			if (view.getBitmap() != null) {
				mBitmap = Bitmap.createBitmap(view.getBitmap());
				try {
					groundOverlayOptions = new GroundOverlayOptions()
							.anchor(0.5f, 0.5f)
							.image(BitmapDescriptorFactory.fromBitmap(mBitmap))
							.positionFromBounds(bounds);
					aMap.addOverlay(groundOverlayOptions);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		if (mBitmap != null) {
			mBitmap.recycle();
		}
	}

	GroundOverlayOptions groundOverlayOptions;

	/**
	 * Switches the draw layer and headers together. Entering draw mode hides the loading toast of a
	 * running marker load; mDoNearHouseLisener drops that load's result until a shape is drawn.
	 */
	private void setDrawSearchViewVisibleWithAnim() {
		if (isDrawSearchStatus) {
			// 停止doNearHouses
			if (isDoNearHouseLisenerRunning) {
				mDoNearHouseLisener.onFinish();
			}
			// 显示头部
			iv_quandi.setVisibility(View.GONE);
			subway_find_houses.setVisibility(View.GONE);
			quandi_header.setVisibility(View.VISIBLE);
			mRelativeLayoutHeader.setVisibility(View.GONE);
			// 添加绘制试图
			if (drawSearchView == null) {
				// Made on the first entry into drawing mode and kept; later entries reset its
				// canvas. drawFinish runs when a shape is complete.
				drawSearchView = new MapDrawSearchView(mContext);
				drawSearchView.setDrawStatusListener(JxHouseListAndMapBaiduActivity.this);
				drawSearchView.setOffset(0, 0);
				fl_drawsearch.addView(drawSearchView);
			}
			fl_drawsearch.setVisibility(View.VISIBLE);
			aMap.clear();
			if (drawSearchView.getBitmap() != null) {
				drawSearchView.resetCanvas();
			}

		} else {
			// 显示头部
			if (!isESF) {
				// The subway button exists only for rent.
				subway_find_houses.setVisibility(View.VISIBLE);
			}
			iv_quandi.setVisibility(View.VISIBLE);
			quandi_header.setVisibility(View.GONE);
			mRelativeLayoutHeader.setVisibility(View.VISIBLE);
			iv_location.setVisibility(View.VISIBLE);
			fl_drawsearch.setVisibility(View.GONE);
			aMap.clear();
			if (drawSearchView != null) {
				drawSearchView.recycleBitmap();
				drawSearchView.invalidate();
			}
		}
	}

	/**
	 * Runs UI work on the main thread that timers, background threads, animations and marker taps
	 * post here, keyed by msg.what. Returning false leaves nothing else to handle the message.
	 */
	Handler mHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			
			// Posted by the hint-bar timer: hides the bar and stops the timer.
			case 1008:
				ll_map_bottom.setVisibility(View.GONE);
				timer.cancel();
				break;
			case UPDATE_UI_LIST:
				if (isESF) {
					mESFHouseLisetAdapter.notifyDataSetChanged();
				} else {
					mJxMapZFHouseLisetAdapter.notifyDataSetChanged();
				}
				break;
			// Flies to the searched community at zoom 17.6, with its point 150dp from the top, and
			// sets XIAOQU. zoomMap is reset to 15 so the jump differs by 2.6, more than the 0.8
			// reload threshold. isFromSearch then makes the marker reply open the first
			// community's drawer.
			case SEARCH_MAP:
				// 放大至XX比例,加载数据
				zoomMap = 15;
				// 移动至搜索页返回的位置
				MapStatus ms = new MapStatus.Builder(aMap.getMapStatus())
						.target(
								new LatLng(Double.valueOf(lat), Double
										.valueOf(lng)))
						.targetScreen(new Point(width / 2, dip2px(mContext, 150))).zoom(17.6f)
						.build();
				MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(ms);
				aMap.animateMapStatus(u);
				mMapLevel = MapLevel.XIAOQU;
				break;
			// Runs after the drawer's close animation. It hides the list panels, clears the
			// community, re-enables panel drags and restores the last tapped marker's visited
			// label.
			case DISSMISS_HOUESE_LIST:
				mIsAnim = false;
				isMap = true;
				if (mIsExpand) {
					mIsExpand = false;
				}
				mJxLoadingView.setVisibility(View.GONE);
				if(isDrawSearchStatus){
					quandi_header.setVisibility(View.VISIBLE);
				}
				mLinearLayoutNoData.setVisibility(View.GONE);
				mLinearLayoutSeachRResult.setVisibility(View.GONE);
				// 隐藏排序
				mRelativeLayoutCommunityAttention.setVisibility(View.GONE);
				mCommunityName = "";
				if (lastmarker != null) {
					if (strings.length != 5) {
						setESFMarker(lastmarker, bitmap_sel);
					}
				}
				break;
			// Posted 300 ms after leaving drawing mode, so the header and layer changes are done
			// before markers reload.
			case CANCEL_QUANDI:
				if (zoomMap >= 12) {
					doQuestXQ();
				}
				break;
			// Shows the empty panel with a zero count and enables it for a retry tap.
			case NONET:
				mJxLoadingView.setVisibility(View.GONE);
				mTextViewNodata.setText("");
				mLinearLayoutSeachRResult.setVisibility(View.GONE);
				mLinearLayoutNoData.setVisibility(View.VISIBLE);
				mSeachNumber = 0;
				mLinearLayoutNoData.setEnabled(true);
				setSeachResultNumber();
				break;
			// Puts the point at the horizontal centre and 142dp from the top, above the drawer
			// that starts a quarter of the way down. A null point falls back to the last tapped
			// marker.
			case MOVE_TO_CENTER:
				LatLng latLng = (LatLng) msg.obj;
				if (latLng == null) {
					latLng = lastmarker.getPosition();
				}
				MapStatus ms1 = new MapStatus.Builder(aMap.getMapStatus())
						.targetScreen(
								new Point(width / 2, dip2px(
										JxHouseListAndMapBaiduActivity.this,
										142))).target(latLng).build();
				MapStatusUpdate u1 = MapStatusUpdateFactory.newMapStatus(ms1);
				aMap.animateMapStatus(u1);
				break;
			// Gives the tapped marker the open-state label, opens the drawer and raises it with
			// z-index 9; mClickMarker has already set the previous marker back to 0.
			case MAP_CLICK_MARKER:
				Marker marker = (Marker) msg.obj;
				setESFMarker(marker, bitmap_sel_open);
				appearListMid(marker);
				marker.setZIndex(9);
				break;
			// Takes the map again and starts a location request; the result arrives in
			// locationSuccess or locationError.
			case TO_LOCATION:
				aMap = jxMap.getMap();
				mZhagenLocationManager.startLocationAndSendMessage();
				break;
			default:
				break;
			}
			return false;
		}
	});
	private boolean mIsAnim;
	private boolean mIsExpand;
	private long mTimeDown;
	private long mTimeUp;
	private int mTouchDownY;
	private int mTouchUpY;
	private int mTouchMoveY;

	// 手势监听
	private class MyOnGestureListener extends GestureDetector.SimpleOnGestureListener {
		private final int ACTION_SINGLE_TAP_UP = 1;
		private final int ACTION_FLING = 2;
		private final int ACTION_SCROLL = 3;
		private int currentAction = 0;

		public int getCurrentGestureType() {
			return this.currentAction;
		}

		@Override
		public boolean onDown(MotionEvent e) {
			return false;
		}

		/**
		 * 单击
		 */
		public boolean onSingleTapUp(MotionEvent e) {
			this.currentAction = ACTION_SINGLE_TAP_UP;
			return super.onSingleTapUp(e);
		}

		/**
		 * A fling counts when 0.3 of its speed in px/s is more than a fifth of the screen side.
		 * For example, on a 1080 px wide screen velocityX must be above 720.
		 */
		public boolean onFling(MotionEvent e1, MotionEvent e2,
				float velocityX, float velocityY) {

			if ((velocityX * 0.3 > (width / 5))
					|| (velocityY * 0.3 > (height / 5))) {
				this.currentAction = ACTION_FLING;
				update = true;
			}
			return true;
		}

		/**
		 * A drag sets update once the finger is more than 15% of the screen width or height away
		 * from the press point, for example 162 px on a 1080 px wide screen.
		 */
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			if (e1 != null && e2 != null) {
				int x = Math.abs((int) e2.getX() - (int) e1.getX());
				int y = Math.abs((int) e2.getY() - (int) e1.getY());
				if (x > width * 0.15 || y > height * 0.15) {
					update = true;
				}
				this.currentAction = ACTION_SCROLL;
				return false;
			}

			return true;
		}

	}

	/**
	 * Feeds the gesture detector before normal dispatch, so gestures over the map and the panels
	 * all reach it. Its result is not used, so dispatch carries on as usual.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// 判断手势
		if (ev != null) {
			mGestureDetector.onTouchEvent(ev);
		}
		return super.dispatchTouchEvent(ev);
	}

	boolean isFromSearch;

	// 房源走势缓动列表触屏事件
	OnTouchListener mToucher = new OnTouchListener() {
		int YY = 0;

		// Drags the result panel by changing its top margin. A press records the offset between
		// finger and margin. A move follows the finger only below the starting margin, and only
		// when the list is at its top or the panel itself is touched. A release either snaps the
		// panel back or closes the drawer. A quick tap (under 500 ms and under 5 px) returns
		// false, so the view handles it as a click.
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			boolean ret = true;
			// While the drawer is closing, drags are swallowed.
			if (mIsAnim) {
				return true;
			}
			int X = (int) event.getRawX();
			int Y = (int) event.getRawY();
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				mTimeDown = System.currentTimeMillis();// 获取按下的时间
				mIsClick = true;

				LinearLayout.LayoutParams lParams = (LinearLayout.LayoutParams) mLinearLayoutSeachRResult
						.getLayoutParams();
				// Offset between the finger and the margin, so the panel moves with the finger
				// instead of jumping to it.
				mYDelta = Y - lParams.topMargin;
				YY = lParams.topMargin;
				// Y translate
				mTouchDownY = (int) event.getY();
				break;
			case MotionEvent.ACTION_UP:
				mTimeUp = System.currentTimeMillis();// 获取松开的时间
				mTouchUpY = (int) event.getY();
				if (mTouchUpY == mTouchDownY
						|| Math.abs(mTouchDownY - mTouchUpY) < 5) {
					if (mIsClick && mTimeUp - mTimeDown < 500) {
						ret = false;
						break;
					}
				}
				LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) mLinearLayoutSeachRResult
						.getLayoutParams();
				if (Math.abs(mTouchDownY - mTouchMoveY) > 5) {
					mIsClick = false;
				}
				// Released above half the screen, the panel snaps back to a quarter; lower down,
				// it closes. For example with a height of 1920, a margin of 900 snaps to 480 and a
				// margin of 1000 closes the drawer.
				if (layoutParams1.topMargin < (height / 2)) {
					layoutParams1.topMargin = height / 4;
					mLinearLayoutSeachRResult.setLayoutParams(layoutParams1);

				} else {
					dismissDrawer();
				}
				break;
			case MotionEvent.ACTION_MOVE:
				// Y translate
				mTouchMoveY = (int) event.getY();
				if (Math.abs(mTouchDownY - mTouchMoveY) > 5) {
					mIsClick = false;
				}
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLinearLayoutSeachRResult
						.getLayoutParams();
				int TopYY = Y - mYDelta;
				// YY is the margin at press time, so the panel can only be dragged down from where
				// it started.
				if ((mIsTop || view.getId() == R.id.mLinearLayoutSeachRResult)
						&& TopYY > YY) {
					layoutParams.topMargin = Y - mYDelta;
					mLinearLayoutSeachRResult.setLayoutParams(layoutParams);
				} else {
					ret = false;
				}
				break;
			default:
				break;
			}
			return ret;
		}

		int mYDelta;

	};

	/**
	 * From search, it reads the chosen community's name and position and posts SEARCH_MAP after
	 * 300 ms. From login with result code 108, it shows a toast if the saved favourites string
	 * already lists the house; otherwise it sends the favourite request for the house kept by
	 * clickGuanZhu.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		if (requestCode == REQ) {
			if (data != null) {
				isFromSearch = true;
				if (isESF) {
					mESFSearchEntiy = (ESFSearchEntiy) data
							.getSerializableExtra("RETURNBEAN");
					mCommunityName = mESFSearchEntiy.getCommunityName();
					lat = mESFSearchEntiy.getLatitude();
					lng = mESFSearchEntiy.getLongitude();
				} else {
					mZfSearchEntiy = (ZFSearchEntiy) data
							.getSerializableExtra("RETURNBEAN");
					mCommunityName = mZfSearchEntiy.getCommunityName();
					lat = mZfSearchEntiy.getLatitude();
					lng = mZfSearchEntiy.getLongitude();
				}
				mHandler.sendEmptyMessageDelayed(SEARCH_MAP, 300);
			}
		} else if (requestCode == TOLOGIN) {
			if (resultCode == 108) {
				String mGuanZhu = JxUserInfoUtil.getSharedPreferences(mContext)
						.getString("zufangmyfavorite", "");
				// Both sides are wrapped in commas to match ids as whole items; for example
				// "12,345" plus "," contains ",345," but not ",34,".
				if ((mGuanZhu + ",").contains("," + mHouseInfo.id + ",")) {
					Toast.makeText(mContext, "已经收藏!", 3000).show();
					mHandler.sendEmptyMessage(UPDATE_UI_LIST);

				} else {
					HttpApi.getInstance(mContext).doIsGuanZhu(mContext,
							mHouseInfo.id,
							new AsyncResponseListener(1, mContext,
									mJxMapZFHouseLisetAdapter, mHouseInfo), 7);
				}
			}
		}
	}

	// 点击marker
	@Override
	public boolean onMarkerClick(final Marker marker) {
		// Handles a marker tap by level. A city marker zooms to 15.5 and switches to DISTRICT, a
		// district marker zooms to 17.5 and switches to XIAOQU, a station marker zooms to 18 and
		// switches to SUBWAY_XIAOQU, and a community marker opens the drawer. City and district
		// taps also leave drawing mode. Markers without a title, such as the location pin, are
		// skipped, and the split title stays in strings for later redraws.
		if (!JxStringUtils.isNullOrEmpty(marker.getTitle())) {
			strings = marker.getTitle().split(",");
			switch (mMapLevel) {
			case ALLCITY:
				if (isDrawSearchStatus) {
					exitQD();
					doQuestXQ();
					rl_quandi_restart.setVisibility(View.GONE);
				}
				// update makes the animated zoom reload markers at the new level, whatever the
				// zoom difference.
				update = true;
				mMapLevel = MapLevel.DISTRICT;
				aMap.clear();
				// 地图中心设为当前点击的marker
				MapStatus ms = new MapStatus.Builder(aMap.getMapStatus())
						.target(marker.getPosition()).zoom(15.5f).build();
				MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(ms);
				aMap.animateMapStatus(u);
				lat = String.valueOf(marker.getPosition().latitude);
				lng = String.valueOf(marker.getPosition().longitude);
				// zoomMap is preset below the target zoom, so the move also counts as a jump; 15.5
				// against 13.5 differs by 2.
				zoomMap = 13.5;
				break;
			case DISTRICT:

				if (isDrawSearchStatus) {
					update = false;
					isDrawSearchStatus = false;
					setDrawSearchViewVisibleWithAnim();
					rl_quandi_restart.setVisibility(View.GONE);
				}
				update = true;
				mMapLevel = MapLevel.XIAOQU;
				aMap.clear();
				MapStatus ms2 = new MapStatus.Builder(aMap.getMapStatus())
						.target(marker.getPosition()).zoom(17.5f).build();
				MapStatusUpdate u1 = MapStatusUpdateFactory.newMapStatus(ms2);
				aMap.animateMapStatus(u1);
				lat = String.valueOf(marker.getPosition().latitude);
				lng = String.valueOf(marker.getPosition().longitude);
				zoomMap = 15;
				break;
			case XIAOQU:
				mClickMarker(marker);
				break;
			case SUBWAY_STATION:
				// Emptying the station counts sends the next reload down the normal doQuestXQ path
				// rather than the station redraw. Zoom 18 falls in the community band of subway
				// mode.
				mHousesBySubway.clear();
				mMapLevel = MapLevel.SUBWAY_XIAOQU;
				MapStatus ms3 = new MapStatus.Builder(aMap.getMapStatus())
						.target(marker.getPosition()).zoom(18).build();
				MapStatusUpdate u2 = MapStatusUpdateFactory.newMapStatus(ms3);
				aMap.animateMapStatus(u2);
				break;
			case SUBWAY_XIAOQU:
				mClickMarker(marker);
				break;
			default:
				break;
			}
		}
		return false;
	}

	/**
	 * Empties the list and marks the drawer open. When the title has a community name, it records
	 * the community as visited for this listing kind, loads the filter values and restores the
	 * previous marker's visited label. It then makes this marker lastmarker and posts
	 * MAP_CLICK_MARKER; the strings field must already hold this marker's split title.
	 */
	private void mClickMarker(Marker marker) {
		mHouseList.clear();
		mHandler.sendEmptyMessage(UPDATE_UI_LIST);
		isOpenDrawer = true;
		ll_map_bottom.setVisibility(View.GONE);
		// 隐藏暂无数据
		mLinearLayoutNoData.setVisibility(View.GONE);
		// 必须要有小区才能点击
		if (!JxStringUtils.isNullOrEmpty(strings[0])) {
			mCommunityName = strings[0];
			mCommunityId = strings[1];
			// Visited communities are kept in the application, per listing kind; later marker
			// replies draw those with bitmap_sel.
			if (isESF) {
				mTextViewAttention.setText("居室");
				if (!mApp.getmSelectCommunitysMF()
						.containsKey(mCommunityId)) {
					mApp.getmSelectCommunitysMF().put(mCommunityId,
							mCommunityName);
				}
			} else {
				mTextViewAttention.setText("整/租");
				if (!mApp.getmSelectCommunitysZF()
						.containsKey(mCommunityId)) {
					mApp.getmSelectCommunitysZF().put(mCommunityId,
							mCommunityName);
				}
			}
			getBedroomsParams();
			if (lastmarker != null) {
				strings1 = lastmarker.getTitle().split(",");
				setESFMarker(lastmarker, bitmap_sel);
			}
		}
		if (isDrawSearchStatus) {
			quandi_header.setVisibility(View.GONE);
		}
		if (lastmarker != null) {
			lastmarker.setZIndex(0);
		}
		Message msg = new Message();
		lastmarker = marker;
		msg.what = MAP_CLICK_MARKER;
		msg.obj = marker;
		mHandler.sendMessage(msg);
	}

	/**
	 * Split title of the last tapped marker. Its length tells the marker kind: 2 fields for a
	 * station, 5 for a city or district, 6 for a community.
	 */
	String[] strings;
	String[] strings1;

	int selectHouse;
	String url = "";
	JxHouseInfo mHouseInfo;

	/**
	 * Receives every marker query from doQuestXQ. onStart clears the old markers for the level,
	 * onSuccess parses the grouped reply and adds labelled markers for the level, and onFinish
	 * hides the loading toast.
	 */
	JxStringHttpResponseListener mDoNearHouseLisener = new JxStringHttpResponseListener() {

		// The draw-mode check matches onSuccess: while no shape is drawn, the restart button is
		// disabled and the reply is dropped.
		public void onFailure(int statusCode, String content, Throwable error) {
			// A load that was running when draw mode began is dropped until a shape is drawn.
			if (isDrawSearchStatus && !rl_quandi_restart.isEnabled()) {
				return;
			}
			// The location pin was cleared with the map in onStart, so it is put back after a
			// located move.
			if (isLocationSuccess) {
				addLocationMarker();
			}
			ll_map_bottom.setVisibility(View.GONE);
			if (JxNetWork.isNetworkAvailable(mContext)) {
				Toast.makeText(mContext, "网络请求失败,请滑动地图再次加载", 2000)
						.show();
			} else {
				Toast.makeText(mContext, "无网络连接", 2000).show();
			}
			// In drawing mode a failure still pins the shape and shows a zero count.
			if (isDrawSearchStatus) {
				mSeachNumber = 0;
				setSeachResultNumber();
				addOverlayToMap(drawSearchView);
				fl_drawsearch.setVisibility(View.GONE);
			}
		}

		public void onSuccess(int statusCode, String content) {
			JxJsonUtils j = new JxJsonUtils();
			j.JsonException(content);

			JxLogUtil.e("map", "----列表--mDoNearHouseLisener--" + content);
			// A load that was running when draw mode began is dropped until a shape is drawn.
			if (isDrawSearchStatus && !rl_quandi_restart.isEnabled()) {
				return;
			}

			// The shape count starts from zero for each reply.
			quandiNum = 0;
			// Shows the result hint for about two seconds through the 1008 message.
			ll_map_bottom.setVisibility(View.VISIBLE);
			timer.cancel();
			timer = new Timer();
			timer.schedule(new TimerTask() {
				public void run() {
					mHandler.sendEmptyMessage(1008);
				}
			}, 2000, 2000);
			// Removes the old pin before addLocationMarker adds a new one, so only one pin stays
			// on the map.
			if (locationMarker != null) {
				locationMarker.remove();
			}
			if (mMapLevel != null) {
				// Community level. Groups are keyed by communityId for sale and by communityName
				// for rent. Each group's doclist holds docs and numFound; the first doc gives name
				// and position, and numFound becomes hsCnt. For example a group with numFound 12
				// gives a marker labelled 12套.
				if (mMapLevel == MapLevel.XIAOQU || mMapLevel == MapLevel.SUBWAY_XIAOQU) {// 小区

					addLocationMarker();
					// 返回的全部数据
					HousesDot dot;
					HousesDot dot1;
					dot = new HousesDot();
					dot1 = new HousesDot();
					dot1.HousesSingles = new ArrayList<HousesSingle>();
					List<String> list = new ArrayList<String>();
					list.add("grouped");
					if (isESF) {
						list.add("communityId");
					}
					else {
						list.add("communityName");
					}
					try {
						dot.HousesSingles = JxJsonUtils.getBeanList(content,
								list, "groups", HousesSingle.class);
					} catch (Exception e) {
						e.printStackTrace();
					}
					List<HousesSingle> list2 = new ArrayList<HousesSingle>();
					for (int i = 0; i < dot.HousesSingles.size(); i++) {
						try {
							JSONObject fromObject = JSON
									.parseObject(dot.HousesSingles.get(i).doclist);
							List<HousesSingle> docs = JSONObject
									.parseArray(fromObject.getString("docs"),
											HousesSingle.class);
							HousesSingle housesSingle = docs.get(0);
							housesSingle.hsCnt = fromObject
									.getString("numFound");
							dot1.HousesSingles.add(housesSingle);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					List<HousesSingle> mNewListAll = dot1.HousesSingles;
					mHousesSingles = mNewListAll;
					for (int i = 0; i < mNewListAll.size(); i++) {
						// Groups with a count of "0" get no marker.
						if (!mNewListAll.get(i).hsCnt.equals("0")) {
							// 计算获取小区数量
							if (isDrawSearchStatus) {
								// In drawing mode the marker's screen point is moved up by the
								// header height before the contains test. Markers outside the
								// shape are skipped; those inside add their count to quandiNum and
								// their id to mCommunities.
								LatLng latLng = new LatLng(Double
										.valueOf(mNewListAll.get(i).latitude),
										Double.valueOf(mNewListAll.get(i).longitude));
								Projection projection2 = aMap.getProjection();
								Point point1 = projection2
										.toScreenLocation(latLng);
								Point point = new Point(point1.x, point1.y
										- quandi_header.getHeight());

								if (drawSearchView.contains(point)) {
									quandiNum += Integer
											.valueOf(mNewListAll.get(i).hsCnt);
									// 小区id数组
									mCommunities.add(mNewListAll.get(i).communityId);
								} else {
									continue;
								}
							}

							// A single MarkerOptions is reused; position, icon, perspective,
							// draggable and title are set again before each add.
							if (markerOptions == null) {
								markerOptions = new MarkerOptions();
							}

							markerOptions.position(new LatLng(Double
									.valueOf(mNewListAll.get(i).latitude),
									Double.valueOf(mNewListAll.get(i).longitude)));

							// Communities already opened, as recorded by mClickMarker, get the
							// bitmap_sel label; the rest get bitmap.
							if (isESF) {
								// 判断是否是选中状态
								if (mApp.getmSelectCommunitysMF()
										.containsKey(
												mNewListAll.get(i).communityId)) {
									markerOptions.icon(BitmapDescriptorFactory
											.fromBitmap(getDrawable(bitmap_sel,
													new StringBuilder()
															.append(mNewListAll
																	.get(i).hsCnt)
															.append("套")
															.toString(),
													new StringBuilder()
															.append(getDouble(mNewListAll
																	.get(i).avgPrice))
															.append("万")
															.toString())
													.getBitmap()));
								} else {
									markerOptions.icon(BitmapDescriptorFactory
											.fromBitmap(getDrawable(
													bitmap,
													new StringBuilder()
															.append(mNewListAll
																	.get(i).hsCnt)
															.append("套")
															.toString(),
													new StringBuilder()
															.append(getDouble(mNewListAll
																	.get(i).avgPrice))
															.append("万")
															.toString())
													.getBitmap()));
								}

							} else {
								// 判断是否是选中状态
								if (!mApp.getmSelectCommunitysZF()
										.containsKey(
												mNewListAll.get(i).communityId)) {
									markerOptions.icon(BitmapDescriptorFactory
											.fromBitmap(getDrawable(
													bitmap,
													new StringBuilder()
															.append(mNewListAll
																	.get(i).hsCnt)
															.append("套")
															.toString(), "")
													.getBitmap()));
								} else {
									markerOptions.icon(BitmapDescriptorFactory
											.fromBitmap(getDrawable(
													bitmap_sel,
													new StringBuilder()
															.append(mNewListAll
																	.get(i).hsCnt)
															.append("套")
															.toString(), "")
													.getBitmap()));
								}

							}
							markerOptions.perspective(true);
							// The title field order (name, id, lat, lng, count, then price for
							// sale or id for rent) must not change: setESFMarker, mClickMarker and
							// the "length != 5" checks read it by position.
							if (isESF) {
								markerOptions.draggable(true).title(
										new StringBuilder()
												.append(mNewListAll
														.get(i).communityName)
												.append(",")
												.append(mNewListAll
														.get(i).communityId)
												.append(",")
												.append(mNewListAll
														.get(i).latitude)
												.append(",")
												.append(mNewListAll
														.get(i).longitude)
												.append(",")
												.append(mNewListAll
														.get(i).hsCnt)
												.append(",")
												.append(mNewListAll
														.get(i).avgPrice)
												.toString());
							} else {
								markerOptions.draggable(true).title(
										new StringBuilder()
												.append(mNewListAll
														.get(i).communityName)
												.append(",")
												.append(mNewListAll
														.get(i).communityId)
												.append(",")
												.append(mNewListAll
														.get(i).latitude)
												.append(",")
												.append(mNewListAll
														.get(i).longitude)
												.append(",")
												.append(mNewListAll
														.get(i).hsCnt)
												.append(",")
												.append(mNewListAll
														.get(i).id).toString());
							}

							// Outside drawing mode the markers are kept in mBusStationsMarkers, so
							// the subway level can remove them and a search can open the first
							// one.
							if (isDrawSearchStatus) {
								if (i == mNewListAll.size() - 1) {
									aMap.addOverlay(markerOptions);
									break;
								} else {
									aMap.addOverlay(markerOptions);
								}
							}else {
								if (i == mNewListAll.size() - 1) {
									mMarkerA = (Marker) aMap.addOverlay(markerOptions);
									mBusStationsMarkers.add(mMarkerA);
									break;
								} else {
									mMarkerA = (Marker) aMap.addOverlay(markerOptions);
									mBusStationsMarkers.add(mMarkerA);
								}
							}
							
							
						}
					}
					// Outside drawing mode the hint shows the reply's matches total; in drawing
					// mode it shows the sum of the counts inside the shape.
					if (!isDrawSearchStatus) {
						// 搜索结果提示
						String numberHouses = "在可视区域内，为您查询到了"
								+ getHousesNumbers(content, list) + "套房源";
						setSearchResults(numberHouses);
					} else {
						// 搜索结果提示
						String numberHouses = "在可视区域内，为您查询到了" + quandiNum
								+ "套房源";
						setSearchResults(numberHouses);
					}

					// Pins the shape, hides the draw layer and lists the houses of the communities
					// collected inside it.
					if (isDrawSearchStatus) {
						// 加载入圆区域,移除绘制布局
						addOverlayToMap(drawSearchView);
						fl_drawsearch.setVisibility(View.GONE);
						toQDSearchHouses();
					}
					// After a search, the first community marker is opened as if tapped, and the
					// flag is cleared so later reloads do not open it again.
					if (isFromSearch) {
						if (mBusStationsMarkers.size() != 0) {
							strings = mBusStationsMarkers.get(0).getTitle().split(",");
							mClickMarker(mBusStationsMarkers.get(0));
							isFromSearch = false;
						}
					}
				} else if (mMapLevel != null
						&& (mMapLevel == MapLevel.ALLCITY || mMapLevel == MapLevel.DISTRICT)) {
					// City level groups by bdName, district level by bbdName. Each group's first
					// doc and numFound become one marker.
					addLocationMarker();
					List<JxCityAreaInfo> mJxCityAreaInfos = new ArrayList<JxCityAreaInfo>();
					List<String> list = new ArrayList<String>();
					list.add("grouped");
					if (mMapLevel == MapLevel.ALLCITY) {
						list.add("bdName");
					} else {
						list.add("bbdName");
					}
					try {
						mJxCityAreaInfos = JxJsonUtils.getBeanList(content,
								list, "groups", JxCityAreaInfo.class);
						if (!isDrawSearchStatus) {
							// 搜索结果提示
							String numberHouses = "在可视区域内，为您查询到了"
									+ getHousesNumbers(content, list) + "套房源";
							setSearchResults(numberHouses);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					List<JxCityAreaInfo> list2 = new ArrayList<JxCityAreaInfo>();
					List<JxCityAreaInfo> list3 = new ArrayList<JxCityAreaInfo>();
					// Groups without coordinates for their level are dropped, since a marker needs
					// both numbers.
					for (int i = 0; i < mJxCityAreaInfos.size(); i++) {
						try {
							JSONObject fromObject = JSON
									.parseObject(mJxCityAreaInfos.get(i).doclist);
							List<JxCityAreaInfo> docs = JSONObject
									.parseArray(
											fromObject.getString("docs"),
											JxCityAreaInfo.class);
							JxCityAreaInfo jxCityAreaInfo = docs.get(0);
							jxCityAreaInfo.hsCnt = fromObject
									.getString("numFound");
							// 过滤掉经纬度为空的
							if (mMapLevel == MapLevel.DISTRICT) {
								if (JxStringUtils
										.isNullOrEmpty(jxCityAreaInfo.bbdLatitude)
										|| JxStringUtils
												.isNullOrEmpty(jxCityAreaInfo.bbdLongitude)) {
									continue;
								} else {
									list3.add(jxCityAreaInfo);
								}
							} else {
								if (JxStringUtils
										.isNullOrEmpty(jxCityAreaInfo.bdLatitude)
										|| JxStringUtils
												.isNullOrEmpty(jxCityAreaInfo.bdLongitude)) {
									continue;
								} else {
									list3.add(jxCityAreaInfo);
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					List<JxCityAreaInfo> mNewListAll;
					mNewListAll = list3;
					LatLng nowLatLng;
					for (int i = 0; i < mNewListAll.size(); i++) {
						// 计算获取小区数量
						if (isDrawSearchStatus) {
							if (mMapLevel == MapLevel.ALLCITY) {
								nowLatLng = new LatLng(Double
										.valueOf(mNewListAll.get(i).bdLatitude),
										Double.valueOf(mNewListAll.get(i).bdLongitude));
							} else {
								nowLatLng = new LatLng(
										Double.valueOf(mNewListAll.get(i).bbdLatitude),
										Double.valueOf(mNewListAll.get(i).bbdLongitude));
							}
							Projection projection2 = aMap.getProjection();
							Point point1 = projection2
									.toScreenLocation(nowLatLng);
							Point point = new Point(point1.x, point1.y
									- quandi_header.getHeight());

							if (drawSearchView.contains(point)) {
								quandiNum += Integer.valueOf(mNewListAll
										.get(i).hsCnt);
							} else {
								continue;
							}
						}
						// City groups without a name get no marker; district groups get one
						// regardless of name.
						if ((mMapLevel == MapLevel.ALLCITY && !(JxStringUtils
								.isNullOrEmpty(mNewListAll.get(i).bdName)) || mMapLevel != MapLevel.ALLCITY)) {
							if (markerOptions == null) {
								markerOptions = new MarkerOptions();
							}

							// City labels put the name on top and the count below. District labels
							// put the count on top and the name below, and getDrawable shrinks the
							// top line when it has more than four characters.
							if (mMapLevel == MapLevel.ALLCITY) {
								markerOptions
										.position(
												new LatLng(Double
														.valueOf(mNewListAll
																.get(i).bdLatitude),
														Double.valueOf(mNewListAll
																.get(i).bdLongitude)))
										.icon(BitmapDescriptorFactory.fromBitmap(getDrawable(bitmapAllCity,
														mNewListAll.get(i).bdName,
														new StringBuilder().append(mNewListAll.get(i).hsCnt).append("套").toString())
														.getBitmap()));
								markerOptions.perspective(true);
								markerOptions
										.draggable(true)
										.title(new StringBuilder()
												.append(mNewListAll.get(i).bdName)
												.append(",")
												.append(mNewListAll.get(i).bdId)
												.append(",")
												.append(mNewListAll.get(i).bdLatitude)
												.append(",")
												.append(mNewListAll.get(i).bdLongitude)
												.append(",")
												.append(mNewListAll.get(i).hsCnt)
												.toString());
							} else if (mMapLevel == MapLevel.DISTRICT) {
								markerOptions.position(
										new LatLng(Double.valueOf(mNewListAll.get(i).bbdLatitude),
												Double.valueOf(mNewListAll.get(i).bbdLongitude)))
										.icon(BitmapDescriptorFactory.fromBitmap(getDrawable(bitmapDistrict,
														new StringBuilder().append(mNewListAll.get(i).hsCnt).append("套").toString(),
														mNewListAll.get(i).bbdName).getBitmap()));
								markerOptions.perspective(true);
								markerOptions.draggable(true).title(new StringBuilder().append(mNewListAll.get(i).bbdName).append(",")
												.append(mNewListAll.get(i).bdId)
												.append(",")
												.append(mNewListAll.get(i).bbdLatitude)
												.append(",")
												.append(mNewListAll.get(i).bbdLongitude)
												.append(",")
												.append(mNewListAll.get(i).hsCnt)
												.toString());
							}
							if (i == mNewListAll.size() - 1) {
								aMap.addOverlay(markerOptions);
								break;
							} else {
								aMap.addOverlay(markerOptions);
							}
						}

					}
					if (isDrawSearchStatus) {
						// 搜索结果提示
						String numberHouses = "在可视区域内，为您查询到了" + quandiNum
								+ "套房源";
						setSearchResults(numberHouses);
						// 加载入圆区域,移除绘制布局
						addOverlayToMap(drawSearchView);
						fl_drawsearch.setVisibility(View.GONE);
						toQDSearchHouses();
					}
				} else if (mMapLevel != null
				&& mMapLevel == MapLevel.SUBWAY_STATION) {
					// Station level only gathers station counts grouped by appSubwayStation.
					// Markers come later from onGetBusLineResult, after the POI search for the
					// chosen line.
					addLocationMarker();
					mHousesBySubway.clear();
					List<JxCityAreaInfo> mJxCityAreaInfos = new ArrayList<JxCityAreaInfo>();
					List<String> list = new ArrayList<String>();
					list.add("grouped");
					list.add("appSubwayStation");
					try {
						mJxCityAreaInfos = JxJsonUtils.getBeanList(content,
								list, "groups", JxCityAreaInfo.class);
						// 搜索结果提示
						String numberHouses = "该线路周围为您查询到了"
								+ getHousesNumbers(content, list) + "套房源";
						setSearchResults(numberHouses);
					} catch (Exception e) {
						e.printStackTrace();
					}
					List<JxCityAreaInfo> list2 = new ArrayList<JxCityAreaInfo>();
					for (int i = 0; i < mJxCityAreaInfos.size(); i++) {
						try {
							JSONObject fromObject = JSON
									.parseObject(mJxCityAreaInfos.get(i).doclist);
							List<JxCityAreaInfo> docs = JSONObject
									.parseArray(
											fromObject.getString("docs"),
											JxCityAreaInfo.class);
							JxCityAreaInfo jxCityAreaInfo = docs.get(0);
							jxCityAreaInfo.hsCnt = fromObject
									.getString("numFound");
							mHousesBySubway.add(jxCityAreaInfo);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					// The name searched is the display name at the picker position, not the
					// service name used in the query.
					searchSubway(mSubwayLines.get(mClickSubwayPosition));
				}

			}
		}

		// Clears the old markers before new ones arrive. Most levels clear every overlay. At
		// SUBWAY_XIAOQU only the listed markers are removed, so the line overlay stays on the map.
		public void onStart() {
			if (mMapLevel != null) {
				if (mMapLevel == MapLevel.XIAOQU
						|| mMapLevel == MapLevel.SUBWAY_XIAOQU) {
					if (mMapLevel == MapLevel.XIAOQU) {
						aMap.clear();
						mBusStationsMarkers.clear();
					}else if(mMapLevel == MapLevel.SUBWAY_XIAOQU){
						for (Marker marker : mBusStationsMarkers) {
							marker.remove();
						}
						// Station markers ("station,count") stay listed for the zoom-out redraw.
						for (int i = mBusStationsMarkers.size() - 1; i >= 0; i--) {
							if (mBusStationsMarkers.get(i).getTitle().split(",").length != 2) {
								mBusStationsMarkers.remove(i);
							}
						}
					}
				} else if (mMapLevel != null
						&& (mMapLevel == MapLevel.ALLCITY || mMapLevel == MapLevel.DISTRICT)) {
					aMap.clear();
				} else if (mMapLevel != null
						&& mMapLevel == MapLevel.SUBWAY_STATION) {
					aMap.clear();
				}
			}
			tv_loading_text.setText("正在加载...");
			ll_loading_toast.setVisibility(View.VISIBLE);
			// setDrawSearchViewVisibleWithAnim reads this flag to hide the toast of a load that is
			// still running.
			isDoNearHouseLisenerRunning = true;

		}

		// Also resets isLocationSuccess, so a later failure only restores the pin after a fresh
		// located move.
		@Override
		public void onFinish() {
			ll_loading_toast.setVisibility(View.GONE);
			isDoNearHouseLisenerRunning = false;
			isLocationSuccess = false;
		}

	};
	List<HousesSingle> mHousesSingles;
	MarkerOptions markerOptions;
	private boolean isDoNearHouseLisenerRunning;

	/**
	 * Sends the marker query to the sale or rent index, depending on the listing kind, with
	 * mDoNearHouseLisener as receiver.
	 */
	public void doNearHouses(JxRequestParams mJxRequestParams) {
		// 区分
		if (isESF) {
			url = "jxHouse/select";
		} else {
			url = "jxRent/select";
		}
		mJxHttpUtil.post("http://search.example/solr/" + url, mJxRequestParams,
				mDoNearHouseLisener);
		JxLogUtil.e("url", "http://search.example/solr/" + url + mJxRequestParams.toString());
	}

	private String mCommunityId;

	private PoiSearch mSearch = null;
	private List<String> busLineIDList; // poi搜索结果
	private int busLineIndex; // 公交列表的索引
	/**
	 * Markers kept for later removal or reuse: community markers outside drawing mode and station
	 * markers. Titles with two fields mark stations.
	 */
	List<Marker> mBusStationsMarkers = new ArrayList<Marker>();
	Marker mMarkerA;

	/**
	 * Marks in orange the range from the end of the fixed prefix to two characters before the end:
	 * index 13 for the map text, 11 for the shorter subway text. For example, in "…查询到了25套房源" the
	 * range starts at the 2.
	 */
	private void setSearchResults(String ss) {
		if (mMapLevel != MapLevel.SUBWAY_STATION) {
			word = JxStringUtils.getMoreStyle(null, ss, 1.0, 13, ss.length() - 2,
					getResources().getColor(R.color.orange), 0);
		} else {
			word = JxStringUtils.getMoreStyle(null, ss, 1.0, 11, ss.length() - 2,
					getResources().getColor(R.color.orange), 0);
		}

		tv_map_houses_number.setText(word);
	}

	/**
	 * Divides by ten thousand and keeps one decimal; for example "35000" gives "3.5" and "123456"
	 * gives "12.3". Text that is not a number throws NumberFormatException.
	 */
	String getDouble(String dd) {
		double a = Double.valueOf(dd) / 10000;
		DecimalFormat decimalFormat = new DecimalFormat("#0.0");
		String avgPrice = decimalFormat.format(a).toString();
		return avgPrice;
	}

	/**
	 * Asks for the houses of mCommunityName to learn which bedroom counts (sale) or rent types
	 * (rent) exist. DataResultListnerHuxing turns the reply into the filter values for showPopNew.
	 */
	private void getBedroomsParams() {
		JxSolrUtil su = new JxSolrUtil();
		JxRequestParams p = new JxRequestParams();
		JxRequestParams params = null;
		if (isESF) {
			params = su.getBedroomsParams(mCommunityName);
			mJxHttpUtil.post("http://search.example/solr/jxHouse/select", params,
					DataResultListnerHuxing);
		} else {
			params = su.getBedroomsParamsZF(mCommunityName);
			mJxHttpUtil.post("http://search.example/solr/jxRent/select", params,
					DataResultListnerHuxing);
		}
		JxLogUtil.e("url", "http://search.example/solr/jxHouse/select?" + params.toString());
	}

	/**
	 * Replaces the filter values with the distinct values in the reply, in reply order; showPopNew
	 * sorts them later. A failed request leaves the old values unchanged.
	 */
	JxStringHttpResponseListener DataResultListnerHuxing = new JxStringHttpResponseListener() {

		@Override
		public void onSuccess(int statusCode, String content) {
			mHouseListSortListText.clear();
			JxJsonUtils j = new JxJsonUtils();
			j.JsonException(content);
			List<String> l = new ArrayList<String>();
			l.add("response");
			ArrayList<JxHouseInfo> newList = null;
			try {
				newList = JxJsonUtils.getBeanList(
						content, l, "docs", JxHouseInfo.class);
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (newList != null) {
				for (int i = 0; i < newList.size(); i++) {
					if (isESF) {
						if (!mHouseListSortListText.contains(Integer.valueOf(newList.get(i).bedroomNums))) {
							mHouseListSortListText.add(Integer.valueOf(newList.get(i).bedroomNums));
						}
					} else {
						if (!mHouseListSortListText.contains(Integer.valueOf(newList.get(i).rentType))) {
							mHouseListSortListText.add(Integer.valueOf(newList.get(i).rentType));
						}
					}
				}
			}
		}

		@Override
		public void onStart() {
		}

		@Override
		public void onFailure(int statusCode, String content, Throwable error) {
		}

		@Override
		public void onFinish() {

		}

	};

	public int getScreenHeight(Activity mActivity) {
		DisplayMetrics dm = new DisplayMetrics();
		mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);

		int screenHeight = dm.heightPixels;
		return screenHeight;
	}

	public int getScreenWidth(Activity mActivity) {
		DisplayMetrics dm = new DisplayMetrics();
		mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);

		int screenWidth = dm.widthPixels;
		return screenWidth;
	}

	/**
	 * Rounds to the nearest pixel; for example 50dp at density 2.75 is 137.5 + 0.5, which gives
	 * 138 px.
	 */
	public int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	String citycode;

	/**
	 * Adds a pin at the position stored in the application. A latitude or longitude of 0 counts as
	 * no position, and then no pin is added.
	 */
	private void addLocationMarker() {
		if (mApp.getLAT_LOCATION() != 0
				&& mApp.getLNG_LOCATION() != 0) {
			locationMarker = (Marker) aMap.addOverlay((new MarkerOptions())
					.position(
							new LatLng(Double.valueOf(mApp
									.getLAT_LOCATION()), Double
									.valueOf(mApp
											.getLNG_LOCATION())))
					.icon(BitmapDescriptorFactory
							.fromResource(R.drawable.mapdetail_icon_location)));
		}
	}

	/**
	 * With a network, it posts TO_LOCATION to start locating. Without one, it shows a toast and
	 * the empty panel with a zero count.
	 */
	private void toMapLocation() {
		if (JxNetWork.isNetworkAvailable(mContext)) {
			isLocationSuccess = false;
			Message msg = new Message();
			msg.what = TO_LOCATION;
			mHandler.sendMessage(msg);

		} else {
			Toast.makeText(mContext, "无网络连接", 2000).show();
			mSeachNumber = 0;
			mLinearLayoutNoData.setVisibility(View.VISIBLE);
			mLinearLayoutSeachRResult.setVisibility(View.GONE);
			setSeachResultNumber();
		}

	}

	BusLineResult result;

	/**
	 * Reads "matches" under the given grouped key path and also stores it in mSeachNumber.
	 */
	private int getHousesNumbers(String content, List<String> list) {
		List<String> listData = new ArrayList<String>();
		listData.add("matches");
		HashMap<String, Object> mNumberData0 = JxJsonUtils.getJSONParserResult(
				content, list, null, listData);
		mSeachNumber = (Integer) mNumberData0.get("matches");
		return mSeachNumber;
	}

	Paint paint;
	Canvas canvas;
	float scale;

	/**
	 * Decodes the five label backgrounds once as mutable ARGB_8888 copies, so that getDrawable can
	 * copy and draw on them. The shared paint is white, centred and anti-aliased, with a size of
	 * 14 scaled by screen density.
	 */
	private void initDraw() {

		bitmap = BitmapFactory.decodeResource(mApp.getResources(),
				R.drawable.map_icon_label).copy(Bitmap.Config.ARGB_8888, true);
		bitmap_sel = BitmapFactory.decodeResource(mApp.getResources(),
				R.drawable.map_icon_label_read).copy(Bitmap.Config.ARGB_8888,
				true);
		bitmap_sel_open = BitmapFactory.decodeResource(mApp.getResources(),
				R.drawable.map_icon_label_c).copy(Bitmap.Config.ARGB_8888, true);
		bitmapAllCity = BitmapFactory.decodeResource(mApp.getResources(),
				R.drawable.map_icon_label1).copy(Bitmap.Config.ARGB_8888, true);
		bitmapDistrict = BitmapFactory.decodeResource(mApp.getResources(),
				R.drawable.map_icon_label2).copy(Bitmap.Config.ARGB_8888, true);

		canvas = new Canvas();
		paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.WHITE);
		scale = mApp.getResources().getDisplayMetrics().density;
		paint.setTextSize(14 * scale);
		paint.setAntiAlias(true);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	/**
	 * Copies the background and writes one or two centred lines of text on the copy, using the
	 * shared canvas and paint; the line positions depend on mMapLevel. With an empty second text,
	 * one line is drawn at mid-height. For example, at ALLCITY on a 120 px tall label, the first
	 * line sits on baseline 52 and the second on 90.
	 */
	public BitmapDrawable getDrawable(Bitmap bitmap, String text,
			String avgprice) {
		BitmapDrawable bd;
		mBitmap2 = null;

		mBitmap2 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), null, true);
		if (!JxStringUtils.isNullOrEmpty(avgprice)) {
			Canvas mCanvas = canvas;
			paint.setTextSize(14 * scale);
			Paint mPaint = paint;
			mCanvas.setBitmap(mBitmap2);
			switch (mMapLevel) {
			case ALLCITY:
				mCanvas.drawText(text, bitmap.getWidth() / 2,
						(bitmap.getHeight() * 2) / 4 - 8, mPaint);
				mPaint.setTextSize(14 * scale);
				mCanvas.drawText(avgprice, bitmap.getWidth() / 2,
						(bitmap.getHeight() * 3) / 4, mPaint);
				break;
			case DISTRICT:
				// Text longer than four characters is drawn at size 10 so it fits; the second line
				// goes back to 14.
				if (text.length() > 4) {
					mPaint.setTextSize(10 * scale);
				} else {
					mPaint.setTextSize(14 * scale);
				}
				mCanvas.drawText(text, bitmap.getWidth() / 2,
						(bitmap.getHeight() * 2) / 5 - 10, mPaint);
				mPaint.setTextSize(14 * scale);
				mCanvas.drawText(avgprice, bitmap.getWidth() / 2,
						(bitmap.getHeight() * 3) / 5 + 6, mPaint);
				break;
			case XIAOQU:
				mCanvas.drawText(text, bitmap.getWidth() / 2,
						(bitmap.getHeight() * 2) / 4 - 22, mPaint);
				mCanvas.drawLine(12, (bitmap.getHeight() * 2) / 5 + 10,
						bitmap.getWidth() - 10,
						(bitmap.getHeight() * 2) / 5 + 10, mPaint);
				mPaint.setTextSize(14 * scale);
				mCanvas.drawText(avgprice, bitmap.getWidth() / 2,
						(bitmap.getHeight() * 2) / 3, mPaint);
				break;
			case SUBWAY_STATION:
				if (text.length() > 4) {
					mPaint.setTextSize(10 * scale);
				} else {
					mPaint.setTextSize(14 * scale);
				}
				mCanvas.drawText(text, bitmap.getWidth() / 2,
						(bitmap.getHeight() * 2) / 5 - 10, mPaint);
				mPaint.setTextSize(14 * scale);
				mCanvas.drawText(avgprice, bitmap.getWidth() / 2,
						(bitmap.getHeight() * 3) / 5 + 6, mPaint);
				break;
			case SUBWAY_XIAOQU:
				mCanvas.drawText(text, bitmap.getWidth() / 2,
						(bitmap.getHeight() * 2) / 4 - 22, mPaint);
				mCanvas.drawLine(12, (bitmap.getHeight() * 2) / 5 + 10,
						bitmap.getWidth() - 10,
						(bitmap.getHeight() * 2) / 5 + 10, mPaint);
				mPaint.setTextSize(14 * scale);
				mCanvas.drawText(avgprice, bitmap.getWidth() / 2,
						(bitmap.getHeight() * 2) / 3, mPaint);
				break;
			default:
				break;
			}
			bd = new BitmapDrawable(mBitmap2);
		} else {
			Canvas mCanvas = canvas;
			Paint mPaint = paint;
			mCanvas.setBitmap(mBitmap2);
			mCanvas.drawText(text, bitmap.getWidth() / 2,
					(bitmap.getHeight() * 2) / 4, mPaint);
			bd = new BitmapDrawable(mBitmap2);
		}

		 
		return bd;
	}

	/**
	 * Called by the draw view when a shape is complete. Enabling restart lets mDoNearHouseLisener
	 * accept replies again, and the marker query that follows is filtered by the shape.
	 */
	@Override
	public void drawFinish() {
		aMap.clear();
		jxMap.getTop();
		rl_quandi_restart.setEnabled(true);
		iv_quandi_restart.setImageResource(R.drawable.map_icon_repaint);
		doQuestXQ();
	}

	/**
	 * Joins the collected ids into "(communityId:a OR communityId:b)" by cutting the last " OR "
	 * (4 characters); with no ids it sends no limit. For example, ids 7 and 9 give "(communityId:7
	 * OR communityId:9)".
	 */
	private void toQDSearchHouses() {
		boolean isEmpty = true;
		Intent mIntent = new Intent();
		String limit = "(";
		for (String id : mCommunities) {
			limit += "communityId:" + id + " OR ";
			isEmpty = false;
		}
		if (!isEmpty) {
			limit = limit.substring(0, limit.length() - 4);
			limit += ")";
		}
		doGetHouseList(isEmpty ? "" : limit);
	}

	/**
	 * Builds the marker query for mMapLevel from the visible area and sends it. The visible area
	 * is taken as the map points under screen (0, 50dp) and (width, height). The station level
	 * queries by line name only. At ALLCITY without a projection, empty ranges are sent.
	 */
	private void doQuestXQ() {
		String limit = "";
		switch (mMapLevel) {
		case ALLCITY:
			pointLeft = new Point(0, dip2px(mContext, 50));
			pointRight = new Point(width, height);
			if (projection != null) {
				farLeft = projection.fromScreenLocation(pointLeft);
				// 获取最远右下角
				nearRight = projection.fromScreenLocation(pointRight);
				mJxRequestParams = mSolrUtil.getParamsAllMapAreas(limit, isESF,
						new StringBuilder().append(farLeft.latitude).append(",")
								.append(nearRight.latitude).toString(),
						new StringBuilder().append(farLeft.longitude)
								.append(",").append(nearRight.longitude)
								.toString());
			}else{
				mJxRequestParams = mSolrUtil.getParamsAllMapAreas(limit, isESF,"","");
			}
			break;
		case DISTRICT:
			pointLeft = new Point(0, dip2px(mContext, 50));
			pointRight = new Point(width, height);
			farLeft = aMap.getProjection().fromScreenLocation(
					pointLeft);
			// 获取最远右下角
			nearRight = aMap.getProjection().fromScreenLocation(
					pointRight);
			mJxRequestParams = mSolrUtil.getParamsDistrictMapAreas(
					new StringBuilder().append(farLeft.latitude).append(",")
							.append(nearRight.latitude).toString(),
					new StringBuilder().append(farLeft.longitude).append(",")
							.append(nearRight.longitude).toString(), false);
			break;
		case XIAOQU:
			pointLeft = new Point(0, dip2px(mContext, 50));
			pointRight = new Point(width, height);
			farLeft = aMap.getProjection().fromScreenLocation(pointLeft);
			// 获取最远右下角
			nearRight = aMap.getProjection().fromScreenLocation(pointRight);
			mJxRequestParams = mSolrUtil.getParamsHomeMapDetail(new StringBuilder().append(farLeft.latitude).append(",")
							.append(nearRight.latitude).toString(), new StringBuilder().append(farLeft.longitude).append(",")
									.append(nearRight.longitude).toString(), limit, mCommunityName, isESF, false, "");
			break;
		case SUBWAY_STATION:
			mJxRequestParams = mSolrUtil.getHousesBySubway(mSubwayLinesByService.get(mClickSubwayPosition));
			break;
		case SUBWAY_XIAOQU:
			pointLeft = new Point(0, dip2px(mContext, 50));
			pointRight = new Point(width, height);
			farLeft = aMap.getProjection().fromScreenLocation(pointLeft);
			// 获取最远右下角
			nearRight = aMap.getProjection().fromScreenLocation(pointRight);
			mJxRequestParams = mSolrUtil.getHousesXiaoQuBySubway(new StringBuilder().append(farLeft.latitude).append(",")
							.append(nearRight.latitude).toString(), new StringBuilder().append(farLeft.longitude).append(",")
									.append(nearRight.longitude).toString(), mSubwayLinesByService.get(mClickSubwayPosition));
			break;
		default:
			break;
		}

		doNearHouses(mJxRequestParams);

	}

	/**
	 * Sorts the filter values in ascending order and, when there are at least two, puts -1 in
	 * front as the "all" row; for example [3,1,2] becomes [-1,1,2,3]. Tapping while the popup is
	 * showing only closes it.
	 */
	public void showPopNew() {
		int sortArray[] = new int[mHouseListSortListText.size()];
		for (int i = 0; i < mHouseListSortListText.size(); i++) {
			sortArray[i] = mHouseListSortListText.get(i);
		}
		Arrays.sort(sortArray);
		mHouseListSortListText.clear();
		for (int i = 0; i < sortArray.length; i++) {
			mHouseListSortListText.add(sortArray[i]);
		}
		if (mHouseListSortListText.size() > 1) {
			if (!mHouseListSortListText.contains(-1)) {
				mHouseListSortListText.add(0, -1);
			}
		}
		mHouseListSortPopAdapter = new JxHouseListSortPopAdapter(mContext,
				mHouseListSortListText, mSortPosition, isESF);

		mListViewSort.setAdapter(mHouseListSortPopAdapter);

		final int[] location = new int[2];
		rl_map_list_select.getLocationOnScreen(location);
		// The popup is placed 6dp left of the select bar and about 44dp below its top. A popup
		// made again after being closed does not close on outside touches, unlike the first one.
		if (mPopView != null) {
			if (mPopView.isShowing()) {
				mPopView.dismiss();
				mPopView = null;
			} else {
				mPopView = null;
				mPopView = new PopupWindow(mPopSort,
						rl_map_list_select.getWidth(),
						ViewGroup.LayoutParams.WRAP_CONTENT, true);
				mPopView.setBackgroundDrawable(new ColorDrawable(0));
				mPopView.setOutsideTouchable(false);
				mPopView.showAtLocation(
						rl_map_list_select,
						Gravity.NO_GRAVITY,
						location[0] - dip2px(mContext, 6),
						location[1] + mPopView.getHeight()
								+ dip2px(mContext, 44));
				mPopView.update();
			}
		} else {
			mPopView = new PopupWindow(mPopSort, rl_map_list_select.getWidth(),
					ViewGroup.LayoutParams.WRAP_CONTENT, true);
			mPopView.setBackgroundDrawable(new ColorDrawable(0));
			mPopView.setOutsideTouchable(true);
			mPopView.showAtLocation(rl_map_list_select, Gravity.NO_GRAVITY,
					location[0] - dip2px(mContext, 6), location[1]
							+ mPopView.getHeight() + dip2px(mContext, 44));
			mPopView.update();
		}

	}

	/**
	 * Back leaves drawing mode first, then subway mode (picking the normal level from the zoom),
	 * and only then closes the screen. False is returned in every case.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (isDrawSearchStatus) {
				exitQD();
				doQuestXQ();
				rl_quandi_restart.setVisibility(View.GONE);
			} else if (isFindHousesBySubway) {
				// 从选择地铁站进入
				mClickSubwayPosition = 0;
				aMap.clear();
				iv_quandi.setVisibility(View.VISIBLE);
				subway_find_houses.setVisibility(View.VISIBLE);
				quandi_header.setVisibility(View.GONE);
				mRelativeLayoutHeader.setVisibility(View.VISIBLE);
				tv_quandi_title.setText("圈地");
				double ss = aMap.getMapStatus().zoom;
				isFindHousesBySubway = false;
				if (ss <= 15) {
					mMapLevel = MapLevel.ALLCITY;
				} else if (ss > 15 && ss < 17) {
					mMapLevel = MapLevel.DISTRICT;
				} else if (ss > 17) {
					mMapLevel = MapLevel.XIAOQU;
				}
				doQuestXQ();
			} else {
				if (keyCode == KeyEvent.KEYCODE_BACK
						&& event.getRepeatCount() == 0) {
					finish();
				}
			}
		}
		return false;
	}

	/**
	 * Passes the whole loaded list and the tapped index to the detail screen.
	 */
	private void toHouseDetail(int arg2) {
		Intent intent = new Intent();
		intent.putExtra("esf", isESF);
		intent.setClass(mContext, JxHouseDetailActivity.class);
		intent.putExtra("listType", 0);
		intent.putExtra("index", (arg2));
		intent.putExtra("list", mHouseList);
		startActivity(intent);
	}

	// 地铁查找房源
	private void showDialog() {
		// Shows the line picker at the last chosen position. Confirming switches to
		// SUBWAY_STATION, flies to the line's centre at zoom 13.5 and queries the line's stations.
		// update is set and cleared around that call, and zoomMap is 13.5, so the animated move
		// does not reload a second time.
		if (mClickSubwayPosition == -1) {
			mClickSubwayPosition = 0;
		}
		final WheelDialog dialog = new WheelDialog(
				JxHouseListAndMapBaiduActivity.this, mSubwayLines,
				wheelChangedListener, mClickSubwayPosition);
		dialog.setPositiveButton(new OnClickListener() {
			public void onClick(View v) {
				subway_find_houses.setVisibility(View.GONE);
				iv_quandi.setVisibility(View.GONE);
				quandi_header.setVisibility(View.VISIBLE);
				mRelativeLayoutHeader.setVisibility(View.GONE);
				tv_quandi_title.setText("地铁找房");
				if (mClickSubwayPosition != -1) {
					mBusStationsMarkers.clear();
					dialog.dismiss();
					update = true;
					isFindHousesBySubway = true;
					mMapLevel = MapLevel.SUBWAY_STATION;
					String[] strLatLngs = mServiceSubwaylatlngs.get(mClickSubwayPosition).split(",");
					MapStatus ms1 = new MapStatus.Builder(aMap.getMapStatus()).target(new LatLng(Double.valueOf(strLatLngs[0]),
							Double.valueOf(strLatLngs[1]))).zoom(13.5f).build();
					MapStatusUpdate u1 = MapStatusUpdateFactory.newMapStatus(ms1);
					aMap.animateMapStatus(u1);
					doQuestXQ();
					update = false;
					isSelectbdname = false;
					zoomMap = 13.5;
				} else {
					Toast.makeText(mContext, "请选择地铁线", 3000).show();
				}
			}
		});
		dialog.setNegativeButton(new OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Help type 1 is used while the header reads 圈地 (drawing), and 2 otherwise (subway).
	 */
	private void showHelpDdialog() {
		int type;
		if (tv_quandi_title.getText().toString().equals("圈地")) {
			type = 1;
		} else {
			type = 2;
		}
		final MapHelpDialog mMapHelpDialog = new MapHelpDialog(mContext, type);
		mMapHelpDialog.setNegativeButton(new OnClickListener() {
			public void onClick(View v) {
				mMapHelpDialog.dismiss();
			}
		});
		mMapHelpDialog.show();
	}

	/**
	 * Keeps the wheel position as the chosen line; showDialog reads it when the user confirms.
	 */
	WheelView.OnWheelChangedListener wheelChangedListener = new WheelView.OnWheelChangedListener() {
		@Override
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			mClickSubwayPosition = newValue;
		}
	};

	@Override
	public void onMapStatusChange(MapStatus arg0) {

	}

	
	// 地图状态改变相应
	@Override
	public void onMapStatusChangeFinish(MapStatus cameraPosition) {
		// Main reload trigger. Outside drawing mode, the zoom picks the level: at most 14 city,
		// below 17 district, above 17 community; in subway mode, 17.5 splits stations from
		// communities. It reloads when update is set, when the zoom is more than 0.8 from zoomMap,
		// or when isSelectbdname is set, unless the drawer is open. For example, from zoomMap 15,
		// a move to 15.5 with no flag does not reload, but 16.0 does.
		aMap.getUiSettings().setCompassPosition(new Point(72, dip2px(this,100)));
		projection = aMap.getProjection();
		double ss = cameraPosition.zoom;
		// 圈地时屏蔽地图移动加载数据
		if (!isDrawSearchStatus) {
			double absZoomMap = Math.abs(zoomMap - ss);
			if (!isFindHousesBySubway) {
				if (ss <= 14) {
					mMapLevel = MapLevel.ALLCITY;
				} else if (ss > 14 && ss < 17) {
					mMapLevel = MapLevel.DISTRICT;
				} else if (ss > 17) {
					mMapLevel = MapLevel.XIAOQU;
				}
			} else {
				if (ss >= 17.5) {
					mMapLevel = MapLevel.SUBWAY_XIAOQU;
				} else if (ss < 17.5) {
					mMapLevel = MapLevel.SUBWAY_STATION;
				}
			}

			if (update
					|| absZoomMap > 0.8
					|| isSelectbdname) {
				// 窗口下拉打开时不加载地图
				if (!isOpenDrawer) {
					// Zooming out past 17.5 from the community level, with station counts already
					// held, redraws the stations from the kept markers instead of querying again.
					// Every kept marker is removed, and those with two-field titles are added back
					// with station labels.
					if (mHousesBySubway.size() != 0 && mMapLevel == MapLevel.SUBWAY_STATION) {
						if (zoomMap >= 17.5 && ss < 17.5) {
							if (mBusStationsMarkers.size() != 0) {
								for (int i = 0; i < mBusStationsMarkers.size(); i++) {
									mBusStationsMarkers.get(i).remove();
								}
							}
							if (markerOptions == null) {
								markerOptions = new MarkerOptions();
							}
							List<Marker> stationMarkers = new ArrayList<Marker>();
							for (int i = 0; i < mBusStationsMarkers.size(); i++) {
								if (mBusStationsMarkers.get(i).getTitle().split(",").length != 2) {
									continue;
								}
								markerOptions.icon(BitmapDescriptorFactory.fromBitmap(getDrawable(bitmapDistrict, 
										mBusStationsMarkers.get(i).getTitle().split(",")[0],
										new StringBuilder().append(mBusStationsMarkers.get(i).getTitle().split(",")[1]).append("套").toString())
										.getBitmap()));
								markerOptions.title(mBusStationsMarkers.get(i).getTitle()).position(mBusStationsMarkers.get(i).getPosition());
								markerOptions.perspective(true);
								markerOptions.draggable(true);
								stationMarkers.add((Marker) aMap.addOverlay(markerOptions));
							}
							mBusStationsMarkers.clear();
							mBusStationsMarkers.addAll(stationMarkers);
						}
					}else {
						doQuestXQ();
						update = false;
						isSelectbdname = false;
					}
					// Records the zoom of this reload, which the next move is compared against.
					zoomMap = ss;
				}
			}
		}

	}

	@Override
	public void onMapStatusChangeStart(MapStatus arg0) {

	}

	private int guanzhuPosition = -1;

	/**
	 * The rent adapter's save callback. It keeps the house and position and opens the login screen
	 * with TOLOGIN; onActivityResult completes the save on result code 108.
	 */
	@Override
	public void clickGuanZhu(JxHouseInfo mHouseInfo, final int position) {
		guanzhuPosition = position;
		this.mHouseInfo = mHouseInfo;
		startActivityForResult(
				new Intent(mContext, JxLoginAndRegActivity.class).putExtra(
						"from", "map"), TOLOGIN);

	}

	/**
	 * Cancel and save differ only in the listener mode (1 or 2) and the request code (7 or 9)
	 * passed to doIsGuanZhu.
	 */
	@Override
	public void toGuanzhuOrCancel(boolean isCancel, JxHouseInfo mHouseInfo,
			int position, boolean isTuijiang) {
		if (isCancel) {
			// 请求取消
			HttpApi.getInstance(mContext).doIsGuanZhu(
					mContext,
					mHouseInfo.id,
					new AsyncResponseListener(1, mContext,
							mJxMapZFHouseLisetAdapter, mHouseInfo), 7);
		} else {
			HttpApi.getInstance(mContext).doIsGuanZhu(
					mContext,
					mHouseInfo.id,
					new AsyncResponseListener(2, mContext,
							mJxMapZFHouseLisetAdapter, mHouseInfo), 9);
		}
	}

	/**
	 * The list view calls this when it reports a turn; it closes the drawer.
	 */
	@Override
	public void onTurn() {
		dismissDrawer();
	}

	/**
	 * Flies to the location fix and sets update, so that move reloads markers. The fix is also
	 * kept in lat/lng and the city in the application. At SUBWAY_STATION the pin from the
	 * application's stored position is added at once, since that level has no reload to add it.
	 */
	@Override
	public void locationSuccess(BDLocation aLocation, boolean hasCity) {

		update = true;
		LatLng sh = new LatLng(aLocation.getLatitude(),
				aLocation.getLongitude());
		MapStatus ms = new MapStatus.Builder(aMap.getMapStatus()).target(sh)
				.build();
		MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(ms);
		aMap.animateMapStatus(u);
		isLocationSuccess = true;
		String district = aLocation.getDistrict();
		citycode = aLocation.getCityCode();
		JxApplication.IS_LOCATION_SUCCESS = true;
		if (mMapLevel == MapLevel.SUBWAY_STATION) {
			addLocationMarker();
		}
		JxApplication.mLocationCity = aLocation.getCity();
		lat = String.valueOf(sh.latitude);
		lng = String.valueOf(sh.longitude);
		mTAG = 4;
		isSearch = false;
	}

	@Override
	public void locationError() {
		JxApplication.IS_LOCATION_SUCCESS = false;
		isLocationSuccess = false;
	}

	// 地铁地图
	@Override
	public void onGetBusLineResult(BusLineResult result) {
		// Draws the chosen line. For each station whose title matches a station group from
		// mHousesBySubway, it adds a marker titled "station,count" and keeps it in
		// mBusStationsMarkers. Then it draws the line overlay and zooms to fit the line.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_LONG).show();
			return;
		}
		aMap.clear();
		overlay = new BusLineOverlay(aMap);

		this.result = result;

		mBusStations = result.getStations();
		if (markerOptions == null) {
			markerOptions = new MarkerOptions();
		}
		if (result.getStations() != null) {
			for (int i = 0; i < mBusStations.size(); i++) {
				for (JxCityAreaInfo mAreaInfo : mHousesBySubway) {
					if (mAreaInfo.appSubwayStation.equals(mBusStations.get(i)
							.getTitle())) {
						markerOptions.icon(BitmapDescriptorFactory
								.fromBitmap(getDrawable(bitmapDistrict, 
										mAreaInfo.appSubwayStation, 
										new StringBuilder().append(mAreaInfo.hsCnt).append("套").toString())
										.getBitmap()));
						markerOptions
								.title(new StringBuilder()
										.append(mAreaInfo.appSubwayStation)
										.append(",").append(mAreaInfo.hsCnt)
										.toString())
								.position(mBusStations.get(i).getLocation());
						markerOptions.perspective(true);
						markerOptions.draggable(true);
						mMarkerA = (Marker) aMap.addOverlay(markerOptions);
						mBusStationsMarkers.add(mMarkerA);
						break;
					}
				}
			}
		}

		// The station list is emptied before it is handed to the overlay, so the overlay gets no
		// stations to draw.
		result.getStations().clear();
		overlay.setData(result);
		overlay.zoomToSpan();
		overlay.addToMap();

	}

	/**
	 * First step of the line lookup: a POI search for the line name in a fixed city.
	 * onGetPoiResult takes the first subway-line hit and searches its bus line, and the chain ends
	 * in onGetBusLineResult.
	 */
	public void searchSubway(String ss) {
		busLineIDList.clear();
		busLineIndex = 0;

		String city = "北京";
		mSearch.searchInCity((new PoiCitySearchOption()).city(city).keyword(ss));
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult arg0) {
	}

	@Override
	public void onGetPoiResult(PoiResult result) {
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_LONG).show();
			return;
		}

		busLineIDList.clear();
		// Only the first subway-line hit is kept; its uid drives the bus-line search in the same
		// city.
		for (PoiInfo poi : result.getAllPoi()) {
			if (poi.type == PoiInfo.POITYPE.SUBWAY_LINE) {
				busLineIDList.add(poi.uid);
				break;
			}
		}
		if (!busLineIDList.isEmpty()) {
			mBusLineSearch.searchBusLine((new BusLineSearchOption()).city("北京").uid(
					busLineIDList.get(0)));
		}
		route = null;

	}

}
