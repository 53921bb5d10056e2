/*
 * Shows a sort or filter popup list built from integer codes, labelling each row from its code and
 * colouring the row at the selected position apart from the rest.
 */
package com.jx.zhagen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jx.zhagen.R;
import com.jx.zhagen.utils.JxLogUtil;

import java.util.ArrayList;

public class JxHouseListSortPopAdapter extends BaseAdapter {
	Context mContext;
	ArrayList<Integer> mTextList;

	int mSelectPosition = -1;
	boolean isESF;

	/**
	 * The sort position picks the highlighted row; a value that matches no position, such as -1,
	 * leaves every row in the normal colour.
	 */
	public JxHouseListSortPopAdapter(Context mContext,
			ArrayList<Integer> textList, int mSortPosition, boolean isESF) {
		this.mContext = mContext;
		mTextList = textList;
		mSelectPosition = mSortPosition;
		this.isESF = isESF;
	}

	@Override
	public int getCount() {
		return mTextList.size();
	}

	@Override
	public Object getItem(int arg0) {
		return mTextList.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.apps_listview_house_sort_item, null);
			holder = new ViewHolder();
			holder.mTextViewSort = (TextView) convertView
					.findViewById(R.id.mTextViewSort);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// With more than one entry the first row reads 不限 whatever its code, while a single entry
		// shows its own code. In isESF mode codes become room counts, e.g. [0,1,2] gives 不限, 1居,
		// 2居.
		if (isESF) {
			if (mTextList.size() > 1) {
				if (position==0) {
					holder.mTextViewSort
							.setText("不限");
				}else{
					holder.mTextViewSort
					.setText(mTextList.get(position) + "居");
				}
			} else {
				holder.mTextViewSort
				.setText(mTextList.get(position) + "居");
			}
		} else {
			// Otherwise 41001 maps to 整租 and 41002 to 合租; other codes set no text.
			if (mTextList.size() > 1) {
				if (position==0) {
					holder.mTextViewSort
						.setText("不限");
				} else if (mTextList.get(position)==41001) {
					holder.mTextViewSort
							.setText("整租");
				} else if (mTextList.get(position)==41002) {
					holder.mTextViewSort
					.setText("合租");
				}
			} else {
				if (mTextList.get(position)==41001) {
					holder.mTextViewSort
							.setText("整租");
				} else if (mTextList.get(position)==41002) {
					holder.mTextViewSort
					.setText("合租");
				}
			}
		}
		// The colour is set on every bind in both branches, so a recycled row does not keep an old
		// highlight.
		if (position==mSelectPosition) {
			JxLogUtil.e("hh","----------house adapter  blue...:");
			holder.mTextViewSort.setTextColor(mContext.getResources().getColor(R.color.map_green));
		}else {
			JxLogUtil.e("hh","----------house adapter  hui...:");
			holder.mTextViewSort.setTextColor(mContext.getResources().getColor(R.color.inline));
		}

		return convertView;
	}

	class ViewHolder {
		TextView mTextViewSort;
	}

}
