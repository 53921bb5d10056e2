/*
 * Base list adapter that keeps a context and a list of values. The row count follows the list's
 * size, each row view is delegated to getItemView, and the position doubles as the row id.
 */
package com.jx.zhagen.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter over mValues; subclasses build each row in getItemView.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
	protected Context mContext;
	protected List<T> mValues;

	public BaseListAdapter(Context context, List<T> values) {
		this.mContext = context;
		this.mValues = values;
	}

	protected abstract View getItemView(View convertView, int position);

	@Override
	public int getCount() {
		// A null list shows as an empty list instead of failing.
		return mValues == null ? 0 : mValues.size();
	}

	@Override
	public Object getItem(int position) {
		return mValues.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getItemView(convertView, position);
	}
}
