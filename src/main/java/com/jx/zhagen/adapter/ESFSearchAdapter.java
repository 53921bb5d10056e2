/*
 * Binds search suggestions to rows of the switch_city_item layout and colours the typed text
 * orange. getView reuses each row's ViewHolder through the view tag, builds the name text with an
 * optional house-count suffix, and colours the matched part of the name and of the address. The
 * public input and flag fields decide what every later getView call shows.
 */
package com.jx.zhagen.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jx.zhagen.R;
import com.jx.zhagen.model.ESFSearchEntiy;

import java.util.List;

public class ESFSearchAdapter extends BaseAdapter {
	private List<ESFSearchEntiy> list;
	private Context context;
	/**
	 * Typed search text; when it is null, getView returns the row without setting any text on it.
	 */
	public String input;
	/**
	 * When false, only the plain community name is shown and the address line is hidden.
	 */
	public boolean isShowNO;
	public boolean isShowHsCnt;

	public String getInput() {
		return input;
	}

	public void setInput(String input) {
		this.input = input;
	}

	public ESFSearchAdapter(Context context, List<ESFSearchEntiy> list,
			String input, boolean isShowNO, boolean isShowHsCnt) {
		super();
		this.list = list;
		this.context = context;
		this.input = input;
		this.isShowNO = isShowNO;
		this.isShowHsCnt = isShowHsCnt;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		// A recycled view that is not a LinearLayout is not reused, so a fresh row and holder are
		// built instead.
		if (convertView == null || !(convertView instanceof LinearLayout)) {
			convertView = View.inflate(context, R.layout.switch_city_item, null);
			holder = new ViewHolder();
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_addr = (TextView) convertView.findViewById(R.id.tv_addr);
			holder.tv_delete = (TextView) convertView
					.findViewById(R.id.tv_delete);
			holder.ll_delete = (LinearLayout) convertView
					.findViewById(R.id.ll_delete);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ESFSearchEntiy searchEntiy = list.get(position);
		if (input != null) {
			if (isShowNO) {
				// With isShowHsCnt the suffix follows the name, e.g. name 鼓楼小区 with 12 houses
				// gives 鼓楼小区 ( 共 12套房 ). The spans below index only into the name part.
				SpannableString ss = new SpannableString(searchEntiy
						.getCommunityName()
						+ (isShowHsCnt ? " ( 共 " + searchEntiy.getHsCnt()
								+ "套房 )" : ""));
				// Matches input from the second character, so name A鼓楼 with input 鼓楼 colours
				// characters 1 to 3. The contains check below can then add a second span at the
				// first occurrence.
				if (searchEntiy.getCommunityName().substring(1)
						.startsWith(input)) {
					ss.setSpan(new ForegroundColorSpan(context.getResources()
							.getColor(R.color.orange)), 1, input.length() + 1,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					holder.tv_name.setText(ss);
				}
				if (searchEntiy.getCommunityName().contains(input)) {
					ss.setSpan(new ForegroundColorSpan(context.getResources()
							.getColor(R.color.orange)), searchEntiy
							.getCommunityName().indexOf(input), searchEntiy
							.getCommunityName().indexOf(input)
							+ input.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					holder.tv_name.setText(ss);
				} else {
					holder.tv_name.setText(ss);
				}
				holder.tv_addr.setVisibility(View.VISIBLE);
				// The address is coloured at its first match only when it is non-null and contains
				// the input; otherwise it is shown unchanged.
				if (searchEntiy.getAddr() != null
						&& searchEntiy.getAddr().contains(input)) {
					SpannableString addrSs = new SpannableString(searchEntiy
							.getAddr());
					addrSs.setSpan(new ForegroundColorSpan(context
							.getResources().getColor(R.color.orange)),
							searchEntiy.getAddr().indexOf(input),
							searchEntiy.getAddr().indexOf(input)
									+ input.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					holder.tv_addr.setText(addrSs);
				} else
					holder.tv_addr.setText(searchEntiy.getAddr());

			} else {
				holder.tv_name.setText(searchEntiy.getCommunityName());
				holder.tv_addr.setVisibility(View.GONE);
			}
		}

		return convertView;
	}

	public static class ViewHolder {
		TextView tv_name;
		TextView tv_addr;
		TextView tv_delete;
		LinearLayout ll_delete;
	}

}
