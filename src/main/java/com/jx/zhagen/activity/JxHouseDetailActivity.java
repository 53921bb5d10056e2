/*
 * Shows one sale or rental listing in full and lets the user page through a list of listings
 * passed in the intent by pulling past either end of the scroll view. initData reads the list and
 * index, then getHouseDetail fills a preview from the list entry and posts LOAD_DATA to mHandler.
 * The handler runs doGetHouseDetail, whose callback posts DETAIL_DATA_OK back to it, and loadData1
 * then parses the detail and fills each section in turn. Network callbacks for favorites,
 * reservation status and loading never touch views directly; they post Message codes that mHandler
 * turns into changes to isGuanzhu, ifYuyue, the paging flags and the views on the main thread.
 * isEsf is read in onCreate before initView, and it picks the sale or rental layout block, request
 * paths and type codes throughout.
 */
package com.jx.zhagen.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jx.zhagen.R;
import com.jx.zhagen.adapter.JxESFHouseLisetAdapter;
import com.jx.zhagen.adapter.JxGalleryAdapter;
import com.jx.zhagen.chart.ChartData;
import com.jx.zhagen.chart.MChart;
import com.jx.zhagen.chart.Point;
import com.jx.zhagen.chart.Series;
import com.jx.zhagen.dao.BrowsHistoryDao;
import com.jx.zhagen.http.BaseStringHttpResponseListener;
import com.jx.zhagen.http.HttpApi;
import com.jx.zhagen.http.JxHttpUtil;
import com.jx.zhagen.http.JxRequestParams;
import com.jx.zhagen.model.JxBrowsHistory;
import com.jx.zhagen.model.JxHouseDetail;
import com.jx.zhagen.model.JxHouseInfo;
import com.jx.zhagen.model.ReserveInfo;
import com.jx.zhagen.utils.AbBase64RequestParams;
import com.jx.zhagen.utils.JxClickUtil;
import com.jx.zhagen.utils.JxDeviceUtil;
import com.jx.zhagen.utils.JxImageLoaderUtil;
import com.jx.zhagen.utils.JxJsonUtils;
import com.jx.zhagen.utils.JxLocalSharedFileUtils;
import com.jx.zhagen.utils.JxLogUtil;
import com.jx.zhagen.utils.JxNetUtils;
import com.jx.zhagen.utils.JxShareUtils;
import com.jx.zhagen.utils.JxStringUtils;
import com.jx.zhagen.utils.JxUserInfoUtil;
import com.jx.zhagen.utils.ToastUntil;
import com.jx.zhagen.utils.UMengStatistics;
import com.jx.zhagen.views.JxPhotoGallery;
import com.jx.zhagen.views.JxScrollView;
import com.jx.zhagen.views.JxTipDialog;
import com.jx.zhagen.views.PopWinMap;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements MChart.ChartListener only so the chart can report moves to onMove, which does
 * nothing; the chart itself is bound and given this listener in initView.
 */
public class JxHouseDetailActivity extends BaseActivity implements MChart.ChartListener
{

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.jx_zhagen_house_detail);
		retToWx();
		
		context=this;

		shareUtils = new JxShareUtils(this);
		// Defaults to true when the extra is missing, so a caller that sends no flag gets the sale
		// listing. It must be read before initView, which uses it to bind either the saleTwo or
		// the zuTwo block and to show or hide the mortgage calculator button.
		isEsf=getIntent().getBooleanExtra("esf", true);
		initTitle();
		// initView binds every view field and initData starts the load that writes into them, so
		// this order is needed; reversing it would dereference unbound views.
		initView();
		initData();
		
		// Attaches listeners to fields bound in initView, so it has to run after it; any of these
		// fields left unbound would throw a NullPointerException here.
		registerListener();
	}
	
	private void initTitle() {
	}

	private void btnBack()
	{
			finish();
		
	}
	
	/**
	 * Builds a request to the Baidu static map service that centres on the house, labels it and
	 * drops a marker, all at the same longitude,latitude pair. The image is requested at a fixed
	 * 500 by 300 but shown at the full screen width and half that height, for example 1080 by 540,
	 * so the ImageView scales it. Tapping the map opens the nearby-POI screen through onClicker.
	 */
	private void getMaopictrue() {
		String ss = "";
		try {
			ss = URLEncoder.encode("", "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		int width = JxDeviceUtil.getScreenWidth(mContext);

		int height = width / 2;

		String s = "http://api.map.baidu.com/staticimage?center="
				+ jxHouseDetail.longitude + ","
				+ jxHouseDetail.latitude
				+ "&width=500&height=300&zoom=14&scale=1&labels="
				+ jxHouseDetail.longitude + "," + jxHouseDetail.latitude
				+ "&labelStyles=" + ss + ",1,24,0xffffff,0x7c7ecc,1"
				+ "&markers=" + jxHouseDetail.longitude + ","
				+ jxHouseDetail.latitude + "&markerStyles=-1,";


		commutyPlaceMapIv.getLayoutParams().width = width;
		commutyPlaceMapIv.getLayoutParams().height = height;

		mAbImageDownloader.DisplayImage(s, commutyPlaceMapIv, true, null);

	}
	
	private void registerListener() {
		moreHouseDescribeRl.setOnClickListener(onClicker);
		yuyueBtn.setOnClickListener(onClicker);
		phoneBtn.setOnClickListener(onClicker);
		pg_headpic.setOnItemClickListener(onItemListener);
		pg_headpic.setOnItemSelectedListener(selectedListener);
		ssv.setOnScrollChangedListener(onScrollChange);
		ssv.setOnTouchListener(onListener);
		llNoData.setOnClickListener(onClicker);
		commutyPlaceMapIv.setOnClickListener(onClicker);
		leftLl.setOnClickListener(onClicker);
		ivGuanzhu.setOnClickListener(onClicker);
		rightIvShare.setOnClickListener(onClicker);
		ivMortage.setOnClickListener(onClicker);
		juBaoRl.setOnClickListener(onClicker);
		tv_xiaoqu_xq.setOnClickListener(onClicker);
		mListViewHouseList.setOnItemClickListener(mOnItemCliker);
		tuijianMoreRl.setOnClickListener(onClicker);
		yuyuekanfang_ok_layout.setOnClickListener(onClicker);
		jingjirenLayoutJing.setOnClickListener(onClicker);
	}

	/**
	 * Sends the favorite toggle for the current listing, picking the request from isGuanzhu and
	 * isEsf: already a favorite sends tag 6 for a sale or 9 for a rental, otherwise 4 or 7. The
	 * same number goes to HttpApi and to AsyncResponseListener, whose onSuccess branches on it.
	 * Called after a click when logged in, and again from onActivityResult when login returns
	 * result code 1.
	 */
	private void foucesLogin() {
		//已经收藏了   
		if (isGuanzhu) {
			if (isEsf) {
				HttpApi.getInstance(mContext).doIsGuanZhu(mContext, id, new AsyncResponseListener(6), 6);
			}
			else {
				HttpApi.getInstance(mContext).doIsGuanZhu(mContext, id, new AsyncResponseListener(9), 9);
			}
		}
		else {  
				//没有收藏   
			if (isEsf) {
				HttpApi.getInstance(mContext).doIsGuanZhu(mContext, id, new AsyncResponseListener(4), 4);
			}
			else {
				HttpApi.getInstance(mContext).doIsGuanZhu(mContext, id, new AsyncResponseListener(7), 7);
			}
		}
	}
	/**
	 * One listener is shared by every clickable view and dispatches on the view id, so a new
	 * button needs both a case here and a registration in registerListener.
	 */
	View.OnClickListener onClicker = new View.OnClickListener()
	{
		@Override
		public void onClick(View v) {
			switch (v.getId())
			{
			case R.id.leftLl:
				finish();
				break;
			case R.id.rightIvFouces://收藏
				
				// Drops a tap that follows the previous one too closely, so one tap cannot send
				// the favorite toggle twice.
				boolean istrue = JxClickUtil.isFastDoubleClick();
				if (!istrue) {
					UMengStatistics.clickEvent(context, context.getString(R.string.jx_house_detail_activity_2));
					if (JxUserInfoUtil.isLogin(mContext)) {
						foucesLogin();
					}
					else {
						// Login is started with request code 0; when it ends with result code 1,
						// onActivityResult calls foucesLogin, so the toggle the user asked for
						// still happens after they sign in.
						Intent intent = new Intent();
						intent.setClass(context, JxLoginAndRegActivity.class);
						intent.putExtra("from", "houseDetail_guanzhu");
						startActivityForResult(intent, 0);
					}
				}
				
				
				break;
			case R.id.rightIvShare://分享
				
				UMengStatistics.clickEvent(context, context.getString(R.string.jx_house_detail_activity_1));
				
				showShare();
				break;
			case R.id.seeHouseFl:
				UMengStatistics.clickEvent(context, context.getString(R.string.jx_house_detail_activity_8));
				// When the Wi-Fi-only setting is on and the device is not on Wi-Fi, the panorama
				// is not opened: a toast and a TAG_QUANJING dialog, which has only a cancel
				// button, are shown and the click returns early.
				if(JxLocalSharedFileUtils.getSettingWifiSwitch(mContext)&&(!JxNetUtils.isWifi(mContext))){
					ToastUntil.showShortToast(mContext, "请在WiFi环境下使用全景");
					commonDialogShow("请在WiFi环境下使用全景", TAG_QUANJING);
					return;
				}
				Intent intent = new Intent(JxHouseDetailActivity.this, JxPanoramaActivity.class);
				intent.putExtra("id", jxHouseDetail.id);
				startActivity(intent);
				break;
			case R.id.llNoData:
				// The no-data panel acts as a retry: tapping it reruns the whole load from the
				// intent extras.
				initData();
				break;
			case R.id.jingjirenLayoutJing:
				addCallHistory();
				break;
			case R.id.yuyue_lookhouse_btn:
				if(isEsf){
					UMengStatistics.clickEvent(context, context.getString(R.string.jx_esf_zaixianyuyue_click));
				}else{
					UMengStatistics.clickEvent(context, context.getString(R.string.jx_zf_zaixianyuyue_click));
				}
				showYuyueDialog();
				break;
			case R.id.phone_yuyue_btn:
				call400Phone();
				break;
			case R.id.yuyuekanfang_ok_layout:
				addCallHistory();
				break;
			case R.id.tuijianMoreRl:
					Intent intent1 = new Intent(mContext, JxHouseListActivity.class);
					intent1.putExtra("jxHouseDetail", jxHouseDetail);
					intent1.putExtra("fromType", 750);
					
					intent1.putExtra("esf", isEsf);
					startActivity(intent1);
				break;
			case R.id.juBaoRl:
					Intent intent2 = new Intent(mContext, JxReportActivity.class);
					intent2.putExtra("house_id", jxHouseDetail.id);
					// Uses the same type codes as the other server requests in this class: "1" for
					// a sale and "3" for a rental.
					intent2.putExtra("house_type", isEsf?"1":"3");
					startActivity(intent2);
				break;
			case R.id.ivMortage:
				Intent intent3=new Intent(mContext,JxCalcFDActivity.class);
				startActivity(intent3);
				break;
			case R.id.tv_xiaoqu_xq:
				UMengStatistics.clickEvent(context, context.getString(R.string.jx_house_detail_activity_7));
			    Intent intent4=new Intent(JxHouseDetailActivity.this,JxAroundPoiBaiduActivity.class);
			    intent4.putExtra("lat", jxHouseDetail.latitude);
			    intent4.putExtra("lng", jxHouseDetail.longitude);
			    intent4.putExtra("communityName", jxHouseDetail.communityName);
			    intent4.putExtra("communityAddress",jxHouseDetail.addr);
			    intent4.putExtra("type", isEsf);
			    startActivity(intent4);
				
				break;
		    
			case R.id.commutyPlaceMapIv:
				UMengStatistics.clickEvent(context, context.getString(R.string.jx_house_detail_activity_7));
				Intent intent5=new Intent(JxHouseDetailActivity.this,JxAroundPoiBaiduActivity.class);
			    intent5.putExtra("lat", jxHouseDetail.latitude);
			    intent5.putExtra("lng", jxHouseDetail.longitude);
			    intent5.putExtra("communityName", jxHouseDetail.communityName);
			    intent5.putExtra("communityAddress",jxHouseDetail.addr);
			    startActivity(intent5);
				break;
			case R.id.moreHouseDescribeRl:
				// isFold true means expanded. setSingleLine(false) lifts the maximum line count
				// and the ellipsis is cleared; collapsing goes back to at most five lines ending
				// in an ellipsis.
				isFold = !isFold;
				if (isFold) {
					btnMore.setImageResource(R.drawable.zg2_fold_up);
					tvDesc.setEllipsize(null);
					tvDesc.setSingleLine(!isFold);
				}else {
					btnMore.setImageResource(R.drawable.zg2_fold_down);
					tvDesc.setMaxLines(5);
					tvDesc.setEllipsize(TextUtils.TruncateAt.END);
				}
				break;
			default:
				break;
			}
			}
	
	};

	/**
	 * Shows the owner's mobile number as the dialog title; the dialog's call button goes to
	 * addCallHistory, which opens the dialer.
	 */
	private void call400Phone() {
		commonDialogShow(jxHouseDetail.ownerMobile, TAG_DIANHUAYUYUE);
	}
	private void showYuyueDialog() {
		commonDialogShow(context.getResources().getString(R.string.if_yuyuekanfang_text), TAG_YUYUEKANFANG);
	}
	/** 公用的dialog，tag 取 TAG_YUYUEKANFANG、TAG_DIANHUAYUYUE 或 TAG_QUANJING */
	private void commonDialogShow(String showContent, final int tag){
		// The dialog uses a custom style and layout. For TAG_QUANJING the call button and its
		// divider are hidden, so only cancel remains; for the other tags the call button runs the
		// tagged action and then dismisses the dialog.
		final Dialog yuyueDialog = new Dialog(this, R.style.weituo_dialog);
	    	LinearLayout dialogView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.phoneyuyue_dialog_view, null);
			yuyueDialog.setContentView(dialogView);
				TextView titleTv = (TextView) dialogView.findViewById(R.id.weituo_title);
				titleTv.setText(showContent);
			TextView cancleTV = (TextView) dialogView.findViewById(R.id.home_weituo_cancle_btn);
			TextView callTV = (TextView) dialogView.findViewById(R.id.home_weituo_call_btn); 
			callTV.setVisibility(tag==TAG_QUANJING?View.GONE:View.VISIBLE);
			dialogView.findViewById(R.id.line).setVisibility(tag==TAG_QUANJING?View.GONE:View.VISIBLE);
		cancleTV.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				yuyueDialog.dismiss();
			}
		});
		callTV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// TAG_QUANJING falls through to default, but its button is hidden, so that case is
				// never reached by a tap.
				switch (tag) {
				case TAG_YUYUEKANFANG:
					startYuyuekanfang();
					break;
				case TAG_DIANHUAYUYUE:
					addCallHistory();
					break;

				default:
					break;
				}
				yuyueDialog.dismiss();
			}
		});
    	yuyueDialog.show();
	}
	
	
	/**设置图片  数据*/
	private void setImageData() {
		// Builds imagelist by joining three comma-separated lists in a fixed order: sNeiTuData
		// first, then hXingTuData, then xQuTuData. Each count and start offset is kept in a field
		// because the gallery and the full-screen image viewer use them to tell the sections
		// apart.
		String[] hXing=null;
		if (jxHouseDetail.hXingTuData != null) {
			hXing = jxHouseDetail.hXingTuData.split(",");
			huLength=hXing.length;
		}
		String[] hNei=null;
		if (jxHouseDetail.sNeiTuData != null) {
			hNei = jxHouseDetail.sNeiTuData.split(",");
			shiLength=hNei.length;
		}
		String[] hWai=null;
		if (jxHouseDetail.xQuTuData != null) {
			hWai = jxHouseDetail.xQuTuData.split(",");
			quLength=hWai.length;
		}
		// A null list, or one whose first piece is "[]", counts as empty. The counts are fields
		// that outlive the previous listing, so each one has to be reset here.
		if (hXing == null||(hXing[0].equals("[]"))) {
			huLength = 0;
		}
		if (hNei == null||(hNei[0].equals("[]"))) {
			shiLength = 0;
		}
		if (hWai == null||(hWai[0].equals("[]"))) {
			quLength = 0;
		}
		imagelist = new String[huLength+shiLength+quLength];
		
		// With shiLength 2, huLength 1 and quLength 3: huIndex is 2, quIndex is 3 and imagelist
		// holds 6 entries, at positions 0-1, 2 and 3-5.
		huIndex=shiLength;
		quIndex=huIndex+huLength;
		if (imagelist.length>0) {
			if (hNei != null) {
				System.arraycopy(hNei, 0, imagelist, 0, shiLength); 
			}
			if (hXing != null) {
				System.arraycopy(hXing, 0, imagelist, huIndex, huLength); 
			}
			if (hWai != null) {
				System.arraycopy(hWai, 0, imagelist, quIndex, quLength); 
			}
		}
		
	}
	/** 设置部分的数据*/
	private void setPartData() {
		// Reveals the favorite and share buttons, which initView hides, and swaps the no-data
		// panel for the scroll view once a detail has been parsed.
		ivGuanzhu.setVisibility(View.VISIBLE);
		rightIvShare.setVisibility(View.VISIBLE);
		
		llNoData.setVisibility(View.GONE);
		ssv.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Becomes true once the scroll passes 250 px; setTitleRightIcon then picks the icon set drawn
	 * on a white title bar instead of the one drawn on a transparent title bar.
	 */
	private boolean isScrollBottom;
	
	
	/**
	 * 加载网络上面每套房子的数据
	 * @param content
	 */
	protected void loadData1(String content) {
		
		// The detail sits under data, then info, in the response. If parsing throws, jxHouseDetail
		// keeps whatever it held before, so the block below either redraws the previous listing or
		// is skipped while it is still null.
		try {
			List<String> jo = new ArrayList<String>();
			jo.add("data");
			jo.add("info");
			
			jxHouseDetail = JxJsonUtils.getBean(content, jo, "", JxHouseDetail.class);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		//加载数据
		if (jxHouseDetail != null) {
			titleBar.setBackgroundColor(context.getResources().getColor(R.color.transparent));
			// Sets the favorite state from the server flag before the sections are drawn, so the
			// title icons match from the first frame.
			if (jxHouseDetail.is_favorite.equals("1")) {
				isGuanzhu = true;
				setTitleRightIcon();
			}
			else {
				isGuanzhu = false;
				setTitleRightIcon();
			}
			
			// setPartData shows the content, doIfPhoneYuyue starts its own request that answers
			// later through mHandler, and the sections are then filled. Browse history is written
			// last, once the detail is fully in place.
			setPartData();
			 doIfPhoneYuyue();
			//一部分数据
			setPartOneData();	
			//两部分数据
			setPartTwoData();		
			//三部分数据
			setPartThreeData();
			//4部分数据
			setPartFourData();
			//5部分数据
			setPartFiveData();	
			//设置经纪人
			setJingjiData();	
			doAddBrowsingHistory();
			// The threshold is one tenth of the content height measured at this moment, which
			// comes from the latest layout pass. For 3000 px of content the bottom reservation bar
			// shows once the scroll goes past 300.
			final  int height = ssv.getChildAt(0).getMeasuredHeight()/10;
			//打开上下滑动操作
			ssv.setScroll(new JxScrollView.onScroll() {
				
				@Override
				public void scrollY(float y) {
					
					//最下面的预约看房以及电话预约
					if (height < y) {
						llBoottom.setVisibility(View.VISIBLE);
					}
					else {
						llBoottom.setVisibility(View.GONE);
					}

					// Past 250 px the title bar turns white with alpha 250 out of 255 and shows
					// the compact title texts; at or below 250 it goes back to transparent.
					// setTitleRightIcon runs in both branches so the icons follow the background.
					if(y > 250){
						
						titleBar.setBackgroundColor(context.getResources().getColor(R.color.white));
						titleBar.getBackground().setAlpha(250);//取值为0-255，个值越小越透明
						leftUpIv.setVisibility(View.VISIBLE);
						leftDownIv.setVisibility(View.VISIBLE);
						titleBarIv.setVisibility(View.VISIBLE);
						
						leftRl.setImageResource(R.drawable.zg_icon_title_return_press);
						leftRl.setBackgroundResource(R.color.transparent);
						isScrollBottom = true;
						setTitleRightIcon();
					
					}else{
						titleBar.setBackgroundColor(context.getResources().getColor(R.color.transparent));
						leftUpIv.setVisibility(View.GONE);
						leftDownIv.setVisibility(View.GONE);
						titleBarIv.setVisibility(View.GONE);
						
						leftRl.setImageResource(R.drawable.zg_icon_title_return_normal);
						leftRl.setBackgroundResource(R.drawable.jx_house_detail_title_item_bg);
						isScrollBottom = false;
						setTitleRightIcon();
				
					}

				}
			});

			
			
		}
	}
	
	
	/**
	 * Picks one of two icon sets from isScrollBottom, then the filled or empty favorite icon from
	 * isGuanzhu; call it after either flag changes.
	 */
	private void setTitleRightIcon() {
		if (isScrollBottom) {
			if (isGuanzhu) {
				ivGuanzhu.setImageResource(R.drawable.zg_icon_collect_yes2);
			}
			else {
				ivGuanzhu.setImageResource(R.drawable.zg_icon_collect_not2);
			}
			ivGuanzhu.setBackgroundResource(R.color.transparent);
			rightIvShare.setImageResource(R.drawable.zg_icon_share_no2);
			rightIvShare.setBackgroundResource(R.color.transparent);
		}
		else {
			if (isGuanzhu) {
				ivGuanzhu.setImageResource(R.drawable.zg_icon_collect_yes);
			}
			else {
				ivGuanzhu.setImageResource(R.drawable.zg_icon_collect_not);
			}
			ivGuanzhu.setBackgroundResource(R.drawable.jx_house_detail_title_item_bg);
			rightIvShare.setImageResource(R.drawable.zg_icon_share_no);
			rightIvShare.setBackgroundResource(R.drawable.jx_house_detail_title_item_bg);
		}
	}
	/**
	 * 设置经纪人数据
	 */
	private void setJingjiData() {
		//设置数据
			if (jxHouseDetail.source!=null &&jxHouseDetail.source.equals("-1")) {
				// Reached when source is "-1": the reservation view replaces the agent card.
				yuyuekanfang_view.setVisibility(View.VISIBLE);
				jingjirenLayoutJing.setVisibility(View.GONE);
			}
			else {

				// For other sources the agent card is shown, with the avatar path appended to the
				// image host, the name replaced by a default when empty, and the mobile number
				// shown as received.
				jingjirenLayoutJing.setVisibility(View.VISIBLE);
				yuyuekanfang_view.setVisibility(View.GONE);
				mAbImageDownloader.DisplayImage("http://images.houseapp.example" + jxHouseDetail.ownerHeadImageUrl, itemsIconJing, true, null);
				
				if (!JxStringUtils.isNullOrEmpty(jxHouseDetail.ownerName)) {
					itemsNameJing.setText(jxHouseDetail.ownerName);
				}
				else {
					itemsNameJing.setText("扎根用户 ");
				}
			    itemsPhoneJing.setText(jxHouseDetail.ownerMobile);
			}
	}
	/**
	 * 设置第五部分数据
	 */
	private void setPartFiveData() {
		
		
    	// recom_house holds a JSON array string, and each item is mapped to a JxHouseInfo. If
    	// parsing throws, mHouseListTuiJian keeps the value it had before this call.
    	try {
    		  //Json转数组
    		  JSONArray jsonArray= JSONArray.parseArray(jxHouseDetail.recom_house);
    		  mHouseListTuiJian=new ArrayList<JxHouseInfo>();
    		  for (int i = 0; i < jsonArray.size(); i++) {
    			  JSONObject item=jsonArray.getJSONObject(i);
    			  JxHouseInfo houseInfo = JSONObject.toJavaObject(item,JxHouseInfo.class);
    			  mHouseListTuiJian.add(houseInfo);
    			 	}
    		
    		 
		} catch (Exception e) {
			e.printStackTrace();
		}
    	
    	//推套的数据
		if (mHouseListTuiJian.size()>0) {
			moreHouseTuiTaoTv.setText(jxHouseDetail.recom_house_nember+"套");
			if (jxHouseDetail.recom_house_nember==null||jxHouseDetail.recom_house_nember.equals("0")) {
				jxZhagenHouseDetailFive.setVisibility(View.GONE);
			}
			else {
				jxZhagenHouseDetailFive.setVisibility(View.VISIBLE);
				// The adapter pairs each key with the view id at the same index in the second
				// array, so both arrays must keep the same order and length.
				JxESFHouseLisetAdapter mESFHouseLisetAdapter = new JxESFHouseLisetAdapter(mContext,
						mHouseListTuiJian, R.layout.apps_houselist_esf_item,
						new String[] { "mImageViewHouseList", "mTextViewHouseState", "mTextViewTitle",
								"mTextViewTwo", "mTextViewThree", "mTextViewTotalPrice", "mTextViewTese1"
								, "mTextViewTese2", "mTextViewTese3" },
								new int[] { R.id.mImageViewHouseList, R.id.mTextViewHouseState, R.id.mTextViewTitle,
								R.id.mTextViewTwo, R.id.mTextViewThree, R.id.mTextViewTotalPrice, R.id.mTextViewTese1, R.id.mTextViewTese2, R.id.mTextViewTese3 },isEsf);
				mListViewHouseList.setAdapter(mESFHouseLisetAdapter);
			}
			
			
		}
	}
	/**
	 * 设置第四部分数据
	 */
	private void setPartFourData() {
		// Shows the listing id under its label; this section has no empty case.
		jxZhagenHouseDetailFour.setVisibility(View.VISIBLE);
		  houseNuTv.setText("房源编号  :"+jxHouseDetail.id);
		
		
	}
	
	/**
	 * 设置第三部分 数据，含图表数据
	 */
	private void setPartThreeData() {
		// Fills the community block, where setTextColor turns an empty value into 暂无, requests the
		// static map, then decides whether to draw the price trend chart.
		jxZhagenHouseDetailThree.setVisibility(View.VISIBLE);
		word = setTextColor("均价：", jxHouseDetail.com_avgPrice+"元/平米");
		tv_sameprice.setText(word);
		word = setTextColor("物业类型：", jxHouseDetail.com_propertyType);
		tvWuYeType.setText(word);
		word = setTextColor("绿化率：", JxStringUtils.returnStringFloat(jxHouseDetail.com_greenRate)+"%");
		tvGreen.setText(word);
		word = setTextColor("容积率：", JxStringUtils.returnStringFloat(jxHouseDetail.com_volumeRate));
		tvRongJi.setText(word);
		word = setTextColor("物业费：", jxHouseDetail.com_propertyFee+"元/平米");
		tvWuYePrice.setText(word);
		word = setTextColor("停车位：", jxHouseDetail.com_parkingSpace);
		tvStopStation.setText(word);
		
		getMaopictrue();
		
		tv_xiaoqu.setText(jxHouseDetail.communityName);
		tv_xiaoqu_xq.setVisibility(View.VISIBLE);
		// The region text is a fixed city name followed by bbdName when bbdName is present, or the
		// city name alone when it is not.
		String xiaoqu = "北京";
		  if (!JxStringUtils.isNullOrEmpty(jxHouseDetail.bbdName)) {
			xiaoqu=xiaoqu+jxHouseDetail.bbdName;
			
			}
		
		word = setTextColor("区域：", xiaoqu);
		tv_area.setText(word);
		
		if (jxHouseDetail!=null&&isEsf) {	
			if ((jxHouseDetail.xdata) != null && !jxHouseDetail.xdata.equals("null")&&(jxHouseDetail.ydata != null && !jxHouseDetail.ydata.equals("null"))) {
				// The chart is drawn 1000 ms later on mHandler, and only for sales whose xdata and
				// ydata are neither null nor the text "null"; in every other case the trend block
				// is hidden.
				mHandler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						getSeriesList(true);
						chart.setSmoothness(0.22f);
					}
				}, 1000);
				
			}else {
				rl_equalprice_introduce.setVisibility(View.GONE);
			}
		}else {
			rl_equalprice_introduce.setVisibility(View.GONE);
		}
		
	}
	
	
	/**
	 * 设置部分数据
	 */
	private void setPartTwoData() {
		// With no agentId the whole saleTwoZu block is hidden, and that includes the description,
		// since initView bound tvDesc inside it.
		if (jxHouseDetail.agentId==null) {
			saleTwoZu.setVisibility(View.GONE);
		}
		else {
			saleTwoZu.setVisibility(View.VISIBLE);
			
			//设置扎根经纪人
			mAbImageDownloader.DisplayImage("http://images.houseapp.example" + jxHouseDetail.ownerHeadImageUrl, itemsIcon, true, null);
			// When source is "-1" the name is followed by the store name and the monthly viewing
			// count is shown; for other sources the name is followed by the mobile number and the
			// count is hidden.
			if (jxHouseDetail.source!=null&& jxHouseDetail.source.equals("-1")) {
				monthNumTv.setVisibility(View.VISIBLE);
				if (!JxStringUtils.isNullOrEmpty(jxHouseDetail.ownerName)) {
					word = setTextColor2(jxHouseDetail.ownerName, jxHouseDetail.ownerStoreName);
				}
				else {
					word = setTextColor2("扎根用户 ", jxHouseDetail.ownerStoreName);
				}
			}
			else {
				monthNumTv.setVisibility(View.GONE);
				if (!JxStringUtils.isNullOrEmpty(jxHouseDetail.ownerName)) {
					word = setTextColor2(jxHouseDetail.ownerName,  jxHouseDetail.ownerMobile);
				}
				else {
					word = setTextColor2("扎根用户 ", jxHouseDetail.ownerMobile);
				}
			}
		   
			itemsName.setText(word);
			//设置月总带看
			if (jxHouseDetail.ownerShowHouseNum==null||jxHouseDetail.ownerShowHouseNum.equals("0")) {
				// The text below is set whatever the visibility, so a hidden count still holds the
				// raw field.
				monthNumTv.setVisibility(View.GONE);
			}
			monthNumTv.setText("月总带看： "+jxHouseDetail.ownerShowHouseNum+"次");
			//设置房源数
			if (jxHouseDetail.ownerHouseNum==null||jxHouseDetail.ownerHouseNum.equals("0")) {
				houseBookNumTv.setVisibility(View.GONE);
			} else {
				houseBookNumTv.setVisibility(View.VISIBLE);
			}
			houseBookNumTv.setText( "房源数： "+jxHouseDetail.ownerHouseNum+"套");
			
			if (JxStringUtils.isNullOrEmpty(jxHouseDetail.houseText)) {
				tvDesc.setText("暂无");
				moreHouseDescribeRl.setVisibility(View.GONE);
			}
			else {
				tvDesc.setText(jxHouseDetail.houseText);
				
				// The LINE_CONT message is posted from a background thread so the handler reads
				// tvDesc's line count after the current main-thread work. getLineCount returns 0
				// until the TextView has a layout, and the handler leaves the lines untouched in
				// that case.
				new Thread() {
				    public void run() {
				    	mHandler.sendEmptyMessage(LINE_CONT);
				    }
				}.start();
			}
			
		}
	
		
	}


	/**
	 * Position in mHouseList of the listing being shown. The touch listener moves it by one, and
	 * getHouseDetail, showShare and the preview all read it.
	 */
	private int index;
	/**
	 * Fills the top of the page from the list entry while the detail request is in flight, so the
	 * page is not blank; it does nothing when index is outside the list.
	 */
	private void setRePartOneData() {
		if (mHouseList.size()>index) {
			JxHouseInfo houseInfo = mHouseList.get(index);
			
			int width = JxStringUtils.getScreenWidth(mContext);
			defaultIv.getLayoutParams().width = width;
			
			// The default picture keeps a 5:3 ratio, so a 1080 px wide screen gets a 648 px tall
			// image.
			int heigth = width *3 /5;
			defaultIv.getLayoutParams().height = heigth;
			defaultIv.setVisibility(View.VISIBLE);

			// 标题
			if (JxStringUtils.isNullOrEmpty(houseInfo.houseTitle)) {
				tvContentTitle.setText("暂无");
			}
			else {
				tvContentTitle.setText(houseInfo.houseTitle);
			}
			
			
			// 房源特色标签
			if (JxStringUtils.isNullOrEmpty(houseInfo.tabName)) {
				tvTese[2].setVisibility(View.GONE);
				tvTese[1].setVisibility(View.GONE);
				tvTese[0].setVisibility(View.GONE);
			}
			else {
				// Up to three tag slots are used. One piece shows only the first slot, two show
				// the first two and three or more show all three; extra pieces are ignored.
				// Brackets and quotes are stripped, so ["a","b"] shows a and b.
				String tese[] = houseInfo.tabName.split(",");
				tvTese[0].setVisibility(View.VISIBLE);
				if (tese.length > 0) {
					for (int i = 0; i < tese.length; i++) {
						if (i <= 2) {
							if (tese.length == 2) {
								tvTese[2].setVisibility(View.GONE);
								tvTese[1].setVisibility(View.VISIBLE);
							}
							else if(tese.length == 1) {
								tvTese[2].setVisibility(View.GONE);
								tvTese[1].setVisibility(View.GONE);
							}else{
								tvTese[2].setVisibility(View.VISIBLE);
								tvTese[1].setVisibility(View.VISIBLE);
							}
							
							tvTese[i].setText(tese[i].replace("\"", "").replace("[", "").replace("]", ""));
						}
					}
				}
				else {
					tvTese[2].setVisibility(View.GONE);
					tvTese[1].setVisibility(View.GONE);
					tvTese[0].setVisibility(View.GONE);
				}
			}
			
			// 总价--租金
			String s1;
			// A sale shows the total price in 万元 and a rental shows the monthly rent; a missing
			// value reads 面议 here, while the detail view uses 暂无. tvPrice is hidden for rentals.
			if (isEsf) {
				tvPrice.setVisibility(View.VISIBLE);
				if (JxStringUtils.isNullOrEmpty(houseInfo.houseTotalPrice)) {
					s1 = "面议";
				}
				else {
					s1 = JxStringUtils.returnStringFloat(houseInfo.houseTotalPrice) + "万元";
				}
			}
			else {
				tvPrice.setVisibility(View.GONE);
				if (JxStringUtils.isNullOrEmpty(houseInfo.rental)) {
					s1 = "面议";
				}
				else {
					s1 = JxStringUtils.returnStringFloat(houseInfo.rental) + "元/月";
				}
			}
			
			tvTotalprice.setText(s1);
			
			// 佣金
			s1 = houseInfo.charge;
			if (JxStringUtils.isNullOrEmpty(s1)) {
				s1 = "面议";
			}
			else {
				// charge is a fraction: 0.015 times 100 gives 1.5, which is rounded half-up to two
				// decimals and shown with %. Zero or a negative result shows 面议, and non-numeric
				// text makes Float.parseFloat throw NumberFormatException.
				float charge = Float.parseFloat(s1) * 100;
				
				BigDecimal b = new BigDecimal(charge);
				float f1 = b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
				
				if (f1 < 0 || f1 == 0) {
					s1 = "面议";
				}
				else {
					s1 = JxStringUtils.returnStringFloat(f1 + "") + "%";
				}
			}
			tvCharge.setText("中介费：" + s1);
			
			// 朝向
			word = setTextColor("朝向：", houseInfo.hoName);
			tvFxiang.setText(word);
			//户型
			word = setTextColor("户型：", houseInfo.bedroomNums + "室"+ houseInfo.hallNums + "厅");
			tvHouseType.setText(word);
			
			// 楼盘
			tvContentTitle2.setText(houseInfo.bbdName+" " +houseInfo.communityName);
			
			// 面积
			s1 = JxStringUtils.returnStringFloat(houseInfo.buildingArea);
			if (JxStringUtils.isNullOrEmpty(s1)) {
				s1 = "暂无";
			}
			else {
				s1 = s1 + "平米";
			}
			word = setTextColor("面积：", s1);
			tvArea.setText(word);
			
			// 楼层
			if (JxStringUtils.isNullOrEmpty(houseInfo.totalFloors)) {
				word = setTextColor("楼层：", "暂无");
				tvFloor.setText(word);
			}
			else {
				word = setTextColor("楼层：", houseInfo.floorNo + "/" + houseInfo.totalFloors);
				tvFloor.setText(word);
			}
		
			
			// 年代
			if (JxStringUtils.isNullOrEmpty(houseInfo.finishedYear)) {
				// An empty year is overwritten with 暂无 on the list entry itself, not only on
				// screen.
				houseInfo.finishedYear = "暂无";
				word = setTextColor("年代：", houseInfo.finishedYear);
			}
			else {
				word = setTextColor("年代：", houseInfo.finishedYear + "年");
			}
			tvYears.setText(word);
			// Builds the compact title-bar line from the price text, the room and hall counts,
			// then the area in 平米; the price part is left empty when it is missing.
			String price = houseInfo.houseTotalPrice;
			if (isEsf) {
				if (JxStringUtils.isNullOrEmpty(houseInfo.houseTotalPrice)) {
					price = "";
				}
				else {
					
					price = JxStringUtils.returnStringFloat(houseInfo.houseTotalPrice)+"万元";
				}
			}else{
				if (JxStringUtils.isNullOrEmpty(houseInfo.rental)) {
					
					price = "";
				}
				else {
					
					price = JxStringUtils.returnStringFloat(houseInfo.rental)+"元/月";
				}
			}
			leftDownIv.setText(price+houseInfo.bedroomNums+"室"+houseInfo.hallNums+"厅 "+JxStringUtils.returnStringFloat(houseInfo.buildingArea)+"平米");
			leftUpIv.setText(houseInfo.houseTitle);
			
			//标签  
			String mTuiText = null;
			//推荐
			if (!JxStringUtils.isNullOrEmpty(houseInfo.houseStatus)&&"2".equals(houseInfo.houseStatus)) {
				mTuiText = "推荐";
			}
			
			//认证 
			if (mTuiText == null && !JxStringUtils.isNullOrEmpty(houseInfo.source) && "-1".equals(houseInfo.source)) {
				mTuiText = "认证";
			}
			
			if (mTuiText != null) {
				houseTagTv.setText(mTuiText);
				houseTagTv.setVisibility(View.VISIBLE);
			}
			else {
				houseTagTv.setVisibility(View.GONE);
			}
			
			// 装修
			word = setTextColor("装修：", houseInfo.hdType);
			tvZxiu.setText(word);
			
			// 设施
			text="";
			if (!JxStringUtils.isNullOrEmpty(houseInfo.supportName)) {
				String peitao[] = houseInfo.supportName.split(",");
				if (peitao.length > 0) {
					for (String string : peitao) {
						text = text + string + " ";
					}
				}
			}else {
				text = text + "暂无";
			}
			
			word = setTextColor("设施：", text.replace("[", "").replace("]", "").replace("\\","").replace("\"", ""));
			tvPtao.setText(word);
		}
	}

	
	/**
	 * Shared scratch text: setRePartOneData leaves the facilities line here, and showShare
	 * overwrites it with the house title used in the WechatMoments title.
	 */
	private String text;
	
	/** 设置部分数据，用于初始化数据，无需单独使用 */
	private void setPartOneData()
	{
		// 轮播图片的数据
		if (jxHouseDetail.picBigPath!=null&&!JxStringUtils.isNullOrEmpty(jxHouseDetail.picBigPath)) {
			setImageData();
			ll_imgswitch.setVisibility(View.VISIBLE);
			JxGalleryAdapter adapter = new JxGalleryAdapter(context, imagelist);
			adapter.setId(id);
			pg_headpic.setAdapter(adapter);
			
			// listType 0, which is also the default, turns the adapter's see mark off;
			// recommendation clicks always pass 0.
			int listFlag = getIntent().getIntExtra("listType", 0);
			if(listFlag == 0){
				adapter.setShowSee(false);
			}else{
				adapter.setShowSee(true);
			}
			
			
			defaultIv.setVisibility(View.GONE);
		}
		else {
			ll_imgswitch.setVisibility(View.GONE);
			int width = JxStringUtils.getScreenWidth(mContext);
			defaultIv.getLayoutParams().width = width;
			
			int heigth = width *3 /5;
			defaultIv.getLayoutParams().height = heigth;
			defaultIv.setVisibility(View.VISIBLE);
		}

		// 标题
		if (JxStringUtils.isNullOrEmpty(jxHouseDetail.houseTitle)) {
			tvContentTitle.setText("暂无");
		}
		else {
			tvContentTitle.setText(jxHouseDetail.houseTitle);
		}
		
		
		// 房源特色标签
		if (JxStringUtils.isNullOrEmpty(jxHouseDetail.tabName)) {
			tvTese[2].setVisibility(View.GONE);
			tvTese[1].setVisibility(View.GONE);
			tvTese[0].setVisibility(View.GONE);
		}
		else {
			String tese[] = jxHouseDetail.tabName.split(",");
			tvTese[0].setVisibility(View.VISIBLE);
			if (tese.length > 0) {
				for (int i = 0; i < tese.length; i++) {
					if (i <= 2) {
						if (tese.length == 2) {
							tvTese[2].setVisibility(View.GONE);
							tvTese[1].setVisibility(View.VISIBLE);
						}
						else if(tese.length == 1) {
							tvTese[2].setVisibility(View.GONE);
							tvTese[1].setVisibility(View.GONE);
						}else{
							tvTese[2].setVisibility(View.VISIBLE);
							tvTese[1].setVisibility(View.VISIBLE);
						}
						
						tvTese[i].setText(tese[i].replace("\"", "").replace("[", "").replace("]", ""));
					}
				}
			}
			else {
				tvTese[2].setVisibility(View.GONE);
				tvTese[1].setVisibility(View.GONE);
				tvTese[0].setVisibility(View.GONE);
			}
		}
		
		// 总价--租金
		String s1;
		if (isEsf) {
			if (JxStringUtils.isNullOrEmpty(jxHouseDetail.houseTotalPrice)) {
				s1 = "暂无";
			}
			else {
				s1 = JxStringUtils.returnStringFloat(jxHouseDetail.houseTotalPrice) + "万元";
			}
		}
		else {
			if (JxStringUtils.isNullOrEmpty(jxHouseDetail.rental)) {
				s1 = "暂无";
			}
			else {
				s1 = JxStringUtils.returnStringFloat(jxHouseDetail.rental) + "元/月";
			}
		}
		
		tvTotalprice.setText(s1);
		
		
		// 单价
		String s2;
		s1 = JxStringUtils.returnStringInt(jxHouseDetail.houseUnitPrice);
		// The unit price is shown as an integer with 元/平米, and tvPrice is hidden when the field is
		// empty.
		if (JxStringUtils.isNullOrEmpty(jxHouseDetail.houseUnitPrice)) {
			s2 = "暂无";
			tvPrice.setVisibility(View.GONE);
		}
		else {
			s2 = JxStringUtils.returnStringInt(jxHouseDetail.houseUnitPrice) + "元/平米";
		}
		tvPrice.setText(s2);
		
		// 佣金
		s1 = jxHouseDetail.charge;
		if (JxStringUtils.isNullOrEmpty(s1)) {
			s1 = "面议";
		}
		else {
			float charge = Float.parseFloat(s1) * 100;
			
			BigDecimal b = new BigDecimal(charge);
			float f1 = b.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
			
			if (f1 < 0 || f1 == 0) {
				s1 = "面议";
			}
			else {
				s1 = JxStringUtils.returnStringFloat(f1 + "") + "%";
			}
		}
		tvCharge.setText("中介费：" + s1);
		
		// 朝向
		word = setTextColor("朝向：", jxHouseDetail.hoName);
		tvFxiang.setText(word);
		//户型
		word = setTextColor("房型：", jxHouseDetail.bedroomNums + "室"+ jxHouseDetail.hallNums + "厅" + jxHouseDetail.bathroomNums + "卫");
		tvHouseType.setText(word);
		
		// 楼盘
		tvContentTitle2.setText(jxHouseDetail.bbdName+" " +jxHouseDetail.communityName);
		
		// 装修
		word = setTextColor("装修：", jxHouseDetail.hdType);
		tvZxiu.setText(word);
		
		// 面积
		s1 = JxStringUtils.returnStringFloat(jxHouseDetail.buildingArea);
		if (JxStringUtils.isNullOrEmpty(s1)) {
			s1 = "暂无";
		}
		else {
			s1 = s1 + "平米";
		}
		word = setTextColor("面积：", s1);
		tvArea.setText(word);
		
		// 楼层
		if (JxStringUtils.isNullOrEmpty(jxHouseDetail.totalFloors)) {
			word = setTextColor("楼层：", "暂无");
			tvFloor.setText(word);
		}
		else {
			word = setTextColor("楼层：", jxHouseDetail.floorNo + "/" + jxHouseDetail.totalFloors);
			tvFloor.setText(word);
		}
		
		// 年代
		if (JxStringUtils.isNullOrEmpty(jxHouseDetail.finishedYear)) {
			jxHouseDetail.finishedYear = "暂无";
			word = setTextColor("年代：", jxHouseDetail.finishedYear);
		}
		else {
			word = setTextColor("年代：", jxHouseDetail.finishedYear + "年");
		}
		tvYears.setText(word);
		// A null tabName becomes " , " only after the tags are drawn, and this value flows into
		// the browse-history row that addUnloginBrowsHistory writes later.
		if (jxHouseDetail.tabName ==null) {
			jxHouseDetail.setTabName(" , ");
		}
		//设施
		String text = "";
		if (!JxStringUtils.isNullOrEmpty(jxHouseDetail.supportName)) {
			String peitao[] = jxHouseDetail.supportName.split(",");
			if (peitao.length > 0) {
				for (String string : peitao) {
					text = text + string + " ";
				}
			}
		}else {
			text = text + "暂无";
		}
		
		word = setTextColor("设施：", text.replace("[", "").replace("]", "").replace("\\","").replace("\"", ""));
		tvPtao.setText(word);
				
				// 更新时间
				String time = "";
				// The edit time is shown as received with 更新 appended, or 暂无 when it is empty.
				if (JxStringUtils.isNullOrEmpty(jxHouseDetail.editTime)) {
					time =  "暂无";
				}
				else {
					try {
						time =  jxHouseDetail.editTime + "更新";
						
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				tvFbutime.setText(time);
		
		
	}

	private JxShareUtils shareUtils;
	private String FILE_NAME = "pic_glance_back.jpg";
	/**
	 * Reads the starting index and list from the intent, creates the DAO and the HTTP helper only
	 * once so a retry from the no-data panel reuses them, then starts the load.
	 */
	private void initData()
	{
		netWorkClick("正在加载中......");
		this.mContext = JxHouseDetailActivity.this;
		index = getIntent().getIntExtra("index", 0);
		mHouseList = (ArrayList<JxHouseInfo>)getIntent().getSerializableExtra("list");
		
		if (browsHistoryDao == null) {
			browsHistoryDao = new BrowsHistoryDao(mContext);
		}
		
		if (mAbHttpUtil == null)
		{
			this.mAbHttpUtil = JxHttpUtil.getInstance(mContext);
			mAbHttpUtil.setDebug(true);
		}
		getHouseDetail();
	}
	private static final int SHARE_BITMAP = 99;
	private static final int SHARE_BITMAP_FRIENDS = 9999;
	private static final int SHARE_BITMAP_WEIBO = 999;
	private static final int SHARE_BITMAP_MSG = 99999;
	private static final int SHARE_BITMAP_COPY = 999999;
	/**
	 * Last reservation status from YUYUE_RESULT: -1 not reserved, 0 or 1 reserved.
	 */
	private int ifYuyue=-1;//是否预约看房 
	/**
	 * Every what code here, plus LOAD_DATA and LINE_CONT, must be distinct, because mHandler
	 * dispatches on what alone.
	 */
	private static final int DETAIL_DATA_OK = 4354;
	private static final int DETAIL_DATA_NO = 4355;
	private static final int GUANZHU_1471 = 4356;
	private static final int GUANZHU_1472 = 4359;
	private static final int GUANZHU_58 = 4357;
	private static final int GUANZHU_69 = 4358;
	private static final int YUYUE_RESULT = 4353;//预约看房 
	
	private static final int LOAD_DATA = 10;
	private static final int LINE_CONT = 1;
	
	/**
	 * True from onStart to onFinish of an AsyncResponseListener request.
	 */
	public boolean isRunning;
	private BrowsHistoryDao browsHistoryDao;
	/**
	 * Heights of the bottom and top paging hints, measured on each scroll; up is also the scroll
	 * target after a new listing loads.
	 */
	private int down;
	private int up;
	private int lines;
	String[] imagelist;//轮播图片的字符
	

	
	//加载更多的显示效果
	JxScrollView.OnScrollChangedListener onScrollChange = new JxScrollView.OnScrollChangedListener() {
		
		@Override
		public void onScrollChanged(int x, int y, int oldX, int oldY) {
			// Checked only with a list present and while at least one paging flag is still clear.
			// The bottom case needs a next entry and the scroll to have reached the content end;
			// the top case needs index above 0 and a scroll of 0 or an overscroll past the top
			// hint's height.
			if (mHouseList != null && (!isLoadAdd || !isLoadDes)) {
				down = huadongDowntext.getMeasuredHeight();
				up = huadong_text.getMeasuredHeight();
				// Content 2000 px high in a 1200 px view at scrollY 800 gives 2000 <= 2000, so the
				// bottom is reached.
				if (index+1<mHouseList.size()
						&& (ssv.getChildAt(0).getMeasuredHeight() +down <=ssv.getHeight()+ssv.getScrollY() 
						||ssv.getChildAt(0).getMeasuredHeight()<=ssv.getHeight()+ssv.getScrollY())) {
					isLoadAdd = true;
					if (index+1<mHouseList.size()) {
						huadongDowntext.setVisibility(View.VISIBLE);
					}
					else {
						huadongDowntext.setVisibility(View.GONE);
					}
				}
				else if ((ssv.getScrollY()<-up || ssv.getScrollY() == 0) && index>0) {
					isLoadDes = true;
					if (index>0) {
						huadong_text.setVisibility(View.VISIBLE);
					}
					else {
						huadong_text.setVisibility(View.GONE);
					}
				}
			}
		}
	};
	
	//抬手时加载下一套或上一套房源
	View.OnTouchListener onListener = new View.OnTouchListener() {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// On finger up the index moves by one and the next or previous listing is requested;
			// when both flags are set the next listing wins. The flags stay set until the load
			// ends, and returning false lets the scroll view still handle the touch.
			if (isLoadDes || isLoadAdd) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					if (isLoadAdd) {
						index++;
						Log.i("增加================"+index, "增加================"+index);
						getHouseDetail();
						break;
					}
					if (isLoadDes) {
						index--;
						Log.i("减少================"+index, "减少================"+index);
						getHouseDetail();
					}
					break;
				default:
					break;
				}
			}
			return false;
		}
	};
	
	/**
	 * Handles favorite requests; requestType picks how onSuccess reads the response, and every
	 * outcome reaches mHandler as a GUANZHU_* message.
	 */
	public class AsyncResponseListener extends BaseStringHttpResponseListener
	{
		int requestType;
		public AsyncResponseListener()
		{
			super(mContext);
		}
		public AsyncResponseListener(int tag)
		{
			super(mContext);
			requestType = tag;
		}
		
		@Override
		public void onStart()
		{
			super.onStart();
			 isRunning = true;
		}
		
		@Override
		public void onSuccess(int statusCode, String content)
		{
			super.onSuccess(statusCode, content);
			new JxJsonUtils().JsonException(content);
			if (content != null)
			{
				JSONObject object = JSON.parseObject(content);
				JxLogUtil.i("0000000000000000000", System.currentTimeMillis() + "");
				Message msg = new Message();
				
				// Add responses for tags 1, 4 and 7: the server message is toasted, and status 0
				// maps to GUANZHU_1471 while any other status maps to GUANZHU_1472. For rentals,
				// ",id" is appended to the stored favorite string, so "" becomes ",12".
				if (requestType == 1 || requestType == 4 || requestType == 7)
				{
					if (object.containsKey("msg")) {
						ToastUntil.showShortToast(JxHouseDetailActivity.this, object.getString("msg"));
						if (object.getIntValue("status")==0) {
							msg.what = GUANZHU_1471;
							msg.obj = object.getString("msg");
						}else {
							msg.what = GUANZHU_1472;//1471为已收藏过,1472为已收藏
							msg.obj = object.getString("msg");
						}
						if (!isEsf) {
							String mGuanZhu = JxUserInfoUtil.getSharedPreferences(context).getString("zufangmyfavorite", "");
							mGuanZhu+= ","+id;
							JxUserInfoUtil.getSharedPreferences(context).edit().putString("zufangmyfavorite", mGuanZhu).commit();
							
						}
					}
				}
				else if (requestType == 5 || requestType == 8){
					  // Status queries for tags 5 and 8 pass the raw status; the handler reads 0
					  // as not a favorite and 1 as a favorite.
					  int status = object.getIntValue("status");
					  JxLogUtil.e("wjxf", "AsyncResponseListener--"+object.getString("msg")+"---content---"+content);
					  msg.what = GUANZHU_58;
					  msg.obj = status;
				}
				else if (requestType == 6 || requestType == 9) {
					// Remove responses for tags 6 and 9. Without a msg key the message keeps what
					// 0, which the handler ignores, but the stored rental string is still edited
					// below.
					if (object.containsKey("msg")) {
						ToastUntil.showShortToast(JxHouseDetailActivity.this, object.getString("msg"));
						
						msg.what = GUANZHU_69;
						msg.obj = object.getIntValue("status");
					}
					
					
					
					if (!isEsf) {
						String mGuanZhu = JxUserInfoUtil.getSharedPreferences(context).getString("zufangmyfavorite", "");
						// split takes a regex, and trailing empty pieces are dropped. Removing 5
						// from ",5,12" gives ["", ",12"], which rejoins to ",12". Removing 12
						// gives [",5"], which is kept as ",5". Only the first two pieces are
						// rejoined. The id must be followed by a comma or the end, so a
						// longer id that starts with it is not matched.
						String[] mGuanZhuCancel = mGuanZhu.split("," + id + "(?=,|$)");
						if (mGuanZhuCancel.length>1) {
							mGuanZhu = mGuanZhuCancel[0]+mGuanZhuCancel[1];
						}
						else if (mGuanZhuCancel.length>0) {
							mGuanZhu = mGuanZhuCancel[0];
						}
						JxUserInfoUtil.getSharedPreferences(context).edit().putString("zufangmyfavorite", mGuanZhu).commit();
						
					}
				}
				// Sent even when no branch set what; mHandler has no case for 0.
				mHandler.sendMessage(msg);
			}
		}
		
		@Override
		public void onFailure(int statusCode, String content, Throwable error)
		{
			super.onFailure(statusCode, content, error);

		}
		
		@Override
		public void onFinish()
		{
			super.onFinish();
			isRunning = false;
		}
	}
	
	/**
	 * Opens the dialer prefilled with a fixed service number; ACTION_DIAL only fills in the number
	 * and does not place the call.
	 */
	private void startDianhuayuyue() {
		Intent intent = new Intent();
		intent.setAction("android.intent.action.DIAL");
		intent.setData(Uri.parse("tel:4000-000-000"));
		startActivity(intent);
	}
	
	/**
	 * A logged-in user goes straight to the reservation form; otherwise a bottom popup offers
	 * login.
	 */
	private void startYuyuekanfang() {
		if(JxUserInfoUtil.isLogin(mContext)){
			setYuYueData();
		}else{
				//弹窗
				 tip = new PopWinMap(context, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						tip.dismiss();
						Intent intent=new Intent();
						intent.setClass(context, JxLoginAndRegActivity.class);
						intent.putExtra("from", "houseDetail_yuyue");
						startActivityForResult(intent, 1);
					}
				});
				tip.showAtLocation(getWindow().getDecorView(), 
						Gravity.BOTTOM,
						0, 0);
		}
	}
	
	/**
	 * Null owner id, name or mobile are sent as "0", and house_type is 1 for a sale or 3 for a
	 * rental. The form is started with YUYUE_REQUEST_CODE, and a YUYUE_RESULT_CODE result marks
	 * the house as reserved.
	 */
	private void setYuYueData() {
		ReserveInfo info = new ReserveInfo();
		info.house_id = jxHouseDetail.id;
		info.house_type = isEsf?1:3;
		info.agent_id = jxHouseDetail.ownerId;
		info.agent_name = jxHouseDetail.ownerName;
		info.agent_mobile = jxHouseDetail.ownerMobile;
		info.community_id = jxHouseDetail.communityId;
		info.community_name = jxHouseDetail.communityName;
		if(jxHouseDetail.ownerId == null){
			info.agent_id = "0";
		}if(jxHouseDetail.ownerName == null){
			info.agent_name = "0";
		}if(jxHouseDetail.ownerMobile == null){
			info.agent_mobile = "0";
		}
		
		
		
		startActivityForResult(
				new Intent(mContext, JxAddReserveAcivity.class).putExtra("info", info), YUYUE_REQUEST_CODE);
	}
	
	private void startJubao() {
		
	}
	
	
	
	/**
	 * Opens the dialer with the owner's mobile number; a null or empty number, or 暂无, shows a
	 * toast instead.
	 */
	private void addCallHistory() {
		UMengStatistics.clickEvent(mContext, context.getString(R.string.jx_house_detail_activity_9));
		if (jxHouseDetail.ownerMobile != null&&!jxHouseDetail.ownerMobile.equals("")&&!jxHouseDetail.ownerMobile.equals("暂无")) {
			
			Intent intent = new Intent();
			intent.setAction("android.intent.action.DIAL");
			intent.setData(Uri.parse("tel:" + jxHouseDetail.ownerMobile));
			startActivity(intent);
		}
		else {
			ToastUntil.showShortToast(mContext, "暂无联系方式");
		}
	}
	/**
	 * Posts a call record for the listing. The thumbnail is sent only when fullViewPath is set,
	 * the type is 1 for a sale or 3 for a rental, and agent_mobile comes from ownerPhoneNum, not
	 * ownerMobile; the callbacks only log.
	 */
	private void addLoginedCallHistory() {
		AbBase64RequestParams params = new AbBase64RequestParams();
		params.put("userid", JxUserInfoUtil.getUserId(this));
		params.put("house_id", jxHouseDetail.id);

		params.put("house_tile", jxHouseDetail.houseTitle);
		if (!JxStringUtils.isNullOrEmpty(jxHouseDetail.fullViewPath)) {
			params.put("house_thumb", jxHouseDetail.fullViewPath);
		}
		if (isEsf) {
			params.put("type", "1");
			params.put("price", jxHouseDetail.houseTotalPrice);
		}else{
			params.put("price", jxHouseDetail.rental);
			params.put("type", "3");
		}
		if (!JxStringUtils.isNullOrEmpty(jxHouseDetail.ownerName)) {
			params.put("agent_name", jxHouseDetail.ownerName);	
		}
		else {
			params.put("agent_name", "扎根用户");
		}
		
		
		
		params.put("agent_mobile", jxHouseDetail.ownerPhoneNum);

		String apikey = JxUserInfoUtil.getAPIKEY(this);
		params.put("apikey", apikey);
		mAbHttpUtil.post("http://api.houseapp.example/2.0.0/telephone/add", params, new BaseStringHttpResponseListener(mContext)
				{
			@Override
			public void onStart() {
				super.onStart();
				JxLogUtil.e("ljq", "onStart()");
			}   
			
			
			@Override    
			public void onFailure(int statusCode, String content, Throwable error) {
				super.onFailure(statusCode, content, error);
				JxLogUtil.e("ljq", "onFailure()");
			}
			
			@Override
			public void onFinish() {
				super.onFinish();
				JxLogUtil.e("ljq", "onFinish()");
			}
			
			@Override
			public void onSuccess(int statusCode, String content) {
				super.onSuccess(statusCode, content);
				new JxJsonUtils().JsonException(content);
				JxLogUtil.e("ljq", "onSuccess()");
			}
				});
	}
	
	/**
	 * Keeps a local history row matched on houseType, fromType and id; houseType is 1 for a sale
	 * and 2 for a rental, unlike the 3 sent to the server. A matching row only gets its date
	 * refreshed; with no match a new row is built.
	 */
	private void addUnloginBrowsHistory(int fromType) {
		if (browsHistoryDao == null) {
			browsHistoryDao = new BrowsHistoryDao(mContext);
		}
		browsHistoryDao.startWritableDatabase(false);
		//查询成功后改为修改此数据
		String selection = "houseType =  "+ (isEsf ? 1 : 2)+ " AND type = " + fromType + "  AND id = "+ jxHouseDetail.id;
		List<JxBrowsHistory> jxBrowsHistories = browsHistoryDao.queryList(selection, null);
		if (jxBrowsHistories != null && jxBrowsHistories.size() > 0) {
			for (JxBrowsHistory jxBrowsHistory : jxBrowsHistories) {
				jxBrowsHistory.caeate_date = new Date();
			}
			browsHistoryDao.updateList(jxBrowsHistories);
		}
		else {
			JxBrowsHistory jxBrowsHistory = new JxBrowsHistory();
			if (isEsf) {
			    jxBrowsHistory.houseType = 1;
			}
			else {
				jxBrowsHistory.houseType = 2;
				
			}
			jxBrowsHistory.type = fromType;
			jxBrowsHistory.id = id;
			jxBrowsHistory.addr = jxHouseDetail.communityName;
			// Null counts become "0" before parsing; non-numeric text would make Integer.parseInt
			// throw NumberFormatException.
			jxBrowsHistory.bathroomNums = Integer.parseInt(jxHouseDetail.bathroomNums ==null ? "0":jxHouseDetail.bathroomNums);
			jxBrowsHistory.bedroomNums = Integer.parseInt(jxHouseDetail.bedroomNums == null ? "0":jxHouseDetail.bedroomNums);
			jxBrowsHistory.buildingArea = jxHouseDetail.buildingArea ==null ? "0":jxHouseDetail.buildingArea;
			// The thumbnail falls back to picSmallPath when fullViewPath is null.
			jxBrowsHistory.fullViewPath = jxHouseDetail.fullViewPath ==null ?jxHouseDetail.picSmallPath:jxHouseDetail.fullViewPath;
			jxBrowsHistory.hallNums = Integer.parseInt(jxHouseDetail.hallNums ==null ? "0":jxHouseDetail.hallNums);
			jxBrowsHistory.hoName = jxHouseDetail.hoName;
			jxBrowsHistory.houseTitle = jxHouseDetail.houseTitle;
			jxBrowsHistory.houseTotalPrice = jxHouseDetail.houseTotalPrice;
			
			jxBrowsHistory.rental = jxHouseDetail.rental;
			jxBrowsHistory.rentalUnit = jxHouseDetail.rentalUnit;
			jxBrowsHistory.tabName = jxHouseDetail.tabName;
			jxBrowsHistory.usefulArea =  jxHouseDetail.usefulArea+"";
			jxBrowsHistory.caeate_date = new Date();
			jxBrowsHistory.communityName = jxHouseDetail.communityName;
			jxBrowsHistory.houseStatus = 1;
			long isflag = browsHistoryDao.insert(jxBrowsHistory);
			
			JxLogUtil.e("beijing", isflag+"");
		}
		// The database opened writable at the top is closed here after either branch.
		browsHistoryDao.closeDatabase(false);
		
	}
	
	/**
	 * A logged-out user gets a local row of type 0. A logged-in user gets a server record and,
	 * once it succeeds, a local row of type 1, so the same house can hold one row of each type.
	 */
	private void doAddBrowsingHistory() {
		boolean isLogin = JxUserInfoUtil.isLogin(context);
		
		if (!isLogin) {
			addUnloginBrowsHistory(0);
		}else{
			AbBase64RequestParams params = new AbBase64RequestParams();
			params.put("userid", JxUserInfoUtil.getUserId(this));
			params.put("code", jxHouseDetail.id);
			if (isEsf) {
				params.put("type", "1");
			}
			else {
				params.put("type", "3");
			}

			String apikey = JxUserInfoUtil.getAPIKEY(this);
			params.put("apikey", apikey);
			params.toString();
			mAbHttpUtil.post("http://api.houseapp.example/2.0.0/browse/add", params, new BaseStringHttpResponseListener(mContext)
					{
				@Override
				public void onStart() {
					super.onStart();
					JxLogUtil.e("ljq", "onStart()");
				}
				
				@Override
				public void onFailure(int statusCode, String content, Throwable error) {
					super.onFailure(statusCode, content, error);
					JxLogUtil.e("ljq", "onFailure()");
				}
				
				@Override
				public void onFinish() {
					super.onFinish();
					JxLogUtil.e("ljq", "onFinish()");
				}
				
				@Override
				public void onSuccess(int statusCode, String content) {
					super.onSuccess(statusCode, content);
					new JxJsonUtils().JsonException(content);
							addUnloginBrowsHistory(1);
				}
						});
		}
	}
	
	
	private void doIfPhoneYuyue() {
		if(JxUserInfoUtil.isLogin(context)){
			// Result mapping: an outer status other than 1, no data, or a failure gives -1;
			// data.status 1 gives 1; any other data gives 0. For example
			// {"status":1,"data":{"status":1}} posts 1 and {"status":1} posts -1.
			HttpApi.getInstance(mContext).doVerifyReserve(mContext, id, isEsf?"1":"3", new BaseStringHttpResponseListener(mContext)
			{
				@Override
				public void onStart()
				{

				}
				
				@Override
				public void onSuccess(int statusCode, String content)
				{
					super.onSuccess(statusCode, content);
					new JxJsonUtils().JsonException(content);
					JSONObject object = JSON.parseObject(content);
					Message msg = new Message();
					msg.what = YUYUE_RESULT;
					if (object.containsKey("status")&&object.getIntValue("status")==1) {
							if(object.containsKey("data")){
								JSONObject data = object.getJSONObject("data");
								if (data.containsKey("status")&&data.getIntValue("status")==0) {
									msg.obj = 0;
								}else if (data.containsKey("status")&&data.getIntValue("status")==1){
									msg.obj = 1;
								}else{
									msg.obj = 0;
								}
							}else{
								msg.obj = -1;
							}
					}else {
						msg.obj = -1;
					}

					mHandler.sendMessage(msg);
				}
				
				@Override
				public void onFailure(int statusCode, String content, Throwable error)
				{
					Message msg = new Message();
					msg.what = YUYUE_RESULT;
					msg.obj = -1;
					mHandler.sendMessage(msg);
				}
				
				@Override
				public void onFinish()
				{

				}
			});
		}else{
			// Without login the page always shows the unreserved buttons.
			Message msg = new Message();
			msg.what = YUYUE_RESULT;
			msg.obj = -1;
			mHandler.sendMessage(msg);
		}
		
	}
	
	
	private void doGetHouseDetail() {

		
		
		JxRequestParams params = new JxRequestParams();
		params.put("id",id);
		// The URL is the API base, then the sale or rental detail path, then id, then "/" and the
		// user id, which is "0" when logged out.
		String url = "http://api.houseapp.example/2.0.0/";
		//二手房路径跟租房路径不一样  

		if (isEsf) {
			url += "ershoufang/ershoufang_detail/";
		}
		else {
			url += "renthouse/detail/";
		}
		
		String userId = JxUserInfoUtil.getUserId(mContext);
		if (userId==null||userId.equals("")) {
			userId = "0";
		}
		mAbHttpUtil.get(url+id+"/"+userId, new BaseStringHttpResponseListener(mContext) {
			@Override
			public void onSuccess(int statusCode, String content) {
				
				super.onSuccess(statusCode, content);
				
				new JxJsonUtils().JsonException(content);
				if (content != null) {
					JSONObject object = null;
					// s starts as "0", so unparseable content takes the failure branch. If object
					// is also null, the message keeps what 0, for which mHandler has no case.
					String s = "0";
					try {
						object = JSON.parseObject(content);
						s = object.getString("status");
						
					} catch (Exception e) {
					}
					Message msg = new Message();
					
					if (s.equals("1")) {
						msg.what = DETAIL_DATA_OK;
						msg.obj = content;
					}else {
						if (object != null) {
							msg.obj = object.getString("msg");
							msg.what = DETAIL_DATA_NO;
						}
					}
					
					mHandler.sendMessage(msg);
				}
			}
			
			@Override
			public void onStart() {
				JxLogUtil.e("wj", "lovestrat");
			}
			
			@Override
			public void onFailure(int statusCode, String content, Throwable error) {
				// A network failure clears both paging flags, so pulling again can retry.
				netWorkClick("网络连接失败，请检查网络或重试!");
				JxLogUtil.e("wj", "loveerrpor");
				
				isLoadAdd = false;
				isLoadDes = false;
			}
			
			@Override
			public void onFinish() {
				JxLogUtil.e("wj", "loveend");
			}
		});
	}
	
	private void netWorkClick(String tip) {
	}
	
	/**
	 * Shows the scroll view and fills it from the list entry before the network detail arrives.
	 */
	private void preloadData() {

		ssv.setVisibility(View.VISIBLE);
		setRePartOneData();
	}
	
	/**
	 * Takes the id from the list entry when index is in range. The request itself is deferred
	 * through LOAD_DATA, so it starts on mHandler on a later pass of the main loop, after the
	 * preview is drawn.
	 */
	private void getHouseDetail() {
		if (mHouseList!=null &&mHouseList.size()>index) {
			id = mHouseList.get(index).id;
		}

		if (mHouseList!=null) {
			preloadData();
		}
		else {
			titleBar.setBackgroundColor(context.getResources().getColor(R.color.transparent));
		}
		
		
		mHandler.sendEmptyMessage(LOAD_DATA);
	}
	
	/**
	 * Set by the scroll listener, acted on by the touch listener, and cleared 200 ms after a
	 * successful load or at once on failure.
	 */
	private boolean isLoadAdd;
	private boolean isLoadDes;
	@SuppressLint("HandlerLeak")
	Handler mHandler = new Handler()  
	{
		@Override  
		public void handleMessage(Message msg)
		{
			// The line count is read for every message but only the LINE_CONT branch uses it.
			lines = tvDesc.getLineCount();
			if (msg.what == LOAD_DATA)
			{
				doGetHouseDetail();
			}
			else if (msg.what == LINE_CONT) {
				// Eight lines are cut to five and the expand toggle shows; three lines stay at
				// three and the toggle hides; 0, meaning no layout yet, leaves the lines
				// untouched.
				if (lines > 5) {
					tvDesc.setLines(5);
					moreHouseDescribeRl.setVisibility(View.VISIBLE);
				}
				else {
					if (lines > 0) {
						tvDesc.setLines(lines);
					}
					moreHouseDescribeRl.setVisibility(View.GONE);
				}

			}
			else if (msg.what == YUYUE_RESULT) {
				//-1 未预约，0 和 1 显示已预约
				ifYuyue = Integer.parseInt(msg.obj.toString());
				switch (ifYuyue) {
				case -1:
					// isYuYue is set when the user comes back from login to reserve; a
					// not-reserved result then opens the form right away and clears the flag, so
					// it happens only once.
					if (isYuYue) {
						isYuYue = false;
						setYuYueData();
					}
					
					yuyueBtn.setVisibility(View.VISIBLE);
					phoneBtn.setVisibility(View.VISIBLE);
					yuyuekanfang_ok_layout.setVisibility(View.GONE);
					break;
				case 0:
					yuyueBtn.setVisibility(View.GONE);
					phoneBtn.setVisibility(View.GONE);
					yuyuekanfang_ok_layout.setVisibility(View.VISIBLE);
					break;
				case 1:
					yuyueBtn.setVisibility(View.GONE);
					phoneBtn.setVisibility(View.GONE);
					yuyuekanfang_ok_layout.setVisibility(View.VISIBLE);
					break;
				default:
					break;
				}
			}
			else if(msg.what == DETAIL_DATA_OK) {
				huadong_text.setVisibility(View.GONE);
				
				loadData1(msg.obj.toString());
				
				//滚动标签
				new Handler().postDelayed(new Runnable() {
					
					@Override
					public void run() {
						ssv.scrollTo(0, up);
						 Log.i("up==="+up, "up==="+up);
						 isLoadAdd = false;
						 isLoadDes = false;
					}
				}, 200);

			}
			else if(msg.what == DETAIL_DATA_NO) {
				netWorkClick(msg.obj.toString());
				isLoadAdd = false;
				isLoadDes = false;
			}
			else if(msg.what == GUANZHU_1471) {
				// The favorite state comes from comparing the server message text, not a status
				// code.
				if ("已经收藏!".equals(msg.obj.toString())) {
					isGuanzhu = true;
				}
				else {
					isGuanzhu = false;
				}
				setTitleRightIcon();
			}
			else if(msg.what == GUANZHU_1472) {
				if ("收藏成功".equals(msg.obj.toString())) {
					isGuanzhu = true;
				}
				else {
					isGuanzhu = false;
				}
				setTitleRightIcon();
			}
			else if(msg.what == GUANZHU_69) {
				// For tags 6 and 9, status 0 sets the listing as a favorite and any other status
				// clears it.
				if ((Integer)msg.obj==0) {
					isGuanzhu = true;
				}
				else {
					isGuanzhu = false;
				}
				setTitleRightIcon();
			}
			else if(msg.what == GUANZHU_58) {
				
				// Only 0 and 1 change the state; any other status leaves isGuanzhu as it was.
				if ((Integer)msg.obj==0) {
					isGuanzhu = false;
				}else if((Integer)msg.obj==1)  {
					isGuanzhu = true;
				}
				
				setTitleRightIcon();
			}
		}
	};
	
	/**
	 * Binds every view. Favorite and share stay hidden until setPartData, and saleTwoZu is chosen
	 * by isEsf, so both the saleTwo and zuTwo blocks must contain the ids looked up inside it.
	 */
	private void initView()
	{
		rl_equalprice_introduce=(RelativeLayout)findViewById(R.id.rl_equalprice_introduce);
		
		chart = (MChart)findViewById(R.id.chart);
		chart.setSmoothness(0.22f);
		chart.setChartListener(this);
		
		tvContentTitle = (TextView) findViewById(R.id.tvContentTitle);//标题
		ssv = (JxScrollView) findViewById(R.id.ssv);//滑动scrollview
		
		rl_headpic = (RelativeLayout) findViewById(R.id.rl_headpic);//轮播图区域
		
		pg_headpic = (JxPhotoGallery)findViewById(R.id.pg_headpic);
		
		ll_imgswitch = (TextView) findViewById(R.id.ll_imgswitch); //右下角的显示轮播选择数量
		
		llTese = (LinearLayout) findViewById(R.id.llTese);
		tvTese[0] = (TextView) findViewById(R.id.notificationHouseThirdOneTv);
		tvTese[1] = (TextView) findViewById(R.id.notificationHouseThirdTwoTv);
		tvTese[2] = (TextView) findViewById(R.id.notificationHouseThirdThreeTv);
		
		tvTotalprice = (TextView) findViewById(R.id.tvTotalprice);
		// The image loader is created here and used for every avatar, the map and the gallery.
		mAbImageDownloader = new JxImageLoaderUtil(mContext);
		
		tvPrice = (TextView) findViewById(R.id.tvPrice);
		tvHouseType = (TextView) findViewById(R.id.tvHouseType);
		tvArea = (TextView) findViewById(R.id.tvArea);
		tvFloor = (TextView) findViewById(R.id.tvFloor);
		tvFxiang = (TextView) findViewById(R.id.tvFxiang);
		tvZxiu = (TextView) findViewById(R.id.tvZxiu);
		tvYears = (TextView) findViewById(R.id.tvYears);
		tvPtao = (TextView) findViewById(R.id.tvPtao);
		tvCharge = (TextView) findViewById(R.id.tvCharge);
		tvFbutime = (TextView) findViewById(R.id.tvFbutime);
		ll_projdesc = (LinearLayout) findViewById(R.id.ll_projdesc);
		tv_xiaoqu = (TextView) findViewById(R.id.tv_xiaoqu);
		tv_xiaoqu_xq = (TextView) findViewById(R.id.tv_xiaoqu_xq);
		tv_area = (TextView) findViewById(R.id.tv_area);
		tv_sameprice = (TextView) findViewById(R.id.tv_sameprice);
		
		llNoData = (LinearLayout) findViewById(R.id.llNoData);
		llBoottom = (FrameLayout) findViewById(R.id.llBoottom);
		yuyueBtn = (LinearLayout) findViewById(R.id.yuyue_lookhouse_btn);
		phoneBtn = (LinearLayout) findViewById(R.id.phone_yuyue_btn);
		
		
		tvNodata = (TextView) findViewById(R.id.tvNodata);
		tipIv = (ImageView) findViewById(R.id.tipIv);
		commutyPlaceMapIv = (ImageView) findViewById(R.id.commutyPlaceMapIv);
		defaultIv = (ImageView) findViewById(R.id.defaultIv);
		ivMortage = (ImageView) findViewById(R.id.ivMortage);
		tvWuYeType = (TextView) findViewById(R.id.tvWuYeType);
		tvGreen = (TextView) findViewById(R.id.tvGreen);
		tvRongJi = (TextView) findViewById(R.id.tvRongJi);
		tvWuYePrice = (TextView) findViewById(R.id.tvWuYePrice);
		tvStopStation = (TextView) findViewById(R.id.tvStopStation);
		
		juBaoRl = (RelativeLayout) findViewById(R.id.juBaoRl);
		
		leftRl = (ImageView) findViewById(R.id.leftRl);
		leftLl = (LinearLayout) findViewById(R.id.leftLl);
		ivGuanzhu = (ImageView) findViewById(R.id.rightIvFouces);
		ivGuanzhu.setVisibility(View.GONE);
		rightIvShare = (ImageView)findViewById(R.id.rightIvShare);
		rightIvShare.setVisibility(View.GONE);
		titleBar = (RelativeLayout) findViewById(R.id.titleBar);
		tvContentTitle2 = (TextView) findViewById(R.id.tvContentTitle2);

		huadong_text = (TextView) findViewById(R.id.huadong_text);

		
		houseNuTv  = (TextView) findViewById(R.id.houseNuTv);
		zuAreRl = (RelativeLayout) findViewById(R.id.zuAreRl);
		if (isEsf) {
			saleTwoZu = findViewById(R.id.saleTwo);
			zuAreRl.setVisibility(View.VISIBLE);
			ivMortage.setVisibility(View.VISIBLE);
		}else {
			saleTwoZu = findViewById(R.id.zuTwo);
			zuAreRl.setVisibility(View.GONE);
			ivMortage.setVisibility(View.GONE);
		}
		mListViewHouseList = (ListView)findViewById(R.id.mListViewHouseList);
		 moreHouseTuiTaoTv = (TextView)findViewById(R.id.moreHouseTuiTaoTv);
		 yuyuekanfang_view = (LinearLayout) findViewById(R.id.yuyuekanfang_view);
	
		
		  tvDesc = (TextView) saleTwoZu.findViewById(R.id.tvDesc);
		  btnMore = (ImageView)saleTwoZu.findViewById(R.id.btnMore);
		  monthNumTv = (TextView) saleTwoZu.findViewById(R.id.monthNumTv);
		  houseBookNumTv = (TextView) saleTwoZu.findViewById(R.id.houseBookNumTv);
		  itemsIcon = (ImageView) saleTwoZu.findViewById(R.id.itemsIcon);
		  itemsName = (TextView) saleTwoZu.findViewById(R.id.itemsName);
		  moreHouseDescribeRl = (RelativeLayout) saleTwoZu.findViewById(R.id.moreHouseDescribeRl);
		  jingjiren_layout = (RelativeLayout) saleTwoZu.findViewById(R.id.jingjiren_layout);
		  jingjirenLayoutJing = (RelativeLayout) findViewById(R.id.jingjirenLayoutJing);
		  itemsIconJing = (ImageView) findViewById(R.id.itemsIconJing);
		  itemsNameJing = (TextView) findViewById(R.id.itemsNameJing);
		  itemsPhoneJing = (TextView) findViewById(R.id.itemsPhoneJing);
		 
		  yuyuekanfang_ok_layout = (RelativeLayout)findViewById(R.id.yuyuekanfang_ok_layout);
		  tuijianMoreRl  = (RelativeLayout)findViewById(R.id.tuijianMoreRl);
		  huadongDowntext = (TextView)findViewById(R.id.huadongDowntext);
		  
		  leftUpIv = (TextView) findViewById(R.id.leftUpIv);
		  leftDownIv = (TextView) findViewById(R.id.leftDownIv);
		  titleBarIv = (ImageView) findViewById(R.id.titleBarIv);
		  houseTagTv = (TextView) findViewById(R.id.houseTagTv);
		  
		  jxZhagenHouseDetailFive = findViewById(R.id.jxZhagenHouseDetailFive);
		  jxZhagenHouseDetailThree = findViewById(R.id.jxZhagenHouseDetailThree);
		  jxZhagenHouseDetailFour = findViewById(R.id.jxZhagenHouseDetailFour);
	}
	
	private void  showDialog() {
		
		// Simple login prompt; the negative button dismisses it.
		final JxTipDialog dialog = new JxTipDialog(this);
		
		dialog.setMessage("登录后即可收藏，是否现在登录？");
		
		dialog.setNegativeButton(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		
		dialog.setPositiveButton(new android.view.View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		
		dialog.show();
	}
	
	private void retToWx(){
	}

	/**
	 * Dispatches on resultCode only; the request code is not checked. Result 1 continues the
	 * favorite toggle, 100 continues a reservation after login, 108 sends the add-favorite request
	 * (4 or 7) directly, and YUYUE_RESULT_CODE posts status "0" so the page shows the reserved
	 * state.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		
		if (resultCode == 1) {
			foucesLogin();
		}
		else if(resultCode == 100){
			if (JxUserInfoUtil.isLogin(mContext)) {
				isYuYue=true;
				doIfPhoneYuyue();
			}
			
		}else if( resultCode== 108 ){
			if (isEsf) {
				HttpApi.getInstance(mContext).doIsGuanZhu(mContext, id, new AsyncResponseListener(4), 4);
			}
			else {
				HttpApi.getInstance(mContext).doIsGuanZhu(mContext, id, new AsyncResponseListener(7), 7);
			}
		}
		else if(resultCode == YUYUE_RESULT_CODE){
			JxLogUtil.d("detail.log","request result ...in");
			Message msg = Message.obtain();
			msg.what = YUYUE_RESULT;
			msg.obj = "0";
			mHandler.sendMessage(msg);
		}
	}

	private boolean isFold;

	private TextView tvYears;

	private ListView mListViewHouseList;
	
	private JxHttpUtil mAbHttpUtil;
	private ArrayList<JxHouseInfo> mHouseList;
	private Context context;
	private Bundle bundle;
	private int comeType;
	private JxHouseDetail jxHouseDetail;
	private JxScrollView ssv;
	private TextView huadong_text;
	private String id;

	private ArrayList<JxHouseInfo> mHouseListTuiJian;

	private String title;

	private boolean isEsf;

	private TextView leftDownIv;

	private TextView houseNuTv;

	private TextView leftUpIv;

	private ImageView ivMortage;

	private RelativeLayout zuAreRl;

	private TextView tvDesc;

	private TextView monthNumTv;

	private TextView houseBookNumTv;

	private ImageView itemsIcon;

	private TextView itemsName;

	private ImageView btnMore;

	private RelativeLayout itemsImage;

	private TextView jubaoText;

	private View saleTwoZu;

	private TextView moreHouseTuiTaoTv;

	private RelativeLayout moreHouseDescribeRl;

	private RelativeLayout jingjiren_layout;

	private RelativeLayout jingjirenLayoutJing;

	RelativeLayout yuyuekanfang_ok_layout;

	private LinearLayout yuyuekanfang_view;

	private RelativeLayout tuijianMoreRl;

	private TextView huadongDowntext;

	private ImageView titleBarIv;

	private TextView houseTagTv;

	private View jxZhagenHouseDetailFive;

	private View jxZhagenHouseDetailThree;

	private View jxZhagenHouseDetailFour;
	
	private static final int YUYUE_REQUEST_CODE = 120;
	public static final int PART_ONE_RESULT_CODE = 10;
	public static final int YUYUE_RESULT_CODE = 121;
	
	private String shared_uri;
	String imageUrl;
	private JxPhotoGallery pg_headpic;
	
	private TextView tvNodata;
	
	private RelativeLayout rl_headpic;
	
	private ImageView ivGuanzhu;
	private ImageView tipIv;
	private ImageView commutyPlaceMapIv;
	
	//图库
	private int huLength;
	private int shiLength;
	private int quLength;
	private int huIndex;
	private int quIndex;
	
	/**
	 * Set when login returns for a reservation, and consumed by the next YUYUE_RESULT of -1.
	 */
	private boolean isYuYue;//是否扎根预约看房 
	LinearLayout phoneBtn,yuyueBtn;
	
	protected int which=0;
	
	/**
	 * Favorite state drawn by setTitleRightIcon; set from is_favorite and from the GUANZHU_*
	 * messages.
	 */
	public boolean isGuanzhu=false;
	private ImageView rightIvShare;
	private ImageView leftRl;
	private LinearLayout leftLl;
	private FrameLayout llBoottom;
	private LinearLayout llNoData;
	private LinearLayout llTese;
	private TextView ll_imgswitch;
	private LinearLayout ll_projdesc;
	private RelativeLayout juBaoRl;
	private TextView tvCharge;
	private TextView tvFbutime;
	public static String TEST_IMAGE;
	public static String TEST_IMAGE_URL;
	private ImageView defaultIv;
	private TextView tvHouseType,tv_xiaoqu_xq;
	TextView tvArea;
	private TextView tvFloor;
	private TextView tvFxiang;
	private TextView tvZxiu,tvPtao;
	private TextView tvWuYeType;
	private TextView tvGreen;
	private TextView tvRongJi;
	private TextView tvWuYePrice;
	private TextView tvStopStation;
	private TextView itemsPhone,tv_xiaoqu,tv_area,tv_sameprice;
	private ImageView itemsIconJing;
	private TextView itemsNameJing;
	private TextView itemsPhoneJing;
	private static final String TAG = "JxHouseDetailActivity";
	private TextView tvContentTitle2;
	
	PopWinMap tip = null;
	
	/** 房源特色标签 */
	private TextView[] tvTese=new TextView[3];
	
	private final String SALE_TYPE="1";
	private final String RENT_TYPE="2";
	
	
	private RelativeLayout titleBar;
	
	/**
	 * The dialog tags must stay distinct, since the call button's switch and the visibility checks
	 * compare them.
	 */
	private static final int TAG_YUYUEKANFANG = 8193;
	private static final int TAG_DIANHUAYUYUE = 8194;
	private static final int TAG_QUANJING = 8195;
	/**
	 * Scratch value reused for each setTextColor result before it is set on its TextView.
	 */
	private Spanned word;
	private RelativeLayout rl_equalprice_introduce;
	private MChart chart;
	
	
	/**
	 * Tapping a recommendation opens a new detail screen with the recommendation list and the
	 * tapped position as index, so that screen pages through the recommendations; listType 0 turns
	 * the see mark off.
	 */
	AdapterView.OnItemClickListener mOnItemCliker=new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long itemId) {
				switch (parent.getId()) {
				//推荐房源
				case R.id.mListViewHouseList:
					  Intent intent = new Intent();
					  intent.setClass(mContext, JxHouseDetailActivity.class);
					  intent.putExtra("listType", 0);

					  intent.putExtra("index", position);
					  intent.putExtra("list", mHouseListTuiJian);
					  intent.putExtra("esf",isEsf);
					  startActivity(intent);
					  
					break;
	
				default:
					break;
				}
				
		}
	};
	
	AdapterView.OnItemSelectedListener selectedListener = new AdapterView.OnItemSelectedListener() {
 		
 		@Override
 		public void onItemSelected(AdapterView<?> parent, View view, int position,
 				long id) {
 			 // Entries can still carry JSON brackets, quotes and backslashes, so these are
 			 // stripped before the URL is built.
 			 String url = imagelist[position].replace("\\", "").replace("[", "").replace("]", "").replace("\"", "");
 			 String mReUrl = "";
 			//中文字符需要编码
 			for(int m=0;m<url.length();m++){
 				// Code points from 19968 to 171941 inclusive are URL-encoded with the one-argument
 				// URLEncoder.encode, which uses the platform default charset; others are copied as
 				// they are. For a supplementary character the index skips the second char.
 				int code=url.codePointAt(m);
 				if (code < 19968 || code > 171941) {
 					mReUrl += url.substring(m, m+1);
 				   }
 				else {
 					mReUrl += URLEncoder.encode(url.substring(m, m+Character.charCount(code)));
 					m += Character.charCount(code) - 1;
 				}
 			}
			String imageUrl="http://images.houseapp.example"+mReUrl;
			
			// Finds the gallery child tagged with this position and loads the full image into it;
			// which remembers the position for the viewer and the counter reads position+1 over
			// the total, for example 3/6.
			ImageView img=(ImageView) pg_headpic.findViewWithTag(position);
			if (img!=null) {
				mAbImageDownloader.DisplayImage(imageUrl, img, true, null);	
			}
			which=position;
			ll_imgswitch.setText((position+1)+"/"+imagelist.length);

 		}
 		
 		@Override
 		public void onNothingSelected(AdapterView<?> parent) {
 			
 		}
	};
	private JxImageLoaderUtil mAbImageDownloader;
	private TextView tvContentTitle;
	private TextView tvTotalprice;
	private TextView tvPrice;
	
	AdapterView.OnItemClickListener onItemListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			 // Passes the whole list, the three section lengths and offsets, and which, so the
			 // viewer opens on the current image and can tell the sections apart.
			 Intent intent = new Intent();
			 intent.setClass(mContext, JxImageViewScanActivity.class);
			 intent.putExtra("huLength", huLength);
			 intent.putExtra("shiLength", shiLength);
			 intent.putExtra("quLength", quLength);
			 intent.putExtra("huIndex", huIndex);
			 intent.putExtra("quIndex", quIndex);
			 intent.putExtra("houseDetail", true);
			 intent.putExtra("which", which);
			 intent.putExtra("imagelist", imagelist);
			 
			 startActivity(intent);
		}
 		
 	};
	@Override
	public void onResume() {
		super.onResume();

	}
 
	
	@Override
	public void onPause() {
		super.onPause();
	}
 
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// 点击返回
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Finishes on the key-down event. super is not called and false is returned, so the
			// activity's default back handling does not run.
			if (event.getAction()==KeyEvent.ACTION_DOWN) {
				btnBack();	
			}
			
		}

		return false;
	}
	
	
	/**
	 * 以下图表操作
	 */
	
	private Series getSeries( String title, int color, boolean willDrawing) {
		// Turns xdata and ydata into chart points. Quotes are removed from xdata, one character is
		// cut from each end of both strings, and both are split on commas; xdata ["1","2","2"]
		// becomes 1,2,2. Both fields are rewritten on the detail, so this is meant to run once per
		// loaded detail.
		List<Point> points = new ArrayList<Point>();
		List<String> horizontalList=new ArrayList<String>();  //x轴的标注
		if (willDrawing) {
			if (jxHouseDetail != null && (jxHouseDetail.xdata) != null && !jxHouseDetail.xdata.equals("null")&&(jxHouseDetail.ydata != null && !jxHouseDetail.ydata.equals("null"))) {
				jxHouseDetail.xdata = jxHouseDetail.xdata.replaceAll("\"", "");//去除引号
				
				if (jxHouseDetail.xdata.contains("[")) {
					jxHouseDetail.xdata.replace("[", "");
				}
				if (jxHouseDetail.xdata.contains("]")) {
					jxHouseDetail.xdata.replace("]", "");
				}
				
				jxHouseDetail.xdata=jxHouseDetail.xdata.substring(1,jxHouseDetail.xdata.length()-1);
				
				jxHouseDetail.ydata=jxHouseDetail.ydata.substring(1,jxHouseDetail.ydata.length()-1);
				
				
				String[] xdata=jxHouseDetail.xdata.split(",");
				
				String[] ydata=jxHouseDetail.ydata.split(",");
				
				// Points are built only when the first x piece is non-empty.
				if(xdata!=null&&xdata.length>0&&xdata[0].length()>0&&ydata!=null&&ydata.length>0){
					
					Map<String,Integer> testMap=new HashMap<String, Integer>();
					
					for (int i = 0; i < xdata.length; i++) {
						
						String check=xdata[i];
						
						// A repeated x value keeps only its first occurrence, paired with the y at
						// the same index; with xdata 1,2,2 and ydata 10.7,20,30 the points are
						// (1,10) and (2,20).
						if(testMap.containsKey(check)){
							
						}else{
							testMap.put(check,i);
							points.add(new Point(Integer.parseInt(xdata[i]),  (int) Float.parseFloat(ydata[i]), true, false));
							
						}
					}
					// The highest and lowest points are drawn hollow; on a tie the earliest point
					// is used.
					getMaxPoint(points).willDrawingHollow = true;
					getMinPoint(points).willDrawingHollow = true;
				}
			}
		}
		return new Series(title, color, points);
	}

	/**
	 * The strict comparison keeps the earliest minimum. An empty list would throw
	 * IndexOutOfBoundsException, which getSeries avoids because it always adds at least one point
	 * before calling this.
	 */
	private Point getMinPoint(List<Point> points) {
		int minPosition = 0;
		for (int i = 1; i < points.size(); i++) {
			if (points.get(minPosition).valueY > points.get(i).valueY) {
				minPosition = i;
			}
		}
		return points.get(minPosition);
	}

	private Point getMaxPoint(List<Point> points) {
		int maxPosition = 0;
		for (int i = 1; i < points.size(); i++) {
			if (points.get(maxPosition).valueY < points.get(i).valueY) {
				maxPosition = i;
			}
		}
		return points.get(maxPosition);
	}


	/**
	 * Draws one green series; the axis labels are installed only when drawing, then the data is
	 * replaced and the chart refreshed.
	 */
	private void getSeriesList(boolean willDrawing) {
		List<Series> seriess = new ArrayList<Series>();
		seriess.add(getSeries("", Color.parseColor("#5ABE4B"), willDrawing));

		if (willDrawing) {
		chart.getData().setLabelTransform(
				new ChartData.LabelTransform() {
					@SuppressLint("DefaultLocale")
					@Override
					public String verticalTransform(int valueY) {
						return valueY+"";
					}
				
					@Override
					public String horizontalTransform(int valueX) {
						// Expects a six-digit value, four digits for the year and two for the
						// month. Month 01 returns a year label only for the three years listed,
						// any other month returns its number followed by 月, and every other input
						// returns "".
						String yearMonth=valueX+"";
						if (yearMonth.length()==6) {
							String month=yearMonth.substring(4, 6);
							String year=yearMonth.substring(0, 4);
							
							if(month.equals("01")){
								if(year.equals("2013")){
									return "2013年";
								}else if(year.equals("2014")){
									return "2014年";
								}else if(year.equals("2015")){
									return "2015年";
								}
							}else{
								return String.format("%s月", Integer.parseInt((month)));
							}
						}
						return "";
					}

					@Override
				public boolean labelDrawing(int valueX) {
						return true;
					}
				});
		}

		chart.getData().setSeriesList(seriess);
		chart.refresh(true);
	}

	@Override
	public void onMove() {

	}
	
	/**
	 * Turns a null or empty value into 暂无 for the share text.
	 */
	private String getNoNullText(String s) {
		return JxStringUtils.isNullOrEmpty(s) ? "暂无" : s;
	}
	
	/**
	 * Draws the label in grey #999999 and the value in darker #666666; an empty value becomes 暂无.
	 */
	private Spanned setTextColor(String content1,String content2) {
		if (JxStringUtils.isNullOrEmpty(content2)) {
			content2 = "暂无";
		}
		
		String text = "<font color='#999999'>"+content1+"</font>" +"<font color= '#666666'>"+content2+"</font>";
		return Html.fromHtml(text);
	}
	
/**
 * Draws content1 in #666666, then content2 in #999999 inside parentheses; null, empty or the text
 * "null" becomes 暂无, so ("A", null) reads A( 暂无 ).
 */
private Spanned setTextColor2(String content1,String content2) {
		
		String text = "<font color='#666666'>"+content1+"</font>" +"<font color= '#999999'>( "+(JxStringUtils.isNullOrEmpty(content2) || content2.equals("null")?"暂无":content2 )+" )</font>";
		return Html.fromHtml(text);
	}
	
	private void showShare() { 
		
		// The shared link is the site's sale or rental detail page for this id.
		String s;
		if (isEsf) {
			s = "ershoufang/detail/";
		}
		else {
			s = "zufang/detail/";
		}
		
		shared_uri = "http://www.houseapp.example/"+s+id+".html";
		// The SDK is started on every share and stopped in onStop.
		ShareSDK.initSDK(this); 
		final OnekeyShare oks = new OnekeyShare(); 

		oks.setDialogMode();  
		oks.disableSSOWhenAuthorize(); 
		
		// The image comes from the list entry at index; without a list imageUrl keeps its earlier
		// value, and it is then prefixed with the image host.
		if (mHouseList!=null) {
			imageUrl = mHouseList.get(index).fullViewPath;
		}
		
		//分享图片
		if (imageUrl!=null) {
			imageUrl = "http://images.houseapp.example"+imageUrl;
		}
		
		// Nothing is shared until the detail has loaded. text is set to the house title here, and
		// the WechatMoments title reads it.
		if (jxHouseDetail!=null) {
			
			//分享文本
			StringBuilder sb = new StringBuilder();
			
			text = getNoNullText(jxHouseDetail.houseTitle);
			
			sb.append(getNoNullText(jxHouseDetail.addr)+",");
			sb.append(getNoNullText(jxHouseDetail.communityName)+",");
			
			sb.append(getNoNullText(jxHouseDetail.bedroomNums)+"室"+getNoNullText(jxHouseDetail.hallNums)+"厅,");
			sb.append(getNoNullText(jxHouseDetail.buildingArea)+"平米,");
			if (isEsf) {
				sb.append(getNoNullText(jxHouseDetail.houseTotalPrice)+"万元,");
			}
			else {
				sb.append(getNoNullText(jxHouseDetail.rental)+"元/月,");
			}
			
			sb.append("点击");
			sb.append(shared_uri);
			sb.append("\n查看详情【扎根网】");
			oks.setNotification(R.drawable.app_icon, getString(R.string.app_name));
			oks.setText(sb.toString());
			
			oks.setUrl(shared_uri); 
			//设置静默分享
			oks.setSilent(false);
			// Overrides the title and text per platform name; any other platform gets the default
			// text and link. For the two WeChat targets the share type is 4 when an image URL
			// exists and 1 when it does not.
			oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
				@Override
				public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
							
					if (platform.getName().equals("WechatMoments")) {
						
						if (imageUrl!=null) {
							paramsToShare.setImageUrl(imageUrl);
							paramsToShare.setShareType(4);
						}
						else {
							paramsToShare.setShareType(1);
						}
						
						StringBuilder sb = new StringBuilder();
						sb.append(jxHouseDetail.communityName+",");
						if (isEsf) {
							sb.append(jxHouseDetail.houseTotalPrice+"万元");
						}
						else {
							sb.append(jxHouseDetail.rental+"元/月");
						}
						sb.append("\n");
						sb.append(text);
						paramsToShare.setTitle(sb.toString());
						paramsToShare.setText(sb.toString());
						
						
					}else if (platform.getName().equals("Wechat")) {

						if (imageUrl!=null) {
							paramsToShare.setImageUrl(imageUrl);
							paramsToShare.setShareType(4);
						}
						else {
							paramsToShare.setShareType(1);
						}
						StringBuilder sb = new StringBuilder();
						sb.append(jxHouseDetail.addr+",");
						sb.append(jxHouseDetail.communityName+",");
						
						sb.append(jxHouseDetail.bedroomNums+"室"+jxHouseDetail.hallNums+"厅,");
						sb.append(jxHouseDetail.buildingArea+"平米,");
						if (isEsf) {
							sb.append(jxHouseDetail.houseTotalPrice+"万元");
						}
						else {
							sb.append(jxHouseDetail.rental+"元/月");
						}
						paramsToShare.setTitle(sb.toString());
						paramsToShare.setText(sb.toString());
					}else if (platform.getName().equals("SinaWeibo")) {
						if (imageUrl!=null) {
							paramsToShare.setImageUrl(imageUrl);
						}
						StringBuilder sb = new StringBuilder();
						sb.append(jxHouseDetail.addr+",");
						sb.append(jxHouseDetail.communityName+",");
						
						sb.append(jxHouseDetail.bedroomNums+"室"+jxHouseDetail.hallNums+"厅,");
						sb.append(jxHouseDetail.buildingArea+"平米,");
						if (isEsf) {
							sb.append(jxHouseDetail.houseTotalPrice+"万元,");
						}
						else {
							sb.append(jxHouseDetail.rental+"元/月,");
						}
						sb.append("点击“"+shared_uri+"”查看详情【扎根网】。");
						paramsToShare.setTitle(sb.toString());
						paramsToShare.setText(sb.toString());
					}

				}
			});
			
			// The custom copy button puts the link on the clipboard, closes the share panel and
			// confirms with a toast.
			View.OnClickListener listener = new View.OnClickListener() { 
				 public void onClick(View v) { 
					 
					 ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
					 cmb.setText(shared_uri);
					 oks.finish();
					 ToastUntil.showShortToast(mContext, "已复制到剪切板");
					} 
				}; 

			Bitmap logo = BitmapFactory.decodeResource(getResources(), R.drawable.logo_copypaste);
			String label = "复制链接";
			oks.setCustomerLogo(logo, label, listener);
			
			// 启动分享GUI
			oks.show(this);
		}

	 
	 } 
	
	@Override
	protected void onStop() {
		super.onStop();
		// Stops the share SDK each time the activity stops; showShare starts it again on the next
		// share.
		ShareSDK.stopSDK();
	}
	
}
