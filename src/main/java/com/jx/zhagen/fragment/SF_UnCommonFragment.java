/*
 * Collects a property's area, unit price, total price and, in the difference mode, its original
 * price, plus four yes/no choices made in wheel dialogs, then computes a set of transaction taxes.
 * Text watchers keep the total in step with area times unit price as the user types, and the row
 * clicks open the keyboard or a choice dialog. The visibility of the original-price container
 * records whether the difference mode is active: it is switched only by the collection-mode dialog
 * and is read by both validation and calculation. Tapping start runs chick(), then
 * getAndCalcValue(), then opens the result screen with the computed amounts as extras.
 */
package com.jx.zhagen.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jx.zhagen.R;
import com.jx.zhagen.activity.JxCalcSFResultActivity;
import com.jx.zhagen.utils.AppUtil;
import com.jx.zhagen.utils.JxKeyBoardUtils;
import com.jx.zhagen.utils.ToastUntil;
import com.jx.zhagen.views.wheelview.CalcWheelDialog;
import com.jx.zhagen.views.wheelview.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 非普通住宅税费fragment
 */
public class SF_UnCommonFragment extends Fragment implements
		View.OnClickListener {

	private View mView;
	/**
	 * Captured in onAttach and used as the context for toasts, dialogs, the keyboard helper and
	 * the result intent, so it must be set before any click or watcher runs.
	 */
	private Activity mActivity;
	private TextView mTextViewStart;
	private RelativeLayout mRelativeLayoutZhengShouFangShi;
	private RelativeLayout mRelativeLayoutmanwunian;
	private RelativeLayout mRelativeLayoutshoucigou;
	private RelativeLayout mRelativeLayoutweiyi;
	private TextView mTextViewZhengShouFangShi;
	private TextView mTextViewmanwunian;
	private TextView mTextViewshoucigou;
	private TextView mTextViewweiyi;

	/**
	 * Its visibility serves as the mode flag: VISIBLE means the difference mode is selected, and
	 * chick() and getAndCalcValue() branch on it to decide whether the original price is required
	 * and read.
	 */
	private LinearLayout mLinearLayoutYuanJia;

	private EditText mEditTextFangWuMianJi;
	private EditText mEditTextFangWuDanJia;
	private EditText mEditTextFangWuZongJia;
	private EditText mEditTextFangWuYuanJia;

	/**
	 * Total and original price are in units of 10000, because the total is derived as area × unit
	 * price / 10000 and every tax multiplies back by 10000.
	 */
	private double mFangWuMianJi;
	private double mFangWuDanJia;
	private double mFangWuZongJia;
	private double mFangWuYuanJia;

	// 计算出来的值
	private double mQiShui; // 契税
	private double mYingYeShui; // 营业税
	private double mYingHuaShui;// 印花税
	private double mGongBenYingHuaShui;// 公本印花税
	private double mGeRenSuoDeShui; // 个人所得税
	private double mZongHeDiJiaKuan; // 综合地价款
	private double mHeJi; // 合计

	@Override
	public void onAttach(Activity activity) {
		mActivity = activity;
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// initView must run before registerListener, because the listeners attach to the views it
		// looks up; initData fills the option lists the dialogs display.
		mView = inflater.inflate(R.layout.fragment_shuifei_feiputongzhuzhai,
				container, false);
		initView();
		registerListener();
		initData();
		return mView;
	}

	private void initView() {
		mTextViewStart = (TextView) mView.findViewById(R.id.tv_start);
		mLinearLayoutYuanJia = (LinearLayout) mView.findViewById(R.id.ll_yuanjia);
		mRelativeLayoutZhengShouFangShi = (RelativeLayout) mView
				.findViewById(R.id.rl_zhengshoufangshi);
		mTextViewZhengShouFangShi = (TextView) mView
				.findViewById(R.id.tv_zhengshoufangshi);
		mRelativeLayoutmanwunian = (RelativeLayout) mView
				.findViewById(R.id.rl_manwunian);
		mTextViewmanwunian = (TextView) mView.findViewById(R.id.tv_manwunian);
		mRelativeLayoutshoucigou = (RelativeLayout) mView
				.findViewById(R.id.rl_shoucigou);
		mTextViewshoucigou = (TextView) mView.findViewById(R.id.tv_shoucigou);
		mRelativeLayoutweiyi = (RelativeLayout) mView
				.findViewById(R.id.rl_weiyi);
		mTextViewweiyi = (TextView) mView.findViewById(R.id.tv_weiyi);

		mEditTextFangWuMianJi = (EditText) mView
				.findViewById(R.id.et_fangwumianji);
		// The area field starts focused, so the first typing goes to it and its watcher's focus
		// check passes.
		mEditTextFangWuMianJi.requestFocus();
		mEditTextFangWuDanJia = (EditText) mView
				.findViewById(R.id.et_fangwudangjia);
		mEditTextFangWuZongJia = (EditText) mView
				.findViewById(R.id.et_fangwuzongjia);
		mEditTextFangWuYuanJia = (EditText) mView
				.findViewById(R.id.et_fangwuyuanjia);
	}

	private void registerListener() {
		mTextViewStart.setOnClickListener(this);
		mRelativeLayoutZhengShouFangShi.setOnClickListener(this);
		mRelativeLayoutmanwunian.setOnClickListener(this);
		mRelativeLayoutshoucigou.setOnClickListener(this);
		mRelativeLayoutweiyi.setOnClickListener(this);

		// Only these three fields get watchers, so the original price is read only when the
		// calculation runs.
		mEditTextFangWuMianJi
				.addTextChangedListener(new SFTextWatcher(mEditTextFangWuMianJi));
		mEditTextFangWuDanJia
				.addTextChangedListener(new SFTextWatcher(mEditTextFangWuDanJia));
		mEditTextFangWuZongJia
				.addTextChangedListener(new SFTextWatcher(mEditTextFangWuZongJia));

		// Tapping anywhere on an input row forwards to switchKeyBoard for that row's field rather
		// than needing a tap on the field itself.
		mView.findViewById(R.id.rl_fangwumianji).setOnClickListener(this);
		mView.findViewById(R.id.rl_fangwudanjia).setOnClickListener(this);
		mView.findViewById(R.id.rl_fangwuzongjia).setOnClickListener(this);
		mView.findViewById(R.id.rl_fangwuyuanjia).setOnClickListener(this);
	}

	private void initData() {
		// Each list is cleared before filling so that a second onCreateView on the same instance
		// does not duplicate the entries the dialogs show.
		if (mListZhengShouFangShi.size() > 0) {
			mListZhengShouFangShi.clear();
		}
		mListZhengShouFangShi.add("总价");
		mListZhengShouFangShi.add("差价");

		if (mListmanwunian.size() > 0) {
			mListmanwunian.clear();
		}
		mListmanwunian.add("是");
		mListmanwunian.add("否");

		if (mListshoucigou.size() > 0) {
			mListshoucigou.clear();
		}
		mListshoucigou.add("是");
		mListshoucigou.add("否");

		if (mListweiyi.size() > 0) {
			mListweiyi.clear();
		}
		mListweiyi.add("是");
		mListweiyi.add("否");
	}

	/**
	 * Index 0 is the first entry ("总价" or "是") and index 1 the second ("差价" or "否");
	 * getAndCalcValue compares the selected positions against exactly these indexes.
	 */
	List<String> mListZhengShouFangShi = new ArrayList<>();
	List<String> mListmanwunian = new ArrayList<>();
	List<String> mListshoucigou = new ArrayList<>();
	List<String> mListweiyi = new ArrayList<>();

	/**
	 * Each position starts at 0, matching the first entry of its list, and is overwritten by the
	 * matching wheel listener.
	 */
	private int mChickPositionZhengShouFangShi = 0;
	private int mChickPositionmanwunian = 0;
	private int mChickPositionshoucigou = 0;
	private int mChickPositionweiyi = 0;
	/**
	 * Holds the collection-mode wheel position while its dialog is open; it becomes the real
	 * selection only when OK is pressed.
	 */
	private int mPendingPositionZhengShouFangShi = 0;

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.rl_fangwumianji: // 房屋面积
			switchKeyBoard(mEditTextFangWuMianJi);
			break;

		case R.id.rl_fangwudanjia: // 房屋单价
			switchKeyBoard(mEditTextFangWuDanJia);
			break;

		case R.id.rl_fangwuzongjia: // 房屋总价
			switchKeyBoard(mEditTextFangWuZongJia);
			break;

		case R.id.rl_zhengshoufangshi: // 征收方式
			showDialogZhengShouFangShi();
			break;

		case R.id.rl_fangwuyuanjia: // 房屋原价
			switchKeyBoard(mEditTextFangWuYuanJia);
			break;

		case R.id.rl_manwunian: // 满五年
			showDialogManWuNian();
			break;

		case R.id.rl_shoucigou: // 首次购
			showDialogShouCiGou();
			break;

		case R.id.rl_weiyi: // 唯一
			showDialogWeiYi();
			break;

		case R.id.tv_start: // 开始计算
			// Nothing is computed or opened unless every required field passes; the amounts go out
			// as double extras keyed by their field names.
			if (chick()) {
				getAndCalcValue();
				intent.setClass(mActivity, JxCalcSFResultActivity.class);
				intent.putExtra("mQiShui", mQiShui);
				intent.putExtra("mYingYeShui", mYingYeShui);
				intent.putExtra("mYingHuaShui", mYingHuaShui);
				intent.putExtra("mGongBenYingHuaShui", mGongBenYingHuaShui);
				intent.putExtra("mGeRenSuoDeShui", mGeRenSuoDeShui);
				intent.putExtra("mZongHeDiJiaKuan", mZongHeDiJiaKuan);
				intent.putExtra("mHeJi", mHeJi);
				startActivity(intent);
			}

			break;

		default:
			break;

		}
	}

	// ********************************* 软键盘 start ********************************
	private void switchKeyBoard(EditText editText) {
		InputMethodManager imm = (InputMethodManager) mActivity
				.getSystemService(mActivity.INPUT_METHOD_SERVICE);
		// Shows the keyboard and then gives the field focus, so that the field's watcher, which
		// only acts on a focused field, handles what is typed next.
		JxKeyBoardUtils.showSoftKeyBroad(mActivity, editText);
		editText.requestFocus();
	}

	/**
	 * Bound to one EditText; each text change in that field re-derives the parsed values and, for
	 * area or unit price, rewrites the total field.
	 */
	private class SFTextWatcher implements TextWatcher {

		private EditText mEditText;

		public SFTextWatcher(EditText editText) {
			this.mEditText = editText;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// The focus check stops programmatic setText calls from recursing: writing the total
			// from the area or unit price path fires the total field's watcher, but that field is
			// not focused, so it does nothing.
			if (mEditText.isFocused()) {
				watcher();
			}
		}

		@Override
		public void afterTextChanged(Editable s) {

			// Both callbacks call watcher(), so each edit runs it twice; the second run recomputes
			// the same values.
			if (mEditText.isFocused()) {
				watcher();
			}

		}

		/**
		 * An empty field is skipped silently, a non-numeric one shows a toast, and a numeric area
		 * or unit price recomputes the total only when the other field is also filled and numeric.
		 */
		private void watcher() {
			if (mEditText == mEditTextFangWuDanJia) { // 房屋单价
				if (!TextUtils.isEmpty(mEditTextFangWuDanJia.getText()
						.toString().trim())) {
					if (!AppUtil.isNum(mEditTextFangWuDanJia.getText()
							.toString().trim())) {
						ToastUntil.showShortToast(mActivity, "请输入正确的单价");
					} else {
						mFangWuDanJia = Double
								.parseDouble(mEditTextFangWuDanJia.getText()
										.toString().trim().isEmpty() ? "0"
										: mEditTextFangWuDanJia.getText()
												.toString().trim());

						if (!TextUtils.isEmpty(mEditTextFangWuMianJi.getText()
								.toString().trim())
								&& AppUtil.isNum(mEditTextFangWuMianJi.getText()
										.toString().trim())) {
							mFangWuMianJi = Double.parseDouble(mEditTextFangWuMianJi
									.getText().toString().trim());

							// 单价 * 面积 = 房屋总价
							mFangWuZongJia = mFangWuMianJi * mFangWuDanJia
									/ Double.valueOf(10000);
							// For example, an area of 100 and a unit price of 20000 give 100 ×
							// 20000 / 10000 = 200, written as "200.0".
							mEditTextFangWuZongJia.setText(""
									+ Double.valueOf(mFangWuZongJia));
						}
					}
				}
			} else if (mEditText == mEditTextFangWuMianJi) { // 房屋面积
				if (!TextUtils.isEmpty(mEditTextFangWuMianJi.getText()
						.toString().trim())) {
					if (!AppUtil.isNum(mEditTextFangWuMianJi.getText()
							.toString().trim())) {
						ToastUntil.showShortToast(mActivity, "请输入正确的面积");
					} else {
						mFangWuMianJi = Double.parseDouble(mEditTextFangWuMianJi
								.getText().toString().trim());
						if (!TextUtils.isEmpty(mEditTextFangWuDanJia.getText()
								.toString().trim())
								&& AppUtil.isNum(mEditTextFangWuDanJia.getText()
										.toString().trim())) {
							mFangWuDanJia = Double
									.parseDouble(mEditTextFangWuDanJia
											.getText().toString().trim()
											.isEmpty() ? "0"
											: mEditTextFangWuDanJia.getText()
													.toString().trim());

							// 面积 * 单价 = 房屋总价
							mFangWuZongJia = mFangWuMianJi * mFangWuDanJia
									/ Double.valueOf(10000);
							mEditTextFangWuZongJia.setText(""
									+ Double.valueOf(mFangWuZongJia));
						}
					}
				}
			} else if (mEditText == mEditTextFangWuZongJia) { // 房屋总价
				if (!TextUtils.isEmpty(mEditTextFangWuZongJia.getText()
						.toString().trim())) {
					if (!AppUtil.isNum(mEditTextFangWuZongJia.getText()
							.toString().trim())) {
						ToastUntil.showShortToast(mActivity, "请输入正确的总价");
					} else {
						// A hand-typed total updates only the stored total; area and unit price
						// are left as they are, so the three fields may no longer agree.
						mFangWuZongJia = Double
								.parseDouble(mEditTextFangWuZongJia.getText()
										.toString().trim());
					}
				}
			}
		}

	}

	// ********************************* 软键盘 end ********************************

	private boolean chick() {
		// Unit price is optional, but any entered value must be numeric; area and total are always
		// required, and the original price only in difference mode.
		if (!TextUtils.isEmpty(mEditTextFangWuDanJia.getText().toString().trim())
				&& !AppUtil.isNum(mEditTextFangWuDanJia.getText().toString().trim())) {
			ToastUntil.showShortToast(mActivity, "请输入正确的单价");
			return false;
		}
		// VISIBLE here means the difference mode was confirmed in its dialog, so the original
		// price must also be present and numeric.
		if (mLinearLayoutYuanJia.getVisibility() == View.VISIBLE) {

			if (TextUtils.isEmpty(mEditTextFangWuMianJi.getText().toString()
					.trim())) {
				ToastUntil.showShortToast(mActivity, "请输入房屋面积");
				return false;
			}
			if (!AppUtil.isNum(mEditTextFangWuMianJi.getText().toString()
					.trim())) {
				ToastUntil.showShortToast(mActivity, "请输入正确的面积");
				return false;
			}

			if (TextUtils.isEmpty(mEditTextFangWuZongJia.getText().toString()
					.trim())) {
				ToastUntil.showShortToast(mActivity, "请输入房屋总价");
				return false;
			}
			if (!AppUtil.isNum(mEditTextFangWuZongJia.getText().toString()
					.trim())) {
				ToastUntil.showShortToast(mActivity, "请输入正确的总价");
				return false;
			}

			if (TextUtils.isEmpty(mEditTextFangWuYuanJia.getText().toString()
					.trim())) {
				ToastUntil.showShortToast(mActivity, "请输入房屋原价");
				return false;
			}
			if (!AppUtil.isNum(mEditTextFangWuYuanJia.getText().toString()
					.trim())) {
				ToastUntil.showShortToast(mActivity, "请输入正确的原价");
				return false;
			}
		} else {

			if (TextUtils.isEmpty(mEditTextFangWuMianJi.getText().toString()
					.trim())) {
				ToastUntil.showShortToast(mActivity, "请输入房屋面积");
				return false;
			}
			if (!AppUtil.isNum(mEditTextFangWuMianJi.getText().toString()
					.trim())) {
				ToastUntil.showShortToast(mActivity, "请输入正确的面积");
				return false;
			}

			if (TextUtils.isEmpty(mEditTextFangWuZongJia.getText().toString()
					.trim())) {
				ToastUntil.showShortToast(mActivity, "请输入房屋总价");
				return false;
			}
			if (!AppUtil.isNum(mEditTextFangWuZongJia.getText().toString()
					.trim())) {
				ToastUntil.showShortToast(mActivity, "请输入正确的总价");
				return false;
			}

		}
		return true;
	}

	/**
	 * Parses without extra checks, so it must run only after chick() returns true. Example: a
	 * total of 200 in total-price mode, not held five years: 契税 60000, 营业税 200 × 0.056 × 10000 =
	 * 112000, 公本印花税 5, 个人所得税 200 × 0.01 × 10000 = 20000, giving 192005.
	 */
	private void getAndCalcValue() {
		if (mLinearLayoutYuanJia.getVisibility() == View.VISIBLE) { // 征收方式为差价
																	// 有原价
			mFangWuMianJi = Double.parseDouble(mEditTextFangWuMianJi.getText()
					.toString().trim());
			// An empty unit price is parsed as "0", since chick() lets it stay blank.
			mFangWuDanJia = Double.parseDouble(mEditTextFangWuDanJia.getText()
					.toString().trim().isEmpty() ? "0"
					: mEditTextFangWuDanJia.getText().toString().trim()); // 单价可以为0
			mFangWuZongJia = Double.parseDouble(mEditTextFangWuZongJia
					.getText().toString().trim());
			mFangWuYuanJia = Double.parseDouble(mEditTextFangWuYuanJia
					.getText().toString().trim());
			Log.d("TAG", mFangWuMianJi + "" + mFangWuDanJia + ""
					+ mFangWuZongJia + mFangWuYuanJia + "");
		} else {
			mFangWuMianJi = Double.parseDouble(mEditTextFangWuMianJi.getText()
					.toString().trim());
			mFangWuDanJia = Double.parseDouble(mEditTextFangWuDanJia.getText()
					.toString().trim().isEmpty() ? "0"
					: mEditTextFangWuDanJia.getText().toString().trim()); // 单价可以为0
			mFangWuZongJia = Double.parseDouble(mEditTextFangWuZongJia
					.getText().toString().trim());
			Log.d("TAG", mFangWuMianJi + "" + mFangWuDanJia + ""
					+ mFangWuZongJia + "");
		}

		// 第一步计算契税
		mQiShui = mFangWuZongJia * 0.03 * 10000;

		// 第二步计算营业税
		if (mChickPositionmanwunian == 1) { // 不满五年
			// Position 1 is "否", so a property not held five years is always taxed on the full
			// total, whatever the collection mode.
			mYingYeShui = mFangWuZongJia * 0.056 * 10000;
		} else {
			if (mChickPositionZhengShouFangShi == 0) { // 总价
				mYingYeShui = mFangWuZongJia * 0.056 * 10000;
			} else { // 差价
				// A negative difference counts as zero, so an original price above the total
				// gives no tax. For example, 200 and 150 give 50 * 0.056 * 10000 = 28000.
				mYingYeShui = Math.max(0, (mFangWuZongJia - mFangWuYuanJia))
						* 0.056 * 10000;
			}
		}

		// 第三步计算印花税
		mYingHuaShui = 0;
		// 第四步计算公本印花税
		mGongBenYingHuaShui = 5;

		// 第五步计算个人所得税
		if (mChickPositionmanwunian == 0) {
			// Held five years and the seller's only home (both position 0) means no personal
			// income tax; any other pairing falls to the collection mode.
			if (mChickPositionweiyi == 0) {
				mGeRenSuoDeShui = 0;
			} else {
				if (mChickPositionZhengShouFangShi == 0) {
					mGeRenSuoDeShui = mFangWuZongJia * 0.01 * 10000;
				} else {
					// The difference is taxed at 20%, floored at zero; for example a total of 200
					// and an original of 150 give 50 × 0.20 × 10000 = 100000.
					mGeRenSuoDeShui = Math.max(0,
							(mFangWuZongJia - mFangWuYuanJia)) * 0.20 * 10000;
				}
			}
		} else {
			if (mChickPositionZhengShouFangShi == 0) {
				mGeRenSuoDeShui = mFangWuZongJia * 0.01 * 10000;
			} else {
				mGeRenSuoDeShui = Math.max(0, (mFangWuZongJia - mFangWuYuanJia))
						* 0.20 * 10000;
			}
		}

		// 第六步计算综合地价款
		mZongHeDiJiaKuan = 0;

		// 第七步合计
		mHeJi = mQiShui + mYingYeShui + mYingHuaShui + mGongBenYingHuaShui
				+ mGeRenSuoDeShui + mZongHeDiJiaKuan;
	}

	// ******************************Dialog***********************************
	private void showDialogWeiYi() {
		// The wheel listener stores the position as the wheel turns, before OK is pressed; the OK
		// handler only copies the chosen entry into the row label and closes the dialog.
		final CalcWheelDialog dialog = new CalcWheelDialog(mActivity,
				mListweiyi, mWheelListenerweiyi, mChickPositionweiyi);
		dialog.setListenerOk(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				mTextViewweiyi.setText(mListweiyi
						.get(mChickPositionweiyi));
				dialog.dismiss();
			}
		});

		dialog.show();
		dialog.getMtextTextViewTitle().setText("卖房家庭唯一住房");
		dialog.getmTextViewOk().setText("完成");
	}

	WheelView.OnWheelChangedListener mWheelListenerweiyi = new WheelView.OnWheelChangedListener() {
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			// Writes straight into the selection used by later steps, so scrolling alone changes
			// the stored choice.
			mChickPositionweiyi = newValue;
		}
	};

	private void showDialogShouCiGou() {
		final CalcWheelDialog dialog = new CalcWheelDialog(mActivity,
				mListshoucigou, mWheelListenershoucigou, mChickPositionshoucigou);
		dialog.setListenerOk(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				mTextViewshoucigou.setText(mListshoucigou
						.get(mChickPositionshoucigou));
				dialog.dismiss();
			}
		});

		dialog.show();
		dialog.getMtextTextViewTitle().setText("买房家庭首次购房");
		dialog.getmTextViewOk().setText("完成");
	}

	WheelView.OnWheelChangedListener mWheelListenershoucigou = new WheelView.OnWheelChangedListener() {
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			mChickPositionshoucigou = newValue;
		}
	};

	private void showDialogManWuNian() {
		final CalcWheelDialog dialog = new CalcWheelDialog(mActivity,
				mListmanwunian, mWheelListenermanwunian, mChickPositionmanwunian);
		dialog.setListenerOk(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				mTextViewmanwunian.setText(mListmanwunian
						.get(mChickPositionmanwunian));
				dialog.dismiss();
			}
		});

		dialog.show();
		dialog.getMtextTextViewTitle().setText("购物满五年");
		dialog.getmTextViewOk().setText("完成");
	}

	WheelView.OnWheelChangedListener mWheelListenermanwunian = new WheelView.OnWheelChangedListener() {
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			mChickPositionmanwunian = newValue;
		}
	};

	private void showDialogZhengShouFangShi() {
		// Seeds the pending value with the current choice, so pressing OK without turning the
		// wheel keeps the mode as it was.
		mPendingPositionZhengShouFangShi = mChickPositionZhengShouFangShi;
		final CalcWheelDialog dialog = new CalcWheelDialog(mActivity,
				mListZhengShouFangShi, mWheelListenerZhengShouFangShi,
				mChickPositionZhengShouFangShi);
		dialog.setListenerOk(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Commits the pending choice and then switches the original-price container, which
				// decides the branch chick() and getAndCalcValue() take.
				mChickPositionZhengShouFangShi = mPendingPositionZhengShouFangShi;
				// 原价只在差价方式下显示
				if (mChickPositionZhengShouFangShi == 0) {
					mLinearLayoutYuanJia.setVisibility(View.GONE);
				} else {
					mLinearLayoutYuanJia.setVisibility(View.VISIBLE);
				}
				mTextViewZhengShouFangShi.setText(mListZhengShouFangShi
						.get(mChickPositionZhengShouFangShi));
				dialog.dismiss();
			}
		});

		dialog.show();
		dialog.getMtextTextViewTitle().setText("征收方式");
		dialog.getmTextViewOk().setText("完成");
	}

	WheelView.OnWheelChangedListener mWheelListenerZhengShouFangShi = new WheelView.OnWheelChangedListener() {
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			// Only the pending value changes here; the selected mode and the original-price
			// visibility stay as they were until OK is pressed.
			mPendingPositionZhengShouFangShi = newValue;
		}
	};
}
