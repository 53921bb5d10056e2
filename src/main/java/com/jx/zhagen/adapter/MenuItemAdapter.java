package com.jx.zhagen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jx.zhagen.R;
import com.jx.zhagen.model.MenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-select text adapter for the pop menus. The selected row gets the sId background with white
 * text; the others no background (callers pass the same grey for both), so every row stays readable. A tap moves the highlight first, then
 * reports the row to the OnItemClickListener.
 */
public class MenuItemAdapter extends BaseAdapter {

	private Context mContext;
	private List<MenuItem> mListData;
	private LayoutInflater mInflater;
	private int selectedId;
	/**
	 * -1 means nothing is selected.
	 */
	private int selectedPos = -1;
	private ArrayList<String> selectedTexts = new ArrayList<String>();
	private OnItemClickListener mOnItemClickListener;

	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int position = (Integer) v.getTag();
			setSelectedPosition(position);
			if (mOnItemClickListener != null) {
				mOnItemClickListener.onItemClick(v, position);
			}
		}
	};

	public MenuItemAdapter(Context context, List<MenuItem> listData, int sId, int nId) {
		this.mContext = context;
		this.mListData = listData;
		this.selectedId = sId;
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * The flag marks the first column of a two-column menu; the rows look the same.
	 */
	public MenuItemAdapter(Context context, List<MenuItem> listData, int sId, int nId,
			boolean flag) {
		this(context, listData, sId, nId);
	}

	public void setSelectedPosition(int pos) {
		selectedPos = pos;
		notifyDataSetChanged();
	}

	public void setSelectedPositionNoNotify(int pos) {
		selectedPos = pos;
	}

	/**
	 * -1 clears the marked names; any other valid position marks its name once.
	 */
	public void setSelectedTexts(int pos) {
		if (pos == -1) {
			selectedTexts.clear();
		} else if (pos < mListData.size()) {
			String name = mListData.get(pos).getName();
			if (!selectedTexts.contains(name)) {
				selectedTexts.add(name);
			}
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tv;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.jx_zhagen_select_item, parent, false);
		}
		tv = (TextView) convertView.findViewById(R.id.itemText);
		String name = mListData.get(position).getName();
		tv.setText(name);
		tv.setTag(position);
		if (position == selectedPos) {
			tv.setTextColor(mContext.getResources().getColor(R.color.white));
			tv.setBackgroundResource(selectedId);
		} else {
			tv.setTextColor(mContext.getResources().getColor(
					selectedTexts.contains(name) ? R.color.selected : R.color.select));
			tv.setBackgroundResource(0);
		}
		tv.setOnClickListener(onClickListener);
		return convertView;
	}

	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}

	public void setOnItemClickListener(OnItemClickListener l) {
		mOnItemClickListener = l;
	}

	@Override
	public int getCount() {
		return mListData.size();
	}

	@Override
	public Object getItem(int position) {
		return mListData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
