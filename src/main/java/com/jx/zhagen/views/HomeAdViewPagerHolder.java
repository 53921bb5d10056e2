/*
 * Drives the home-page ad carousel: a ViewPager of ad images, a row of indicator dots and an
 * auto-advance timer. Construction fetches the ad-space list, and its success fills adMainList and
 * posts ADMAINOK, upon which the Handler requests the ads of each space whose webplace is "1".
 * Every such response appends to the shared homeAdPlaceList and posts ADPLACEOK, and the Handler
 * then tells the listener to show or hide the ad area and rebuilds all pages and dots. A Timer
 * posts CHANGEVIEW to step the pager in a loop.
 */
package com.jx.zhagen.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jx.zhagen.R;
import com.jx.zhagen.activity.AdWebviewActivity;
import com.jx.zhagen.activity.BaseActivity;
import com.jx.zhagen.adapter.AdPicAdapter;
import com.jx.zhagen.http.BaseStringHttpResponseListener;
import com.jx.zhagen.http.HttpApi;
import com.jx.zhagen.model.AdMainModel;
import com.jx.zhagen.model.AdPlaceModel;
import com.jx.zhagen.utils.JxImageLoaderUtil;
import com.jx.zhagen.utils.JxJsonUtils;
import com.jx.zhagen.utils.JxLogUtil;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 首页广告
 * 
 */
public class HomeAdViewPagerHolder {
	private List<AdMainModel> adMainList;
	private List<AdPlaceModel> homeAdPlaceList;
	private ViewPager mViewPager;
	private List<View> views; // 显示图片的view
	private List<TextView> points;
	private AdPicAdapter adPicAdapter;
	private Timer timer;

	private LinearLayout pointsLayout;
	private List<String> adPicInfos;
	
	Context mContext;
	int currentItem = 0;

	public static final int ADMAINOK =  49;
	public static final int ADPLACEOK =  50;
	private static final int CHANGEVIEW =  111;
	
	/**
	 * No-argument Handler, bound to the Looper of the thread that builds the holder; the HTTP
	 * listeners and the Timer post here so the pager and dots are changed on that thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case ADMAINOK:
				if (adMainList != null && adMainList.size() > 0) {
					for (AdMainModel adModel : adMainList) {
						// Each carousel space gets its own request, so ADPLACEOK can arrive
						// several times; if no entry has webplace "1", ADPLACEOK is never sent and
						// the listener is not called.
						if (adModel.getWebplace().equals("1")) { // 轮播图
							loadOneAdData(adModel.getId());
						}
					}
				}

				break;

			case ADPLACEOK:
				// Every ADPLACEOK rebuilds from the whole accumulated list, so ads from earlier
				// responses stay and the pager restarts at page 0.
				if (homeAdPlaceList != null && homeAdPlaceList.size() > 0) { // 有广告数据
					JxLogUtil.d("ad.log","home ad list not null.....");
					if (mAdViewPagerHolderListener != null) {
						mAdViewPagerHolderListener.adListNullDismissAdLayout(View.VISIBLE);
					}
					addAdPicView();
					createAdPicIndicator();
				} else {
					JxLogUtil.d("ad.log","home ad list is null.....");
					if (mAdViewPagerHolderListener != null) {
						mAdViewPagerHolderListener.adListNullDismissAdLayout(View.GONE);
					}
				}
				break;
			case CHANGEVIEW:
				// Wraps at the dot count, one dot per page: with 3 pages currentItem goes 1, 2,
				// then back to 0.
				currentItem++;
				if (currentItem >= points.size()) {
					currentItem = 0;
				}
				mViewPager.setCurrentItem(currentItem, true);
				break;
			}
		}
	};


	/**
	 * The context must be a BaseActivity, since the HTTP listeners cast it. The request starts
	 * before the constructor returns, and the listener only has to be set before ADPLACEOK is
	 * handled, because it is read at that moment.
	 */
	public HomeAdViewPagerHolder(ViewPager viewPager, LinearLayout pointLayout, Context context) {
		mViewPager = viewPager;
		mContext = context;
		this.pointsLayout = pointLayout;
		mViewPager.setOnPageChangeListener(new PageChangeListener());
		initView();
	}

	private void initView() {
		initData();
	}

	/**
	 * The lists exist before getAdPics runs, because its callbacks append to them.
	 */
	private void initData() {
		views = new ArrayList<View>();
		adPicInfos = new ArrayList<String>();
		adMainList = new ArrayList<AdMainModel>();
		homeAdPlaceList = new ArrayList<AdPlaceModel>();
		points = new ArrayList<TextView>();
		getAdPics();
	}
	
	/**
	 * 获取首页广告位
	 * */
	private void getAdPics() {
		HttpApi.getInstance(mContext).getADResult(new BaseStringHttpResponseListener((BaseActivity) mContext) {

			@Override
			public void onSuccess(int statusCode, String content) {
				super.onSuccess(statusCode, content);
				new JxJsonUtils().JsonException(content);
				JxLogUtil.v("ad.log", "ad result success is:" + content);
				try {
					JSONObject object = JSON.parseObject(content);
					// Only status 1 fills the list. ADMAINOK is sent after the try on any success,
					// even after a parse failure, with whatever was added up to that point;
					// onFailure sends nothing, so the chain stops there.
					if (object.containsKey("status") && object.getIntValue("status") == 1) {
						if (object.containsKey("data")) {
							JSONArray array = object.getJSONArray("data");
							for (int i = 0; i < array.size(); i++) {
								JSONObject itemObject = (JSONObject) array.get(i);
								AdMainModel model = new AdMainModel();

								model.setId(itemObject.getString("id"));
								model.setSname(itemObject.getString("sname"));
								model.setSurl(itemObject.getString("surl"));
								model.setScode(itemObject.getString("scode"));
								model.setWebplace(itemObject.getString("webplace"));
								model.setWebsite(itemObject.getString("website"));
								model.setWeburl(itemObject.getString("weburl"));
								model.setCreatetime(itemObject.getString("createtime"));
								model.setUpdatetime(itemObject.getString("updatetime"));
								adMainList.add(model);
							}
						}

					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				handler.sendEmptyMessage(ADMAINOK);

			}

			@Override
			public void onFailure(int statusCode, String content, Throwable error) {
				super.onFailure(statusCode, content, error);
				JxLogUtil.v("ad.log", "ad result error is:" + content);
			}

			@Override
			public void onStart() {
				super.onStart();
				JxLogUtil.v("ad.log", "ad result start is:");
			}

		});

	}
	
	private void loadOneAdData(String adId) {
		HttpApi.getInstance(mContext).getOneADResult(adId, new BaseStringHttpResponseListener((BaseActivity) mContext) {

			@Override
			public void onSuccess(int statusCode, String content) {
				super.onSuccess(statusCode, content);
				new JxJsonUtils().JsonException(content);
				JxLogUtil.v("ad.log", "ad ONE result success is:" + content);
				try {
					JSONObject object = JSON.parseObject(content);
					// Ads of every carousel space go into the one homeAdPlaceList; ADPLACEOK
					// follows each response whatever the parse result.
					if (object.containsKey("status") && object.getIntValue("status") == 1) {
						if (object.containsKey("data")) {
							JSONArray dataArr = object.getJSONArray("data");
							if (dataArr != null && dataArr.size() > 0) {
								for (int i = 0; i < dataArr.size(); i++) {
									JSONObject dataObj = (JSONObject) dataArr.get(i);
									AdPlaceModel model = new AdPlaceModel();

									model.setBegintime(dataObj.getString("begintime"));
									model.setCreatetime(dataObj.getString("createtime"));
									model.setEndtime(dataObj.getString("endtime"));
									model.setId(dataObj.getString("id"));
									model.setName(dataObj.getString("name"));

									model.setPhototype(dataObj.getString("phototype"));
									model.setPhotourl(dataObj.getString("photourl"));
									model.setRemark(dataObj.getString("remark"));
									model.setSite(dataObj.getString("site"));
									model.setSite_blank(dataObj.getString("site_blank"));
									model.setSite_type(dataObj.getString("site_type"));

									model.setSpaceid(dataObj.getString("spaceid"));
									model.setState(dataObj.getString("state"));
									model.setUpdatetime(dataObj.getString("updatetime"));
									homeAdPlaceList.add(model);
								}

							}

						}

					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				handler.sendEmptyMessage(ADPLACEOK);
			}

		});

	}

	/**
	 * The page view's tag holds its AdPlaceModel, set in addAdPicView, and its site becomes the
	 * web_url extra. Pager position equals the index in views because the adapter is built from
	 * that list.
	 */
	public void setTouchNotUse() {
		if (homeAdPlaceList != null && homeAdPlaceList.size() > 0) {
			String url = ((AdPlaceModel) views.get(mViewPager.getCurrentItem()).getTag()).getSite();
			JxLogUtil.d("ad.log","pager action down..url.:" + url);
			Intent toAdIntent = new Intent(mContext, AdWebviewActivity.class);
			toAdIntent.putExtra("web_url", url);
			mContext.startActivity(toAdIntent);
		}
	}

	/**
	 * 添加轮换广告图片
	 */

	private void addAdPicView() {

		// Clearing first keeps a rebuild from adding a second copy of earlier ads; the tag lets
		// setTouchNotUse find a page's model.
		if (views.size() > 0) {// 清空旧数据
			views.clear();
		}

		for (AdPlaceModel adModel : homeAdPlaceList) {
			View view = View.inflate(mContext, R.layout.home_ad_item, null);
			ImageView adIv = (ImageView) view.findViewById(R.id.home_ad_pic);
			view.setTag(adModel);
			views.add(view);
			JxLogUtil.v("ad.log", "ad ONE url:" + adModel.getPhotourl());
			BitmapFactory.decodeResource(mContext.getResources(), R.drawable.home_bg_head);
			
			JxImageLoaderUtil imageLoader = new JxImageLoaderUtil(mContext);
			String imgUrl = changeChinaToEn(adModel.getPhotourl());
			// The URL is the fixed host prefix plus the cleaned photo path; a new loader is made
			// for each page.
			imageLoader.DisplayImage("http://images.example" + imgUrl, adIv, true, null);
		}
		adPicAdapter = new AdPicAdapter(views, mContext);
		mViewPager.setAdapter(adPicAdapter);
		// A new adapter replaces the old one, so both the pager position and currentItem go back
		// to the first page.
		currentItem = 0;
		mViewPager.setCurrentItem(0);
	}
	
	
	/**
	 * First strips backslashes, brackets and quotes. Then each char at or above 19968 (0x4E00,
	 * where the CJK ideographs begin) is URL-encoded, up to 171941 (0x29FA5), so characters are
	 * read as whole code points. replace swaps every copy of that character; the inserted %XX
	 * text is ASCII and is skipped later.
	 */
	private String changeChinaToEn(String img) {
		String url = img.replace("\\", "").replace("[", "").replace("]", "").replace("\"", "");
		for (int i = 0; i < url.length(); i++) {
			// 对中文字符进行 URL 编码
			int v = url.codePointAt(i);
			if (v >= 19968 && v <= 171941) {
				String c = url.substring(i, i + Character.charCount(v));
				// The single-argument encode uses the platform default charset. Example:
				// ["ad/图.jpg"] is stripped to ad/图.jpg, and only the ideograph is replaced by its
				// %XX sequence.
				url = url.replace(c, URLEncoder.encode(c));
			}
		}
		return url;
	}

	/**
	 * 滚动图片指示器
	 */
	private void createAdPicIndicator() {
		// The light dot's bitmap only supplies the pixel size used in every dot's layout params.
		Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.dot_light_frame);
		// Old dots are removed so that repeated rebuilds do not stack rows of dots.
		pointsLayout.removeAllViews();
		points.clear();

		for (int i = 0; i < views.size(); i++) {
			// Buttons go into the TextView list; Button is a TextView subclass, which the casts in
			// onPageSelected rely on.
			Button button = new Button(mContext);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight());
			layoutParams.leftMargin = 10;
			button.setLayoutParams(layoutParams);

			if (i == 0) {
				button.setBackgroundResource(R.drawable.dot_light_frame);
			} else {
				button.setBackgroundResource(R.drawable.dot_dark_frame);
			}
			points.add(button);
			pointsLayout.addView(button);
		}

		// Each call replaces the Timer: first tick after 3000 ms, then every 5000 ms.
		if (timer != null) {
			timer.cancel();
		}
		timer = new Timer();
		// The task runs on the Timer's own thread, so it only posts CHANGEVIEW and leaves the page
		// change to the Handler.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				handler.sendEmptyMessage(CHANGEVIEW);
			}
		}, 3000, 5000);
	}
	
	/**
	 * 滚动指示条
	 * */
	private class PageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int position) {

			// Syncing currentItem makes the next timer step continue from the page the user swiped
			// to; the dot at position turns light and all others dark.
			currentItem = position;
			for (int i = 0; i < points.size(); i++) {
				if (i == position) {
					((TextView) points.get(i)).setBackgroundResource(R.drawable.dot_light_frame);
				} else {
					((TextView) points.get(i)).setBackgroundResource(R.drawable.dot_dark_frame);

				}
			}
		}
	}
	
	/**
	 * Receives View.VISIBLE when carousel ads were loaded and View.GONE when the list is still
	 * empty at ADPLACEOK.
	 */
	public interface HomeAdViewPagerHolderListener {
		public void adListNullDismissAdLayout(int visibility);
	}
	
	private HomeAdViewPagerHolderListener mAdViewPagerHolderListener;
	
	public void setHomeAdViewPagerHolderListener(HomeAdViewPagerHolderListener mOnClickListener) {
		this.mAdViewPagerHolderListener = mOnClickListener;
	}
}
