/*
 * A search screen for housing communities that works on either resale data (esf true) or rental
 * data (esf false), set by an intent extra and, when opened from HOME, by a type popup. onCreate
 * builds the views, loads recent history rows from the LitePal tables through DataSupport, and
 * only then registers listeners. Typing flows through TListener into getData, which posts a Solr
 * query and fills mListESF or mListZF; fillDataESF and fillDataZF copy the displayable rows into
 * the Nonzero lists behind the adapters, and onItemClick indexes those lists. The field input
 * holds the latest trimmed text so late responses can be dropped. In ENTRUST mode a location fix
 * leads to showNearbyCells, which lists communities near the device under a header view tracked by
 * isNearby.
 */
package com.jx.zhagen.activity;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.baidu.location.BDLocation;
import com.jx.zhagen.R;
import com.jx.zhagen.adapter.ESFSearchAdapter;
import com.jx.zhagen.adapter.JxTypeAdapter;
import com.jx.zhagen.adapter.ZFSearchAdapter;
import com.jx.zhagen.app.JxApplication;
import com.jx.zhagen.http.JxHttpUtil;
import com.jx.zhagen.http.JxRequestParams;
import com.jx.zhagen.http.JxStringHttpResponseListener;
import com.jx.zhagen.manager.ZhagenLocationManager;
import com.jx.zhagen.model.ESFSearchEntiy;
import com.jx.zhagen.model.ZFSearchEntiy;
import com.jx.zhagen.utils.JxKeyBoardUtils;
import com.jx.zhagen.utils.JxLogUtil;
import com.jx.zhagen.utils.JxNetUtils;
import com.jx.zhagen.utils.JxSolrUtil;
import com.jx.zhagen.utils.ToastUntil;
import com.jx.zhagen.views.JxTipDialog;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;
import org.litepal.crud.DataSupport;

/**
 * The activity is its own click, item-click, key and location listener; registerListenner and
 * initData attach it to the views and to the location manager.
 */
public class JxSearchActivity extends BaseActivity implements OnClickListener,
		OnItemClickListener,OnKeyListener,ZhagenLocationManager.LocationListener {
	private EditText mEditTextInput;// 搜索框
	private TextView mTextViewCancle;// 取消按钮
	private ImageView mImageviewDeleteInput;// 搜索删除按钮
	private ListView mListViewSearchResult;// 搜索结果列表
	/**
	 * Raw rows from whichever source ran last: history from the database, a keyword search, or the
	 * nearby query. The adapter never shows this list directly.
	 */
	private List<ESFSearchEntiy> mListESF;// 搜索历史结果集
	/**
	 * Rows the adapter actually shows; fillDataESF rebuilds it, and onItemClick positions index
	 * into it, not into mListESF.
	 */
	private List<ESFSearchEntiy> mListESFNonzero;// 搜索历史结果集,hscnt不为0的数据
	/**
	 * Rental counterparts of the two lists above, filtered on hrCnt instead of hsCnt.
	 */
	private List<ZFSearchEntiy> mListZF;
	private List<ZFSearchEntiy> mListZFNonzero;
	/**
	 * Latest trimmed search text, set in afterTextChanged and onItemClick. Response callbacks
	 * compare against it to discard results for text the user has since changed.
	 */
	private String input = "";// 搜索框输入信息
	private JxHttpUtil mJxHttpUtil;// 网络访问实例
	private ESFSearchAdapter mESFAdapter;// 二手房搜索适配器
	private ZFSearchAdapter mZFAdapter;
	private String toastStr;// 提示信息
	private RelativeLayout mRelativeLayoutSearchShow, mRelativeLayoutChooseSearchType;// 中间搜索关键字显示框，选择搜索类型
	private TextView mTextViewSearchShow, mTextViewChooseShow;// 搜索关键字显示
	private ImageView chooseSearchTypeArrowImg;// 选择搜索类型图片
	private PopupWindow mPopupWindow;//pop
	private View mPopView;//pop布局
	private ListView mListViewPop;//pop列表
	private LinearLayout mLinearLayoutShowHint;//搜索提示
	/**
	 * Extra key naming the calling screen; its value is compared against HOME, MAP, ENTRUST and
	 * HOUSELIST, and mfromSearch.equals is called on it without a null check, so callers have to
	 * pass it.
	 */
	public static final String mFrom = "searchtpye";
	/**
	 * Boolean extra choosing resale (true, the default when absent) or rental.
	 */
	public static final String mFromEsf = "esf";
	public static final String HOME = "HOME";
	public static final String MAP = "MAP";
	public static final String ENTRUST = "ENTRUST";//委托二手房搜索
	public static final String HOUSELIST = "HOUSELIST";
	/**
	 * Extra key under which the chosen entity travels, both in result intents and in intents to
	 * JxHouseListActivity.
	 */
	public static final String RETURNbean = "RETURNBEAN";
	/**
	 * Selects the table, list, adapter and query used everywhere below; only the HOME type popup
	 * changes it after start-up.
	 */
	private boolean esf = true;// 搜索 二手房标识
	private View mDeleteHistory;//搜索历史删除布局
	private TextView mTextViewdeleteHistory;//删除历史文字视图
	String mfromSearch;//记录页面跳转来源
	ZhagenLocationManager mZhagenLocationManager;//定位实例
	private BDLocation locationInfo;//定位结果实例
	/**
	 * True exactly while mTextView is attached as the list header; onItemClick shifts positions by
	 * one when it is set.
	 */
	private boolean isNearby = false;//定位结果是否显示 标识
	/**
	 * Header inflated once and reused; it is removed before every add so it never appears twice.
	 */
	private View mTextView;// 离您最近社区
	private JxApplication mApp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jx_search_new);
		// Read before initData so the type label and history table match the caller's choice.
		esf = getIntent().getBooleanExtra(mFromEsf, true);
		// Views must exist before initData, which already fills the list and footer.
		initViews();
		initData();
		// Listeners are attached after initData's requestFocus, so that initial focus does not run
		// TListener.onFocusChange.
		registerListenner();
	}
	/**
	 * @category 初始化控件
	 */
	private void initViews(){
		mEditTextInput = (EditText) findViewById(R.id.etXQName);
		mTextViewCancle = (TextView) findViewById(R.id.tv_cancel);
		mImageviewDeleteInput = (ImageView) findViewById(R.id.ivDeleteWord);
		mListViewSearchResult = (ListView) findViewById(R.id.lv_frame);
		mRelativeLayoutSearchShow = (RelativeLayout) findViewById(R.id.rl_searchworld);
		mTextViewSearchShow = (TextView) findViewById(R.id.tv_searchword);
		mRelativeLayoutChooseSearchType = (RelativeLayout) findViewById(R.id.rlSearchChooseType);
		mTextViewChooseShow = (TextView) findViewById(R.id.tvChooseName);
		chooseSearchTypeArrowImg = (ImageView) findViewById(R.id.iv_searchword);//下拉图片
		// Popup content is inflated once here and reused by every PopupWindow that chooseType
		// creates.
		mPopView = View.inflate(this, R.layout.search_pop_view, null);
		mListViewPop = (ListView) mPopView.findViewById(R.id.typeLv);
		mLinearLayoutShowHint = (LinearLayout) findViewById(R.id.ll_searchhint);// 搜索提示
		// Footer holding the clear-history button; it is attached only while history rows exist.
		mDeleteHistory = View.inflate(mContext, R.layout.jx_searchlist_addfootview, null);
		mTextView = View.inflate(mContext, R.layout.jx_seach_list_nearby_communities,null);
		mTextViewdeleteHistory = (TextView)mDeleteHistory.findViewById(R.id.tv_delete);
	}
	/**
	 * @category 注册监听器
	 */
	private void registerListenner(){
		// Both lists share one onItemClick, which tells them apart by the adapter view's id.
		mListViewPop.setOnItemClickListener(this);
		mListViewSearchResult.setOnItemClickListener(this);
		// Scroll callbacks only log; they change no state.
		mListViewSearchResult.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView absListView, int i) {
				Log.d("TAG", "onScrollStateChanged()");
			}

			@Override
			public void onScroll(AbsListView absListView, int i, int i1, int i2) {
				Log.d("TAG", "onScroll*()");
			}
		});
		// One TListener instance serves both the text-watcher and focus callbacks of the search
		// box.
		TListener mTListener = new TListener(mEditTextInput);
		mEditTextInput.addTextChangedListener(mTListener);
		mEditTextInput.setOnFocusChangeListener(mTListener);
		mEditTextInput.setOnClickListener(this);
		mEditTextInput.setOnKeyListener(this);
		mTextViewCancle.setOnClickListener(this);
		mImageviewDeleteInput.setOnClickListener(this);
		mRelativeLayoutSearchShow.setOnClickListener(this);
		mTextViewdeleteHistory.setOnClickListener(this);
	}
	/**
	 * @category 初始化数据
	 */
	private void initData(){
		//启动定位
		mZhagenLocationManager = new ZhagenLocationManager(this);
		mZhagenLocationManager.setSoufunLocationListener(this);
		// The fix arrives later in locationSuccess; a failure goes to locationError, which leaves
		// locationInfo null so showNearbyCells does nothing.
		mZhagenLocationManager.startLocationAndSendMessage();

		mApp = JxApplication.getInstance();
		if (esf) {// 页面初始化，搜索类型控件文字
			mTextViewChooseShow.setText("二手房");
		} else {
			mTextViewChooseShow.setText("租房");
		}
		mEditTextInput.setTextColor(Color.parseColor("#1f1f1f"));
		// Popup rows come from this array in order; onItemClick treats position 0 as resale and 1
		// as rental, so the array order must match.
		String[] stringArray = getResources().getStringArray(R.array.SearchTypeName);
		List<String> asList = Arrays.asList(stringArray);
		JxTypeAdapter mTypeAdapter = new JxTypeAdapter(mContext,asList);
		mListViewPop.setAdapter(mTypeAdapter);
		mEditTextInput.setFocusable(true);
		mEditTextInput.setFocusableInTouchMode(true);
		mEditTextInput.requestFocus();
		// The soft keyboard is requested 800 ms later from the Timer's background thread rather
		// than immediately.
		Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			public void run() {
				InputMethodManager inputManager = (InputMethodManager) mEditTextInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(mEditTextInput, 0);
			}
		}, 800);
		mJxHttpUtil = JxHttpUtil.getInstance(this);
		mImageviewDeleteInput.setVisibility(View.GONE);
		mRelativeLayoutSearchShow.setVisibility(View.GONE);
		mTextViewSearchShow.setText("");
		// The lists start empty here because the getHistory methods call size() on them before
		// replacing them.
		mListESF = new ArrayList<ESFSearchEntiy>();
		mListZF = new ArrayList<ZFSearchEntiy>();
		// Reads the same extra again; the value equals the one read in onCreate.
		esf = getIntent().getBooleanExtra(mFromEsf, true);
		mfromSearch = getIntent().getStringExtra(mFrom);

		// ENTRUST shows no history at start; its list is filled by the nearby query once a fix
		// arrives.
		if (!mfromSearch.equals(ENTRUST)) {// 不是委托的时候，默认显示搜索历史
			if (esf) {
				getHistoryESF();
			} else {
				getHistoryZF();
			}
		}
		// 首页跳转，显示搜索类型标签
		if (mfromSearch.equals(HOME)) {
			mRelativeLayoutChooseSearchType.setOnClickListener(this);
			chooseSearchTypeArrowImg.setVisibility(View.VISIBLE);
		} else {
			chooseSearchTypeArrowImg.setVisibility(View.GONE);
		}
		// MAP shows a Done key, the rest a Search key; onKey handles Enter the same way in both.
		if (mfromSearch.equals(MAP)) {
			mEditTextInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
		} else {
			mEditTextInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		}
	}
	/**
	 * 获取搜索历史信息二手房
	 */
	private void getHistoryESF(){
		if (!JxNetUtils.isConnected(mContext)) {
			toastStr = "当前网络不可用，请检查网络设置";
			ToastUntil.showShortToast(mContext, toastStr);
		} else {
			if (mListESF.size() > 0) {
				mListESF.clear();
			}
			// The result of find() replaces the list reference, so the clear above only empties
			// the old list object.
			mListESF = DataSupport.order("searchDate desc").limit(10).find(ESFSearchEntiy.class);
			// Removing first keeps repeated calls from stacking duplicate footers; the footer
			// returns only if rows exist.
			mListViewSearchResult.removeFooterView(mDeleteHistory);
			if (mListESF.size() > 0) {
				mListViewSearchResult.addFooterView(mDeleteHistory);
			}
			fillDataESF(false, !mfromSearch.equals(ENTRUST));
		}
	}
	/**
	 * 获取搜索历史信息租房
	 */
	private void getHistoryZF(){
		if (!JxNetUtils.isConnected(mContext)) {
			toastStr = "当前网络不可用，请检查网络设置";
			ToastUntil.showShortToast(mContext, toastStr);
		} else {
			if (mListZF.size() > 0) {
				mListZF.clear();
			}
			mListZF = DataSupport.order("searchDate desc").limit(10).find(ZFSearchEntiy.class);
			mListViewSearchResult.removeFooterView(mDeleteHistory);
			if (mListZF.size() > 0) {
				mListViewSearchResult.addFooterView(mDeleteHistory);
			}
			fillDataZF(false);
		}
	}
	/**
	 * @param isHasData 是否显示数据列表
	 * @category 显示数据列表或提示布局
	 */
	private void visibleListView(boolean isHasData) {
		if (isHasData) {
			mListViewSearchResult.setVisibility(View.VISIBLE);
			mLinearLayoutShowHint.setVisibility(View.GONE);
		} else {
			mLinearLayoutShowHint.setVisibility(View.VISIBLE);
			mListViewSearchResult.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_cancel:// 搜索页面取消按钮
			// In ENTRUST the page just closes; elsewhere the box, keyword row and keyboard are
			// reset first.
			if (!ENTRUST.equals(mfromSearch)) {
				mEditTextInput.setText("");
				mEditTextInput.setCursorVisible(false);
				mRelativeLayoutSearchShow.setVisibility(View.GONE);
				mTextViewSearchShow.setText("");
				JxKeyBoardUtils.hideSoftKeyBoard(JxSearchActivity.this);
			}
			finish();
			break;
		case R.id.rlSearchChooseType:// 搜索页面选择搜索类型
			chooseType(view);
			break;
		// Tapping the box reloads history in both branches; non-empty text also reveals the cancel
		// and delete buttons.
		case R.id.etXQName:// 搜索框
			mEditTextInput.setCursorVisible(true);
			if (TextUtils.isEmpty(mEditTextInput.getText().toString().trim())) {
				mRelativeLayoutSearchShow.setVisibility(View.GONE);
				mTextViewSearchShow.setText("");
				if (esf) {
					getHistoryESF();
				} else {
					getHistoryZF();
				}
			} else {
				mTextViewCancle.setVisibility(View.VISIBLE);
				mImageviewDeleteInput.setVisibility(View.VISIBLE);
				if (esf) {
					getHistoryESF();
				} else {
					getHistoryZF();
				}
			}
			break;
		case R.id.ivDeleteWord:// 搜索清除按钮
			// setText fires the TextWatcher, whose afterTextChanged sets input to empty and calls
			// getData(""), which reloads history or, in ENTRUST, requests nearby results.
			mEditTextInput.setText("");
			mRelativeLayoutSearchShow.setVisibility(View.GONE);
			mTextViewSearchShow.setText("");
			if (esf) {
				getHistoryESF();
			} else {
				getHistoryZF();
			}
			break;
		case R.id.rl_searchworld:// 搜索页面中间关键字搜索
			// The search starts JxHouseListActivity first; this page then closes. Offline,
			// toSearchAction only toasts and the page stays.
			toSearchAction();
			if (JxNetUtils.isConnected(mContext)) {
				finish();
			}
			break;
		case R.id.tv_delete:// 删除搜索历史
			// Clearing history is confirmed through a dialog; the positive button deletes every
			// row of the current type's table and then reloads, which yields an empty list and the
			// hint layout.
			final JxTipDialog dialog = new JxTipDialog(this);
			dialog.setStrCancel(getResources().getString(R.string.cancle_text));
			dialog.setMessage("是否确定要清空搜索历史？");
			dialog.setStrOk("确定");
			// Not cancelable, so only its two buttons close it.
			dialog.setCancelable(false);
			dialog.setPositiveButton(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
				try {
				if (esf) {// 二手房搜索
					mListESF.clear();
					DataSupport.deleteAll(ESFSearchEntiy.class);
					mListViewSearchResult.removeFooterView(mDeleteHistory);
					getHistoryESF();
				} else {// 租房
					mListZF.clear();
					DataSupport.deleteAll(ZFSearchEntiy.class);
					mListViewSearchResult.removeFooterView(mDeleteHistory);
					getHistoryZF();
				}
				dialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
				}
			});
			dialog.setNegativeButton(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.show();
			break;
			case R.id.ll_back:// 返回按钮
				finish();
				break;
		default:
			break;
		}

	}

	@SuppressLint("InlinedApi")
	private void chooseType(View view){
		if(mPopupWindow !=null){
			mPopupWindow.dismiss();
			mPopupWindow = null;
		}else{
			mPopupWindow = null;
		}
		if (mPopupWindow == null) {
			int[] location = new int[2];
			mRelativeLayoutChooseSearchType.getLocationOnScreen(location);
			mPopupWindow = new PopupWindow(mPopView,mRelativeLayoutChooseSearchType.getWidth(), LayoutParams.WRAP_CONTENT,false);
			// A non-null background together with setOutsideTouchable lets a touch outside the
			// popup close it.
			mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
			mPopupWindow.setOutsideTouchable(true);
			mPopupWindow.setFocusable(true);
			mPopupWindow.showAtLocation(mRelativeLayoutChooseSearchType,Gravity.NO_GRAVITY, location[0],location[1] + mRelativeLayoutChooseSearchType.getHeight());
			mPopupWindow.update();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// Choosing a type updates esf and the label, closes the popup, then shows history for
		// empty text or reruns the search with the current text.
		if (adapterView.getId() == R.id.typeLv) {
			switch (position) {
				case 0:// 二手房
					esf = true;
					mTextViewChooseShow.setText("二手房");
					if(mPopupWindow !=null){
						mPopupWindow.dismiss();
						mPopupWindow = null;
					}
					input = mEditTextInput.getText().toString().trim();
					if (TextUtils.isEmpty(input)) {
						getHistoryESF();
					} else {
						getData(input);
					}
					break;
				case 1:// 租房
					esf = false;
					mTextViewChooseShow.setText("租房");
					if(mPopupWindow !=null){
						mPopupWindow.dismiss();
						mPopupWindow = null;
					}
					input = mEditTextInput.getText().toString().trim();
					if (TextUtils.isEmpty(input)) {
						getHistoryZF();
					} else {
						getData(input);
					}
					break;
			}
		}
		// Positions here index the filtered list currently shown, mListESFNonzero or
		// mListZFNonzero.
		if(adapterView.getId() == R.id.lv_frame){
			if (!JxNetUtils.isConnected(mContext)) {
				toastStr = "当前网络不可用，请检查网络设置";
				ToastUntil.showShortToast(mContext, toastStr);
			} else {
			Intent intent = new Intent();
			if (esf) {
				ESFSearchEntiy mESFSearchEntiy = null;
				// Outside ENTRUST the picked community is recorded: an existing row with the same
				// communityName has its searchDate set to now, otherwise the entity is saved, so
				// it heads the next newest-first history load.
				if (!mfromSearch.equals(ENTRUST)) {// 委托请求二手房的时候不保存搜索历史

						mESFSearchEntiy = mListESFNonzero.get(position);
						List<ESFSearchEntiy> dbList = DataSupport.where("communityName = ?", mESFSearchEntiy.getCommunityName()).find(ESFSearchEntiy.class);
						if (dbList != null && dbList.size() > 0) {
							Calendar cal = Calendar.getInstance();
							ContentValues values = new ContentValues();
							// Existing rows get searchDate in milliseconds, the value a new row
							// below gets through setSearchDate(Date), so both sort alike.
							values.put("searchDate", cal.getTimeInMillis());
							DataSupport.updateAll(ESFSearchEntiy.class, values,"communityName = ?", mESFSearchEntiy.getCommunityName());
						} else {
							mESFSearchEntiy.setSearchDate(new Date());
							mESFSearchEntiy.save();
						}

				}

				// MAP returns the chosen entity to the caller with RESULT_OK and an extra
				// resultCode of 103, then closes.
				if (mfromSearch.equals(MAP)) {
					intent.putExtra(RETURNbean, mESFSearchEntiy);
					intent.putExtra("resultCode", 103);
					setResult(RESULT_OK, intent);
					finish();
				}else if (mfromSearch.equals(ENTRUST)) {
					// In ENTRUST, when the nearby header is shown, row 0 is that header and does
					// nothing. Later rows shift by one: tapping row 3 returns
					// mListESFNonzero.get(2), from the list the adapter shows.
					if(position > 0 || !isNearby){
						intent.putExtra(RETURNbean, mListESFNonzero.get(isNearby ? position-1 : position));
						setResult(RESULT_OK, intent);
						finish();
					}
				}else if (mfromSearch.equals(HOUSELIST) || mfromSearch.equals(HOME)) {
						intent = new Intent();
						intent.setClass(mContext, JxHouseListActivity.class);
						intent.putExtra("CommunityName", mESFSearchEntiy.getCommunityName());
						intent.putExtra("id", mESFSearchEntiy.getHouseid());
						intent.putExtra("fromType", 250);
						intent.putExtra("esf", esf);
						intent.putExtra(RETURNbean, mESFSearchEntiy);
						startActivity(intent);
				}
			} else {
				// Rental picks are recorded in history in every mode, using the same
				// update-or-save rule as resale.
				ZFSearchEntiy zfSearchEntiy = mListZFNonzero.get(position);
				List<ZFSearchEntiy> dbList = DataSupport.where("communityName = ?", zfSearchEntiy.getCommunityName()).find(ZFSearchEntiy.class);
				if (dbList != null && dbList.size() > 0) {
					Calendar cal = Calendar.getInstance();
					ContentValues values = new ContentValues();
					values.put("searchDate", cal.getTimeInMillis());
					DataSupport.updateAll(ZFSearchEntiy.class, values,"communityName = ?", zfSearchEntiy.getCommunityName());
				} else {
					zfSearchEntiy.setSearchDate(new Date());
					zfSearchEntiy.save();
				}
				// MAP returns the rental entity without the resultCode extra; HOUSELIST and HOME
				// open the house list as for resale.
				if (mfromSearch.equals(MAP)) {
					intent.putExtra(RETURNbean, zfSearchEntiy);
					setResult(RESULT_OK, intent);
					finish();
				} else if (mfromSearch.equals(HOUSELIST) || mfromSearch.equals(HOME)) {
					Intent intent1 = new Intent();
					intent1.setClass(mContext, JxHouseListActivity.class);
					intent1.putExtra("CommunityName", zfSearchEntiy.getCommunityName());
					intent1.putExtra("id", zfSearchEntiy.getHouseid());
					intent1.putExtra("fromType", 250);
					intent1.putExtra("esf", esf);
					intent1.putExtra(RETURNbean,zfSearchEntiy);
					startActivity(intent1);
				}
				else if (mfromSearch.equals(ENTRUST)) {
					
				} else if (mfromSearch.equals(HOUSELIST)) {

				}
			}
			}
		}
		
	}
	/**
	 * @param locationInfo 定位对象
	 * @param hasCity 判断定位是否成功
	 * @category 定位成功
	 */
	@Override
	public void locationSuccess(BDLocation locationInfo, boolean hasCity) {
		// The fix is kept for later calls to showNearbyCells; ENTRUST lists nearby communities at
		// once.
		this.locationInfo = locationInfo;
		if (mfromSearch.equals(ENTRUST)) {
			showNearbyCells();
		}
	}

	/**
	 * @category 定位失败
	 */
	@Override
	public void locationError() {
	}
	//---------------------------------网络请求------------------------------------
	private void getData(final String input) {
		if (!TextUtils.isEmpty(input)) {
			mTextViewCancle.setVisibility(View.VISIBLE);
			mImageviewDeleteInput.setVisibility(View.VISIBLE);
			if (mfromSearch.equals(MAP)) {
				mRelativeLayoutSearchShow.setVisibility(View.GONE);
			} else {
				mRelativeLayoutSearchShow.setVisibility(View.VISIBLE);
			}
			setSpannableString(input);
			mListViewSearchResult.removeHeaderView(mTextView);
			isNearby = false;
			if (esf) {// 二手房
				JxRequestParams mAbThinkRequestParamscommunityName= new JxSolrUtil().getParamsThinkESF("communityName", input);
				mJxHttpUtil.post("http://search.listings.example/solr/jxCommunity/select", mAbThinkRequestParamscommunityName, new JxStringHttpResponseListener(){
							@Override
				public void onSuccess(int statusCode, String content) {
								super.onSuccess(statusCode, content);
								// Drops responses for superseded text. Example: typing "ab" then
								// "abc" fires two requests; if the "ab" reply arrives when input
								// is "abc", it returns here.
								if (!input.equals(JxSearchActivity.this.input)) {
									return;
								}
					try {
						Log.d("TAG", "content =" + content);
						JSONObject jsonObject = new JSONObject(content);
						JxLogUtil.i("gmx sec"+jsonObject.toString());
						String status = jsonObject.getJSONObject("responseHeader").getString("status");
						// A Solr status of 0 means success; other statuses, an empty response or
						// docs, and parse errors leave the list as it was.
						if (Integer.parseInt(status) == 0) {// 没有错误
							String responseStr = jsonObject.getString("response");
							JxLogUtil.i("gmx sec"+responseStr);
							if (!TextUtils.isEmpty(responseStr)) {
								String docsStr = new JSONObject(responseStr).getString("docs");
								JxLogUtil.i("gmx sec"+docsStr);
								if (!TextUtils.isEmpty(docsStr)) {
									JSONArray jsonArray = JSON.parseArray(docsStr);
									// New results replace the rows in mListESF; the list object
									// itself is kept.
									if (mListESF.size() > 0) {
										mListESF.clear();
									}
									for (int i = 0; i < jsonArray.size(); i++) {
										ESFSearchEntiy ESFSearchEntiy = new ESFSearchEntiy();
										ESFSearchEntiy.setCommunityName(jsonArray.getJSONObject(i). getString("communityName"));
										ESFSearchEntiy.setLatitude(jsonArray .getJSONObject(i).getString("latitude"));
										ESFSearchEntiy.setLongitude(jsonArray .getJSONObject(i).getString("longitude"));
										ESFSearchEntiy.setHouseid(jsonArray.getJSONObject(i).getString("id"));
										ESFSearchEntiy.setHsCnt(jsonArray.getJSONObject(i).getString("hsCnt"));
										ESFSearchEntiy.setAvgPrice(jsonArray .getJSONObject(i).getString("avgPrice"));
										ESFSearchEntiy.setBbdId(jsonArray.getJSONObject(i).getString("bbdId"));
										ESFSearchEntiy.setBdId(jsonArray.getJSONObject(i).getString("bdId"));
										ESFSearchEntiy.setAddr(jsonArray.getJSONObject(i).getString("addr"));
										mListESF.add(ESFSearchEntiy);
									}

									// Keeps the header and isNearby in step before the list is
									// refilled.
									if(mfromSearch.equals(ENTRUST)){
										mListViewSearchResult.removeHeaderView(mTextView);
										isNearby = false;
									}
									mListViewSearchResult.removeFooterView(mDeleteHistory);
									// true marks these as search results; the hsCnt flag is false
									// only in ENTRUST.
									fillDataESF(true, !mfromSearch.equals(ENTRUST));
								}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			} else {
				// The rental query reads hrCnt and skips the price and map ids that the resale
				// parse reads.
				JxRequestParams mAbThinkRequestParamscommunityName = new JxSolrUtil()
						.getParamsThinkZF("communityName", input);
				mJxHttpUtil.post("http://search.listings.example/solr/jxCommunity/select", mAbThinkRequestParamscommunityName, new JxStringHttpResponseListener(){

					@Override
					public void onSuccess(int statusCode, String content) {
						super.onSuccess(statusCode, content);
						if (!input.equals(JxSearchActivity.this.input)) {
							return;
						}
						try {
							Log.d("TAG", "content =" + content);
							JSONObject jsonObject = new JSONObject(content);
							String status = jsonObject.getJSONObject("responseHeader").getString("status");
							if (Integer.parseInt(status) == 0) {// 没有错误
								String responseStr = jsonObject.getString("response");
								if (!TextUtils.isEmpty(responseStr)) {
									String docsStr = new JSONObject(responseStr).getString("docs");
									if (!TextUtils.isEmpty(docsStr)) {
										JSONArray jsonArray = JSON.parseArray(docsStr);
										if (mListZF.size() > 0) {
											mListZF.clear();
										}
										for (int i = 0; i < jsonArray.size(); i++) {
											ZFSearchEntiy zfSearchEntiy = new ZFSearchEntiy();
											zfSearchEntiy.setCommunityName(jsonArray.getJSONObject(i).getString("communityName"));
											zfSearchEntiy.setLatitude(jsonArray.getJSONObject(i).getString("latitude"));
											zfSearchEntiy.setLongitude(jsonArray.getJSONObject(i).getString("longitude"));
											zfSearchEntiy.setHouseid(jsonArray.getJSONObject(i).getString("id"));
											zfSearchEntiy.setHrCnt(jsonArray.getJSONObject(i).getString("hrCnt"));
											zfSearchEntiy.setAddr(jsonArray.getJSONObject(i).getString("addr"));
											mListZF.add(zfSearchEntiy);
										}
										mListViewSearchResult.removeFooterView(mDeleteHistory);
										fillDataZF(true);
									}
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			}
		} else {
			if (mfromSearch.equals(ENTRUST)) {// 请求社区数据
				showNearbyCells();
			}
			else{
				mImageviewDeleteInput.setVisibility(View.GONE);
				mRelativeLayoutSearchShow.setVisibility(View.GONE);
				mTextViewSearchShow.setText("");//清空文字
				if (esf) {
					getHistoryESF();
				} else {
					getHistoryZF();
				}
			}
		}
	}

	private void setSpannableString(CharSequence s){
		// The span runs from just after the first quote to the last quote, covering exactly the
		// trimmed text, since the prefix has no quote. Example: s = " ab " gives start 5 and end
		// 7, which colors "ab" orange.
		String ssString = "直接搜索\"" + s.toString().trim() + "\"";
		int startIndex = ssString.indexOf("\"")+1;
		int endIndex = ssString.lastIndexOf("\"");
		SpannableString ss = new SpannableString(ssString);
		ss.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.orange)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		mTextViewSearchShow.setText(ss);
	}
	//---------------------------------网络请求结束-------------------------------
	
	private void fillDataESF(boolean isShowNO,boolean isShowHsCnt) {
		if (mListESF.size() > 0) {
			mListESFNonzero = new ArrayList<ESFSearchEntiy>();
			visibleListView(true);
			for (int i = 0; i < mListESF.size(); i++) {
				if(mfromSearch.equals(ENTRUST)){
					mListESFNonzero.add(mListESF.get(i));
				}
				else if (!"0".equals(mListESF.get(i).getHsCnt())) {
					mListESFNonzero.add(mListESF.get(i));
				}
			}
			mESFAdapter = new ESFSearchAdapter(mContext, mListESFNonzero, input,
					isShowNO,isShowHsCnt);
			mListViewSearchResult.setAdapter(mESFAdapter);
		} else {
			visibleListView(ENTRUST.equals(mfromSearch));
		}
	}

	/**
	 * 填充租房列表数据
	 * @param isShowNO 是否为搜索结果（搜索历史时为false）
	 */
	private void fillDataZF(boolean isShowNO) {
		// The nearby header belongs to resale results only, so it is detached before any rental
		// data is shown.
		mListViewSearchResult.removeHeaderView(mTextView);
		if (mListZF.size() > 0) {// 返回数据不为0
			mListZFNonzero = new ArrayList<ZFSearchEntiy>();
			for (int i = 0; i < mListZF.size(); i++) {
				// Rows with hrCnt exactly "0" are hidden in every mode, ENTRUST included.
				if (!"0".equals(mListZF.get(i).getHrCnt())) {
					mListZFNonzero.add(mListZF.get(i));
				}
			}
			visibleListView(true);
			mZFAdapter = new ZFSearchAdapter(mContext, mListZFNonzero, input,
					isShowNO);
			mListViewSearchResult.setAdapter(mZFAdapter);
		} else {
			visibleListView(false);
		}
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Enter on key-down starts the search and consumes the event; other keys return false so
		// the EditText still handles them.
		if (event.getAction()==KeyEvent.ACTION_DOWN) {
			if (event!=null&&event.getKeyCode()==KeyEvent.KEYCODE_ENTER) {
				toSearchAction();
				return true;
			}
		}
		else if(event.getAction()==KeyEvent.KEYCODE_BACK){
			finish();
		}
		return false;

	}
	/**
	 * 触发搜索操作
	 */
	private void toSearchAction(){
		if(!JxNetUtils.isConnected(mContext)){
			toastStr = "当前网络不可用，请检查网络设置";
			ToastUntil.showShortToast(mContext, toastStr);
		}
		else{
			if (TextUtils.isEmpty(mEditTextInput.getText().toString().trim())) {
				toastStr = "请先输入后再搜索";
				ToastUntil.showShortToast(mContext, toastStr);
			}
			else{
				Intent intent = new Intent(JxSearchActivity.this,JxHouseListActivity.class);
				if (esf) {
					ESFSearchEntiy esfSearchEntiy = new ESFSearchEntiy();
					esfSearchEntiy.setCommunityName(mEditTextInput.getText().toString().trim());
					esfSearchEntiy.setHouseid("-250");
					intent.putExtra("fromType", 250);
					intent.putExtra("esf", esf);
					intent.putExtra(RETURNbean,esfSearchEntiy);
				} else {
					ZFSearchEntiy zfSearchEntiy = new ZFSearchEntiy();
					zfSearchEntiy.setCommunityName(mEditTextInput.getText().toString().trim());
					zfSearchEntiy.setHouseid("-250");
					intent.putExtra("fromType", 250);
					intent.putExtra("esf", esf);
					intent.putExtra(RETURNbean,zfSearchEntiy);
				}
				startActivity(intent);
				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE); // 强制隐藏键盘
				imm.hideSoftInputFromWindow(mEditTextInput.getWindowToken(), 0);
			}
		}
		
	}
	
/**
 * An inner class, so it reads and writes the activity's esf, mfromSearch and input. For each edit
 * the text watcher runs beforeTextChanged, onTextChanged, then afterTextChanged; the first two
 * reload history, and the last runs getData, which replaces it with results when the text is
 * non-empty.
 */
public class TListener implements TextWatcher, OnFocusChangeListener {

	private EditText editText;

	public TListener(EditText editText) {
		this.editText = editText;
	}
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (esf) {
			getHistoryESF();
		} else {
			getHistoryZF();
		}
		if (hasFocus) {
			if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
				mTextViewCancle.setVisibility(View.VISIBLE);
				mImageviewDeleteInput.setVisibility(View.VISIBLE);
				if (mfromSearch.equals(MAP)) {
					mRelativeLayoutSearchShow.setVisibility(View.GONE);
				} else {
					mRelativeLayoutSearchShow.setVisibility(View.VISIBLE);
				}
				mListViewSearchResult.setVisibility(View.VISIBLE);
				if (esf) {
					getHistoryESF();
				} else {
					getHistoryZF();
				}
			} else {
				mImageviewDeleteInput.setVisibility(View.GONE);
				mRelativeLayoutSearchShow.setVisibility(View.GONE);
				mTextViewSearchShow.setText("");
				if (esf) {
					getHistoryESF();
				} else {
					getHistoryZF();
				}
			}

		}
	} 

		// 输入内容改变前触发
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			// s is the text before the edit, so the buttons reflect the old text here;
			// onTextChanged then corrects them for the new text.
			if (!TextUtils.isEmpty(s.toString().trim())) {// 当输入内容不为空时，清空按钮操作
				mTextViewCancle.setVisibility(View.VISIBLE);
				mImageviewDeleteInput.setVisibility(View.VISIBLE);
				if (mfromSearch.equals(MAP)) {
					mRelativeLayoutSearchShow.setVisibility(View.GONE);
				} else {
					mRelativeLayoutSearchShow.setVisibility(View.VISIBLE);
				}
				if (esf) {
					getHistoryESF();
				} else {
					getHistoryZF();
				}
			} else {
				mImageviewDeleteInput.setVisibility(View.GONE);
				mRelativeLayoutSearchShow.setVisibility(View.GONE);
				if (esf) {
					getHistoryESF();
				} else {
					getHistoryZF();
				}
				// Called when the old text was empty; if input is no longer empty when the reply
				// arrives, showNearbyCells discards it.
				if(mfromSearch.equals(ENTRUST)){
					showNearbyCells();
				}
			}

		}

		// 输入内容改变时触发
		@Override
		public void onTextChanged(CharSequence s, int start, int before,int count) {
			if (!TextUtils.isEmpty(s)) {
				mTextViewCancle.setVisibility(View.VISIBLE);
				mImageviewDeleteInput.setVisibility(View.VISIBLE);
				if (mfromSearch.equals(MAP)) {
					mRelativeLayoutSearchShow.setVisibility(View.GONE);
				} else {
					mRelativeLayoutSearchShow.setVisibility(View.VISIBLE);
				}
				// Keeps the highlighted keyword row in step with each edit.
				setSpannableString(s);
				if (esf) {
					getHistoryESF();
				} else {
					getHistoryZF();
				}
			} else {
				mImageviewDeleteInput.setVisibility(View.GONE);
				mRelativeLayoutSearchShow.setVisibility(View.GONE);
				mTextViewSearchShow.setText("");
				if (esf) {
					getHistoryESF();
				} else {
					getHistoryZF();
				}
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
			// input is updated before getData so response callbacks compare against this edit's
			// text.
			input = s.toString().trim();
			getData(input);
		}
	}
	

	/**
	 * @category 显示离您最近的楼盘
	 */
	private void showNearbyCells(){
		// Without a location fix nothing is requested. The Solr query scores by geodist from pt on
		// the field google, filters with geofilt to d = 5 (kilometres in Solr's spatial units),
		// sorts by score ascending so the nearest come first, and asks for the fields the resale
		// row needs.
		if(locationInfo!=null){
			try {
				JxRequestParams params = new JxRequestParams();
				String q=URLEncoder.encode("{!func}geodist()", "utf-8");
				params.put("q",q);
				params.put("fq",URLEncoder.encode("{!geofilt}", "utf-8"));
				params.put("sfield", "google");
				params.put("pt", new StringBuilder().append(locationInfo.getLatitude()).append(",").append(locationInfo.getLongitude()).toString());
				params.put("d", "5");
				params.put("sort", URLEncoder.encode("score asc", "utf-8"));
				params.put("fl",
						"id,communityName,bdId,bbdId,avgPrice,latitude,longitude,hsCnt,addr");
				params.put("wt", "json");
				// Parameters go in the URL itself, so this post call sends no separate parameter
				// object.
				mJxHttpUtil.post("http://search.listings.example/solr/jxCommunity/select" + "?" + params.toString(), new JxStringHttpResponseListener() {
							@Override
							public void onSuccess(int statusCode,String content) {
								// Nearby results only replace the list while the search box is
								// empty.
								if (!TextUtils.isEmpty(JxSearchActivity.this.input)) {
									return;
								}
								try {
									JSONObject jsonObject = new JSONObject(content);
									JxLogUtil.i("gmx sec"+jsonObject.toString());
									String status = jsonObject.getJSONObject("responseHeader").getString("status");
									if (Integer.parseInt(status) == 0) {// 没有错误
										String responseStr = jsonObject.getString("response");
										JxLogUtil.i("gmx sec"+responseStr);
										if (!TextUtils.isEmpty(responseStr)) {
											String docsStr = new JSONObject(responseStr).getString("docs");
											JxLogUtil.i("gmx sec"+docsStr);
											if (!TextUtils.isEmpty(docsStr)) {
												JSONArray jsonArray = JSON.parseArray(docsStr);
												if (mListESF.size() > 0) {
													mListESF.clear();
												}
												for (int i = 0; i < jsonArray.size(); i++) {
													ESFSearchEntiy ESFSearchEntiy = new ESFSearchEntiy();
													ESFSearchEntiy.setCommunityName(jsonArray.getJSONObject(i).getString("communityName"));
													ESFSearchEntiy.setLatitude(jsonArray.getJSONObject(i).getString("latitude"));
													ESFSearchEntiy.setLongitude(jsonArray.getJSONObject(i).getString("longitude"));
													ESFSearchEntiy.setHouseid(jsonArray.getJSONObject(i).getString("id"));
													ESFSearchEntiy.setHsCnt(jsonArray.getJSONObject(i).getString("hsCnt"));
													ESFSearchEntiy.setAvgPrice(jsonArray.getJSONObject(i).getString("avgPrice"));
													ESFSearchEntiy.setBbdId(jsonArray.getJSONObject(i).getString("bbdId"));
													ESFSearchEntiy.setBdId(jsonArray.getJSONObject(i).getString("bdId"));
													ESFSearchEntiy.setAddr(jsonArray.getJSONObject(i).getString("addr"));
													mListESF.add(ESFSearchEntiy);
												}
												// isNearby and the header go together; onItemClick's
												// index shift depends on both. getData clears both
												// as soon as text is typed.
												isNearby = true;
												mListViewSearchResult.removeHeaderView(mTextView);
												mListViewSearchResult.addHeaderView(mTextView);
												mListViewSearchResult.removeFooterView(mDeleteHistory);
												// Fills the resale list with the nearby rows; the
												// hsCnt flag is computed from the mode, as in the
												// other callers.
												fillDataESF(true, !mfromSearch.equals(ENTRUST));
											}
										}
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							@Override
							public void onFailure(int statusCode,String message, Throwable throwable) {
								super.onFailure(statusCode, message, throwable);
								JxLogUtil.i("gmx error = "+throwable);
							}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
