/*
 * Fills a list with one row per QixianBean, showing its qishu and qianshu texts. Each row is
 * inflated once and then recycled, with a ViewHolder kept in the view's tag so later fills skip
 * the view lookups.
 */
package com.jx.zhagen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jx.zhagen.R;
import com.jx.zhagen.model.QixianBean;

import java.util.List;

/**
 * One row per repayment period: the period label and its amount.
 */
public class DeadLineAdapter extends BaseAdapter {
	private Context mContext;
	private List<QixianBean> mList;

	public DeadLineAdapter(Context context, List<QixianBean> list) {
		this.mContext = context;
		this.mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means no recycled row is offered, so the layout is inflated without
		// attaching it to the parent and its holder is stored in the tag; a recycled row already
		// carries its holder.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.fangdai_result_deadlineitem, parent, false);
			holder = new ViewHolder();
			holder.tvQixianshu = (TextView) convertView.findViewById(R.id.tv_qixianshu);
			holder.tvQianshu = (TextView) convertView.findViewById(R.id.tv_qianshu);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		QixianBean bean = mList.get(position);
		// Both texts are set on every call, since a recycled row still shows the values of the
		// position it held before.
		holder.tvQixianshu.setText(bean.qishu);
		holder.tvQianshu.setText(bean.qianshu);
		return convertView;
	}

	class ViewHolder {
		TextView tvQixianshu;
		TextView tvQianshu;
	}
}
