/*
 * Shows a paged list of houses for sale or for rent, built from Solr-style queries sent through
 * JxHttpUtil, with four drop-down filter bars, a two-entry history of past filters ("footprints")
 * and a fallback list of recommended houses. onCreate binds the views, then initData picks a start
 * mode from the intent's fromType (250 from search, 750 from a detail page, anything else a normal
 * list) and fills the filter maps before the first doGetHouseList call. Filter choices are stored
 * in mSelect or mSearchSelect and in mSort, and getLimit and getSort turn them into the query on
 * every request. Responses go to ChuLiShuJu for the main list or ChuLiShuJu1 for recommendations.
 * mHandler, fed by short background threads, opens menus, hides toasts and resizes the lists on
 * the main thread, and choosing "nearby" starts a location fix whose callback sends the request.
 */
package com.jx.zhagen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.text.SpannableString;
import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.jx.zhagen.R;
import com.jx.zhagen.adapter.JxESFHouseLisetAdapter;
import com.jx.zhagen.adapter.JxMapZFHouseLisetAdapter;
import com.jx.zhagen.app.JxApplication;
import com.jx.zhagen.http.JxHttpUtil;
import com.jx.zhagen.http.JxRequestParams;
import com.jx.zhagen.http.JxStringHttpResponseListener;
import com.jx.zhagen.impl.PopMenuViewOnSelectListener;
import com.jx.zhagen.manager.ZhagenLocationManager;
import com.jx.zhagen.model.AreaInterInfo;
import com.jx.zhagen.model.ESFSearchEntiy;
import com.jx.zhagen.model.HouseListEntity;
import com.jx.zhagen.model.JxHouseDetail;
import com.jx.zhagen.model.JxHouseInfo;
import com.jx.zhagen.model.MenuItem;
import com.jx.zhagen.model.ZFSearchEntiy;
import com.jx.zhagen.utils.JxJsonUtils;
import com.jx.zhagen.utils.JxLogUtil;
import com.jx.zhagen.utils.JxOwenYanfUtill;
import com.jx.zhagen.utils.JxSaveEntityUtil;
import com.jx.zhagen.utils.JxShareUtils;
import com.jx.zhagen.utils.JxSolrUtil;
import com.jx.zhagen.utils.JxStringUtils;
import com.jx.zhagen.utils.JxUserInfoUtil;
import com.jx.zhagen.views.JxLoadingView;
import com.jx.zhagen.views.PopMenuFragment;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Also the location callback target: setLocation starts a fix, and locationSuccess or
 * locationError decide which request follows.
 */
public class JxHouseListActivity extends BaseActivity implements ZhagenLocationManager.LocationListener{
	private LinearLayout mLinearLayoutBack;// 返回按钮
	private ListView mListViewHouseListTuiJiang;// 推荐的房源列表数据源
	private ListView mListViewHouseList;// 房源列表数据源
	private TextView mTextViewToast;// toast
	private LinearLayout mHouselistNoData;// 没有查询的房源
	private TextView mTextViewNoResult;// 没有查询的房源
	private TextView mTextViewTuiJiang;// 推荐的房源
	private TextView mTextViewSeachResult;// 查询结果(提问的地方搜索得来的房源)
	private TextView mTextViewToMap;// 切换到地图
	private TextView mTextViewSelectFrist;// 筛选1
	private TextView mTextViewSelectTwo;// 筛选2
	private TextView mTextViewSelectThree;// 筛选3
	private TextView mTextViewSelectFour;// 筛选4
	private LinearLayout mLinearLayoutSelect;// 筛选
	private TextView mTextViewSelectHistory;// 筛选记录1
	private TextView mTextViewSelectHistory1;// 筛选记录2
	private ImageView mImageViewXianshiZuji;// 获取是否显示足迹
	private ImageView mImageViewFrist;// 筛选1的图标
	private ImageView mImageViewTwo;// 筛选2的图标
	private ImageView mImageViewThree;// 筛选3的图标
	private ImageView mImageViewFour;// 筛选4的图标
	private LinearLayout mLinearLayoutFrist;// 点击筛选1
	private LinearLayout mLinearLayoutTwo;// 点击筛选2
	private LinearLayout mLinearLayoutThree;// 点击筛选3
	private LinearLayout mLinearLayoutFour;// 点击筛选4
	private LinearLayout mLinearLayoutPopFragment;// 筛选表
	private LinearLayout mLinearLayoutZuji;// 足迹页面
	private RelativeLayout mRelativeLayoutToQuanjing;// 全景
	private RelativeLayout mRelativeLayoutSelectHistory;// 1
	private RelativeLayout mRelativeLayoutSelectHistory1;// 2
	private LinearLayout mLinearLayoutToSeach;// 到搜索页面
	private LinearLayout mLinearLayoutBackground;// 背景
	private ScrollView mScrollViewList;// 主体可滚动布局
	private LinearLayout mHouselistHeader;// 头部
	private LinearLayout mHouselistNoNet;// 没有网络
	private LinearLayout mLinearLayoutQuanbu;// 全部
	/**
	 * Besides telling the user about paging, its visibility is read by mToucher to decide whether
	 * another page may be requested.
	 */
	private TextView mTextViewLoadMore;// 加载更多
	private TextView mTextViewNoSelect;// 无筛选记录

	/**
	 * Also decides the request. Tags 2 and 3 send coordinates and mSelectDistance. Tag 4 drops the
	 * community name, and any other tag filters by mCommunityName. Replies to tags 3 and 4 fill
	 * the recommendation list instead of the main one.
	 */
	private int mTAG = 0;// 查询方式 1:区域 2:定位附近 3:附近推荐 4:推荐
	/**
	 * Shared through the application's info and read by initData to decide whether saved filters
	 * of this kind are kept; onItemClick moves it when a detail screen is opened, so 2 is only
	 * reached after both kinds of list were used.
	 */
	private int mInDex = 0;
	private JxESFHouseLisetAdapter mESFHouseLisetAdapter;// adapter
	private JxESFHouseLisetAdapter mESFHouseLisetTuijiangAdapter;// adapter
	ZhagenLocationManager mZhagenLocationManager;
	private int mPageSize = 10;// 每页数目
	/**
	 * Pages start at 1. Scrolling to the bottom raises it, a failed later page lowers it back, and
	 * every new menu choice resets it to 1; page 1 replaces the list, later pages append to it.
	 */
	private int mCurrentPage = 1;// 当前页码
	private int guanzhuPosition = -1;

	private JxApplication mApp;
	private JxShareUtils mShare;// 存储筛选条件

	private String mLat;// 纬度
	private String mLng;// 经度

	private String mHouseid;// 输入查询状态
	private String mSeachInput;// 输入查询条件
	private String mCommunityName;// 查询小区名字 数据返回时用到
	/**
	 * Colour per menu slot, handed unchanged to every PopMenuFragment; initData fills keys 0 to 5
	 * with the same colour.
	 */
	private SparseArray<Integer> mBackgrounds;

	private boolean mIsEsf = true;// 当前是二手房还是租房

	/**
	 * Gesture state for the load-more check in mToucher; scrollY and height are sampled on the
	 * first move of a gesture, and all three go back to 0 when the finger lifts.
	 */
	private int mCurrentY = 0;// 记录下手指按下去得纵坐标
	private int scrollY = 0;
	private int height = 0;

	/**
	 * 250 means opened from search and 750 from a detail page; both switch off the footprint panel
	 * in onResume, search mode disables the area menu, and detail mode hides the filter bar.
	 */
	private int mFromType = 0;// 其他模块过来的Type

	private JxHouseDetail mJxHouseDetail = new JxHouseDetail();

	private int mSeachNumber;// 实际数据条数
	/**
	 * Set once the user picks from any menu; after that a nearly empty search result no longer
	 * triggers recommendations.
	 */
	private boolean mIsSelect = false;// 是否被选过，默认false，没有选过

	/**
	 * Main result rows, shared with mESFHouseLisetAdapter and passed whole to the detail screen.
	 * Page 1 clears it, and in search mode getLimit excludes its ids from recommendation queries.
	 */
	private ArrayList<JxHouseInfo> mHouseList = new ArrayList<JxHouseInfo>();// 房源列表数据源
	private ArrayList<JxHouseInfo> mHouseListDetailTuiJiang = new ArrayList<JxHouseInfo>();// 推荐的房源列表数据源
	/**
	 * Recommendation rows behind mESFHouseLisetTuijiangAdapter; ChuLiShuJu1 only appends to it.
	 */
	private ArrayList<JxHouseInfo> mHouseListTuiJiang = new ArrayList<JxHouseInfo>();// 推荐的房源列表数据源

	private boolean mIsExpand = false;// 目前菜单状态是否是开着的
	private boolean mIsShowZuji = true;// 足迹是否能够显示
	
	private PopMenuFragment mPopMenuFragment = null;
	private FragmentTransaction mFragmentTransaction;
	
	/**
	 * The first bar holds two positions, [top item, child item], where top 0 is nearby, 1 is no
	 * area limit and 2 onward are areas; bars two and three hold one position each, and the fourth
	 * bar holds three.
	 */
	private ArrayList<Integer> mFirstPopSelects = new ArrayList<Integer>();// 第一个筛选条选中的项
	private ArrayList<Integer> mSecondPopSelects = new ArrayList<Integer>();// 第二个筛选条选中的项
	private ArrayList<Integer> mThirdPopSelects = new ArrayList<Integer>();// 第三个筛选条选中的项
	private ArrayList<Integer> mFourthPopSelects = new ArrayList<Integer>();// 第四个筛选条选中的项

	/**
	 * These menu item lists are cleared and rebuilt each time their menu opens.
	 */
	private ArrayList<MenuItem> mMenuFirstItems = new ArrayList<MenuItem>();// 第一个筛选条需要选中的数据源封装在Menu中
	private ArrayList<MenuItem> mMenuSecondItems = new ArrayList<MenuItem>();// 第二个筛选条需要选中的数据源封装在Menu中
	private ArrayList<MenuItem> mMenuThirdItems = new ArrayList<MenuItem>();// 第三个筛选条需要选中的数据源封装在Menu中
	private ArrayList<MenuItem> mMenuFourthItems = new ArrayList<MenuItem>();// 第四个筛选条需要选中的数据源封装在Menu中

	private ArrayList<AreaInterInfo> mArea = new ArrayList<AreaInterInfo>();// 区域
	private ArrayList<AreaInterInfo> mCBD = new ArrayList<AreaInterInfo>();// 商圈

	/**
	 * Keys are Solr field names. Rental entries for area, district, nearby and bedroom filters
	 * carry an "esf#" prefix and type 1, while sale entries carry type 0. setLimit maps both back
	 * to field names, so both kinds can share one map.
	 */
	private HashMap<String, HouseListEntity> mSelect = new HashMap<String, HouseListEntity>();// 存储选择的筛选条件
	/**
	 * Filled instead of mSelect when the list comes from search, so search-time filters stay out
	 * of mSelect.
	 */
	private HashMap<String, HouseListEntity> mSearchSelect = new HashMap<String, HouseListEntity>();// 存储输入的筛选条件
	/**
	 * Keyed "esf" or "zf" so each kind keeps its own sort order.
	 */
	private HashMap<String, HouseListEntity> mSort = new HashMap<String, HouseListEntity>();// 存储选择的排序条件

	private JxHouseInfo mHouseInfoMain;// 关注操作的房源

	/**
	 * Which menu (1 to 4) is open, or 0 when none; the initXxxPostion methods use it to tell a
	 * second tap on the same bar from a switch to another bar.
	 */
	private int mCurrentLine;// 筛选到几

	private JxLoadingView mJxLoadingView;// 等待
	
	/**
	 * Whole-number radius sent with tag 2 and tag 3 requests, taken from the leading digit of the
	 * chosen nearby label or set directly by the detail and recommendation paths.
	 */
	private int mSelectDistance;//搜索的距离
	private int mHouseTuiJiangCishu = 0;//数据为空的搜索次数
	
	private JxHttpUtil mJxHttpUtil;
	
	private SpannableString word;
	
	/**
	 * True while a recommendation request follows the main result. The SET_LISTVIEW_HEIGHT message
	 * then leaves the loading view up, and message 7, sent after the recommendation list is sized,
	 * clears it.
	 */
	private boolean mHasTuijiang = false;
	
	/**
	 * Message codes carrying measured row totals for the main and recommendation lists; they are
	 * kept apart from codes 1 to 7, which open menus and hide views.
	 */
	private static final int SET_LISTVIEW_HEIGHT = 113;
	private static final int SET_TUIJIANG_LISTVIEW_HEIGHT = 114;
	
	/**
	 * Request code for the login screen started from the follow callback; onActivityResult only
	 * reacts to result code 108 for it.
	 */
	public static final int TOLOGIN = 10009;

	/**
	 * 关注操作回调
	 */
	JxMapZFHouseLisetAdapter.ClickSave mClickSave = new JxMapZFHouseLisetAdapter.ClickSave() {

		@Override
		public void clickGuanZhu(JxHouseInfo mHouseInfo, int position) {
			// Remembers which row and house asked to be followed before login opens, so they are
			// still known when the result comes back.
			guanzhuPosition = position;
			mHouseInfoMain = mHouseInfo;
			startActivityForResult(new Intent(mContext, JxLoginAndRegActivity.class).putExtra("from", "map"), TOLOGIN);
		}

		@Override
		public void toGuanzhuOrCancel(boolean isCancel, JxHouseInfo mHouseInfo, int position, boolean isTuijiang) {
			mHouseInfoMain = mHouseInfo;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initView must run before initData, because initData already writes to the views and may
		// send the first request; listeners are attached last.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apps_houselist_listview);
		initView();
		initData();
		registerListener();
	}

	@Override
	protected void onResume() {
		// Both adapters are told to redraw when the screen comes back. The recommendation adapter
		// is only touched when its list is visible and the adapter exists, because only search
		// mode creates it.
		mESFHouseLisetAdapter.notifyDataSetChanged();
		if(mListViewHouseListTuiJiang.getVisibility() == View.VISIBLE && mESFHouseLisetTuijiangAdapter != null){
			mESFHouseLisetTuijiangAdapter.notifyDataSetChanged();
		}
		// Search and detail modes never show the footprint panel; a normal list shows it again
		// unless the user hid it with the toggle.
		if (mFromType != 250 && mFromType != 750) {
			if (mIsShowZuji) {
				showZuJi();
			}
		}
		super.onResume();
	}

	/**
	 * 控件实例
	 */
	private void initView() {
		mListViewHouseListTuiJiang = (ListView) findViewById(R.id.mListViewHouseListTuiJiang);
		mListViewHouseList = (ListView) findViewById(R.id.mListViewHouseList);
		mTextViewToast = (TextView) findViewById(R.id.mTextViewToast);
		mTextViewNoResult = (TextView) findViewById(R.id.mTextViewNoResult);
		mTextViewTuiJiang = (TextView) findViewById(R.id.mTextViewTuiJiang);
		mTextViewSeachResult = (TextView) findViewById(R.id.mTextViewSeachResult);
		mTextViewLoadMore = (TextView) findViewById(R.id.mTextViewLoadMore);
		mTextViewToMap = (TextView) findViewById(R.id.mTextViewToMap);
		mTextViewSelectFrist = (TextView) findViewById(R.id.mTextViewSelectFrist);
		mTextViewSelectTwo = (TextView) findViewById(R.id.mTextViewSelectTwo);
		mTextViewSelectThree = (TextView) findViewById(R.id.mTextViewSelectThree);
		mTextViewSelectFour = (TextView) findViewById(R.id.mTextViewSelectFour);
		mTextViewSelectHistory = (TextView) findViewById(R.id.mTextViewSelectHistory);
		mTextViewSelectHistory1 = (TextView) findViewById(R.id.mTextViewSelectHistory1);
		mImageViewXianshiZuji = (ImageView) findViewById(R.id.mImageViewXianshiZuji);
		mImageViewFrist = (ImageView) findViewById(R.id.mImageViewFrist);
		mImageViewTwo = (ImageView) findViewById(R.id.mImageViewTwo);
		mImageViewThree = (ImageView) findViewById(R.id.mImageViewThree);
		mImageViewFour = (ImageView) findViewById(R.id.mImageViewFour);
		mRelativeLayoutToQuanjing = (RelativeLayout) findViewById(R.id.mRelativeLayoutToQuanjing);
		mRelativeLayoutSelectHistory = (RelativeLayout) findViewById(R.id.mRelativeLayoutSelectHistory);
		mRelativeLayoutSelectHistory1 = (RelativeLayout) findViewById(R.id.mRelativeLayoutSelectHistory1);
		mLinearLayoutFrist = (LinearLayout) findViewById(R.id.mLinearLayoutFrist);
		mLinearLayoutTwo = (LinearLayout) findViewById(R.id.mLinearLayoutTwo);
		mLinearLayoutThree = (LinearLayout) findViewById(R.id.mLinearLayoutThree);
		mLinearLayoutFour = (LinearLayout) findViewById(R.id.mLinearLayoutFour);
		mLinearLayoutZuji = (LinearLayout) findViewById(R.id.mLinearLayoutZuji);
		mLinearLayoutBack = (LinearLayout) findViewById(R.id.mLinearLayoutBack);
		mLinearLayoutToSeach = (LinearLayout) findViewById(R.id.mLinearLayoutToSeach);
		mLinearLayoutPopFragment = (LinearLayout) findViewById(R.id.mLinearLayoutPopFragment);
		mLinearLayoutBackground = (LinearLayout) findViewById(R.id.mLinearLayoutBackground);
		mHouselistHeader = (LinearLayout) findViewById(R.id.mHouselistHeader);
		mHouselistNoNet = (LinearLayout) findViewById(R.id.mHouselistNoNet);
		// The shared no-data panel gets this screen's own message text.
		mHouselistNoData = (LinearLayout) findViewById(R.id.mHouselistNoData);
		((TextView) mHouselistNoData.findViewById(R.id.tv_no_data))
				.setText(getResources().getString(
						R.string.reserve_list_no_data_text));
		mLinearLayoutSelect = (LinearLayout) findViewById(R.id.mLinearLayoutSelect);
		mLinearLayoutQuanbu = (LinearLayout) findViewById(R.id.mLinearLayoutQuanbu);
		mJxLoadingView = (JxLoadingView) findViewById(R.id.mJxLoadingView);
		mScrollViewList = (ScrollView) findViewById(R.id.mScrollViewList);
		mTextViewNoSelect = (TextView) findViewById(R.id.mTextViewNoSelect);
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		mApp = (JxApplication) getApplication();

		mJxHttpUtil = JxHttpUtil.getInstance(mApp);

		// Defaults are a sale list (esf true) in normal mode (fromType 0).
		mIsEsf = getIntent().getBooleanExtra("esf", true);// 得到租房还是买房

		mFromType = getIntent().getIntExtra("fromType", 0);//获得其他模块过来的值
		
		// Null when the extra is absent, which only matters in mode 750, where the detail's price,
		// rent, coordinates and id drive the query.
		mJxHouseDetail = (JxHouseDetail) getIntent().getSerializableExtra("jxHouseDetail");//获取其他模块过来的对象

		// Area list, saved filters, saved sort and mInDex come from the application's shared info,
		// where earlier visits left them.
		mArea = mApp.getNeedInfo().getmAreaInfo();// 获取区域的所有数据

		mSelect = mApp.getNeedInfo().getmMap();// 获取之前选择的筛选条件

		mSort = mApp.getNeedInfo().getmSortmap();// 获取之前选择的排序方式
		
		mShare = new JxShareUtils(mContext);

		mInDex = mApp.getNeedInfo().getIndex();
		
		mZhagenLocationManager = new ZhagenLocationManager(this);
		
		// Location results come back to locationSuccess and locationError on this activity.
		mZhagenLocationManager.setSoufunLocationListener(this);
		
		// With no loaded areas, a built-in JSON area list is stored through JxSaveEntityUtil so
		// the area menu has entries.
		if(mArea.size() == 0){// 没有区域数据时使用内置的默认区域
			JxSaveEntityUtil mSave = new JxSaveEntityUtil();
			mSave.setmJxApplication(mApp);
			mSave.setArea("{\"msg\":\"获取信息成功\",\"data\":[{\"id\":\"1\",\"name\":\"朝阳\",\"longitude\":\"116.518598\",\"latitude\":\"39.923865\"},{\"id\":\"2\",\"name\":\"海淀\",\"longitude\":\"116.315904\",\"latitude\":\"39.979751\"},{\"id\":\"3\",\"name\":\"丰台\",\"longitude\":\"116.286421\",\"latitude\":\"39.858430\"},{\"id\":\"4\",\"name\":\"东城\",\"longitude\":\"116.416111\",\"latitude\":\"39.927905\"},{\"id\":\"5\",\"name\":\"西城\",\"longitude\":\"116.366587\",\"latitude\":\"39.912633\"},{\"id\":\"6\",\"name\":\"崇文\",\"longitude\":\"116.418457\",\"latitude\":\"39.900967\"},{\"id\":\"7\",\"name\":\"宣武\",\"longitude\":\"116.363667\",\"latitude\":\"39.872330\"},{\"id\":\"8\",\"name\":\"石景山\",\"longitude\":\"116.222820\",\"latitude\":\"39.906181\"},{\"id\":\"9\",\"name\":\"昌平\",\"longitude\":\"116.231060\",\"latitude\":\"40.220306\"},{\"id\":\"10\",\"name\":\"通州\",\"longitude\":\"116.657081\",\"latitude\":\"39.909967\"},{\"id\":\"11\",\"name\":\"大兴\",\"longitude\":\"116.341524\",\"latitude\":\"39.727653\"},{\"id\":\"12\",\"name\":\"顺义\",\"longitude\":\"116.654634\",\"latitude\":\"40.130132\"},{\"id\":\"13\",\"name\":\"房山\",\"longitude\":\"116.142569\",\"latitude\":\"39.729436\"},{\"id\":\"14\",\"name\":\"门头沟\",\"longitude\":\"116.101713\",\"latitude\":\"39.940344\"},{\"id\":\"15\",\"name\":\"怀柔\",\"longitude\":\"116.639786\",\"latitude\":\"40.333488\"},{\"id\":\"16\",\"name\":\"密云\",\"longitude\":\"116.865213\",\"latitude\":\"40.376685\"},{\"id\":\"17\",\"name\":\"平谷\",\"longitude\":\"117.150433\",\"latitude\":\"40.215925\"},{\"id\":\"18\",\"name\":\"延庆\",\"longitude\":\"115.979844\",\"latitude\":\"40.448671\"},{\"id\":\"19\",\"name\":\"燕郊\",\"longitude\":\"116.805426\",\"latitude\":\"39.891526\"},{\"id\":\"20\",\"name\":\"北京周边\",\"longitude\":\"116.395645\",\"latitude\":\"39.929986\"}],\"status\":1}");
		}
		if (mFromType == 750) {
			JxLogUtil.e("mJxHouseDetail", mJxHouseDetail.toString());
		}
		// The key names and view ids pair up by position, one key per row view, and the last
		// argument tells the adapter whether rows are sale or rental houses.
		mESFHouseLisetAdapter = new JxESFHouseLisetAdapter(
				mContext,
				mHouseList,
				R.layout.apps_houselist_esf_item,
				new String[] { "mImageViewHouseList", "mTextViewHouseState",
						"mTextViewTitle", "mTextViewTwo", "mTextViewThree",
						"mTextViewTotalPrice", "mTextViewTese1",
						"mTextViewTese2", "mTextViewTese3" }, new int[] {
						R.id.mImageViewHouseList, R.id.mTextViewHouseState,
						R.id.mTextViewTitle, R.id.mTextViewTwo,
						R.id.mTextViewThree, R.id.mTextViewTotalPrice,
						R.id.mTextViewTese1, R.id.mTextViewTese2,
						R.id.mTextViewTese3 }, mIsEsf);
		mListViewHouseList.setAdapter(mESFHouseLisetAdapter);

		// The second and third bars mean price and layout for sales, but rent type and monthly
		// rent for rentals.
		if (mIsEsf) {// 根据租房卖房情况显示筛选条件
			mTextViewSelectTwo.setText("价格");
		} else {
			mTextViewSelectTwo.setText("整/合");
			mTextViewSelectThree.setText("月租");
		}
		
		mBackgrounds = new SparseArray<Integer>();
		// 第一个筛选条件默认数据
		mBackgrounds.put(0, R.color.select);
		mBackgrounds.put(1, R.color.select);
		// 第二个筛选条件默认数据
		mBackgrounds.put(2, R.color.select);
		// 第三个筛选条件默认数据
		mBackgrounds.put(3, R.color.select);
		// 第四个筛选条件默认数据
		mBackgrounds.put(4, R.color.select);
		mBackgrounds.put(5, R.color.select);

		// From search, the area bar is greyed and preset to [1,0], no area limit; message 1
		// refuses to open it in this mode.
		if (mFromType == 250) {
			mTextViewSelectFrist.setTextColor(getResources().getColor(
					R.color.seachtextcolor));
			mImageViewFrist.setAlpha(0.4f);
			mFirstPopSelects.clear();
			mFirstPopSelects.add(1);
			mFirstPopSelects.add(0);
			initHouseList(1);
			// 表示从搜索页面过来
			mESFHouseLisetTuijiangAdapter = new JxESFHouseLisetAdapter(
					mContext,
					mHouseListTuiJiang,
					R.layout.apps_houselist_esf_item,
					new String[] { "mImageViewHouseList",
							"mTextViewHouseState", "mTextViewTitle",
							"mTextViewTwo", "mTextViewThree",
							"mTextViewTotalPrice", "mTextViewTese1",
							"mTextViewTese2", "mTextViewTese3" },
					new int[] { R.id.mImageViewHouseList,
							R.id.mTextViewHouseState, R.id.mTextViewTitle,
							R.id.mTextViewTwo, R.id.mTextViewThree,
							R.id.mTextViewTotalPrice, R.id.mTextViewTese1,
							R.id.mTextViewTese2, R.id.mTextViewTese3 },
					mIsEsf);
			// The recommendation list gets its own adapter only in this mode, because only search
			// mode sends the tag 3 and tag 4 requests that fill it.
			mListViewHouseListTuiJiang.setAdapter(mESFHouseLisetTuijiangAdapter);
			if (mIsEsf) {
				ESFSearchEntiy mESFSearchEntiy = (ESFSearchEntiy) getIntent()
						.getSerializableExtra("RETURNBEAN");
				mHouseid = mESFSearchEntiy.getHouseid();
				// A house id of "-250" marks a free-text search, and getLimit turns mSeachInput
				// into a text query. Any other id means a picked community, and doGetHouseList
				// filters by mCommunityName.
				if ("-250".equals(mHouseid)) {
					mSeachInput = mESFSearchEntiy.getCommunityName();
					mTextViewSeachResult.setText(mSeachInput);
				} else {
					mCommunityName = mESFSearchEntiy.getCommunityName();
					mTextViewSeachResult.setText(mCommunityName);
				}
				// Coordinates are kept only when both are present; tag 3 recommendations search
				// around them.
				if (!JxStringUtils.isNullOrEmpty(mESFSearchEntiy.getLatitude()) && !JxStringUtils.isNullOrEmpty(mESFSearchEntiy.getLongitude())) {
					mLat = mESFSearchEntiy.getLatitude();
					mLng = mESFSearchEntiy.getLongitude();
				}
			} else {
				ZFSearchEntiy mZfSearchEntiy = (ZFSearchEntiy) getIntent()
						.getSerializableExtra("RETURNBEAN");
				mHouseid = mZfSearchEntiy.getHouseid();
				if ("-250".equals(mHouseid)) {
					mSeachInput = mZfSearchEntiy.getCommunityName();
					mTextViewSeachResult.setText(mSeachInput);
				} else {
					mCommunityName = mZfSearchEntiy.getCommunityName();
					mTextViewSeachResult.setText(mCommunityName);
				}
				if (!JxStringUtils.isNullOrEmpty(mZfSearchEntiy.getLatitude()) && !JxStringUtils.isNullOrEmpty(mZfSearchEntiy.getLongitude())) {
					mLat = mZfSearchEntiy.getLatitude();
					mLng = mZfSearchEntiy.getLongitude();
				}
			}
			doGetHouseList();
		} else if (mFromType == 750) {
			// From a detail page, the screen is titled "更多推荐" and the filter bar is hidden. A sale
			// house searches within 5 of the detail's coordinates with tag 2. A rental house keeps
			// tag 0 and filters by its community, and ChuLiShuJu retries nearby once if that comes
			// back empty.
			initHouseList(2);
			// 表示从详情页面过来
			mCommunityName = mJxHouseDetail.communityName;
			mTextViewSeachResult.setText("更多推荐");
			if (mIsEsf) {
				mSelectDistance = 5;
				mTAG = 2;
				mLng = mJxHouseDetail.longitude;
				mLat = mJxHouseDetail.latitude;
				doGetHouseList();
			} else {
				doGetHouseList();
			}

		} else{

			// Saved filters of this kind are dropped and the list starts as nearby when no detail
			// was opened yet (mInDex 0) or only the other kind was. That is 3 for a sale list and
			// 1 for a rental list. Example: a sale list with mInDex 3 removes every type-0 entry
			// and calls setLocation with [0,3].
			if (mInDex == 0 || (mIsEsf && mInDex == 3)
					|| (!mIsEsf && mInDex == 1)) {
				ArrayList<String> delete = new ArrayList<String>();
				// Keys are collected first and removed afterwards, because removing from a HashMap
				// while iterating its keySet throws ConcurrentModificationException.
				for (String key : mSelect.keySet()) {
					if (mIsEsf) {
						if (mSelect.get(key).getType() == 0) {
							delete.add(key);
						}
					} else {
						if (mSelect.get(key).getType() == 1) {
							delete.add(key);
						}
					}
				}
				for (String key : delete) {
					mSelect.remove(key);
				}
				mFirstPopSelects.add(0);
				mFirstPopSelects.add(3);
				setLocation(mFirstPopSelects);
			} else {
				// Otherwise an empty map also starts as nearby, while saved filters are replayed
				// into the bars by resetData.
				if (mSelect.size() == 0) {
					mFirstPopSelects.add(0);
					mFirstPopSelects.add(3);
					setLocation(mFirstPopSelects);
				} else {
					resetData();// 根据获取的数据显示页面信息
				}
			}
		}
	}

	/**
	 * Rebuilds the four bar selections and labels from mSelect and mSort, then requests the list.
	 * When the first bar is nearby, thisLocation has started a location fix instead, and its
	 * callback sends the request.
	 */
	private void resetData() {
		// Sale lists keep nearby under "location" and rental lists under "esf#location"; either
		// one switches the first bar to nearby.
		if ((mIsEsf & mSelect.containsKey("location"))) {// 更新显示选择第一个筛选条件是定位
			thisLocation();
		} else if ((!mIsEsf && mSelect.containsKey("esf#location"))) {
			thisLocation();
		} else {
			thisNotLocation();
		}
		if (mIsEsf) {// 更新显示选择第二个筛选条件
			// A saved entry's menu position becomes the bar's selection, and setSecondPostion
			// rewrites the same entry from it.
			if (mSelect.containsKey("houseTotalPrice")) {
				mSecondPopSelects.add(mSelect.get("houseTotalPrice")
						.getPostion());
				setSecondPostion(mSecondPopSelects);
			} else {
				mTextViewSelectTwo.setText("价格");
			}
		} else {
			if (mSelect.containsKey("rentType")) {
				mSecondPopSelects.add(mSelect.get("rentType").getPostion());
				setSecondPostion(mSecondPopSelects);
			} else {
				mTextViewSelectTwo.setText("整/合");
			}
		}

		if (mIsEsf) {// 更新显示选择第三个筛选条件
			if (mSelect.containsKey("bedroomNums")) {
				mThirdPopSelects.add(mSelect.get("bedroomNums").getPostion());
				setThirdPostion(mThirdPopSelects);
			} else {
				mTextViewSelectThree.setText("户型");
			}

		} else {
			if (mSelect.containsKey("rental")) {
				mThirdPopSelects.add(mSelect.get("rental").getPostion());
				setThirdPostion(mThirdPopSelects);
			} else {
				mTextViewSelectThree.setText("月租");
			}
		}
		resetFourPostion();// 更新显示选择第四个筛选条件
		// Tag 2 means a location fix is pending, and locationSuccess will send the request.
		if (mTAG != 2) {
			doGetHouseList();
		}
	}

	/**
	 * 更新显示更多选择条件
	 */
	private void resetFourPostion() {
		// The fourth bar's selection has three slots: area size or decoration, feature or bedroom
		// count, and sort. It is built only when at least one slot is set, with 0 for unset slots.
		// Example: a sale list with only a sort at position 2 gives [0,0,2].
		if (mIsEsf) {
			if (mSelect.containsKey("buildingArea")
					|| mSelect.containsKey("tabName")
					|| mSort.containsKey("esf")) {
				if (mSelect.containsKey("buildingArea")) {
					mFourthPopSelects.add(mSelect.get("buildingArea")
							.getPostion());
				} else {
					mFourthPopSelects.add(0);
				}
				if (mSelect.containsKey("tabName")) {
					mFourthPopSelects.add(mSelect.get("tabName").getPostion());
				} else {
					mFourthPopSelects.add(0);
				}
				if (mSort.containsKey("esf")) {
					mFourthPopSelects.add(mSort.get("esf").getPostion());
				} else {
					mFourthPopSelects.add(0);
				}
			}
		} else {
			if (mSelect.containsKey("hdName")
					|| mSelect.containsKey("esf#bedroomNums")
					|| mSort.containsKey("zf")) {
				if (mSelect.containsKey("hdName")) {
					mFourthPopSelects.add(mSelect.get("hdName").getPostion());
				} else {
					mFourthPopSelects.add(0);
				}
				if (mSelect.containsKey("esf#bedroomNums")) {
					mFourthPopSelects.add(mSelect.get("esf#bedroomNums")
							.getPostion());
				} else {
					mFourthPopSelects.add(0);
				}
				if (mSort.containsKey("zf")) {
					mFourthPopSelects.add(mSort.get("zf").getPostion());
				} else {
					mFourthPopSelects.add(0);
				}
			}
		}
		// An empty list means nothing in the fourth bar was saved, and setFourPostion is not run.
		if (mFourthPopSelects.size() != 0) {
			setFourPostion(mFourthPopSelects);
		}
	}

	/**
	 * Restores the first bar's [area, district] positions from saved area entries. No area gives
	 * [1,-1], which setAreaSlor treats as no limit. Area only gives [area,0], and both give both
	 * positions. A district without its area adds nothing, and any exception is swallowed, leaving
	 * the bar as it was.
	 */
	private void thisNotLocation() {
		try {
			mFirstPopSelects.clear();
			if (mIsEsf) {
				if (!mSelect.containsKey("bdId")
						&& !mSelect.containsKey("bbdId")) {
					mFirstPopSelects.add(1);
					mFirstPopSelects.add(-1);
				}
				if (mSelect.containsKey("bdId")
						&& mSelect.containsKey("bbdId")) {
					mFirstPopSelects.add(mSelect.get("bdId").getPostion());
					mFirstPopSelects.add(mSelect.get("bbdId").getPostion());
				} else if (mSelect.containsKey("bdId")) {
					mFirstPopSelects.add(mSelect.get("bdId").getPostion());
					mFirstPopSelects.add(0);
				}
			} else {
				if (!mSelect.containsKey("esf#bdId")
						&& !mSelect.containsKey("esf#bbdId")) {
					mFirstPopSelects.add(1);
					mFirstPopSelects.add(-1);
				}
				if (mSelect.containsKey("esf#bdId")
						&& mSelect.containsKey("esf#bbdId")) {
					mFirstPopSelects.add(mSelect.get("esf#bdId").getPostion());
					mFirstPopSelects
							.add(mSelect.get("esf#bbdId").getPostion());
				} else if (mSelect.containsKey("esf#bdId")) {
					mFirstPopSelects.add(mSelect.get("esf#bdId").getPostion());
					mFirstPopSelects.add(0);
				}
			}
			if (mFirstPopSelects.size() > 0) {
				setAreaSlor(mFirstPopSelects);
			}

		} catch (Exception e) {
		}
	}

	/**
	 * Reads the radius from the first character of the stored Solr string and the label position.
	 * Example: Solr string "3" at position 2 gives distance 3 and selections [0,2]. setLocation
	 * then starts the fix, and mTAG 2 makes resetData skip its own request.
	 */
	private void thisLocation() {
		mTAG = 2;
		mFirstPopSelects.add(0);
		if (mIsEsf) {
			mSelectDistance = Integer.parseInt(mSelect.get("location")
					.getSolrString().substring(0, 1));
			mFirstPopSelects.add(mSelect.get("location").getPostion());
		} else {
			mSelectDistance = Integer.parseInt(mSelect.get("esf#location")
					.getSolrString().substring(0, 1));
			mFirstPopSelects.add(mSelect.get("esf#location").getPostion());
		}
		setLocation(mFirstPopSelects);
	}

	/**
	 * 添加监听器
	 */
	private void registerListener() {
		mTextViewToMap.setOnClickListener(mOnCliker);
		mLinearLayoutBack.setOnClickListener(mOnCliker);
		mLinearLayoutToSeach.setOnClickListener(mOnCliker);
		mLinearLayoutFrist.setOnClickListener(mOnCliker);
		mLinearLayoutTwo.setOnClickListener(mOnCliker);
		mLinearLayoutThree.setOnClickListener(mOnCliker);
		mLinearLayoutFour.setOnClickListener(mOnCliker);
		mLinearLayoutBackground.setOnClickListener(mOnCliker);
		mImageViewXianshiZuji.setOnClickListener(mOnCliker);
		// Paging is driven by touches on the outer scroll view, because both lists are given their
		// full content height inside it.
		mScrollViewList.setOnTouchListener(mToucher);
		mListViewHouseList.setOnItemClickListener(mOnItemCliker);
		mListViewHouseListTuiJiang.setOnItemClickListener(mOnItemCliker);
		mRelativeLayoutToQuanjing.setOnClickListener(mOnCliker);
		mRelativeLayoutSelectHistory.setOnClickListener(mOnCliker);
		mRelativeLayoutSelectHistory1.setOnClickListener(mOnCliker);
		mHouselistNoNet.setOnClickListener(mOnCliker);
	}

	/**
	 * Runs on the main thread; the background threads in this class only sleep and then post here.
	 * Codes 1 to 4 rebuild and open the menus, 5 hides the result toast, 6 the load-more text and
	 * 7 the loading view.
	 */
	Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1: 
				// The area menu is disabled in search mode. Its selection must hold two positions,
				// and if it does not, 0 and 0 are appended. A copy is passed so the fragment works
				// on its own list.
				if (mFromType != 250) {
					mMenuFirstItems.clear();
					initAreaData();
					if (mFirstPopSelects.size() != 2) {
						mFirstPopSelects.add(0);
						mFirstPopSelects.add(0);
					}
					ArrayList<Integer> mMid = new ArrayList<Integer>();
					mMid.addAll(mFirstPopSelects);
					showFragmentMenu(mMenuFirstItems, 2, mBackgrounds, "区域",
							mMid, 1);
				}
				break;
			case 2:
				// Price or rent-type menu; it holds one position, and 0 (no limit) is appended
				// when nothing was chosen yet.
				mMenuSecondItems.clear();
				initPriceDataAndPostion();
				if (mSecondPopSelects.size() != 1) {
					mSecondPopSelects.add(0);
				}
				ArrayList<Integer> secondSelects = new ArrayList<Integer>();
				secondSelects.addAll(mSecondPopSelects);
				String secondTitle;
				if (mIsEsf) {
					secondTitle = "价格";
				} else {
					secondTitle = "整/合";
				}
				showFragmentMenu(mMenuSecondItems, 1, mBackgrounds, secondTitle,
						secondSelects, 2);
				break;
			case 3:
				// Layout or monthly-rent menu, built the same way as the second bar.
				mMenuThirdItems.clear();
				initBebRoomDataAndPostion();
				if (mThirdPopSelects.size() != 1) {
					mThirdPopSelects.add(0);
				}
				ArrayList<Integer> thirdSelects = new ArrayList<Integer>();
				thirdSelects.addAll(mThirdPopSelects);
				String thirdTitle;
				if (mIsEsf) {
					thirdTitle = "户型";
				} else {
					thirdTitle = "月租";
				}
				showFragmentMenu(mMenuThirdItems, 1, mBackgrounds, thirdTitle,
						thirdSelects, 3);
				break;
			case 4:
				mMenuFourthItems.clear();
				// The more menu needs one position per item group, tagged "1" to "3" in
				// initMorePostion, so three zeros are appended when the selection is incomplete.
				if (mFourthPopSelects.size() != 3) {
					mFourthPopSelects.add(0);
					mFourthPopSelects.add(0);
					mFourthPopSelects.add(0);
				}
				initMorePostion();
				ArrayList<Integer> mMid4 = new ArrayList<Integer>();
				mMid4.addAll(mFourthPopSelects);
				showFragmentMenu(mMenuFourthItems, 5, mBackgrounds, "价格",
						mMid4, 4);
				break;
			case 5:
				mTextViewToast.setVisibility(View.GONE);
				break;
			case 6:
				mTextViewLoadMore.setVisibility(View.GONE);
				break;
			case 7:
				mJxLoadingView.setVisibility(View.GONE);
				if (mFromType != 750) {
					mLinearLayoutSelect.setVisibility(View.VISIBLE);
				}
				break;
			// Adds the dividers to the measured row total. With 3 rows of 100 px and a 2 px
			// divider, the list gets 300 + 2 × 2 = 304 px. Without a pending recommendation
			// request this also ends the loading state.
			case SET_LISTVIEW_HEIGHT:
				ViewGroup.LayoutParams params = mListViewHouseList.getLayoutParams();
				params.height = (Integer) msg.obj
						+ (mListViewHouseList.getDividerHeight() * (mListViewHouseList.getAdapter().getCount() - 1));
				mListViewHouseList.setLayoutParams(params);
				if(!mHasTuijiang){
					JxLogUtil.e("@@@devone1111", mHasTuijiang+"");
					mJxLoadingView.setVisibility(View.GONE);
					if (mFromType != 750) {
						mLinearLayoutSelect.setVisibility(View.VISIBLE);
					}
				}
				break;
			// Same sizing for the recommendation list; a helper thread then sends message 7 one
			// second later to hide the loading view.
			case SET_TUIJIANG_LISTVIEW_HEIGHT:
				ViewGroup.LayoutParams paramsTuijian = mListViewHouseListTuiJiang.getLayoutParams();
				paramsTuijian.height = (Integer) msg.obj
						+ (mListViewHouseListTuiJiang.getDividerHeight() * (mListViewHouseListTuiJiang.getAdapter().getCount() - 1));
				mListViewHouseListTuiJiang.setLayoutParams(paramsTuijian);
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						Message msg = new Message();
						msg.what = 7;
						mHandler.sendMessage(msg);
					}
				}).start();
				break;
			}
			return false;
			
		}
	});

	/**
	 * 单击映射
	 */
	View.OnClickListener mOnCliker = new View.OnClickListener() {
		private Intent intent;

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.mLinearLayoutBack:
				finish();// 点击返回按钮
				break;
			case R.id.mTextViewToMap:
				intent = new Intent();
				intent.putExtra("esf", mIsEsf);
				// The map screen only receives the sale or rent flag, not the current filters.
				intent.setClass(mContext, JxHouseListAndMapBaiduActivity.class);
				startActivity(intent);// 到地图界面
				break;
			case R.id.mLinearLayoutFrist:
				initFristPostion();// 从第一个筛选条件进入
				break;
			case R.id.mLinearLayoutTwo:
				initSecondPostion();// 从第二个筛选条件进入
				break;
			case R.id.mLinearLayoutThree:
				initThirdPostion();// 从第三个筛选条件进入
				break;
			case R.id.mLinearLayoutFour:
				initFourthPostion();// 从第四个筛选条件进入
				break;
			case R.id.mRelativeLayoutToQuanjing:
				intent = new Intent();
				intent.setClass(mContext, JxPanoramicListAcivity.class);
				startActivity(intent);// 到全景界面
				break;
			case R.id.mRelativeLayoutSelectHistory:// 点击历史足迹一
				// Replays footprint one: the current filters and all four bar selections are
				// cleared, the map saved under "esfone" or "zfone" is loaded, and resetData
				// rebuilds the bars and requests the list.
				mJxLoadingView.setVisibility(View.VISIBLE);
				mSelect.clear();

				mFirstPopSelects.clear();
				mSecondPopSelects.clear();
				mThirdPopSelects.clear();
				mFourthPopSelects.clear();

				if (mIsEsf) {
					JxLogUtil.e("@devone 3", mSelect.toString());
					mSelect.putAll(
							JxOwenYanfUtill.stringToClass(mShare.getMapForShare("esfone")));
					JxLogUtil.e("@devone 4", mSelect.toString());
				} else {
					mSelect.putAll(JxOwenYanfUtill.stringToClass(mShare
							.getMapForShare("zfone")));
				}
				JxLogUtil.e("@devone 4", mSelect.toString());
				dimissZuJi();
				resetData();
				break;
			case R.id.mRelativeLayoutSelectHistory1:// 点击历史足迹二
				// Same for footprint two, saved under "esftwo" or "zftwo".
				mJxLoadingView.setVisibility(View.VISIBLE);
				mSelect.clear();

				mFirstPopSelects.clear();
				mSecondPopSelects.clear();
				mThirdPopSelects.clear();
				mFourthPopSelects.clear();

				if (mIsEsf) {
					mSelect.putAll(
							JxOwenYanfUtill.stringToClass(mShare
									.getMapForShare("esftwo")));
				} else {
					mSelect.putAll(
							JxOwenYanfUtill.stringToClass(
									mShare.getMapForShare("zftwo")));
				}
				dimissZuJi();
				resetData();
				break;
			case R.id.mImageViewXianshiZuji:
				if (mIsShowZuji) {
					dimissZuJi();
				} else {
					showZuJi();
				}
				break;
			// A tap on the dimmed background closes whichever menu is open.
			case R.id.mLinearLayoutBackground:// 如果展开则把他关闭即可
				dismissPopFragment(mCurrentLine);
				break;
			case R.id.mLinearLayoutToSeach:// 点击进入输入关键字查询
				// Keyword search clears filters and sort first, then starts the search screen for
				// a result with request code 250.
				mSelect.clear();
				mSort.clear();
				intent = new Intent();
				intent.putExtra("esf", mIsEsf);
				intent.putExtra("searchtpye", "HOUSELIST");
				intent.setClass(mContext, JxSearchActivity.class);
				startActivityForResult(intent, 250);// 搜索界面
				break;
			case R.id.mHouselistNoNet:// 点击刷新
				// The no-network panel doubles as a retry button for the same page.
				doGetHouseList();
				break;
			}
		}
	};
	/**
	 * 初始化列表
	 */
	private void initHouseList(int listType) {
		// Search and detail modes hide the search, map and footprint entries and show the result
		// title; type 2, detail mode, also hides the filter bar.
		mLinearLayoutToSeach.setVisibility(View.GONE);// 不显示到搜索页面按钮
		mTextViewToMap.setVisibility(View.GONE);// 不显示切换到地图
		mImageViewXianshiZuji.setVisibility(View.GONE);
		mTextViewSeachResult.setVisibility(View.VISIBLE);// 显示搜索结果
		if (listType == 2) {
			mLinearLayoutSelect.setVisibility(View.GONE);// 更多推荐不显示筛选条件
		}
	}

	/**
	 * 请求房源列表
	 */
	private void doGetHouseList() {

		JxSolrUtil su = new JxSolrUtil();

		JxRequestParams params = new JxRequestParams();
		String paixu = "";

		// getLimit reads mTAG, mHouseList and the filter maps, so callers set mTAG, mCurrentPage
		// and the coordinates before calling.
		String limit = getLimit();
		paixu = getSort(paixu);

		// Tags 2 and 3 search around "lat,lng" within mSelectDistance with no community. Tag 4
		// also drops the community. Other tags filter by mCommunityName, which only search and
		// detail modes set.
		if (mTAG == 2 || mTAG == 3) {
			params = su.getParamsCommunityHouseLimitList("",
					mCurrentPage + "", mPageSize + "", limit, paixu,
					mLat + "," + mLng, mSelectDistance+"", mIsEsf);
		} else if (mTAG == 4) {
			params = su.getParamsCommunityHouseLimitList("",
					mCurrentPage + "", mPageSize + "", limit, paixu, mIsEsf);
		} else {
			params = su.getParamsCommunityHouseLimitList(
					mCommunityName, mCurrentPage + "", mPageSize + "", limit,
					paixu, mIsEsf);
		}

		// Sale lists query the jxHouse core and rental lists jxRent. Tags 2 and 3 append the
		// parameters to the URL, while the others send them as the post body. Tags 3 and 4 reply
		// to DataResultListner1, which fills the recommendation list.
		if (mIsEsf) {
			if (mTAG == 2) {
				mJxHttpUtil.post("http://solr-host.example/solr/jxHouse/select?"
						+ params.toString(), DataResultListner);
			} else if (mTAG == 3) {
				mJxHttpUtil.post("http://solr-host.example/solr/jxHouse/select?"
						+ params.toString(), DataResultListner1);
			} else if (mTAG == 4) {
				mJxHttpUtil.post("http://solr-host.example/solr/jxHouse/select", params,
						DataResultListner1);
			} else {
				mJxHttpUtil.post("http://solr-host.example/solr/jxHouse/select", params,
						DataResultListner);
			}
		} else {
			if (mTAG == 2) {
				mJxHttpUtil.post("http://solr-host.example/solr/jxRent/select?"
						+ params.toString(), DataResultListner);
			} else if (mTAG == 3) {
				mJxHttpUtil.post("http://solr-host.example/solr/jxRent/select?"
						+ params.toString(), DataResultListner1);
			} else if (mTAG == 4) {
				mJxHttpUtil.post("http://solr-host.example/solr/jxRent/select", params,
						DataResultListner1);
			} else {
				mJxHttpUtil.post("http://solr-host.example/solr/jxRent/select", params,
						DataResultListner);
			}
		}
	}

	/**
	 * 展示足迹
	 */
	protected void showZuJi() {
		// Reads both saved footprint texts for this kind; rental lists also hide the panorama
		// entry.
		mLinearLayoutZuji.setVisibility(View.VISIBLE);
		if (mIsEsf) {
			String onezuji = mShare.getStringForShare("esfzuji", "one");
			String twozuji = mShare.getStringForShare("esfzuji", "two");
			settextzuji(onezuji, twozuji);
		} else {
			String onezuji = mShare.getStringForShare("zfzuji", "one");
			String twozuji = mShare.getStringForShare("zfzuji", "two");
			settextzuji(onezuji, twozuji);
			mRelativeLayoutToQuanjing.setVisibility(View.GONE);
		}

		mIsShowZuji = true;
	}

	/**
	 * Shows both footprint rows when the second text exists, only the first row when the second is
	 * empty, and the "no record" text when both are empty.
	 */
	private void settextzuji(String onezuji, String twozuji) {
		JxLogUtil.e("@@devone", onezuji + "@" + twozuji);
		if (JxStringUtils.isNullOrEmpty(onezuji)
				&& JxStringUtils.isNullOrEmpty(twozuji)) {
			mRelativeLayoutSelectHistory.setVisibility(View.GONE);
			mRelativeLayoutSelectHistory1.setVisibility(View.GONE);
			mTextViewNoSelect.setVisibility(View.VISIBLE);
		} else if (JxStringUtils.isNullOrEmpty(twozuji)) {
			mRelativeLayoutSelectHistory1.setVisibility(View.GONE);
			mRelativeLayoutSelectHistory.setVisibility(View.VISIBLE);
			mTextViewNoSelect.setVisibility(View.GONE);
			mTextViewSelectHistory.setText(onezuji);
		} else {
			mRelativeLayoutSelectHistory.setVisibility(View.VISIBLE);
			mRelativeLayoutSelectHistory1.setVisibility(View.VISIBLE);
			mTextViewNoSelect.setVisibility(View.GONE);
			mTextViewSelectHistory1.setText(twozuji);
			mTextViewSelectHistory.setText(onezuji);
		}
	}

	/**
	 * Builds the rental footprint label from type-1 entries: area or nearby text, rent type, rent,
	 * and "其它..." when decoration or bedroom filters are set, each part followed by two spaces.
	 * Example: area shown as "A" and rent shown as "B" give "A  B  ". When a district is saved,
	 * its text wins over the area's.
	 */
	private String setZfTextZuJi(
			HashMap<String, HouseListEntity> map) {
		String y = "";
		String z = "";
		String w = "";
		String c = "";
		for (String key : map.keySet()) {
			if (map.get(key).getType() == 1) {
				if (key.equals("esf#location")) {
					y = map.get(key).getShowString() + "  ";
				} else if (key.equals("esf#bdId") || key.equals("esf#bbdId")) {
					if(map.containsKey("esf#bbdId")){
						y = map.get("esf#bbdId").getShowString() + "  ";
					}else{
						y = map.get(key).getShowString() + "  ";
					}
				} else if (key.equals("rentType")) {
					z = map.get(key).getShowString() + "  ";
				} else if (key.equals("rental")) {
					w = map.get(key).getShowString() + "  ";
				} else if (key.equals("hdName") || key.equals("esf#bedroomNums")) {
					c = "其它...";
				}
			}
		}
		String zuji = y + z + w + c;
		return zuji;
	}

	/**
	 * Same for sale entries of type 0: nearby or area, total price, bedrooms, and "其它..." for
	 * area-size or feature filters.
	 */
	private String setEsfTextZuJi(
			HashMap<String, HouseListEntity> map) {
		String y = "";
		String z = "";
		String w = "";
		String c = "";
		for (String key : map.keySet()) {
			if (map.get(key).getType() == 0) {
				if (key.equals("location")) {
					y = map.get(key).getShowString() + "  ";
				} else if (key.equals("bdId") || key.equals("bbdId")) {
					if(map.containsKey("bbdId")){
						y = map.get("bbdId").getShowString() + "  ";
					}else{
						y = map.get(key).getShowString() + "  ";
					}
				} else if (key.equals("houseTotalPrice")) {
					z = map.get(key).getShowString() + "  ";
				} else if (key.equals("bedroomNums")) {
					w = map.get(key).getShowString() + "  ";
				} else if (key.equals("tabName") || key.equals("buildingArea")) {
					c = "其它...";
				}
			}
		}
		String zuji = y + z + w + c;
		return zuji;
	}

	/**
	 * Records the current filters as a footprint after a row is opened. Slot one is filled first,
	 * and slot two takes a label different from slot one. When both are full and the label differs
	 * from slot two, slot two moves to slot one and the new filters go into slot two. Example:
	 * slots "A","B" with new "C" become "B","C"; a new "B" changes nothing.
	 */
	private void setZuJi() {
		if (mIsEsf) {
			String onezuji = mShare.getStringForShare("esfzuji", "one");
			String twozuji = mShare.getStringForShare("esfzuji", "two");
			// Slot two's stored map is read before any write, so the shift can move it into slot
			// one.
			HashMap<String, String> twoselect = mShare
					.getMapForShare(
							"esftwo");
			// Sale footprints also require a non-empty filter map; the rental branches below only
			// compare labels.
			if (JxStringUtils.isNullOrEmpty(onezuji)
					&& mSelect.size() > 0) {
				mShare.setStringForShare("esfzuji", "one",
						setEsfTextZuJi(mSelect));
				mShare.setShareForMap("esfone",
						JxOwenYanfUtill.classToString(
								mSelect));
			} else if (JxStringUtils.isNullOrEmpty(twozuji)
					&& !setEsfTextZuJi(mSelect).equals(onezuji)
					&& mSelect.size() > 0) {
				mShare.setStringForShare("esfzuji", "two",
						setEsfTextZuJi(mSelect));
				mShare.setShareForMap("esftwo",
						JxOwenYanfUtill.classToString(
								mSelect));
			} else if (!JxStringUtils.isNullOrEmpty(twozuji)
					&& !JxStringUtils.isNullOrEmpty(onezuji)
					&& !twozuji.equals(setEsfTextZuJi(mSelect))
					&& mSelect.size() > 0) {
				mShare.setStringForShare("esfzuji", "one", twozuji);
				mShare.setShareForMap("esfone", twoselect);

				mShare.setStringForShare("esfzuji", "two",
						setEsfTextZuJi(mSelect));
				mShare.setShareForMap("esftwo",
						JxOwenYanfUtill.classToString(
								mSelect));
			}
		} else {
			String onezuji = mShare.getStringForShare("zfzuji", "one");
			String twozuji = mShare.getStringForShare("zfzuji", "two");
			HashMap<String, String> twoselect = mShare
					.getMapForShare(
							"zftwo");
			if (JxStringUtils.isNullOrEmpty(onezuji)) {
				JxLogUtil.e("@@devone 1", ";;;" + mSelect.toString()
						+ setZfTextZuJi(mSelect));
				mShare.setStringForShare("zfzuji", "one",
						setZfTextZuJi(mSelect));
				JxLogUtil.e("@@devone 2", ";;;"
						+ mShare.getStringForShare("zfzuji", "one"));
				mShare.setShareForMap("zfone",
						JxOwenYanfUtill.classToString(mSelect));
			} else if (JxStringUtils.isNullOrEmpty(twozuji)
					&& !setZfTextZuJi(mSelect).equals(onezuji)) {
				mShare.setStringForShare("zfzuji", "two",
						setZfTextZuJi(mSelect));
				mShare.setShareForMap("zftwo",
						JxOwenYanfUtill.classToString(mSelect));
			} else if (!JxStringUtils.isNullOrEmpty(twozuji)
					&& !JxStringUtils.isNullOrEmpty(onezuji)
					&& !twozuji.equals(setZfTextZuJi(mSelect))) {
				mShare.setStringForShare("zfzuji", "one", twozuji);
				mShare.setShareForMap("zfone", twoselect);

				mShare.setStringForShare("zfzuji", "two",
						setZfTextZuJi(mSelect));
				mShare.setShareForMap("zftwo",
						JxOwenYanfUtill.classToString(mSelect));
			}
		}
	}

	protected void dimissZuJi() {
		mLinearLayoutZuji.setVisibility(View.GONE);
		mIsShowZuji = false;
	}

	/**
	 * 处理网络请求(非推荐)
	 */
	JxStringHttpResponseListener DataResultListner = new JxStringHttpResponseListener() {
		@Override
		public void onSuccess(int statusCode, String content) {// 请求数据成功了
			// Footprint and panorama entries stay disabled while a request runs, and are
			// re-enabled on success or failure.
			mRelativeLayoutSelectHistory.setEnabled(true);
			mRelativeLayoutSelectHistory1.setEnabled(true);
			mRelativeLayoutToQuanjing.setEnabled(true);
			ChuLiShuJu(content);
		}

		@Override
		public void onStart() {// 请求数据开始
			// A new main request clears the recommendation flag; ChuLiShuJu sets it again when it
			// chains a recommendation request.
			mHasTuijiang = false;
			// Only page 1 blanks the screen behind the loading view. Later pages just show the
			// load-more text, which also blocks further paging in mToucher until message 6 hides
			// it.
			if (mCurrentPage == 1) {
				mListViewHouseList.setVisibility(View.VISIBLE);
				mListViewHouseListTuiJiang.setVisibility(View.VISIBLE);
				mHouselistNoNet.setVisibility(View.GONE);
				mJxLoadingView.setVisibility(View.VISIBLE);
				mRelativeLayoutSelectHistory.setEnabled(false);
				mRelativeLayoutSelectHistory1.setEnabled(false);
				mRelativeLayoutToQuanjing.setEnabled(false);
				mListViewHouseList.setEnabled(false);
				mListViewHouseListTuiJiang.setEnabled(false);
				mHouselistNoData.setVisibility(View.GONE);
				mLinearLayoutSelect.setVisibility(View.GONE);
			} else {
				mTextViewLoadMore.setVisibility(View.VISIBLE);
				mTextViewLoadMore.setText("正在加载更多");
			}
			JxLogUtil.e("list", "this is  http");
		}

		@Override
		public void onFailure(int statusCode, String content, Throwable error) {
			// A page 1 failure shows the no-network panel, which reloads on tap. A later page
			// rolls mCurrentPage back so the next scroll asks for the same page, and message 6
			// hides the failure text after 2 s.
			if (mCurrentPage == 1) {
				mListViewHouseList.setVisibility(View.GONE);
				mListViewHouseListTuiJiang.setVisibility(View.GONE);
				mHouselistNoNet.setVisibility(View.VISIBLE);
				mLinearLayoutSelect.setVisibility(View.GONE);
				
			} else {
				mCurrentPage--;
				mTextViewLoadMore.setVisibility(View.VISIBLE);
				mTextViewLoadMore.setText("加载失败");
				new Thread(new Runnable() {

					@Override
					public void run() {
						try {
							Thread.sleep(2000);
							Message msg = new Message();
							msg.what = 6;
							mHandler.sendMessage(msg);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}).start();
			}
			mJxLoadingView.setVisibility(View.GONE);
			mRelativeLayoutSelectHistory.setEnabled(true);
			mRelativeLayoutSelectHistory1.setEnabled(true);
			mRelativeLayoutToQuanjing.setEnabled(true);
			JxLogUtil.e("list", "----列表--onFailure--" + error);
		}

		@Override
		public void onFinish() {
			JxLogUtil.e("list", "----列表--onFinish--");
		}
	};

	/**
	 * Parses response.docs into houses and response.numFound into mSeachNumber, appends them to
	 * mHouseList (cleared on page 1) and may chain a recommendation request. Any parse or view
	 * error is only logged.
	 */
	protected void ChuLiShuJu(String content) {
		try {
			if (mCurrentPage == 1) {
				mHouseList.clear();
			}
			mTextViewNoResult.setVisibility(View.GONE);
			mTextViewTuiJiang.setVisibility(View.GONE);
			
			List<String> listso = new ArrayList<String>();
			listso.add("response");
			ArrayList<JxHouseInfo> newList = JxJsonUtils
					.getBeanList(content, listso, "docs", JxHouseInfo.class);

			List<String> listData = new ArrayList<String>();
			listData.add("numFound");
			mSeachNumber = (Integer) JxJsonUtils
					.getJSONParserResult(content, listso, null, listData)
					.get("numFound");
			if (newList != null && newList.size() > 0) {//请求到了数据
				mListViewHouseList.setEnabled(true);
				mListViewHouseListTuiJiang.setEnabled(true);
				mHouselistNoData.setVisibility(View.GONE);
				mListViewHouseList.setVisibility(View.VISIBLE);
				mListViewHouseListTuiJiang.setVisibility(View.GONE);
				mHouseList.addAll(newList);
				// Message 6 hides the load-more text 2 s later, which lets mToucher request pages
				// again.
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						try {
							Thread.sleep(2000);
							Message msg = new Message();
							msg.what = 6;
							mHandler.sendMessage(msg);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}).start();
				// A first search page with fewer than 5 matches and no user filter adds
				// recommendations. Free-text searches (id "-250") ask with tag 4, and community
				// searches ask with tag 3 within 1 of the search point. Example: 3 matches for a
				// community send a tag 3 request that excludes those 3 ids.
				if (mSeachNumber < 5 && mFromType == 250
						&& !mIsSelect && mCurrentPage == 1) {// 就在搜索里
					mHasTuijiang = true;
					if (("-250").equals(mHouseid)) {
						mTAG = 4;
					} else {
						mTAG = 3;
						mSelectDistance = 1;
					}
					doGetHouseList();
					mTextViewNoResult.setVisibility(View.GONE);
					mTextViewTuiJiang.setVisibility(View.VISIBLE);
					mTextViewTuiJiang.setText("符合条件的房源太少了,为您推荐:");
				}
			} else {// 没有请求到数据
				// An empty first search page takes the same recommendation path, but shows the
				// no-result text above the recommendations.
				if (mFromType == 250 && !mIsSelect && mCurrentPage == 1) {// 就在搜索里
					mHasTuijiang = true;
					if (("-250").equals(mHouseid)) {
						mTAG = 4;
					} else {
						mTAG = 3;
						mSelectDistance = 1;
					}
					doGetHouseList();
					mListViewHouseList.setVisibility(View.GONE);
					mTextViewNoResult.setVisibility(View.VISIBLE);
					mTextViewTuiJiang.setVisibility(View.VISIBLE);
				} else {
					mTextViewNoResult.setVisibility(View.GONE);
					mTextViewTuiJiang.setVisibility(View.GONE);
					if (mCurrentPage == 1) {
						mListViewHouseList.setEnabled(false);
						mListViewHouseListTuiJiang.setEnabled(false);
						mHouselistNoData.setVisibility(View.VISIBLE);
						mListViewHouseListTuiJiang.setVisibility(View.GONE);
						mListViewHouseList.setVisibility(View.GONE);
						
						// From a detail page, an empty first rental result is retried once with
						// tag 2 within 2 of the detail's coordinates. With mHouseTuiJiangCishu now
						// 1, getLimit swaps the bedroom filter for a rent range and clears the
						// community.
						if(mFromType == 750 && mHouseTuiJiangCishu == 0 && !mIsEsf){
							mSelectDistance = 2;
							mTAG = 2;
							mLng = mJxHouseDetail.longitude;
							mLat = mJxHouseDetail.latitude;
							mHouseTuiJiangCishu++;
							doGetHouseList();
						}
					} else {
						// An empty later page means the end of the results; paging resumes after
						// message 6 hides the text.
						mTextViewLoadMore.setVisibility(View.VISIBLE);
						mTextViewLoadMore.setText("没有更多了");
						new Thread(new Runnable() {
							
							@Override
							public void run() {
								try {
									Thread.sleep(2000);
									Message msg = new Message();
									msg.what = 6;
									mHandler.sendMessage(msg);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
						}).start();
					}
				}
			}
			mESFHouseLisetAdapter.notifyDataSetChanged();
			newList.clear();
			// The scroll reset and the result-count toast only belong to a fresh first page.
			if (mCurrentPage == 1) {
				mListViewHouseList.setSelection(0);
				setSeachResultNumber();
			}
			JxLogUtil.e("@@devone+mhouselist", mHouseList.toString());
			// Both lists are measured again because they sit inside one scroll view with their
			// full content height.
			setListViewHeight(SET_LISTVIEW_HEIGHT);
		} catch (Exception e) {
			Log.e("error", e.toString());
		}

	}

	/**
	 * Measures on the main thread through mHandler and hands the totals to it. Only
	 * SET_LISTVIEW_HEIGHT does anything: it measures both lists, and each reports under its own
	 * message code.
	 */
	private void setListViewHeight(int handlerValue) {
		final int whichList = handlerValue;
		mHandler.post(new Runnable() {
			
			@Override
			public void run() {
				switch (whichList) {
				case SET_LISTVIEW_HEIGHT:
					setListViewHeightBasedOnChildren(mListViewHouseList,SET_LISTVIEW_HEIGHT);
					setListViewHeightBasedOnChildren(mListViewHouseListTuiJiang,SET_TUIJIANG_LISTVIEW_HEIGHT);
				default:
					break;
				}
			}
		});
		
	}

	/**
	 * Joins prefix, count with unit, and suffix from string resources, then colours the span from
	 * the end of the prefix to the end of the unit. Example: with a 4-character prefix, the count
	 * text "12" and a 1-character unit, characters 4 to 7 are coloured. Message 5 hides the toast
	 * 2 s later.
	 */
	private void setSeachResultNumber() {
		String mTextIndex = getResources().getString(R.string.search_for_you);
		String mTextDate = mSeachNumber + getResources().getString(R.string.search_for_you_numer);
		String mText = mTextIndex + mTextDate + getResources().getString(R.string.search_for_you_house);
		word = JxStringUtils.getMoreStyle(null, mText, 1.0, mTextIndex.length(), (mTextIndex+mTextDate).length(), getResources().getColor(R.color.seventwo), 0);
		mTextViewToast.setText(word);
		mTextViewToast.setVisibility(View.VISIBLE);
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				try {
					Thread.sleep(2000);
					Message msg = new Message();
					msg.what = 5;
					mHandler.sendMessage(msg);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * Builds the filter string: clauses are joined by " AND ", and the trailing " AND " (5
	 * characters) is cut. Example: mSelect holding bdId "5" and bedroomNums "2" gives "bdId:5 AND
	 * bedroomNums:2", in map order.
	 */
	private String getLimit() {
		String limit = "";
		// Detail mode ignores the filter maps. A sale house limits the total price to 95–105% of
		// the detail's, so 200 gives [190.0 TO 210.0], and excludes the detail house itself.
		if (mFromType == 750) {// 从详情页面过来
			if (mIsEsf) {
				mCommunityName = "";
				limit += "houseTotalPrice:["
						+ Float.parseFloat(mJxHouseDetail
								.getHouseTotalPrice()) * 95 / 100f + " TO "
						+ Float.parseFloat(mJxHouseDetail
								.getHouseTotalPrice()) * 105 / 100f + "] AND ";
				try {
					URLEncoder.encode(limit, "utf-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				limit += "-id:" + mJxHouseDetail.id;
			} else {
				// A rental detail first matches the same bedroom count. After the retry it uses
				// 85–115% of the rent with the community cleared, so 3000 gives [2550.0 TO
				// 3450.0].
				if (mHouseTuiJiangCishu == 0) {
					limit += "bedroomNums:" + mJxHouseDetail.bedroomNums
							+ " AND ";
					limit += "-id:" + mJxHouseDetail.id;
				} else {
					mCommunityName = "";
					limit += "rental:["
							+ Float.parseFloat(mJxHouseDetail.getRental()) * 85
							/ 100f + " TO "
							+ Float.parseFloat(mJxHouseDetail.getRental()) * 115
							/ 100f + "] AND ";
					limit += "-id:" + mJxHouseDetail.id;
				}
			}
		} else if (mFromType == 250) {// 从关键字过来
			// In search mode the escaped free text applies to every tag except 4, which adds
			// houseStatus:2 instead. Tags 3 and 4 also add one -id clause per house already in the
			// main list, so recommendations never repeat it.
			if (("-250").equals(mHouseid) && mTAG != 4) {
				limit += "text:" + escapeQueryChars(mSeachInput) + " AND ";
			}
			if (mSearchSelect != null && mSearchSelect.size() > 0) {
				for (String s : mSearchSelect.keySet()) {
					limit = setLimit(limit, s, mSearchSelect);
				}
			}
			if (mTAG == 4) {
				limit += "houseStatus:2 AND ";
			}
			if (mTAG == 3 || mTAG == 4) {
				for (JxHouseInfo houseInfo : mHouseList) {
					limit += "-id:";
					limit += houseInfo.id + " AND ";
				}
			}
			// Cuts the trailing " AND "; the length check leaves an empty string empty.
			if (limit.length() > 5) {
				limit = limit.substring(0, limit.length() - 5);
			}

		} else {
			if (mSelect != null && mSelect.size() > 0) {
				for (String s : mSelect.keySet()) {
					limit = setLimit(limit, s, mSelect);
				}
			}
			if (limit.length() > 5) {
				limit = limit.substring(0, limit.length() - 5);
			}
		}
		return limit;
	}

	private String getSort(String paixu) {
		// Detail mode sorts by price or rent ascending. Otherwise the saved sort for this kind is
		// used, or an empty string when none was chosen.
		if (mFromType == 750) {// 从详情页面过来
			if (mIsEsf) {
				paixu += "houseTotalPrice asc";
			} else {
				paixu += "rental asc";
			}
		} else {
			if (mSort != null && mSort.size() > 0) {
				if (mIsEsf) {
					if (mSort.containsKey("esf")) {
						paixu += mSort.get("esf").getSolrString();
					}
				} else {
					if (mSort.containsKey("zf")) {
						paixu += mSort.get("zf").getSolrString();
					}
				}
			}
		}
		JxLogUtil.e("tracer.log", "paixu...." + ":" + paixu);
		return paixu;
	}

	/**
	 * Puts a backslash before each Lucene query special character and before whitespace, so "a
	 * b-c" becomes "a\ b\-c"; null passes through unchanged.
	 */
	private static String escapeQueryChars(String s) {
		if (s == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '\\' || c == '+' || c == '-' || c == '!' || c == '(' || c == ')'
					|| c == ':' || c == '^' || c == '[' || c == ']' || c == '"'
					|| c == '{' || c == '}' || c == '~' || c == '*' || c == '?'
					|| c == '|' || c == '&' || c == ';' || c == '/'
					|| Character.isWhitespace(c)) {
				sb.append('\\');
			}
			sb.append(c);
		}
		return sb.toString();
	}

	/**
	 * Appends one "field:value AND " clause for key s. Nearby entries are skipped because that
	 * filter travels as coordinates and distance. Sale lists take only type-0 entries. Rental
	 * lists strip "esf#" from area, district and bedroom keys, so "esf#bdId" with 7 gives "bdId:7
	 * AND ", and take other type-1 entries as they are.
	 */
	private String setLimit(String limit, String s,
			HashMap<String, HouseListEntity> map) {
		if (mIsEsf) {
			if (!(s.equals("location"))) {
				if (map.get(s).getType() == 0) {
					limit += s + ":";
					limit += map.get(s).getSolrString() + " AND ";
				}
			}
		} else {
			if (!(s.equals("esf#location"))) {
				if (s.equals("esf#bdId")) {
					limit += "bdId:";
					limit += map.get(s).getSolrString() + " AND ";
				} else if (s.equals("esf#bbdId")) {
					limit += "bbdId:";
					limit += map.get(s).getSolrString() + " AND ";
				} else if (s.equals("esf#bedroomNums")) {
					limit += "bedroomNums:";
					limit += map.get(s).getSolrString() + " AND ";
				} else if (map.get(s).getType() == 1) {
					limit += s + ":";
					limit += map.get(s).getSolrString() + " AND ";
				}
			}
		}
		return limit;
	}

	/**
	 * 处理网络请求(tag为3或4)
	 */
	JxStringHttpResponseListener DataResultListner1 = new JxStringHttpResponseListener() {
		@Override
		public void onSuccess(int statusCode, String content) {// 请求数据成功了
			ChuLiShuJu1(content);
		}

		@Override
		public void onStart() {// 请求数据开始
			// Hides the recommendation list while its first page loads; ChuLiShuJu1 shows it again
			// when houses come back.
			if (mCurrentPage == 1) {
				mListViewHouseListTuiJiang.setVisibility(View.GONE);
			} else {
				mTextViewLoadMore.setVisibility(View.VISIBLE);
				mTextViewLoadMore.setText("正在加载更多");
			}
			JxLogUtil.e("list", "this is  http");
		}

		@Override
		public void onFailure(int statusCode, String content, Throwable error) {
			// Only a later page is rolled back, since page 1 cannot go lower; the footprint and
			// panorama entries and the loading view are released in either case.
			if (mCurrentPage > 1) {
				mCurrentPage--;
			}
			mTextViewLoadMore.setVisibility(View.VISIBLE);
			mTextViewLoadMore.setText("加载失败");
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					try {
						Thread.sleep(2000);
						Message msg = new Message();
						msg.what = 6;
						mHandler.sendMessage(msg);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}).start();
			mRelativeLayoutSelectHistory.setEnabled(true);
			mRelativeLayoutSelectHistory1.setEnabled(true);
			mRelativeLayoutToQuanjing.setEnabled(true);
			mJxLoadingView.setVisibility(View.GONE);
			JxLogUtil.e("list", "----列表--onFailure--");
		}

		@Override
		public void onFinish() {
			JxLogUtil.e("list", "----列表--onFinish--");
		}
	};

	/**
	 * Works like ChuLiShuJu, but appends to mHouseListTuiJiang without clearing it and never
	 * chains further requests except the tag 3 to tag 4 step.
	 */
	protected void ChuLiShuJu1(String content) {
		try {
			List<String> listso = new ArrayList<String>();
			listso.add("response");
			ArrayList<JxHouseInfo> newList = JxJsonUtils.getBeanList(content,
					listso, "docs", JxHouseInfo.class);

			List<String> listData = new ArrayList<String>();
			listData.add("numFound");
			mSeachNumber = (Integer) JxJsonUtils.getJSONParserResult(content, listso,
					null, listData).get("numFound");
			if (newList != null && newList.size() > 0) {
				
				mListViewHouseList.setEnabled(true);
				mListViewHouseListTuiJiang.setVisibility(View.VISIBLE);
				mListViewHouseListTuiJiang.setEnabled(true);
				mHouselistNoData.setVisibility(View.GONE);

				mHouseListTuiJiang.addAll(newList);
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						try {
							Thread.sleep(2000);
							Message msg = new Message();
							msg.what = 6;
							mHandler.sendMessage(msg);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}).start();
			} else {
				// An empty nearby recommendation (tag 3) falls back to a tag 4 request without
				// location. An empty tag 4 result hides both lists and the recommendation title.
				if (mCurrentPage == 1) {
					if (mTAG == 3) {
						mTAG = 4;
						doGetHouseList();
					} else {
						mListViewHouseList.setEnabled(false);
						mListViewHouseListTuiJiang.setEnabled(false);
						mTextViewTuiJiang.setVisibility(View.GONE);
						mListViewHouseListTuiJiang.setVisibility(View.GONE);
						mListViewHouseList.setVisibility(View.GONE);
					}
				}else{
					mTextViewLoadMore.setVisibility(View.VISIBLE);
					mTextViewLoadMore.setText("没有更多了");
					new Thread(new Runnable() {
						
						@Override
						public void run() {
							try {
								Thread.sleep(2000);
								Message msg = new Message();
								msg.what = 6;
								mHandler.sendMessage(msg);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}).start();
				}
			}
			// Only search mode creates this adapter, and only search mode sends the tag 3 and tag
			// 4 requests that lead here.
			mESFHouseLisetTuijiangAdapter.notifyDataSetChanged();
			newList.clear();
			if (mCurrentPage == 1) {
				mListViewHouseListTuiJiang.setSelection(0);
			}
			JxLogUtil.e("@@devone+mhouselisttuijiang",
					mHouseListTuiJiang.toString());
			setListViewHeight(SET_LISTVIEW_HEIGHT);
		} catch (Exception e) {
			Log.e("error", e.toString());
		}

	}

	/**
	 * 试图的触摸事件
	 */
	View.OnTouchListener mToucher = new View.OnTouchListener() {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// The load-more text doubles as a busy flag. It is shown while a later page loads and
			// hidden by message 6 two seconds after the result, and no page is requested while it
			// is visible; lifting the finger always clears the gesture. Returning false lets the
			// scroll view keep scrolling.
			if (mTextViewLoadMore.getVisibility() != View.VISIBLE || event.getAction() == MotionEvent.ACTION_UP) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:// 手指按下
					break;
				case MotionEvent.ACTION_MOVE:// 手指移动
					// The first move of a gesture fixes the start point that later moves are
					// compared against.
					if (mCurrentY == 0) {// 初始化纵坐标
						mCurrentY = (int) event.getY();
					}
					int toY = (int) event.getY();// 移动时候纵坐标
					// Scroll position and view height are sampled once per gesture, on its first
					// move.
					if (scrollY == 0) {
						scrollY = v.getScrollY();// 距离顶部的距离
						height = v.getHeight();// 控件高度
					}
					int scrollViewMeasuredHeight = mScrollViewList.getChildAt(0)
							.getMeasuredHeight();// 获取高度

					JxLogUtil.e(
							"tracer.log",
							"on touch move..." + "mCurrentY:" + mCurrentY
									+ "..toY:" + toY + "..scrollY:" + scrollY
									+ "..height:" + height
									+ "..scrollViewMeasuredHeight:"
									+ scrollViewMeasuredHeight);
					
					// Loads the next page when the finger moves up while the scroll view sits at
					// its bottom. Example: content 2000 px, view 800 px and scroll 1200 px give
					// 1200 + 800 = 2000, so the next page is requested.
					if (mCurrentY > toY
							&& (scrollY + height == scrollViewMeasuredHeight)) {// 滑动到底部
						JxLogUtil.e("tracer.log", "on touch move ....in...");
						if (mTextViewLoadMore.getVisibility() == View.GONE) {
							mCurrentPage++;
							JxLogUtil.e("@@@devone", mCurrentPage+"");
							doGetHouseList();
						}
					}
					break;
				case MotionEvent.ACTION_UP:// 手抬起
					mCurrentY = 0;
					scrollY = 0;
					height = 0;
					break;
				}
			}
			return false;
		}
	};

	/**
	 * 列表的条目映射
	 */
	AdapterView.OnItemClickListener mOnItemCliker = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			switch (parent.getId()) {
			case R.id.mListViewHouseList: {
				// Opens the detail screen with the whole main list and the tapped position,
				// updates the shared mInDex, and then records the current filters as a footprint.
				Intent intent = new Intent();
				intent.putExtra("esf", mIsEsf);
				intent.setClass(mContext, JxHouseDetailActivity.class);
				intent.putExtra("listType", 0);
				intent.putExtra("index", position);
				intent.putExtra("list", mHouseList);
				// Sale lists turn 3 into 2, keep 2, and turn 0 or 1 into 1. Rental lists turn 1
				// into 2, keep 2, and turn 0 or 3 into 3.
				if (mIsEsf) {
					if (mInDex == 3) {
						mInDex = 2;
					} else if (mInDex == 2) {
						mInDex = 2;
					} else {
						mInDex = 1;
					}
				} else {
					if (mInDex == 1) {
						mInDex = 2;
					} else if (mInDex == 2) {
						mInDex = 2;
					} else {
						mInDex = 3;
					}
				}
				mApp.getNeedInfo().setIndex(mInDex);
				startActivity(intent);// 到楼盘详情
				setZuJi();
				break;
			}
			case R.id.mListViewHouseListTuiJiang: {
				// Recommendation rows open the same detail screen, but with the recommendation
				// list as its data.
				Intent intent = new Intent();
				intent.putExtra("esf", mIsEsf);
				intent.setClass(mContext, JxHouseDetailActivity.class);
				intent.putExtra("listType", 0);
				intent.putExtra("index", position);
				intent.putExtra("list", mHouseListTuiJiang);
				if (mIsEsf) {
					if (mInDex == 3) {
						mInDex = 2;
					} else if (mInDex == 2) {
						mInDex = 2;
					} else {
						mInDex = 1;
					}
				} else {
					if (mInDex == 1) {
						mInDex = 2;
					} else if (mInDex == 2) {
						mInDex = 2;
					} else {
						mInDex = 3;
					}
				}
				mApp.getNeedInfo().setIndex(mInDex);
				startActivity(intent);// 到楼盘详情
				setZuJi();
				break;
			}
			}
		}
	};

	/**
	 * 展示菜单
	 */
	public void showFragmentMenu(ArrayList<MenuItem> menuItems, int num,
			SparseArray<Integer> backgrounds, String title,
			ArrayList<Integer> popSelects, int line) {
		// List, panorama and footprint entries stay disabled while a menu is shown;
		// dismissPopFragment enables them again.
		mListViewHouseList.setEnabled(false);
		mRelativeLayoutToQuanjing.setEnabled(false);
		mRelativeLayoutSelectHistory.setEnabled(false);
		mRelativeLayoutSelectHistory1.setEnabled(false);
		mLinearLayoutPopFragment.setVisibility(View.VISIBLE);
		mLinearLayoutBackground.setVisibility(View.VISIBLE);

		// A call while a menu is open closes it, so tapping the open bar again shuts it. Switching
		// bars still opens the new menu because the initXxxPostion methods closed the old one
		// first.
		if (mIsExpand) {

			dismissPopFragment(mCurrentLine);
			mIsExpand = false;
		} else {

			if (line == 1) {
				mImageViewFrist.setBackgroundResource(R.drawable.zg_icon_general_icon_up);
				mTextViewSelectFrist.setTextColor(getResources().getColor(
						R.color.listselcected));
			} else if (line == 2) {
				mImageViewTwo.setBackgroundResource(R.drawable.zg_icon_general_icon_up);
				mTextViewSelectTwo.setTextColor(getResources().getColor(
						R.color.listselcected));
			} else if (line == 3) {
				mImageViewThree.setBackgroundResource(R.drawable.zg_icon_general_icon_up);
				mTextViewSelectThree.setTextColor(getResources().getColor(
						R.color.listselcected));
			} else if (line == 4) {
				mImageViewFour.setBackgroundResource(R.drawable.zg_icon_general_icon_up);
				mTextViewSelectFour.setTextColor(getResources().getColor(
						R.color.listselcected));
			}

			mIsExpand = true;
			mCurrentLine = line;
			FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mLinearLayoutPopFragment
					.getLayoutParams();
			// The menu area keeps a bottom margin of one tenth of the screen height, for example
			// 192 px on a 1920 px screen.
			lp.setMargins(0, 0, 0, JxOwenYanfUtill.getheight(this) / 10);
			mLinearLayoutPopFragment.setLayoutParams(lp);
			mFragmentTransaction = getSupportFragmentManager()
					.beginTransaction();

			// A fresh PopMenuFragment is made for every opening; commitAllowingStateLoss lets the
			// transaction run even after the activity saved its state.
			if (mPopMenuFragment == null) {
				mPopMenuFragment = PopMenuFragment.getInstance();
				mPopMenuFragment.setMenuItems(menuItems, num, backgrounds,
						title, line);
				if (popSelects == null) {
					mPopMenuFragment.setSelection(null);
				} else {
					mPopMenuFragment.setSelection(popSelects);
				}

				mPopMenuFragment.setMenuViewOnSelectListener(new NMPopMenuViewOnSelectListener());
				mFragmentTransaction.replace(R.id.mLinearLayoutPopFragment,
						mPopMenuFragment).commitAllowingStateLoss();
			} else {
				// The previous fragment is removed in the same transaction that adds the new one.
				mFragmentTransaction.remove(mPopMenuFragment);
				mPopMenuFragment = null;
				mPopMenuFragment = PopMenuFragment.getInstance();
				mPopMenuFragment.setMenuItems(menuItems, num, backgrounds,
						title, line);
				if (popSelects == null) {
					mPopMenuFragment.setSelection(null);
				} else {
					mPopMenuFragment.setSelection(popSelects);
				}

				mPopMenuFragment.setMenuViewOnSelectListener(new NMPopMenuViewOnSelectListener());

				mFragmentTransaction.replace(R.id.mLinearLayoutPopFragment,
						mPopMenuFragment).commitAllowingStateLoss();
			}
		}
	}

	/**
	 * 解除菜单
	 */
	public void dismissPopFragment(int line) {
		if (line == 1) {
			mImageViewFrist.setBackgroundResource(R.drawable.zg_icon_arrow_down_filter);
			mTextViewSelectFrist.setTextColor(getResources().getColor(
					R.color.selecttextcolor));
		} else if (line == 2) {
			mImageViewTwo.setBackgroundResource(R.drawable.zg_icon_arrow_down_filter);
			mTextViewSelectTwo.setTextColor(getResources().getColor(
					R.color.selecttextcolor));
		} else if (line == 3) {
			mImageViewThree.setBackgroundResource(R.drawable.zg_icon_arrow_down_filter);
			mTextViewSelectThree.setTextColor(getResources().getColor(
					R.color.selecttextcolor));
		} else if (line == 4) {
			mImageViewFour.setBackgroundResource(R.drawable.zg_icon_arrow_down_filter);
			mTextViewSelectFour.setTextColor(getResources().getColor(
					R.color.selecttextcolor));
		}
		mLinearLayoutPopFragment.setVisibility(View.GONE);
		mLinearLayoutBackground.setVisibility(View.GONE);
		mIsExpand = false;
		mListViewHouseList.setEnabled(true);
		mListViewHouseList.setEnabled(true);
		mRelativeLayoutToQuanjing.setEnabled(true);
		mRelativeLayoutSelectHistory.setEnabled(true);
		mRelativeLayoutSelectHistory1.setEnabled(true);
		// mCurrentLine goes back to 0 only when a fragment was actually removed.
		if (mPopMenuFragment != null) {
			mFragmentTransaction = getSupportFragmentManager()
					.beginTransaction();
			mFragmentTransaction.remove(mPopMenuFragment)
					.commitAllowingStateLoss();
			mCurrentLine = 0;
			mPopMenuFragment = null;
		}
	}

	/**
	 * 初始化区域的数据
	 */
	private void initAreaData() {
		// Builds the area menu in the order setAreaSlor expects: 0 is nearby with children from
		// R.array.location, 1 is no area limit, and each area follows at its index + 2 with its
		// districts as children.
		ArrayList<MenuItem> mLocationItems = new ArrayList<MenuItem>();
		String[] mLocationDistance = this.getResources().getStringArray(
				R.array.location);
		for (String string : mLocationDistance) {
			mLocationItems.add(new MenuItem(false, string, null));
		}
		mMenuFirstItems.add(new MenuItem(true, "附近", mLocationItems));

		mMenuFirstItems.add(new MenuItem(true, "不限区域", null));
		for (int i = 0; i < mArea.size(); i++) {
			mMenuFirstItems.add(new MenuItem(true, mApp.getNeedInfo()
					.getmAreaInfo().get(i).getName(), getCBDList(mApp
					.getNeedInfo().getmAreaInfo().get(i).getId())));
		}
	}

	/**
	 * 获取商圈的菜单
	 */
	private ArrayList<MenuItem> getCBDList(String area) {
		// Returns null when the district lookup throws, leaving that area without children.
		try {
			ArrayList<MenuItem> list = new ArrayList<MenuItem>();
			for (int i = 0; i < mApp.getNeedInfo().getmCBDInfo(area).size(); i++) {
				list.add(new MenuItem(false, mApp.getNeedInfo()
						.getmCBDInfo(area).get(i).getName(), null));
			}
			return list;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 初始化户型或月租数据
	 */
	private void initBebRoomDataAndPostion() {
		if (mIsEsf) {
			for (String str : this.getResources().getStringArray(
					R.array.bedroom)) {
				mMenuThirdItems.add(new MenuItem(false, str, null));
			}
		} else {
			for (String str : this.getResources().getStringArray(R.array.rental)) {
				mMenuThirdItems.add(new MenuItem(false, str, null));
			}
		}
	}

	/**
	 * 根据选择更改第三筛选条文字、变量和返回参数
	 */
	public void setThirdPostion(ArrayList<Integer> selects) {
		// Position 0 clears the filter in both maps. Other positions store a HouseListEntity in
		// mSearchSelect in search mode, or in mSelect otherwise. For sale lists the Solr value is
		// the position itself, so position 3 gives bedroomNums:3.
		if (mIsEsf) {
			String[] mPrice = this.getResources().getStringArray(
					R.array.bedroom);
			if (selects.get(0) == 0) {
				mSelect.remove("bedroomNums");
				mTextViewSelectThree.setText("户型");
				mSearchSelect.remove("bedroomNums");
			} else {
				String sorlString = ""+String.valueOf(selects.get(0));
				String showString = mPrice[selects.get(0)];
				int position = selects.get(0);
				if (mFromType == 250) {
					setResultSelect("bedroomNums", sorlString,showString,position,mSearchSelect);
				} else {
					setResultSelect("bedroomNums", sorlString,showString,position,mSelect);
				}
				mTextViewSelectThree.setText(mPrice[selects.get(0)]);
			}

		} else {
			// Rent ranges: 1 is [0 TO 500] and the last entry is [10000 TO *]. The others cut
			// their bounds from fixed character positions of the label: 0–2 and 4–7 for position
			// 2, 0–3 and 5–9 for the second-to-last, and 0–3 and 5–8 otherwise. These labels must
			// keep that layout.
			String[] mPrice = this.getResources().getStringArray(R.array.rental);
			mTextViewSelectThree.setText(mPrice[selects.get(0)]);
			if (selects.get(0) == 0) {
				mSelect.remove("rental");
				mTextViewSelectThree.setText("月租");
				mSearchSelect.remove("rental");
			} else if (selects.get(0) == 1) {
				if (mFromType == 250) {
					setResultSelect("rental", "[0 TO 500]",
							mPrice[selects.get(0)], selects.get(0), mSearchSelect);
				} else {
					setResultSelect("rental", "[0 TO 500]",
							mPrice[selects.get(0)], selects.get(0), mSelect);
				}
			} else if (selects.get(0) == mPrice.length - 1) {
				if (mFromType == 250) {
					setResultSelect("rental", "[10000 TO *]",
							mPrice[selects.get(0)], selects.get(0), mSearchSelect);
				} else {
					setResultSelect("rental", "[10000 TO *]",
							mPrice[selects.get(0)], selects.get(0), mSelect);
				}
			} else if (selects.get(0) == 2) {
				String mPriceSolr = "[" + mPrice[selects.get(0)].substring(0, 3)
						+ " TO " + mPrice[selects.get(0)].substring(4, 8) + "]";
				if (mFromType == 250) {
					setResultSelect("rental", mPriceSolr,
							mPrice[selects.get(0)], selects.get(0), mSearchSelect);
				} else {
					setResultSelect("rental", mPriceSolr,
							mPrice[selects.get(0)], selects.get(0), mSelect);
				}
			} else if (selects.get(0) == mPrice.length - 2) {
				String mPriceSolr = "[" + mPrice[selects.get(0)].substring(0, 4)
						+ " TO " + mPrice[selects.get(0)].substring(5, 10) + "]";
				if (mFromType == 250) {
					setResultSelect("rental", mPriceSolr,
							mPrice[selects.get(0)], selects.get(0), mSearchSelect);
				} else {
					setResultSelect("rental", mPriceSolr,
							mPrice[selects.get(0)], selects.get(0), mSelect);
				}
			} else {
				String mPriceSolr = "[" + mPrice[selects.get(0)].substring(0, 4)
						+ " TO " + mPrice[selects.get(0)].substring(5, 9) + "]";
				if (mFromType == 250) {
					setResultSelect("rental", mPriceSolr,
							mPrice[selects.get(0)], selects.get(0), mSearchSelect);
				} else {
					setResultSelect("rental", mPriceSolr,
							mPrice[selects.get(0)], selects.get(0), mSelect);
				}
			}
		}
	}

	/**
	 * Wraps one choice as Solr value, label and menu position, typed 0 for sale and 1 for rent,
	 * and replaces any entry under the same key.
	 */
	private void setResultSelect(String type, String sorlString,
			String showString, int position,
			HashMap<String, HouseListEntity> selecet) {
		HouseListEntity entity = new HouseListEntity();
		entity.setSolrString(sorlString);
		entity.setShowString(showString);
		entity.setPostion(position);
		if(mIsEsf){
			entity.setType(0);
		}else {
			entity.setType(1);
		}
		selecet.put(type, entity);
	}

	/**
	 * 根据选择更改第二筛选条文字、变量和返回参数
	 */
	public void setSecondPostion(ArrayList<Integer> selects) {
		// Total price: 0 clears, 1 is [0 TO 100] and the last entry is [1000 TO *]. The
		// second-to-last takes its bounds from characters 0–2 and 4–7 of its label, and the rest
		// from 0–2 and 4–6.
		if (mIsEsf) {

			String[] mPrice = this.getResources().getStringArray(R.array.price);
			mTextViewSelectTwo.setText(mPrice[selects.get(0)]);
			if (selects.get(0) == 0) {
				mSelect.remove("houseTotalPrice");
				mTextViewSelectTwo.setText("价格");
				mSearchSelect.remove("houseTotalPrice");
			} else if (selects.get(0) == 1) {
				if (mFromType == 250) {
					setResultSelect("houseTotalPrice", "[0 TO 100]",
							mPrice[selects.get(0)], selects.get(0), mSearchSelect);
				} else {
					setResultSelect("houseTotalPrice", "[0 TO 100]",
							mPrice[selects.get(0)], selects.get(0), mSelect);
				}
			} else if (selects.get(0) == mPrice.length - 1) {
				if (mFromType == 250) {
					setResultSelect("houseTotalPrice", "[1000 TO *]",
							mPrice[selects.get(0)], selects.get(0), mSearchSelect);
				} else {
					setResultSelect("houseTotalPrice", "[1000 TO *]",
							mPrice[selects.get(0)], selects.get(0), mSelect);
				}
			} else if (selects.get(0) == mPrice.length - 2) {
				String mPriceSolr = "[" + mPrice[selects.get(0)].substring(0, 3)
						+ " TO " + mPrice[selects.get(0)].substring(4, 8) + "]";
				if (mFromType == 250) {
					setResultSelect("houseTotalPrice", mPriceSolr,
							mPrice[selects.get(0)], selects.get(0), mSearchSelect);
				} else {
					setResultSelect("houseTotalPrice", mPriceSolr,
							mPrice[selects.get(0)], selects.get(0), mSelect);
				}
			} else {
				String mPriceSolr = "[" + mPrice[selects.get(0)].substring(0, 3)
						+ " TO " + mPrice[selects.get(0)].substring(4, 7) + "]";
				if (mFromType == 250) {
					setResultSelect("houseTotalPrice", mPriceSolr,
							mPrice[selects.get(0)], selects.get(0), mSearchSelect);
				} else {
					setResultSelect("houseTotalPrice", mPriceSolr,
							mPrice[selects.get(0)], selects.get(0), mSelect);
				}
			}

		} else {
			// Rent type: 0 clears, 1 sends code 41001, and every other position sends 41002.
			String[] mPrice = this.getResources().getStringArray(
					R.array.renttype);
			mTextViewSelectTwo.setText(mPrice[selects.get(0)]);
			if (selects.get(0) == 0) {
				mTextViewSelectTwo.setText("整/合");
				mSelect.remove("rentType");
				mSearchSelect.remove("rentType");
			} else if (selects.get(0) == 1) {
				if (mFromType == 250) {
					setResultSelect("rentType", "41001",
							mPrice[selects.get(0)], selects.get(0), mSearchSelect);
				} else {
					setResultSelect("rentType", "41001",
							mPrice[selects.get(0)], selects.get(0), mSelect);
				}
			} else {
				if (mFromType == 250) {
					setResultSelect("rentType", "41002",
							mPrice[selects.get(0)], selects.get(0), mSearchSelect);
				} else {
					setResultSelect("rentType", "41002",
							mPrice[selects.get(0)], selects.get(0), mSelect);
				}
			}
		}
	}
	
	/**
	 * 根据点击位置显示第四个菜单列表
	 */
	protected void initFourthPostion() {
		// Closes a menu of another bar first, then waits 100 ms on a background thread before
		// message 4 opens this menu on the main thread.
		if (mCurrentLine != 4) {

			dismissPopFragment(mCurrentLine);

		}

		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				mHandler.sendEmptyMessage(4);
			}
		});
		thread.start();
	}

	/**
	 * 初始化更多的数据
	 */
	private void initMorePostion() {
		// The group tags "1" to "3" mark which of the three selection slots each item belongs to.
		if (mIsEsf) {
			for (String str : this.getResources().getStringArray(R.array.acreage)) {
				mMenuFourthItems.add(new MenuItem(false, str, "1", null));
			}
			for (String str : this.getResources().getStringArray(R.array.feature)) {
				mMenuFourthItems.add(new MenuItem(false, str, "2", null));
			}
			for (String str : this.getResources().getStringArray(R.array.sort)) {
				mMenuFourthItems.add(new MenuItem(false, str, "3", null));
			}
		} else {
			for (String str : this.getResources().getStringArray(R.array.zhuangxiu)) {
				mMenuFourthItems.add(new MenuItem(false, str, "1", null));
			}
			for (String str : this.getResources()
					.getStringArray(R.array.bedroomzf)) {
				mMenuFourthItems.add(new MenuItem(false, str, "2", null));
			}
			for (String str : this.getResources().getStringArray(R.array.sortzf)) {
				mMenuFourthItems.add(new MenuItem(false, str, "3", null));
			}
		}
	}

	/**
	 * 根据选择更改第四筛选条文字、变量和返回参数
	 */
	private void setFourPostion(ArrayList<Integer> selects) {
		// MOREONE counts loop passes, so slots 0, 1 and 2 are each handled once, in order. The
		// selection must hold three positions, as built by message 4 or resetFourPostion.
		int MOREONE = -1;// 当前处理的筛选项序号
		if (mIsEsf) {
			for (Integer integer : selects) {
				MOREONE += 1;
				switch (MOREONE) {
				case 0:
					String[] mBuild = this.getResources().getStringArray(
							R.array.acreage);
					// Area-size ranges: 0 clears, 1 is [0 TO 50] and the last entry is [300 TO *].
					// Positions 2 and 3 take bounds from characters 0–1 and 3–4, position 4 from
					// 0–1 and 3–5, and the others from 0–2 and 4–6 of the label.
					if (selects.get(0) == 0) {
						mSelect.remove("buildingArea");
						mSearchSelect.remove("buildingArea");
					} else if (selects.get(0) == 1) {
						if (mFromType == 250) {
							setResultSelect("buildingArea", "[0 TO 50]","其他...",selects.get(0),mSearchSelect);
						} else {
							setResultSelect("buildingArea", "[0 TO 50]","其他...",selects.get(0),mSelect);
						}
	
					} else if (selects.get(0) == this.getResources()
							.getStringArray(R.array.acreage).length - 1) {
						if (mFromType == 250) {
							setResultSelect("buildingArea","[300 TO *]","其他...",selects.get(0),mSearchSelect);
		
						} else {
							setResultSelect("buildingArea","[300 TO *]","其他...",selects.get(0),mSelect);
						}
					} else if (selects.get(0) == 3
							|| selects.get(0) == 2) {
						if (mFromType == 250) {
							setResultSelect("buildingArea",
									"[" + mBuild[selects.get(0)].substring(0, 2)
											+ " TO "
											+ mBuild[selects.get(0)].substring(3, 5)
											+ "]", "其他...", selects.get(0), mSearchSelect);
						} else {
							setResultSelect("buildingArea",
									"[" + mBuild[selects.get(0)].substring(0, 2)
											+ " TO "
											+ mBuild[selects.get(0)].substring(3, 5)
											+ "]", "其他...", selects.get(0), mSelect);
						}
					} else if (selects.get(0) == 4) {
						if (mFromType == 250) {
							setResultSelect("buildingArea",
									"[" + mBuild[selects.get(0)].substring(0, 2)
											+ " TO "
											+ mBuild[selects.get(0)].substring(3, 6)
											+ "]", "其他...", selects.get(0), mSearchSelect);
						} else {
							setResultSelect("buildingArea",
									"[" + mBuild[selects.get(0)].substring(0, 2)
											+ " TO "
											+ mBuild[selects.get(0)].substring(3, 6)
											+ "]", "其他...", selects.get(0), mSelect);
						}
					} else {
						if (mFromType == 250) {
							setResultSelect("buildingArea",
									"[" + mBuild[selects.get(0)].substring(0, 3)
											+ " TO "
											+ mBuild[selects.get(0)].substring(4, 7)
											+ "]", "其他...", selects.get(0), mSearchSelect);
						} else {
							setResultSelect("buildingArea",
									"[" + mBuild[selects.get(0)].substring(0, 3)
											+ " TO "
											+ mBuild[selects.get(0)].substring(4, 7)
											+ "]", "其他...", selects.get(0), mSelect);
						}
					}
					break;
				case 1:
					// The feature label itself becomes the Solr value.
					if (selects.get(1) == 0) {
						mSelect.remove("tabName");
						mSearchSelect.remove("tabName");
					} else {
						if (mFromType == 250) {
							setResultSelect("tabName", this.getResources()
									.getStringArray(R.array.feature)[selects.get(1)],"其他...",selects.get(1),mSearchSelect);
						} else {
							setResultSelect("tabName", this.getResources()
									.getStringArray(R.array.feature)[selects.get(1)],"其他...",selects.get(1),mSelect);
						}
					}
					break;
				case 2:
					// The previous sort is dropped first, so position 0 leaves no sort; positions
					// 1 to 5 order by price, building area or update time.
					mSort.remove("esf");
					String[] mBuild1 = this.getResources().getStringArray(
							R.array.sort);
					if (selects.get(2) == 0) {
						// 默认排序
					} else if (selects.get(2) == 1) {
						setResultSort("esf", "houseTotalPrice asc", mBuild1[selects.get(2) ], selects.get(2));
					} else if (selects.get(2) == 2) {
						setResultSort("esf", "houseTotalPrice desc", mBuild1[selects.get(2) ], selects.get(2));
					} else if (selects.get(2) == 3) {
						setResultSort("esf", "buildingArea asc", mBuild1[selects.get(2)], selects.get(2));
					} else if (selects.get(2) == 4) {
						setResultSort("esf", "buildingArea desc", mBuild1[selects.get(2) ], selects.get(2));
					} else if (selects.get(2) == 5) {
						setResultSort("esf", "updateTime desc", mBuild1[selects.get(2) ], selects.get(2));
					}
					break;
				}
			}
		} else {
			for (Integer integer : selects) {
				MOREONE += 1;
				switch (MOREONE) {
				case 0:
					String[] mBuild = this.getResources().getStringArray(
							R.array.zhuangxiu);
					if (selects.get(0) == 0) {
						mSelect.remove("hdName");
						mSearchSelect.remove("hdName");
					} else {
						if (mFromType == 250) {
							setResultSelect("hdName", mBuild[selects.get(0)],"其他...",selects.get(0),mSearchSelect);
						} else {
							setResultSelect("hdName", mBuild[selects.get(0)],"其他...",selects.get(0),mSelect);
						}
					}
					break;
				case 1:
					String[] mBuild1 = this.getResources().getStringArray(
							R.array.bedroomzf);
					// Rental bedroom count: the last position becomes an open range from that
					// number, so 5 gives [5 TO *]; other positions match exactly.
					if (selects.get(1) == 0) {
						mSelect.remove("esf#bedroomNums");
						mSearchSelect.remove("esf#bedroomNums");
					} else if (selects.get(1) == mBuild1.length - 1) {
						if (mFromType == 250) {
							setResultSelect("esf#bedroomNums", "[" + String.valueOf(selects.get(1)) + " TO *]","其他...",selects.get(1),mSearchSelect);
						} else {
							setResultSelect("esf#bedroomNums", "[" + String.valueOf(selects.get(1)) + " TO *]","其他...",selects.get(1),mSelect);
						}
					} else {
						if (mFromType == 250) {
							setResultSelect("esf#bedroomNums", ""+String.valueOf(selects.get(1)), "其他...",selects.get(1),mSearchSelect);
						} else {
							setResultSelect("esf#bedroomNums", ""+String.valueOf(selects.get(1)), "其他...",selects.get(1),mSelect);
						}
					}
					break;
				case 2:
					// Rental sort: 1 and 2 order by rent, and 3 by update time, newest first.
					mSort.remove("zf");
					String[] mBuild11 = this.getResources().getStringArray(
							R.array.sort);
					if (selects.get(2) == 0) {
						// 默认排序
					} else if (selects.get(2) == 1) {
						setResultSort("zf", "rental asc", mBuild11[selects.get(2) ], selects.get(2));
					} else if (selects.get(2) == 2) {
						setResultSort("zf", "rental desc", mBuild11[selects.get(2) ], selects.get(2));
					} else if (selects.get(2) == 3) {
						setResultSort("zf", "updateTime desc", mBuild11[selects.get(2) ], selects.get(2));
					}
					break;
				}
			}

		}
	}
	
	/**
	 * Sort entries carry no type, because getSort finds them by their "esf" or "zf" key.
	 */
	private void setResultSort(String type, String sorlString,
			String showString, int postion) {
		HouseListEntity entity = new HouseListEntity();
		entity.setSolrString(sorlString);
		entity.setShowString(showString);
		entity.setPostion(postion);
		mSort.put(type, entity);
	}
	/**
	 * 根据点击位置显示第三个菜单列表
	 */
	protected void initThirdPostion() {
		// Same closing and delayed opening as the fourth bar, using message 3.
		if (mCurrentLine != 3) {

			dismissPopFragment(mCurrentLine);

		}

		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				mHandler.sendEmptyMessage(3);
			}
		});
		thread.start();
	}

	/**
	 * 初始化价格或整合租数据
	 */
	private void initPriceDataAndPostion() {
		if (mIsEsf) {
			for (String str : this.getResources().getStringArray(R.array.price)) {
				mMenuSecondItems.add(new MenuItem(false, str, null));
			}
		} else {
			for (String str : this.getResources().getStringArray(R.array.renttype)) {
				mMenuSecondItems.add(new MenuItem(false, str, null));
			}
		}
	}

	/**
	 * 根据点击位置显示第二个菜单列表
	 */
	protected void initSecondPostion() {

		// Same closing and delayed opening, using message 2.
		if (mCurrentLine != 2) {

			dismissPopFragment(mCurrentLine);
		}

		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				mHandler.sendEmptyMessage(2);
			}
		});
		thread.start();
	}

	/**
	 * 根据点击位置显示第一个菜单列表
	 */
	protected void initFristPostion() {
		// Same closing and delayed opening, using message 1.
		if (mCurrentLine != 1) {

			dismissPopFragment(mCurrentLine);

		}

		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				mHandler.sendEmptyMessage(1);
			}
		});
		thread.start();
	}

	/**
	 * 根据选择更改第一筛选条文字、变量和返回参数
	 */
	private void setAreaSlor(ArrayList<Integer> selects) {
		// Applies a first-bar choice [area position, district position], clearing nearby and
		// setting mTAG to 1. Position 1 clears area and district. Otherwise position p means
		// mArea[p - 2]. District 0 stores the area under its name, while any other district d
		// stores the area with an empty label plus mCBD[d] under the district's name. Example:
		// [4,0] filters by mArea[2].
		String bdId = "", bbdId = "";
		if (mIsEsf) {
			bdId = "bdId";
			bbdId = "bbdId";
			mSelect.remove("location");
			mSearchSelect.remove("location");
		} else {
			bdId = "esf#bdId";
			bbdId = "esf#bbdId";
			mSelect.remove("esf#location");
			mSearchSelect.remove("esf#location");
		}
		mTAG = 1;
		if (selects.get(0) == 1) {
			mTextViewSelectFrist.setText("不限区域");
			if (mIsEsf) {
				mSelect.remove("bdId");
				mSelect.remove("bbdId");
				mSearchSelect.remove("bdId");
				mSearchSelect.remove("bbdId");
			} else {
				mSelect.remove("esf#bdId");
				mSelect.remove("esf#bbdId");
				mSearchSelect.remove("esf#bdId");
				mSearchSelect.remove("esf#bbdId");
			}
		} else {
			if (selects.get(1) == 0) {
				if (mFromType == 250) {
					setResultSelect(bdId,
							mArea.get(selects.get(0) - 2).getId(),mArea.get(selects.get(0) - 2).getName(), selects.get(0), mSearchSelect);
				} else {
					setResultSelect(bdId,
							mArea.get(selects.get(0) - 2).getId(), mArea.get(selects.get(0) - 2).getName(), selects.get(0),
							mSelect);
				}
				mTextViewSelectFrist.setText(mArea.get(selects.get(0) - 2)
						.getName());
				mSelect.remove(bbdId);
				mSearchSelect.remove(bbdId);
			} else {
				if (mFromType == 250) {
					setResultSelect(bdId,
							mArea.get(selects.get(0) - 2).getId(), "" , selects.get(0), mSearchSelect);
				} else {
					setResultSelect(bdId,
							mArea.get(selects.get(0) - 2).getId(), "" , selects.get(0), mSelect);
				}
				// mCBD is reloaded for the chosen area, so a district position matches the
				// children getCBDList built for it.
				mCBD = mApp.getNeedInfo().getmCBDInfo(
						mArea.get(selects.get(0) - 2).getId());
				if (mFromType == 250) {
					setResultSelect(bbdId, mCBD.get(selects.get(1)).getId(),mCBD.get(selects.get(1)).getName(), selects.get(1),mSearchSelect);
				} else {
					setResultSelect(bbdId, mCBD.get(selects.get(1)).getId(),mCBD.get(selects.get(1)).getName(), selects.get(1),
							mSelect);
				}
				mTextViewSelectFrist.setText(mCBD.get(selects.get(1)).getName());
			}
		}
	}

	/**
	 * 登录页返回结果处理
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A login result other than 108 returns without reaching the superclass; other request
		// codes go straight to it.
		switch (requestCode) {
		case TOLOGIN:
			JxLogUtil.e("map", "mContext.setResult(108);====" + resultCode);
			switch (resultCode) {
			case 108:
				String mGuanZhu = JxUserInfoUtil.getSharedPreferences(mContext).getString("zufangmyfavorite", "");
				JxLogUtil.e("map", "mGuanZhu---"+mGuanZhu);
				break;
			default:
				return;
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * 筛选是定位情况下
	 */
	private void setLocation(ArrayList<Integer> selects) {
		// Switches the first bar to nearby. Area and district are cleared from both maps, mTAG
		// becomes 2, and the leading digit of the label at selects[1] becomes the radius, so a
		// label starting with "3" gives 3. The community filter is cleared and a location fix
		// starts. locationSuccess sends the request, so callers do not send one themselves.
		if (mIsEsf) {
			mSelect.remove("bdId");
			mSelect.remove("bbdId");
		} else {
			mSelect.remove("esf#bdId");
			mSelect.remove("esf#bbdId");
		}
		if (mIsEsf) {
			mSearchSelect.remove("bdId");
			mSearchSelect.remove("bbdId");
		} else {
			mSearchSelect.remove("esf#bdId");
			mSearchSelect.remove("esf#bbdId");
		}
		mTAG = 2;
		int position = selects.get(1);
		String mSelectLocation = this.getResources().getStringArray(R.array.location)[position];
		String mLocationSelect = mSelectLocation.toString();
		int mLocationSelectPostion = Integer.parseInt(mLocationSelect.substring(0, 1));
		mSelectDistance = mLocationSelectPostion;
		mTextViewSelectFrist.setText(mSelectLocation);
		if (mIsEsf) {
			if (mFromType == 250) {
				setResultSelect("location",mLocationSelectPostion+"", mLocationSelect+"", position,mSearchSelect);
			} else {
				setResultSelect("location", mLocationSelectPostion+"",mLocationSelect+"", position,mSelect);
			}
		} else {
			if (mFromType == 250) {
				setResultSelect("esf#location", mLocationSelectPostion+"",mLocationSelect+"", position,mSearchSelect);
			} else {
				setResultSelect("esf#location",  mLocationSelectPostion+"",mLocationSelect+"", position,mSelect);
			}
		}
		mSelect.remove("communityId");
		mSearchSelect.remove("communityId");
		mZhagenLocationManager.startLocationAndSendMessage();
	}
	
	class NMPopMenuViewOnSelectListener implements PopMenuViewOnSelectListener {

		@Override
		public void getValue(ArrayList allName, String title, int line) {
			// Closing the menu resets paging to page 1.
			mIsExpand = false;
			mCurrentPage = 1;
			dismissPopFragment(mCurrentLine);
		}

		@Override
		public void getSelects(ArrayList<Integer> selects, int line) {
			// A pick counts as a user filter, which stops automatic recommendations. It also turns
			// tags 3 and 4 into 0, so the next reply fills the main list.
			mJxLoadingView.setVisibility(View.VISIBLE);
			mIsSelect = true;
			JxLogUtil.e("dvo sile", selects.toString());
			if (mTAG == 3 || mTAG == 4) {
				mTAG = 0;
			}
			mCurrentPage = 1;
			if (line == 1) {
				mFirstPopSelects = selects;
				// Nearby waits for the location callback to request; every other choice requests
				// at once.
				if (selects.get(0) == 0) {
					setLocation(selects);
				} else {
					setAreaSlor(selects);
					doGetHouseList();
				}
			} else if (line == 2) {
				JxLogUtil.e("dvt", "selects----"+selects.toString());
				mSecondPopSelects = selects;
				setSecondPostion(selects);
				doGetHouseList();
			} else if (line == 3) {
				mThirdPopSelects = selects;
				setThirdPostion(selects);
				doGetHouseList();
			} else if (line == 4) {
				mFourthPopSelects = selects;
				setFourPostion(selects);
				doGetHouseList();
			}
		}

		@Override
		public void getSelectsMoreSelect(HashMap<Integer, Integer> mAllSelects,
				ArrayList<Integer> mChildSelect, int line) {

		}

		@Override
		public void getSelects(ArrayList<Integer> selects, int line,
				String selectName) {

		}

		@Override
		public void setBacHeight(int width) {
			// The dimmed background fills what the menu and header leave: a 1920 px screen with a
			// 600 px menu and a 200 px header gives 1120 px.
			mLinearLayoutBackground.setVisibility(View.VISIBLE);
			FrameLayout.LayoutParams lp1 = (FrameLayout.LayoutParams) mLinearLayoutBackground
					.getLayoutParams();
			lp1.height = JxOwenYanfUtill.getheight(mContext)
					- width- JxOwenYanfUtill.customMeasureHeight(mHouselistHeader);
			JxLogUtil.e("devone@@@@@@@", JxOwenYanfUtill.getheight(mContext)+"@"+width+"@"
					+ JxOwenYanfUtill.customMeasureHeight(mHouselistHeader));
			mLinearLayoutBackground.setLayoutParams(lp1);

		}

	}
	
	/**
	 * 测量listview高度
	 * @param listView listview
	 * @param handlerValue 操作
	 */
	private void setListViewHeightBasedOnChildren(ListView listView, int handlerValue) {
		// Measures every row without constraints and sums the heights; the total goes through
		// mHandler, where dividers are added and the height is applied. A list without an adapter
		// sends nothing.
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0; i < listAdapter.getCount(); i++) {
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		Message msg = new Message();
		msg.what = handlerValue;
		msg.obj = totalHeight;
		mHandler.sendMessage(msg);
	}

	@Override
	public void locationSuccess(BDLocation location, boolean hasCity) {
		JxLogUtil.e("devone", "location success");
		// The fix is kept as strings for the tag 2 request and also stored on the application.
		mLat = location.getLatitude()+"";
		mLng = location.getLongitude()+"";
		doGetHouseList();
		mApp.setLAT_LOCATION(location.getLatitude());
		mApp.setLNG_LOCATION(location.getLongitude());
	}

	@Override
	public void locationError() {
		JxLogUtil.e("devone", "location fail");
		// Without a fix, the first bar falls back to no area limit: tag 0, selection [1,0] and the
		// nearby entry removed. The list is then requested without a location filter.
		mTAG = 0;
		mFirstPopSelects.clear();
		mFirstPopSelects.add(1);
		mFirstPopSelects.add(0);
		if(mIsEsf){
			mSelect.remove("location");
		}else {
			mSelect.remove("esf#location");
		}
		mTextViewSelectFrist.setText("不限区域");
		doGetHouseList();
	}
}
