/*
 * Form for adding a reservation. It takes a ReserveInfo from the "info" intent extra and writes
 * the chosen sex and date type into it as the controls change. On submit it sends that object with
 * the entered full name through HttpApi. A reply with status 1 sets
 * JxHouseDetailActivity.YUYUE_RESULT_CODE as the result and closes the screen, and other replies
 * show their msg.
 */
package com.jx.zhagen.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jx.zhagen.R;
import com.jx.zhagen.http.BaseStringHttpResponseListener;
import com.jx.zhagen.http.HttpApi;
import com.jx.zhagen.model.ReserveInfo;
import com.jx.zhagen.utils.JxJsonUtils;
import com.jx.zhagen.utils.JxLogUtil;
import com.jx.zhagen.utils.ToastUntil;
import com.jx.zhagen.views.EditTextWithDel;

public class JxAddReserveAcivity extends BaseActivity implements View.OnClickListener{
	
	private ImageView titleLeft;
	private TextView titleRight;
	private ToggleButton btnToggleSex;
	private RadioButton rbWorkDay, rbWeekend, rbAnyTime;
	private EditTextWithDel etFullname;
	private TextView tvReserveTime;
	
	/**
	 * Shared with the listeners below, which change it in place; this object is what doAddReserve
	 * sends.
	 */
	private ReserveInfo info;
	private RadioGroup radioGroup;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_reserve);
		initViews();
		setListener();
		initData();
	}

	private void initViews() {
		titleLeft = getView(R.id.btn_title_left);
		titleRight = getView(R.id.btn_title_right);
		btnToggleSex = getView(R.id.btn_toggle_sexex);
		rbWorkDay = getView(R.id.rb_work_day);
		rbWeekend = getView(R.id.rb_weekend);
		rbAnyTime = getView(R.id.rb_any_time);
		etFullname = getView(R.id.et_fullname);
		tvReserveTime = getView(R.id.tv_reserve_time);
		radioGroup = getView(R.id.radioGroup);
		
		info = (ReserveInfo) getIntent().getSerializableExtra("info");
	}

	private void setListener() {
		titleLeft.setOnClickListener(this);
		titleRight.setOnClickListener(this);
		btnToggleSex.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Checked maps to "1" and unchecked maps to "2".
				info.sex = isChecked?"1":"2";
			}
		});
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Date type codes are work day 1, any time 2 and weekend 3, and the label text
				// changes with them.
				switch (checkedId) {
				case R.id.rb_work_day:
					tvReserveTime.setText("工作日");
					info.datetype = 1;
					break;
				case R.id.rb_weekend:
					tvReserveTime.setText("周末");
					info.datetype = 3;
					break;
				case R.id.rb_any_time:
					tvReserveTime.setText("随时");
					info.datetype = 2;
					break;
				}
			}
		});
	}

	private void initData() {
		// The listeners are attached before these calls, so when either state actually changes,
		// the defaults reach info through them. Any time gives datetype 2, and the checked toggle
		// gives sex "1".
		rbAnyTime.setChecked(true);
		btnToggleSex.setChecked(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_title_left:
			finish();
			break;
		case R.id.btn_title_right:
			// The name is trimmed before the check, so a name of only spaces counts as empty and
			// is rejected.
			String fullname = etFullname.getText().toString().trim();
			if(TextUtils.isEmpty(fullname)){
				ToastUntil.showShortToast(mContext, "姓名不能为空");
				return;
			}
			HttpApi.getInstance(mContext).doAddReserve(mContext, fullname, "0", info, new AsyncResponseListener(0));
			break;
		}
	}
	
	public class AsyncResponseListener extends BaseStringHttpResponseListener{
		
		private int type;
		
		public AsyncResponseListener(int type) {
			super(mContext);
			this.type = type;
		}

		@Override
		public void onSuccess(int statusCode, String content) {
			new JxJsonUtils().JsonException(content);
			JSONObject object = JSON.parseObject(content);
			JxLogUtil.i("gmx: "+object.toJSONString());
			// Success needs status to be present and equal to 1. If there is neither status 1 nor
			// a msg key, nothing happens and the screen stays open.
			if(object.containsKey("status") && object.getIntValue("status") == 1){
				mContext.setResult(JxHouseDetailActivity.YUYUE_RESULT_CODE);
				mContext.finish();
			}else if(object.containsKey("msg")){
				ToastUntil.showShortToast(mContext, object.getString("msg"));
			}
		}
	}
}
