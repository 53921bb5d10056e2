/*
 * Drop-down adapter for house-layout options that shows each string in a jx_zhagen_pop_list_item
 * row. The selected row gets the f21dd62 colour and every other row the hui colour. Rows come from
 * the base class's mValues and are drawn by getItemView.
 */
package com.jx.zhagen.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jx.zhagen.R;
import com.jx.zhagen.utils.JxLogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉fang型适配器
 */
@SuppressWarnings("deprecation")
public class HousesRoomAdapter extends BaseListAdapter<String> {
	private List<String> list = new ArrayList<>();
	/**
	 * -1 matches no position, so every row uses the hui colour.
	 */
	int selectPosition = -1;

	public HousesRoomAdapter(Context context, List<String> list, int position) {
		super(context, list);
		this.list = list;
		this.selectPosition = position;
	}

	/**
	 * Redraws the list so the newly selected row takes the f21dd62 colour.
	 */
	public void setSelectedPosition(int position) {
		selectPosition = position;
		notifyDataSetChanged();
	}

	@Override
	@SuppressLint("ResourceAsColor")
	protected View getItemView(View convertView, int position) {
		View view = null;
		final String data = mValues.get(position);

		ViewHolder holder = null;
		// A null item yields a null view for that row.
		if (data != null) {
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.jx_zhagen_pop_list_item, null);
				holder = new ViewHolder();
				holder.tv_name = (TextView) convertView
						.findViewById(R.id.text1);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.tv_name.setText(data);
			if (position == selectPosition) {
				JxLogUtil.e("hh", "----------house adapter  blue...:");
				holder.tv_name.setTextColor(mContext.getResources().getColor(
						R.color.f21dd62));
			} else {
				JxLogUtil.e("hh", "----------house adapter  hui...:");
				holder.tv_name.setTextColor(mContext.getResources().getColor(
						R.color.hui));
			}
			view = convertView;
		}
		return view;
	}

	public class ViewHolder {

		public TextView tv_name;

	}

}
