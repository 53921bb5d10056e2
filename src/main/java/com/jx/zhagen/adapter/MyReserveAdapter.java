/*
 * Binds viewing appointments to list rows that show the house number, title, a buy or rent icon,
 * the creation time and the agent's name and mobile. The phone icon opens a confirmation dialog
 * that dials the agent. The assess link starts JxAssessBrokerAcivity with the appointment's
 * bespeak_id. One dialog serves every row: it is built on the first tap, and each later tap
 * updates the stored number and the title before showing it.
 */
package com.jx.zhagen.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jx.zhagen.R;
import com.jx.zhagen.activity.JxAssessBrokerAcivity;
import com.jx.zhagen.model.ReserveInfo;
import com.jx.zhagen.utils.AppUtil;
import com.jx.zhagen.utils.DateUtils;
import com.jx.zhagen.utils.ViewHolder;

import java.util.List;

public class MyReserveAdapter extends BaseAdapter {
	private Context mContext;
	private List<ReserveInfo> mList;

	public MyReserveAdapter(Context plContext,List<ReserveInfo> poList) {
		mContext=plContext;
		mList=poList;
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_reserve_info, parent, false);
		}
		LinearLayout mainLayout=ViewHolder.get(convertView, R.id.reserve_item_main_layout);
		//设置透明度
		mainLayout.getBackground().setAlpha(200);
		TextView tvReserveNo=ViewHolder.get(convertView, R.id.tv_reserve_no);
		TextView tvReserveTime=ViewHolder.get(convertView, R.id.tv_reserve_time);
		ImageView ivReserveIcon=ViewHolder.get(convertView, R.id.iv_reserve_icon);
		ImageView ivCall=ViewHolder.get(convertView, R.id.iv_call);
		TextView tvHouseTitle=ViewHolder.get(convertView, R.id.tv_house_title);
		TextView tvReserveDate=ViewHolder.get(convertView, R.id.tv_reserve_date);
		TextView tvReserveStatusText=ViewHolder.get(convertView, R.id.tv_reserve_status_text);
		TextView tvAgent=ViewHolder.get(convertView, R.id.tv_agent);
		TextView tvAssess=ViewHolder.get(convertView, R.id.tv_assess);
		RelativeLayout rlReserve=ViewHolder.get(convertView, R.id.rl_reserve);
		final ReserveInfo info=mList.get(position);
		tvReserveNo.setText("房源编号: " + info.house_id);
		tvHouseTitle.setText(info.houseTitle);
		// A house_type of 1 gets the buy icon; any other value gets the rent icon.
		ivReserveIcon.setImageResource(info.house_type==1?R.drawable.zg_icon_buy:R.drawable.zg_icon_rent);
		tvReserveDate.setText("时间:"+DateUtils.getDate2Str("yyyy-MM-dd HH:mm:ss", info.create_date));;
		tvReserveTime.setText("安排看房");
		String agent=mContext.getResources().getString(R.string.reserve_agent_text);
		// reserve_agent_text is a format string filled with agent_name first and agent_mobile
		// second, so its placeholders must follow that order.
		tvAgent.setText(String.format(agent, info.agent_name,info.agent_mobile));
		// info is final and captured here, so a click dials this row's agent even after other rows
		// bind.
		ivCall.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showDialog(info.agent_mobile);
			}
		});
		// The broker can be rated once the house has been viewed (status 4).
		tvAssess.setVisibility(info.status == 4 ? View.VISIBLE : View.GONE);
		// The listener is set even when the link is hidden; a GONE view takes no clicks.
		tvAssess.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mContext.startActivity(new Intent(mContext, JxAssessBrokerAcivity.class).putExtra("bespeak_id", info.bespeak_id));
			}
		});
		
		return convertView;
	}
	
	Dialog mDialog;
	/**
	 * Read by the call button when it is clicked, not when the dialog is built, so the shared
	 * dialog dials the number from the latest showDialog call.
	 */
	String mPhoneNum;
	private void showDialog(final String phoneNum) {
		mPhoneNum = phoneNum;
		if (mDialog == null) {
			mDialog = new Dialog(mContext, R.style.weituo_dialog);
			LinearLayout keyboard_menu_ly = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.kuaisuweituo_view, null);
			keyboard_menu_ly.findViewById(R.id.weituo_message).setVisibility(View.GONE);
			keyboard_menu_ly.findViewById(R.id.weituo_phone).setVisibility(View.GONE);
			mDialog.setContentView(keyboard_menu_ly);
			TextView cancleTV = (TextView) keyboard_menu_ly.findViewById(R.id.home_weituo_cancle_btn);
			TextView callTV = (TextView) keyboard_menu_ly.findViewById(R.id.home_weituo_call_btn);
			cancleTV.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					mDialog.dismiss();
				}
			});
			callTV.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					AppUtil.callPhone(mContext, mPhoneNum);
					mDialog.dismiss();
				}
			});
		}
		((TextView) mDialog.findViewById(R.id.weituo_title)).setText("致电："+phoneNum);
		mDialog.show();
	}
}
