/*
 * Binds saved house listings to list rows. Each row gets a title, a summary of area, room counts
 * and orientation, an address, a price shown as either a sale total or a monthly rent, a status
 * badge, up to three tag labels and an image fetched over Volley. Because rows are recycled, every
 * text and visibility is set again on each bind. The image request tags the ImageView with its
 * URL, so a late response for a row that has since been rebound to another listing is dropped.
 * Requests go to the shared queue that VolleyTool hands out.
 */
package com.jx.zhagen.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageRequest;
import com.jx.zhagen.R;
import com.jx.zhagen.cache.BitmapCache;
import com.jx.zhagen.model.JxHouseInfo;
import com.jx.zhagen.utils.AppUtil;
import com.jx.zhagen.utils.JxStringUtils;
import com.jx.zhagen.utils.ViewHolder;
import com.jx.zhagen.utils.VolleyTool;

import java.util.List;

public class MyFavoritesAdapter extends BaseAdapter {
	private Context mContext;
	private List<JxHouseInfo> mList;	
	private ImageLoader mImageLoader;
	private RequestQueue mQueue;

	public MyFavoritesAdapter(Context plContext,List<JxHouseInfo> poList) {
		mContext=plContext;
		mList=poList;
		mQueue = VolleyTool.getInstance(mContext).getmRequestQueue();
		mImageLoader = new ImageLoader(mQueue, new BitmapCache(mContext));
	}
	
	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList == null ? null : mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Non-numeric input yields 0, so the "> 0" checks below treat it the same as an absent value.
	 */
	private double parseDouble(String str){
		if(AppUtil.isNum(str)){
			return Double.parseDouble(str);
		}else{
			return 0;
		}
	}
	/**
	 * Same rule as parseDouble: text rejected by AppUtil.isNum gives 0, and the int result is
	 * widened to double.
	 */
	private double parseInteger(String str){
		if(AppUtil.isNum(str)){
			return Integer.parseInt(str);
		}else{
			return 0;
		}
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_my_favorites, parent, false);
		}
		TextView tv_house_state = ViewHolder.get(convertView, R.id.tv_house_state);
		TextView tv_house_des = ViewHolder.get(convertView, R.id.tv_house_des);
		ImageView iv_house_image = ViewHolder.get(convertView, R.id.iv_house_image);
		TextView tv_house_title = ViewHolder.get(convertView, R.id.tv_house_title);
		TextView tv_house_address = ViewHolder.get(convertView, R.id.tv_house_address);
		TextView tv_house_price = ViewHolder.get(convertView, R.id.tv_house_price);
		TextView tv_house_label1 = ViewHolder.get(convertView, R.id.tv_house_label1);
		TextView tv_house_label2 = ViewHolder.get(convertView, R.id.tv_house_label2);
		TextView tv_house_label3 = ViewHolder.get(convertView, R.id.tv_house_label3);
		LinearLayout ll_house_label = ViewHolder.get(convertView, R.id.ll_house_label);


		
		JxHouseInfo info=mList.get(position);
		tv_house_title.setText(info.houseTitle);
		// Each part is added only when its value is positive or non-empty. Bedrooms "3", halls
		// "2", bathrooms 1 and orientation "南" give "<area>平米  3室2厅1卫  南向". A missing area leaves
		// two spaces, and an exception keeps whatever was appended before it.
		String houseDes="";
		try{
			houseDes+=parseDouble(info.buildingArea)>0 ? JxStringUtils.subZeroAndDot(info.buildingArea+"")+"平米  ":"  ";
			houseDes+=parseInteger(info.bedroomNums)>0 ?info.bedroomNums+"室":"";
			houseDes+=parseInteger(info.hallNums)>0 ?info.hallNums+"厅":"";
			houseDes+=(info.bathroomNums)>0 ?info.bathroomNums+"卫":"";
			houseDes+=TextUtils.isEmpty(info.hoName) ?"":"  "+info.hoName+"向";
		}catch(Exception e){
			
		}
		tv_house_des.setText(houseDes);
		tv_house_address.setText(info.bbdName+"  "+info.communityName);
		// A total price above 0 is shown in 万元; otherwise the rental is shown per month.
		tv_house_price.setText(Double.parseDouble(info.houseTotalPrice)>0 ? JxStringUtils.subZeroAndDot(info.houseTotalPrice+"")+"万元":JxStringUtils.subZeroAndDot(info.rental+"")+"元/月");
		// Visibility is reset first because a recycled row may still have the badge hidden. The 认证
		// badge is reached only when houseStatus is non-empty and is not "2".
		tv_house_state.setVisibility(View.VISIBLE);
		if(!JxStringUtils.isNullOrEmpty(info.houseStatus)){
			if("2".equals(info.houseStatus)){
				tv_house_state.setText("推荐");
				tv_house_state.setBackgroundColor(mContext.getResources().getColor(R.color.orange));
			}else if("-1".equals(info.source)){
				tv_house_state.setText("认证");
				tv_house_state.setBackgroundColor(mContext.getResources().getColor(R.color.green));
			}else{
				tv_house_state.setVisibility(View.GONE);
			}
		}else{
			tv_house_state.setVisibility(View.GONE);
		}
		
		
		// All three labels start hidden. The switch falls through from case 3 down to case 1, so n
		// tags fill the first n labels. More than three tags match no case, so the container shows
		// with no labels in it.
		boolean hasTab=JxStringUtils.isNullOrEmpty(info.tabName)?false:true;
		tv_house_label1.setVisibility(View.GONE);
		tv_house_label2.setVisibility(View.GONE);
		tv_house_label3.setVisibility(View.GONE);
		ll_house_label.setVisibility(hasTab ? View.VISIBLE : View.GONE);
		if(hasTab){
			String[] tabNames=info.tabName.split(",");
			switch (tabNames.length) {
			case 3:
				// Quotes and brackets are stripped from each piece, so a tabName of ["近地铁","满五"]
				// splits into `["近地铁"` and `"满五"]` and shows 近地铁 and 满五.
				tv_house_label3.setText(tabNames[2].replace("\"", "").replace("[", "").replace("]", ""));
				tv_house_label3.setVisibility(View.VISIBLE);
			case 2:
				tv_house_label2.setText(tabNames[1].replace("\"", "").replace("[", "").replace("]", ""));
				tv_house_label2.setVisibility(View.VISIBLE);
			case 1:
				tv_house_label1.setText(tabNames[0].replace("\"", "").replace("[", "").replace("]", ""));
				tv_house_label1.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
		}

		// fullViewPath is appended to a fixed image host to form the URL.
		downloadImage(iv_house_image, "http://images.estate-app.example"+info.fullViewPath);
		return convertView;
	}
	
	/**
	 * The placeholder is set at once so the recycled view stops showing the previous listing's
	 * picture. The request decodes to at most 400 pixels wide with no height limit, which keeps
	 * the aspect ratio. Both callbacks touch the view only while its tag still equals this URL.
	 */
	private void downloadImage(final ImageView itemImage, final String url) {
		itemImage.setTag(R.id.iv_house_image, url);
		itemImage.setImageResource(R.drawable.default_640_420);
		ImageRequest imageRequest = new ImageRequest(url, new Response.Listener<Bitmap>() {
			@Override
			public void onResponse(Bitmap response) {
				if (url.equals(itemImage.getTag(R.id.iv_house_image))) {
					itemImage.setImageBitmap(response);
				}
			}
		}, 400, 0, Bitmap.Config.ARGB_8888, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if (url.equals(itemImage.getTag(R.id.iv_house_image))) {
					itemImage.setImageResource(R.drawable.default_640_420);
				}
			}
		});
		imageRequest.setTag(url);
		imageRequest.setShouldCache(true);
		VolleyTool.getInstance(mContext).getmRequestQueue().add(imageRequest);
	}

}
