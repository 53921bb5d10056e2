/*
 * Fills rows of a second-hand sale or rental house list from JxHouseInfo records. The caller's
 * layout resource and the mTo id array decide which views receive the image, status badge, title,
 * detail lines, price and three tags. Each row's views are cached in a ViewHolder on the view tag.
 * Images load through JxImageLoaderUtil with the mBusy flag set by setFlagBusy, and mIsEsf chooses
 * between total price and monthly rent.
 */
package com.jx.zhagen.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jx.zhagen.R;
import com.jx.zhagen.model.JxHouseInfo;
import com.jx.zhagen.utils.JxImageLoaderUtil;
import com.jx.zhagen.utils.JxLogUtil;
import com.jx.zhagen.utils.JxStringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 装载二手房和租房列表的Adapter
 */
public class JxESFHouseLisetAdapter extends BaseAdapter {
	
    
	
    private SpannableString word;
	private LayoutInflater mInflater;
	
	private Context mContext;
	private List<JxHouseInfo> mData;
	private int mResource;
	private String[] mFrom;
	/**
	 * Must hold at least nine view ids in this order: image, status badge, title, detail line,
	 * location line, price and three tags.
	 */
	private int[] mTo;
	private JxImageLoaderUtil mImageLoader;
	
	/*二手房和租房的判断*/
	private boolean mIsEsf=true;
	/*拖动状态*/
	private boolean mBusy=true;

	public JxESFHouseLisetAdapter(Context context,
			ArrayList<JxHouseInfo> data, int resource,String[] from, int[] to,boolean isEsf) {
		
		mContext=context;
		mData=data;
		mResource=resource;
		mFrom=from;
		mTo=to;
		this.mIsEsf=isEsf;
		
		// layout_inflater is the value of Context.LAYOUT_INFLATER_SERVICE.
		mInflater=(LayoutInflater) context.getSystemService("layout_inflater");
		mImageLoader=new JxImageLoaderUtil(context,true);
		
	}
	public JxImageLoaderUtil getImageLoader()
	{
		return mImageLoader;
	}
	/**
	 * Passed to each later DisplayImage call as its busy flag.
	 */
	public void setFlagBusy(boolean busy)
	{
		mBusy=busy;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int arg0) {
		return mData.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// Row id is the position itself.
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder;
		String itemsText_Title;
		String itemsText_Room;//几室
		String itemsText_Area;//面积
		String itemsText_Louceng;//小区
		String itemsText_Qu;//区域
		
		if(convertView==null)
		{
			convertView = mInflater.inflate(mResource, parent,false);
			holder = new ViewHolder();
			
			holder.mImageViewHouseList = (ImageView)convertView.findViewById(mTo[0]);
			holder.mTextViewHouseState = (TextView)convertView.findViewById(mTo[1]);
			holder.mTextViewTitle = (TextView)convertView.findViewById(mTo[2]);
			holder.mTextViewTwo = (TextView)convertView.findViewById(mTo[3]);
			holder.mTextViewThree = (TextView)convertView.findViewById(mTo[4]);
			holder.mTextViewTotalPrice = (TextView)convertView.findViewById(mTo[5]);
			holder.mTextViewTs[0] = (TextView)convertView.findViewById(mTo[6]);
			holder.mTextViewTs[1] = (TextView)convertView.findViewById(mTo[7]);
			holder.mTextViewTs[2] = (TextView)convertView.findViewById(mTo[8]);
			
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder)convertView.getTag();
		}
		
		//图片
		String mURL = "http://images.listing.example" + mData.get(position).fullViewPath;
		//默认图
		holder.mImageViewHouseList.setImageResource(R.drawable.zg_icon_list_default2_200_148);
		
		// The default picture is set first so a recycled row never keeps the previous house's
		// image. The network image is requested only when fullViewPath is non-empty.
		if(!JxStringUtils.isNullOrEmpty(mData.get(position).fullViewPath))
			mImageLoader.DisplayImage(mURL, holder.mImageViewHouseList, mBusy,null);
		
		// Later checks override earlier ones: source -1 gives 认证, isNewTag 11 clears the text,
		// houseStatus 2 gives 推荐. So source -1 with houseStatus 2 shows 推荐, while source -1 with
		// isNewTag 11 alone leaves the text empty and the badge hidden.
		String mState = "";
		if(!JxStringUtils.isNullOrEmpty(mData.get(position).source) && "-1".equals(mData.get(position).source))
		{
			holder.mTextViewHouseState.setBackgroundColor(mContext.getResources().getColor(R.color.renzhengcolor));
			mState = "认证";
		}
		if(!JxStringUtils.isNullOrEmpty(mData.get(position).isNewTag) && "11".equals(mData.get(position).isNewTag))
		{
			JxLogUtil.e("listadapter@@@@@", "isNewTag" + mData.get(position).isNewTag);
			mState = "";
			holder.mTextViewHouseState.setBackgroundColor(mContext.getResources().getColor(R.color.newup));
		}
		if(!JxStringUtils.isNullOrEmpty(mData.get(position).houseStatus) && "2".equals(mData.get(position).houseStatus))
		{
			JxLogUtil.e("listadapter@@@@@", "houseStatus" + mData.get(position).houseStatus);
			mState = "推荐";
			holder.mTextViewHouseState.setBackgroundColor(mContext.getResources().getColor(R.color.seventwo));
		}
		if(JxStringUtils.isNullOrEmpty(mState))
		{
			holder.mTextViewHouseState.setVisibility(View.GONE);
		}
		else
		{
			holder.mTextViewHouseState.setVisibility(View.VISIBLE);
			holder.mTextViewHouseState.setText(mState);
		}
		
		
		//标题
		itemsText_Title = mData.get(position).houseTitle;
		holder.mTextViewTitle.setText(itemsText_Title);
		
		//几室几厅 面积 方向
		if(JxStringUtils.isNullOrEmpty(mData.get(position).bedroomNums))//几室
		{
			itemsText_Room = "0室";
		}
		else
		{
			itemsText_Room = mData.get(position).bedroomNums + "室";
		}
		if(JxStringUtils.isNullOrEmpty(mData.get(position).hallNums))//几厅
		{
			itemsText_Room = itemsText_Room + "0厅";
		}
		else
		{
			itemsText_Room = itemsText_Room + mData.get(position).hallNums + "厅";
		}
		// Missing counts read as 0, so bedroomNums 3 with an empty hallNums gives 3室0厅. The line
		// becomes area, 平米, the room text and the orientation or 暂无朝向, separated by four spaces.
		itemsText_Area = JxStringUtils.returnStringFloat(mData.get(position).buildingArea);
		if(JxStringUtils.isNullOrEmpty(mData.get(position).hoName))
		{
			itemsText_Area = itemsText_Area + "平米    " + itemsText_Room + "    " + "暂无朝向";
		}
		else
		{
			itemsText_Area = itemsText_Area + "平米    " + itemsText_Room + "    " + mData.get(position).hoName;
		}
		holder.mTextViewTwo.setText(itemsText_Area);
		
		//哪个区
		if(JxStringUtils.isNullOrEmpty(mData.get(position).bbdName))
		{
			itemsText_Qu = "暂无";
		}
		else
		{
			itemsText_Qu = mData.get(position).bbdName;
		}
		//哪个小区
		if(JxStringUtils.isNullOrEmpty(mData.get(position).communityName))
		{
			itemsText_Louceng = "暂无";
		}
		else
		{
			itemsText_Louceng = mData.get(position).communityName;
		}
		// District and community each fall back to 暂无 when empty.
		holder.mTextViewThree.setText(itemsText_Qu + "  " + itemsText_Louceng);
		
		
		//价格：二手房显示总价，租房显示月租
		if(mIsEsf)
		{
			// A non-empty price is parsed and truncated to an int, so 125.8 shows 125万, and text
			// that is not a number makes Double.valueOf throw. An empty price shows 面议.
			double dd = 0;
			if(JxStringUtils.isNullOrEmpty(mData.get(position).houseTotalPrice))
			{
				holder.mTextViewTotalPrice.setText("面议");
			}
			else
			{
				dd = Double.valueOf(mData.get(position).houseTotalPrice);
				holder.mTextViewTotalPrice.setText((int)dd + "万");
			}
		}
		else
		{
			// Rent follows the same rule with 元/月, e.g. 2500.0 shows 2500元/月.
			double dd = 0;
			if(JxStringUtils.isNullOrEmpty(mData.get(position).rental))
			{
				holder.mTextViewTotalPrice.setText("面议");
			}
			else
			{
				dd = Double.valueOf(mData.get(position).rental);
				holder.mTextViewTotalPrice.setText((int)dd + "元/月");
			}
		}

		//标签
		if(JxStringUtils.isNullOrEmpty(mData.get(position).tabName))
		{
			// INVISIBLE keeps the tag views' space in the layout, unlike GONE.
			holder.mTextViewTs[0].setVisibility(View.INVISIBLE);
			holder.mTextViewTs[1].setVisibility(View.INVISIBLE);
			holder.mTextViewTs[2].setVisibility(View.INVISIBLE);
		}
		else
		{
			holder.mTextViewTs[0].setVisibility(View.VISIBLE);
			holder.mTextViewTs[1].setVisibility(View.VISIBLE);
			holder.mTextViewTs[2].setVisibility(View.VISIBLE);
			
			// Tags are split on commas and stripped of quotes and brackets, so ["满五","学区"] shows
			// 满五 and 学区 with the third tag hidden. When there are more than three tags, only the
			// first three are shown.
			String[] mTs = mData.get(position).tabName.split(",");
			if(mTs.length == 1)
			{
				holder.mTextViewTs[0].setText(mData.get(position).tabName.replace("\"", "").replace("[", "").replace("]", ""));
				holder.mTextViewTs[1].setVisibility(View.INVISIBLE);
				holder.mTextViewTs[2].setVisibility(View.INVISIBLE);
			}
			else if(mTs.length == 2)
			{
				holder.mTextViewTs[0].setText(mTs[0].replace("\"", "").replace("[", "").replace("]", ""));
				holder.mTextViewTs[1].setText(mTs[1].replace("\"", "").replace("[", "").replace("]", ""));
				holder.mTextViewTs[2].setVisibility(View.INVISIBLE);
			}
			else
			{
				holder.mTextViewTs[0].setText(mTs[0].replace("\"", "").replace("[", "").replace("]", ""));
				holder.mTextViewTs[1].setText(mTs[1].replace("\"", "").replace("[", "").replace("]", ""));
				holder.mTextViewTs[2].setText(mTs[2].replace("\"", "").replace("[", "").replace("]", ""));
			}
		}
		
		return convertView;
	}
	
	class ViewHolder
	{
		ImageView mImageViewHouseList;
		
		TextView mTextViewHouseState;
		
		TextView mTextViewTitle;
		
		TextView mTextViewTwo;
		
		TextView mTextViewThree;
		
		TextView mTextViewTotalPrice;
		
		/**
		 * Three tag views, filled from mTo[6] to mTo[8].
		 */
		TextView[] mTextViewTs = new TextView[3];
	}
}
