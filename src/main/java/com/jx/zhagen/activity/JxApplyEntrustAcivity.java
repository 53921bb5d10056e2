/*
 * Walks a seller through a ViewFlipper form, pages 0 to 4, to entrust a house listing. The seller
 * picks a community on a search screen, chooses a room layout and area, enters a sale price
 * against an estimate from the community average price, then gives contact details and submits.
 * Each page's next button validates its inputs, copies them into the shared EntrustInfo and
 * advances through doNext, while the title back button steps back through doPrevious.
 * Verification-code requests and the final submission go through HttpApi with an
 * AsyncResponseListener tagged by request type, and a Handler drives the resend countdown.
 */
package com.jx.zhagen.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jx.zhagen.R;
import com.jx.zhagen.http.BaseStringHttpResponseListener;
import com.jx.zhagen.http.HttpApi;
import com.jx.zhagen.model.ESFSearchEntiy;
import com.jx.zhagen.model.EntrustInfo;
import com.jx.zhagen.model.UserInfo;
import com.jx.zhagen.utils.AppUtil;
import com.jx.zhagen.utils.JxJsonUtils;
import com.jx.zhagen.utils.JxLogUtil;
import com.jx.zhagen.utils.JxStringUtils;
import com.jx.zhagen.utils.JxUserInfoUtil;
import com.jx.zhagen.utils.SmsContent;
import com.jx.zhagen.utils.ToastUntil;
import com.jx.zhagen.views.EditTextWithDel;
import com.jx.zhagen.views.wheelview.ApartmentWheelDialog;

public class JxApplyEntrustAcivity extends BaseActivity implements View.OnClickListener {
	private TextView tvApartment, tvSaveInfo, tvRecommendPrice, tvPrompt, tvCommunityName;
	private EditText etHouseArea, etSellPrice;
	private EditTextWithDel etContacts, etPhoneNumber;
	private EditTextWithDel etVerifyCode;
	private ImageView titleLeft, ivSerach;
	private Button btnStep1, btnStep2, btnStep3, btnApply, btnCall, btnResend;
	private RelativeLayout rlApartment, rlCommunity;
	private RelativeLayout rlVerifyCode;
	private ViewFlipper mViewFlipper;
	/**
	 * Estimated total price, the community average price times the entered area; it is shown
	 * divided by 10000.
	 */
	private double recommendPrice;
	/**
	 * Set only in onActivityResult from the chosen community, and read when page two is confirmed.
	 */
	private String mAvgPrice;
	private SmsContent mSmsContent;

	/**
	 * These constants are the child indexes of the ViewFlipper pages, used both to find each
	 * page's views and in the back-button check.
	 */
	private final int STEP_ONE = 0;
	private final int STEP_TWO = 1;
	private final int STEP_THREE = 2;
	private final int STEP_FOUR = 3;
	private final int APPLY_SUCCESS = 4;
	private EntrustInfo info;

	/**
	 * Must change only through doNext and doPrevious so that it stays equal to the displayed
	 * child; the back button depends on it.
	 */
	private int mCurrentStepIndex = STEP_ONE;
	/**
	 * Request types handed to AsyncResponseListener to pick what happens on a successful response.
	 */
	private final int GETVERIFY = 1, APPLY = 2;
	/**
	 * Seconds left before a new code may be requested; 60 is the idle value.
	 */
	private int mReSendTime = 60;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apply_entrust);
		
		initViews();
		setListener();
		initData();
	}

	@Override
	protected void onDestroy() {
		// Removes the observer registered in initData, so that it is not left attached after the
		// activity is gone.
		getContentResolver().unregisterContentObserver(mSmsContent);
		super.onDestroy();
	}

	private void initViews() {
		mViewFlipper = (ViewFlipper) getView(R.id.apply_entrust_vf_viewflipper);
		titleLeft = (ImageView) getView(R.id.btn_title_left);

		// Views are looked up inside their own page's child, so each id is resolved within that
		// page.
		View v = mViewFlipper.getChildAt(STEP_ONE);
		tvCommunityName = (TextView) v.findViewById(R.id.tv_community_name);
		btnStep1 = (Button) v.findViewById(R.id.btn_step1_next);
		rlCommunity = (RelativeLayout) v.findViewById(R.id.rl_community);
		ivSerach = (ImageView) v.findViewById(R.id.iv_search);

		v = mViewFlipper.getChildAt(STEP_TWO);
		tvApartment = (TextView) v.findViewById(R.id.tv_apartment);
		etHouseArea = (EditText) v.findViewById(R.id.et_house_area);
		btnStep2 = (Button) v.findViewById(R.id.btn_step2_next);
		rlApartment = (RelativeLayout) v.findViewById(R.id.rl_apartment);

		v = mViewFlipper.getChildAt(STEP_THREE);
		etSellPrice = (EditText) v.findViewById(R.id.et_sell_price);
		tvRecommendPrice = (TextView) v.findViewById(R.id.tv_recommend_price);
	    btnStep3 = (Button) v.findViewById(R.id.btn_step3_next);

		v = mViewFlipper.getChildAt(STEP_FOUR);
		tvPrompt = (TextView) v.findViewById(R.id.tv_prompt);
		tvSaveInfo = (TextView) v.findViewById(R.id.tv_save_info);
		etContacts = (EditTextWithDel) v.findViewById(R.id.et_contacts);
		etPhoneNumber = (EditTextWithDel) v
				.findViewById(R.id.et_phoneNumber);
		etVerifyCode = (EditTextWithDel) v.findViewById(R.id.et_verifyCode);
		btnApply = (Button) v.findViewById(R.id.btn_apply);
		btnResend = (Button) v.findViewById(R.id.btn_resend);
		rlVerifyCode = (RelativeLayout) v.findViewById(R.id.rl_verifyCode);
		
		
		v = mViewFlipper.getChildAt(APPLY_SUCCESS);
		btnCall = (Button)v.findViewById(R.id.btn_call);
	}

	private void setListener() {
		titleLeft.setOnClickListener(this);
		rlCommunity.setOnClickListener(this);
		btnStep1.setOnClickListener(this);
		rlApartment.setOnClickListener(this);
		btnStep2.setOnClickListener(this);
		btnStep3.setOnClickListener(this);
		btnApply.setOnClickListener(this);
		btnResend.setOnClickListener(this);
		tvSaveInfo.setOnClickListener(this);
		btnCall.setOnClickListener(this);
	}

	private void initData() {
		info = new EntrustInfo();

		// The contact page prompt is chosen once here, from the login state at creation time.
		boolean isLogin = JxUserInfoUtil.isLogin(mContext);
		if (isLogin) {
			tvPrompt.setText(getResources().getString(
					R.string.apply_entrust_step4_prompt1));
		} else {
			tvPrompt.setText(getResources().getString(
					R.string.apply_entrust_step4_prompt2));
		}
		
		// 添加短信拦截监听
        mSmsContent = new SmsContent(mContext, etVerifyCode, handler);
        // With notifyForDescendants set to true, changes under sub-paths of the SMS URI also reach
        // SmsContent, which holds the code field and the countdown handler.
        getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, 
                mSmsContent);
	}

	/**
	 * The index is raised before showNext so it matches the page now shown; left-push animations
	 * mark forward movement.
	 */
	public void doNext() {
		mCurrentStepIndex++;
		mViewFlipper.setInAnimation(mContext, R.anim.push_left_in);
		mViewFlipper.setOutAnimation(mContext, R.anim.push_left_out);
		mViewFlipper.showNext();
	}

	private void doPrevious() {
		mCurrentStepIndex--;
		mViewFlipper.setInAnimation(mContext, R.anim.push_right_in);
		mViewFlipper.setOutAnimation(mContext, R.anim.push_right_out);
		mViewFlipper.showPrevious();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_title_left:
			// On the first page or the success page, back closes the screen instead of paging back
			// to an earlier page.
			if (mCurrentStepIndex == STEP_ONE
					|| mCurrentStepIndex == APPLY_SUCCESS) {
				finish();
			} else {
				doPrevious();
			}
			break;
		case R.id.btn_resend:
			getVerifyCode();
			break;
		case R.id.rl_community:
			Intent intent = new Intent(mContext, JxSearchActivity.class);
			intent.putExtra("esf", true);
			intent.putExtra("searchtpye", "ENTRUST");
			// The chosen community comes back in onActivityResult.
			startActivityForResult(intent, 0x67);
			break;
		case R.id.btn_step1_next:
			String commuity = tvCommunityName.getText().toString().trim();
			// The placeholder text still in the label counts as no community chosen.
			if (TextUtils.isEmpty(commuity) || "搜索".equals(commuity)) {
				ToastUntil.showShortToast(mContext, "请选择所在小区");
				break;
			}
			doNext();
			break;
		case R.id.rl_apartment:
			ApartmentWheelDialog mApartmentWheelDialog = new ApartmentWheelDialog(
					mContext, info);
			mApartmentWheelDialog.show();
			// The listener writes the chosen counts both into the label and into info; the dialog
			// also receives info.
			mApartmentWheelDialog
					.setOnFinishValueListener(new ApartmentWheelDialog.OnFinishValueListener() {
						@Override
						public void onFinish(int room, int hall, int bathroom) {
							tvApartment.setText(new StringBuilder()
									.append(room).append("室").append(hall)
									.append("厅").append(bathroom).append("卫")
									.toString());
							info.house_room = room;
							info.house_hall = hall;
							info.house_bathroom = bathroom;
						}
					});
			break;
		case R.id.btn_step2_next:
			String apartment = tvApartment.getText().toString().trim();
			String houseArea = etHouseArea.getText().toString().trim();
			// The placeholder label counts as no layout chosen.
			if (TextUtils.isEmpty(apartment) || "选择户型".equals(apartment)) {
				ToastUntil.showShortToast(mContext, "请选择户型");
				break;
			} else if (!houseArea.matches("^[0-9]+(\\.[0-9]{1,1}){0,1}$")) {
				ToastUntil.showShortToast(this, "请输入正确的面积，保留一位小数");
				break;
			}
			info.house_area = JxStringUtils.subZeroAndDot(houseArea);
			JxLogUtil.i("dbg" +" info.house_area = "+ info.house_price+
					" -- houseArea="+houseArea);
			// mAvgPrice holds the community average price per unit of area, set in
			// onActivityResult. For example, 20000 times 88.5 gives 1770000. Dividing by 10000
			// gives the "177.00" that is shown in 万.
			recommendPrice = Double.parseDouble(mAvgPrice)
					* Double.parseDouble(houseArea);
			tvRecommendPrice.setText(JxStringUtils.subZeroAndDot(String
					.format("%.2f", recommendPrice / 10000)) + "万");
			doNext();
			break;
		case R.id.btn_step3_next:
			String price = etSellPrice.getText().toString().trim()
					.replace("万", "");
			// After the 万 suffix is stripped, only whole digits pass: "150万" becomes "150" and
			// passes, while "150.5" fails.
			if (!price.matches("^[0-9]+$")) {
				ToastUntil.showShortToast(this, "请输入正确的售价");
				break;
			}
			info.house_price = JxStringUtils.subZeroAndDot(price);
			// The page moves first, and the contact page is then filled according to the current
			// login state.
			doNext();

			boolean isLogin = JxUserInfoUtil.isLogin(mContext);
			if (isLogin) {
				etPhoneNumber.setText(JxUserInfoUtil.getMobile(mContext));
				etContacts.setText(JxUserInfoUtil.getLoginName(mContext));
				// A logged-in user gets "0" as the code, a locked phone field and a hidden code
				// row, so no SMS step is needed.
				etVerifyCode.setText("0");
			}
			etPhoneNumber.setEnabled(!isLogin);
			rlVerifyCode.setVisibility(isLogin ? View.GONE : View.VISIBLE);
			break;
		case R.id.btn_apply:
			apply();
			break;
		case R.id.btn_call:
			AppUtil.callPhone(mContext, getResources().getString(R.string.service_hotline));
			break;
		}
	}

	private void apply() {
		String contacts = etContacts.getText().toString().trim();
		String verifyCode = etVerifyCode.getText().toString().trim();
		String phoneNumber = etPhoneNumber.getText().toString().trim();
		// Phone numbers must be 11 digits, a 1 and then 3 to 9: 13800000000 passes and 12800000000
		// fails. Only the first failing check shows a toast, and nothing is sent.
		if (!phoneNumber.matches("^1[3-9][0-9]{9}$")) {
			ToastUntil.showShortToast(mContext, "请输入正确的手机号");
		} else if (TextUtils.isEmpty(contacts)) {
			ToastUntil.showShortToast(mContext, "联系人不能为空");
		} else if (TextUtils.isEmpty(verifyCode)
				&& !JxUserInfoUtil.isLogin(mContext)) {
			ToastUntil.showShortToast(mContext, "验证码不能为空");
		} else {
			HttpApi.getInstance(mContext).addEntrust(info, phoneNumber, contacts,
					verifyCode, new AsyncResponseListener(APPLY));
		}
	}

	private void getVerifyCode() {
		String phoneNumber = etPhoneNumber.getText().toString().trim();
		if (!phoneNumber.matches("^1[3-9][0-9]{9}$")) {
			ToastUntil.showShortToast(mContext, "请输入正确的手机号");
		} else {
			HttpApi.getInstance(mContext).doGetCode(phoneNumber, 0,
					new AsyncResponseListener(GETVERIFY));
		}
	}

	/**
	 * One listener class serves both requests; type decides what a successful response does.
	 */
	public class AsyncResponseListener extends BaseStringHttpResponseListener {
		private int type;

		public AsyncResponseListener(int type) {
			super(JxApplyEntrustAcivity.this.mContext);
			this.type = type;
		}

		@Override
		public void onSuccess(int statusCode, String content) {

			new JxJsonUtils().JsonException(content);
			JSONObject obj = JSON.parseObject(content);
			JxLogUtil.i("dbg: "+ obj.toJSONString());
			// Status 1 counts as success; otherwise the server's msg is shown if present, and
			// nothing happens if it is absent.
			if (obj.containsKey("status") && obj.getIntValue("status") == 1) {
				switch (type) {
				case GETVERIFY:
					// Message 0 starts the countdown in handler, and the count is reset to 60 for
					// it.
					handler.sendEmptyMessage(0);
					mReSendTime = 60;
					break;
				case APPLY:
					// The response data is stored as the current user before the form moves from
					// the contact page to the success page.
					UserInfo user = (UserInfo) JSONObject.parseObject(obj.getString("data"), UserInfo.class);
					JxUserInfoUtil.setUserInfo(mContext, user);
					doNext();
					break;
				default:
					break;
				}
			} else if(obj.containsKey("msg")){
				ToastUntil.showShortToast(mContext, obj.getString("msg"));
			}
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		JxLogUtil.d("dev.log", "...tuo guan result...");
		// A cancelled search leaves the earlier community choice and average price unchanged.
		if (resultCode == RESULT_OK) {

			ESFSearchEntiy esfSearchEntiy = (ESFSearchEntiy) data
					.getSerializableExtra("RETURNBEAN");
			JxLogUtil.d("dev.log",
					"tuo guan resule:" + esfSearchEntiy.getCommunityName());

			tvCommunityName.setText(esfSearchEntiy.getCommunityName());
			// Clears the search icon once a community name fills the row.
			ivSerach.setImageBitmap(null);
			
			info.community_name = esfSearchEntiy.getCommunityName();
			info.community_id = esfSearchEntiy.getHouseid();
			info.bbd_id = esfSearchEntiy.getBbdId();
			info.bd_id = esfSearchEntiy.getBdId();
			// The community's average price is kept for the estimate on the next page.
			info.house_price = esfSearchEntiy.getAvgPrice();
			mAvgPrice = esfSearchEntiy.getAvgPrice();
		}
	}
	
    // 倒计时
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Trace: starting from 60, each message lowers the count and reschedules one second
            // later, showing 59 down to 1 with the button and phone field disabled. The message
            // after that finds 1, resets to 60 and enables both again.
            if (mReSendTime > 1) {
                mReSendTime-- ;
                btnResend.setEnabled(false);
                btnResend.setText("重新获取(" + mReSendTime + ")");
                handler.sendEmptyMessageDelayed(0, 1000);
                etPhoneNumber.setEnabled(false);
            } else {
                mReSendTime = 60;
                btnResend.setEnabled(true);
                btnResend.setText("重新获取");
                etPhoneNumber.setEnabled(true);
            }
        }
    };


}
