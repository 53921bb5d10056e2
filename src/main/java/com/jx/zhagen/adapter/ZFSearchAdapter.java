/*
 * Lists community search results and highlights in orange the parts of the name and address that
 * match the typed input. Rows keep a holder in the view tag. When isShowNO is set, the name is
 * followed by the house count and the address line is shown; otherwise only the plain name appears
 * and the address is hidden. Both input and isShowNO are read on every bind, so changing them and
 * refreshing the list re-renders the rows with the new query.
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
import com.jx.zhagen.model.ZFSearchEntiy;

import java.util.List;

/**
 * 小区搜索结果适配器，高亮显示与输入匹配的部分
 */
public class ZFSearchAdapter extends BaseAdapter {

	private List<ZFSearchEntiy> list;
	private Context context;
	public String input;//输入参数
	public boolean isShowNO;//是否显示套数
	public String getInput() {
		return input;
	}

	public void setInput(String input) {
		this.input = input;
	}

	public ZFSearchAdapter(Context context, List<ZFSearchEntiy> list,String input,boolean isShowNO) {
		this.list = list;
		this.context = context;
		this.input = input;
		this.isShowNO = isShowNO;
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
		// Every row reports id 0, so ids do not tell rows apart.
		return 0;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled view is reused only when it is a LinearLayout, with its holder taken from the
		// tag. Otherwise a new row is inflated and its holder is stored in the tag.
		if (convertView != null && convertView instanceof LinearLayout) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = View.inflate(context, R.layout.switch_city_item, null);
			holder = new ViewHolder();
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_addr = (TextView) convertView.findViewById(R.id.tv_addr);
			holder.tv_delete = (TextView) convertView.findViewById(R.id.tv_delete);
			holder.ll_delete = (LinearLayout) convertView.findViewById(R.id.ll_delete);
			convertView.setTag(holder);
		}
		ZFSearchEntiy entiy = list.get(position);
		// Rows are filled only when input is non-null.
		if(null != input){
			if(isShowNO){
				SpannableString ss = new SpannableString(entiy.getCommunityName()+" ( 共 "+entiy.getHrCnt()+"套房 )");
				//名称从第二个字符起以输入开头时高亮该段
				if(entiy.getCommunityName().substring(1).startsWith(input)){
					// The span runs from index 1 to input.length()+1. With the name "万科城" and the
					// input "科", substring(1) is "科城", so 科 at [1,2) is coloured.
					ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.orange)), 1, input.length()+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					holder.tv_name.setText(ss);
				}
				//名称包含输入时高亮匹配部分
				if(entiy.getCommunityName().contains(input)){
					// indexOf finds only the first occurrence: "城市花园" with the input "花园" colours
					// [2,4). The span stays inside the name because the count suffix comes after
					// it.
					ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.orange)), entiy.getCommunityName().indexOf(input), entiy.getCommunityName().indexOf(input)+input.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					holder.tv_name.setText(ss);
				}else{
					holder.tv_name.setText(ss);
				}
				holder.tv_addr.setVisibility(View.VISIBLE);
				// The address is highlighted only when it is non-null and contains the input, and
				// again only at its first occurrence; otherwise it is shown as plain text.
				if(null != entiy.getAddr()&&entiy.getAddr().contains(input)){
					SpannableString addrSs = new SpannableString(entiy.getAddr());
					addrSs.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.orange)), entiy.getAddr().indexOf(input), entiy.getAddr().indexOf(input)+input.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					holder.tv_addr.setText(addrSs);
				}else{
					holder.tv_addr.setText(entiy.getAddr());
				}
			}else{
				holder.tv_name.setText(entiy.getCommunityName());
				holder.tv_addr.setVisibility(View.GONE);
			}
		}
		return convertView;
	}

	/**
	 * Holds the four child views found once at inflation, so rebinding a recycled row skips
	 * findViewById.
	 */
	public static class ViewHolder {
		TextView tv_name;
		TextView tv_addr;
		TextView tv_delete;
		LinearLayout ll_delete;
	}

}
