/*
 * Supplies one ViewPager page per EntrustInfo, showing the submission date, location, layout and
 * price. instantiateItem inflates a new page, fills it and adds it to the container. It returns
 * the view itself as the page key, which isViewFromObject compares by identity and destroyItem
 * removes from the pager.
 */
package com.jx.zhagen.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jx.zhagen.R;
import com.jx.zhagen.model.EntrustInfo;
import com.jx.zhagen.utils.DateUtils;
import com.jx.zhagen.utils.JxStringUtils;
import com.jx.zhagen.utils.ViewHolder;

import java.util.List;

public class EntrustAdapter extends PagerAdapter {

    public List<EntrustInfo> list;
    public Context context;
	/**
	 * Leaves list unset, so the public list field must be assigned before the pager calls
	 * getCount.
	 */
	public EntrustAdapter(Context context)
    {
    	this.context =context;
    }
	public EntrustAdapter(List<EntrustInfo> list,Context context) {
		this.list = list;
		this.context=context;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_entrust_info, null);

		TextView tv_address = ViewHolder.get(view, R.id.tv_address);
		TextView tv_apartment = ViewHolder.get(view, R.id.tv_apartment);
		TextView tv_price = ViewHolder.get(view, R.id.tv_price);
		TextView tv_time = ViewHolder.get(view, R.id.tv_commit_time);
		
		EntrustInfo info=list.get(position);
		tv_time.setText(DateUtils.getDate2Str("yyyy.MM.dd", info.create_date)+"  提交");
		
		tv_address.setText(info.bd_name+"    "+info.community_name);
		
		
		tv_apartment.setText(info.bd_name+"    "+info.community_name);
		// Room, hall and bathroom counts are added only when positive, then the area follows four
		// spaces: 3 rooms, 2 halls, 0 bathrooms and area 89 give 3室2厅    89平米. When every value is
		// zero only spaces remain, which trim to empty and show 暂无数据.
		String houseApartment="";
		houseApartment=houseApartment+(info.house_room>0?(info.house_room+"室"):"");
		houseApartment=houseApartment+(info.house_hall>0?(info.house_hall+"厅"):"");
		houseApartment=houseApartment+(info.house_bathroom>0?(info.house_bathroom+"卫"):"");
		// The formatted area and price strings must parse as doubles, or parseDouble throws.
		String strHouseArea=JxStringUtils.subZeroAndDot(info.house_area);
		houseApartment=houseApartment+"    "+(Double.parseDouble(strHouseArea)>0?(strHouseArea+"平米"):"");
		if(JxStringUtils.isNullOrEmpty(houseApartment.trim()))
			houseApartment="暂无数据";
		
		tv_apartment.setText(houseApartment);
		
		String strPrice= JxStringUtils.subZeroAndDot(info.house_price);
		// A price that is not positive hides the price view instead of leaving its text blank.
		if(Double.parseDouble(strPrice)>0)
			tv_price.setText(strPrice+"万");
		
		tv_price.setVisibility(Double.parseDouble(strPrice)>0?View.VISIBLE:View.GONE);

		container.addView(view);
		return view;
	}

}
