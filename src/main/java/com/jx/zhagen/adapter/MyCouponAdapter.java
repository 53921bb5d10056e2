/*
 * Binds a list of coupon records to list rows, inflating the row layout only when no recycled view
 * is offered and finding its children through ViewHolder.get. Each row shows the coupon code,
 * expiry date and amount, then picks a state label and a full or dimmed style from final_score,
 * score_state and is_active. The rule link opens a fixed web page through an ACTION_VIEW intent.
 * The adapter reads the list it was given on every call and holds no copy of it.
 */
package com.jx.zhagen.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jx.zhagen.R;
import com.jx.zhagen.model.CouponInfo;
import com.jx.zhagen.utils.AppUtil;
import com.jx.zhagen.utils.JxStringUtils;
import com.jx.zhagen.utils.ViewHolder;

import java.text.DecimalFormat;
import java.util.List;

public class MyCouponAdapter extends BaseAdapter {
	private Context mContext;
	private List<CouponInfo> mList;

	public MyCouponAdapter(Context plContext,List<CouponInfo> poList) {
		mContext=plContext;
		mList=poList;
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so the view asks for no rows and getView is never reached
		// with it; getItem follows the same rule.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList == null ? null : mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids follow a row's index rather than its coupon.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row still carries the last coupon's text, alpha and colours, so every value
		// below is set on each call, in both branches of each check.
		if (convertView == null){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_my_coupon, parent, false);
		}
		LinearLayout llMask =ViewHolder.get(convertView, R.id.ll_mask);
		TextView tvScoreCode=ViewHolder.get(convertView, R.id.tv_score_code);
		TextView tvScoreExpire=ViewHolder.get(convertView, R.id.tv_score_expire);
		TextView tvFinalScore=ViewHolder.get(convertView, R.id.tv_final_score);
		TextView tvState=ViewHolder.get(convertView, R.id.tv_state);
		TextView tvRule=ViewHolder.get(convertView, R.id.tv_rule);
		final CouponInfo info=mList.get(position);
		tvScoreExpire.setText("有效期至:" + info.score_expire);
		tvScoreCode.setText("优惠代码: " + info.score_code);
		// "#.00" keeps two fraction digits, so 1000 becomes "1000.00" before it is passed to
		// subZeroAndDot.
		DecimalFormat df=new DecimalFormat("#.00");
		tvFinalScore.setText("￥ " + JxStringUtils.subZeroAndDot(df.format(Double.valueOf(info.final_score+""))));
		// This label is provisional: the activation check and the expiry check below may each
		// replace it, in that order.
		tvState.setText(info.score_state==0?"未使用":"已使用");
		// Under 1000 the coupon is labelled not activated and the expiry line is hidden; at 1000
		// or more the displayed amount is capped, so a final_score of 1500 shows "￥ 1000".
		if(info.final_score<1000){
			tvState.setText("未激活");
			tvScoreExpire.setVisibility(View.GONE);
		}else{
			tvFinalScore.setText("￥ " + 1000);
			tvScoreExpire.setVisibility(View.VISIBLE);
		}
		//is_active=0，表示过期
		if(info.is_active!=0&&info.score_state!=1){
			// The full style and an enabled rule link apply only while the coupon has not expired
			// and score_state is not 1.
			llMask.setAlpha(1);
			tvRule.setEnabled(true);
			tvScoreExpire.setTextColor(mContext.getResources().getColor(R.color.jx_orange));
			tvState.setTextColor(mContext.getResources().getColor(R.color.orange));
			tvFinalScore.setTextColor(mContext.getResources().getColor(R.color.red_light));
		}else{
			llMask.setAlpha(0.5f);
			// Only expiry overwrites the label, so a used coupon that is still active keeps its
			// used or not-activated text; a final_score of 500 with is_active 0 ends as expired
			// and dimmed.
			if(info.is_active==0){
				tvState.setText("已过期");
			}
			tvScoreExpire.setTextColor(mContext.getResources().getColor(R.color.black_title));
			tvState.setTextColor(mContext.getResources().getColor(R.color.black_title));
			tvFinalScore.setTextColor(mContext.getResources().getColor(R.color.black_title));
			tvRule.setEnabled(false);
		}
		
		// A new listener replaces the one left by the recycled row; while tvRule is disabled it
		// receives no clicks.
		tvRule.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String url = "http://www.estate-app.example/weixin/hongbao/index.html";
				Uri uri = Uri.parse(url);
				
				Intent it = new Intent(Intent.ACTION_VIEW,uri);
				mContext.startActivity(it);
			}
		});
		
		return convertView;
	}
	/**
	 * Created on the first showDialog call and reused on later calls.
	 */
	Dialog mDialog;
	/**
	 * Builds the dialog from kuaisuweituo_view, hides its message and phone parts and sets the
	 * title to the number. Cancel only dismisses; call hands the number to AppUtil.callPhone and
	 * then dismisses.
	 */
	private void showDialog(final String phoneNum) {
		if (mDialog == null) {
			mDialog = new Dialog(mContext, R.style.weituo_dialog);
			LinearLayout keyboard_menu_ly = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.kuaisuweituo_view, null);
			TextView titleTV = (TextView) keyboard_menu_ly.findViewById(R.id.weituo_title);
			titleTV.setText("致电："+phoneNum);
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
					AppUtil.callPhone(mContext, phoneNum);
					mDialog.dismiss();
				}
			});
		}
		mDialog.show();
	}
}
