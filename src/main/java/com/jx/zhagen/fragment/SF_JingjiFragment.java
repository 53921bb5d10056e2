/*
 * Provides a tax calculator screen for reselling an affordable (economy) home. The user fills in
 * area, an optional unit price, the total and, in difference mode, the original price, and picks
 * three options from wheel dialogs. While the user types, a text watcher on the area and unit
 * price fields keeps the total field at area × unit price / 10000. Pressing start validates the
 * fields with chick(), computes each tax in getAndCalcValue() from the field values and the chosen
 * wheel positions, and passes the results to JxCalcSFResultActivity as intent extras. The
 * visibility of the original price row is the single flag that tells every step which collection
 * mode is active.
 */
package com.jx.zhagen.fragment;

import android.app.Activity;
import android.content.Context;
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
 * 税费计算经济适用房
 */
public class SF_JingjiFragment extends Fragment implements View.OnClickListener {

    /**
     * Root view inflated in onCreateView; every findViewById in initView and registerListener runs
     * against it, so it must be set before either is called.
     */
    private View mView;
    /**
     * Host activity saved in onAttach and used as the context for toasts, the keyboard service,
     * the wheel dialogs and the result intent.
     */
    private Activity mActivity;

    private TextView mTextViewStart;
    private EditText mEditTextFangWuMianJi;
    private EditText mEditTextFangWuDanJia;
    /**
     * Holds the total in units of 10000, because the tax formulas multiply it by 10000 and the
     * watcher divides area × unit price by 10000 to fill it.
     */
    private EditText mEditTextFangWuZongJia;

    private EditText mEditTextFangWuYuanJia;

    /**
     * This row's visibility doubles as the collection mode flag: VISIBLE means difference mode and
     * requires the original price, any other state means total mode.
     */
    private LinearLayout mLinearLayoutYuanJia;
    private TextView mTextViewZhengShouFangShi;
    private RelativeLayout mRelativeLayoutZhengShouFangShi;

    private TextView mTextViewshoucigou;
    private RelativeLayout mRelativeLayoutshoucigou;

    private TextView mTextViewweiyi;
    private RelativeLayout mRelativeLayoutweiyi;

    /**
     * These inputs are cached from the fields by the watcher and by getAndCalcValue;
     * getAndCalcValue re-reads the fields on each start press, so the fields decide the result.
     */
    private double mFangWuMianJi;    //房屋面积
    private double mFangWuDanJia;    //房屋单价
    private double mFangWuZongJia;   //房屋总价
    private double mFangWuYuanJia;   //房屋原价

    /**
     * Results of the last getAndCalcValue call, each in the same currency unit as area × unit
     * price, sent as extras under their own names.
     */
    private double mQiShui;     //契税
    private double mYingYeShui;  //营业税
    private double mYingHuaShui;   //印花税
    private double mGongBenYingHuaShui;   //公本印花税
    private double mGeRenSuoDeShui;  //个人所得税
    private double mZongHeDiJiaKuan;   //综合地价款
    private double mHeJi;   //合计

    /**
     * Option labels for the three wheel dialogs; index 0 and 1 in each list are the positions that
     * the tax rules test.
     */
    List<String> mListZhengShouFangShi = new ArrayList<>();
    List<String> mListshoucigou = new ArrayList<>();
    List<String> mListweiyi = new ArrayList<>();

    /**
     * Selected wheel indexes, starting at 0, so before any dialog is used the mode is total, the
     * buyer counts as a first purchase and the home as the seller's only one.
     */
    private int mChickPositionZhengShouFangShi = 0;
    private int mChickPositionshoucigou = 0;
    private int mChickPositionweiyi = 0;

    @Override
    public void onAttach(Activity activity) {
        // The activity is kept before super runs, so it is available by the time onCreateView
        // builds the screen.
        this.mActivity = activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching to the container, since the fragment manager adds the
        // returned view itself.
        mView = inflater.inflate(R.layout.fragment_shuifei_jingji, container, false);
        // initView must come first because registerListener attaches listeners to the views it
        // looks up.
        initView();
        registerListener();
        initData();
        return mView;
    }

    private void initView() {
        mTextViewStart = (TextView) mView.findViewById(R.id.tv_start);

        mLinearLayoutYuanJia = (LinearLayout) mView.findViewById(R.id.ll_yuanjia);  //原价

        mRelativeLayoutZhengShouFangShi = (RelativeLayout) mView.findViewById(R.id.rl_zhengshoufangshi);
        mTextViewZhengShouFangShi = (TextView) mView.findViewById(R.id.tv_zhengshoufangshi);

        mRelativeLayoutshoucigou = (RelativeLayout) mView.findViewById(R.id.rl_shoucigou);
        mTextViewshoucigou = (TextView) mView.findViewById(R.id.tv_shoucigou);

        mRelativeLayoutweiyi = (RelativeLayout) mView.findViewById(R.id.rl_weiyi);
        mTextViewweiyi = (TextView) mView.findViewById(R.id.tv_weiyi);

        mEditTextFangWuMianJi = (EditText) mView.findViewById(R.id.et_fangwumianji);
        // Gives the area field initial focus, so the watcher on it reacts to the first typing.
        mEditTextFangWuMianJi.requestFocus();//获取焦点
        mEditTextFangWuDanJia = (EditText) mView.findViewById(R.id.et_fangwudangjia);
        mEditTextFangWuZongJia = (EditText) mView.findViewById(R.id.et_fangwuzongjia);

        mEditTextFangWuYuanJia = (EditText) mView.findViewById(R.id.et_fangwuyuanjia);

    }

    private void registerListener() {
        mTextViewStart.setOnClickListener(this);
        mRelativeLayoutZhengShouFangShi.setOnClickListener(this);
        mRelativeLayoutshoucigou.setOnClickListener(this);
        mRelativeLayoutweiyi.setOnClickListener(this);

        // Each watcher is bound to its own field and acts only while that field has focus; the
        // original price field has no watcher, so it never changes the total.
        mEditTextFangWuMianJi.addTextChangedListener(new SFTextWatcher(mEditTextFangWuMianJi));
        mEditTextFangWuDanJia.addTextChangedListener(new SFTextWatcher(mEditTextFangWuDanJia));
        mEditTextFangWuZongJia.addTextChangedListener(new SFTextWatcher(mEditTextFangWuZongJia));

        // Tapping anywhere on an input row focuses its field and opens the keyboard through
        // switchKeyBoard.
        mView.findViewById(R.id.rl_fangwumianji).setOnClickListener(this);
        mView.findViewById(R.id.rl_fangwudanjia).setOnClickListener(this);
        mView.findViewById(R.id.rl_fangwuzongjia).setOnClickListener(this);
        mView.findViewById(R.id.rl_fangwuyuanjia).setOnClickListener(this);
    }

    private void initData() {

        // The lists are instance fields that outlive the view, so clearing them first keeps a
        // recreated view from showing each label twice.
        if (mListZhengShouFangShi.size() > 0) {
            mListZhengShouFangShi.clear();
        }

        mListZhengShouFangShi.add("总价");
        mListZhengShouFangShi.add("差价");//1


        if (mListshoucigou.size() > 0) {
            mListshoucigou.clear();
        }

        mListshoucigou.add("是");
        mListshoucigou.add("否");//1


        if (mListweiyi.size() > 0) {
            mListweiyi.clear();
        }

        mListweiyi.add("是");
        mListweiyi.add("否");//1


    }

    @Override
    public void onClick(View v) {
        // A single intent is created for every click, but only the start branch fills and starts
        // it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.tv_start://开始计算

                // Validation must pass before parsing, because getAndCalcValue calls
                // Double.parseDouble on the fields and would throw on an empty or non-numeric
                // value.
                if (chick()) {
                    getAndCalcValue();
                    intent.setClass(mActivity, JxCalcSFResultActivity.class);

                    // Extras are keyed by the field names, so a receiver must ask for these exact
                    // strings.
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


            case R.id.rl_fangwumianji://房屋面积
                switchKeyBoard(mEditTextFangWuMianJi);
                break;
            case R.id.rl_fangwudanjia://房屋单价
                switchKeyBoard(mEditTextFangWuDanJia);
                break;

            case R.id.rl_fangwuzongjia://房屋总价
                switchKeyBoard(mEditTextFangWuZongJia);
                break;
            // The collection mode dialog is the only place that shows or hides the original price
            // row, and with it switches the validation and tax branches.
            case R.id.rl_zhengshoufangshi://征收方式
                showDialogZhengShouFangShi();
                break;
            case R.id.rl_fangwuyuanjia://房屋原价
                switchKeyBoard(mEditTextFangWuYuanJia);
                break;
            case R.id.rl_shoucigou://首次购
                showDialogShouCiGou();
                break;
            case R.id.rl_weiyi://唯一
                showDialogWeiYi();
                break;

            default:
                break;
        }

    }

    /**
     * 打开键盘
     *
     * @param mEditText
     */
    private void switchKeyBoard(EditText mEditText) {
        // 隐藏软键盘
        InputMethodManager imm = (InputMethodManager) mActivity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden and then shown for this field. Focus is requested either way.
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        // After the keyboard is hidden for this field's window, it is shown again for the field
        // through the helper.
        JxKeyBoardUtils.showSoftKeyBroad(mActivity,
                mEditText);
        mEditText.requestFocus();
    }

    /**
     * 数据验证
     *
     * @return
     */
    private boolean chick() {

        //征收方式是差价
        if (mLinearLayoutYuanJia.getVisibility() == View.VISIBLE) {
            // In difference mode area, total and original price are all required and must pass
            // AppUtil.isNum, and the checks run in screen order, so only the first failing field
            // is reported.
            if (TextUtils.isEmpty(mEditTextFangWuMianJi.getText().toString().trim())) {
                ToastUntil.showShortToast(mActivity,"请输入房屋面积");
                return false;

            }

            if (!AppUtil.isNum(mEditTextFangWuMianJi.getText().toString().trim())) {

                ToastUntil.showShortToast(mActivity,"请输入正确的面积");
                return false;

            }

            if (TextUtils.isEmpty(mEditTextFangWuZongJia.getText().toString().trim())) {
                ToastUntil.showShortToast(mActivity,"请输入房屋总价");
                return false;

            }

            if (!AppUtil.isNum(mEditTextFangWuZongJia.getText().toString().trim())) {

                ToastUntil.showShortToast(mActivity,"请输入正确的总价");
                return false;

            }


            // The original price is checked only in difference mode, since total mode never reads
            // it.
            if (TextUtils.isEmpty(mEditTextFangWuYuanJia.getText().toString().trim())) {
                ToastUntil.showShortToast(mActivity,"请输入房屋原价");
                return false;

            }

            if (!AppUtil.isNum(mEditTextFangWuYuanJia.getText().toString().trim())) {

                ToastUntil.showShortToast(mActivity,"请输入正确的原价");
                return false;
            }

        } else {//征收方式是总价


            if (TextUtils.isEmpty(mEditTextFangWuMianJi.getText().toString().trim())) {
                ToastUntil.showShortToast(mActivity,"请输入房屋面积");
                return false;

            }

            if (!AppUtil.isNum(mEditTextFangWuMianJi.getText().toString().trim())) {

                ToastUntil.showShortToast(mActivity,"请输入正确的面积");
                return false;

            }


            if (TextUtils.isEmpty(mEditTextFangWuZongJia.getText().toString().trim())) {
                ToastUntil.showShortToast(mActivity,"请输入房屋总价");
                return false;

            }

            if (!AppUtil.isNum(mEditTextFangWuZongJia.getText().toString().trim())) {

                ToastUntil.showShortToast(mActivity,"请输入正确的总价");
                return false;

            }
        }

        // The unit price may be empty in both modes and is rejected only when text is present but
        // not numeric.
        if (!TextUtils.isEmpty(mEditTextFangWuDanJia.getText().toString().trim())
                && !AppUtil.isNum(mEditTextFangWuDanJia.getText().toString().trim())) {
            ToastUntil.showShortToast(mActivity,"请输入正确的单价");
            return false;
        }

        // Reaching this point means every field that getAndCalcValue parses holds text that
        // AppUtil.isNum accepted.
        return true;
    }

    private void getAndCalcValue() {


        // The same mode test as in chick picks which fields are parsed, so both methods must agree
        // on the row's visibility.
        if (mLinearLayoutYuanJia.getVisibility() == View.VISIBLE) {
            mFangWuMianJi = Double.parseDouble(mEditTextFangWuMianJi.getText().toString().trim());
            // The unit price is optional, so an empty field is read as 0.
            mFangWuDanJia = Double.parseDouble((mEditTextFangWuDanJia.getText().toString().trim()).isEmpty() ?
                    "0" : mEditTextFangWuDanJia.getText().toString().trim());
            mFangWuZongJia = Double.parseDouble(mEditTextFangWuZongJia.getText().toString().trim());
            // Parsed only in difference mode; in total mode mFangWuYuanJia keeps whatever value it
            // held before.
            mFangWuYuanJia = Double.parseDouble(mEditTextFangWuYuanJia.getText().toString().trim());

            // The log concatenates the values with no separator, so numbers run together in the
            // output.
            Log.d("TAG", "" + mFangWuMianJi + mFangWuDanJia + mFangWuZongJia + mFangWuYuanJia);
        } else {
            mFangWuMianJi = Double.parseDouble(mEditTextFangWuMianJi.getText().toString().trim());
            mFangWuDanJia = Double.parseDouble((mEditTextFangWuDanJia.getText().toString().trim()).isEmpty() ?
                    "0" : mEditTextFangWuDanJia.getText().toString().trim());
            mFangWuZongJia = Double.parseDouble(mEditTextFangWuZongJia.getText().toString().trim());
            Log.d("TAG", "" + mFangWuMianJi + mFangWuDanJia + mFangWuZongJia);
        }

        /**
         * 契税
         */

        if (mChickPositionshoucigou == 0) {//是
            // For a first purchase the deed tax rate steps with area: 1% up to 90, 1.5% above 90
            // up to 140, 3% above 140. For example, area 100 with total 120 gives 120 × 0.015 ×
            // 10000 = 18000.
            if (mFangWuMianJi <= 90) {
                mQiShui = mFangWuZongJia * 0.01 * 10000;
            } else if (mFangWuMianJi > 90 && mFangWuMianJi <= 140) {
                mQiShui = mFangWuZongJia * 0.015 * 10000;
            } else if (mFangWuMianJi > 140) {
                mQiShui = mFangWuZongJia * 0.03 * 10000;
            }

        }

        // When it is not a first purchase, the rate is a flat 3% whatever the area, so total 120
        // gives 36000.
        if (mChickPositionshoucigou == 1) {//否
            mQiShui = mFangWuZongJia * 0.03 * 10000;
        }

        /**
         * 营业税
         */
        mYingYeShui = 0;//不收

        /**
         * 印花税
         */
        mYingHuaShui = 0;//不收

        /**
         * 公本印花税
         */

        mGongBenYingHuaShui = 5D;//固定

        /**
         * 个人所得税
         */

        if (mChickPositionweiyi == 0) {//是
            // When the seller's home is their only one, income tax is zero in both collection
            // modes.
            mGeRenSuoDeShui = 0;
        } else {//否
            //判断征收方式,原价行隐藏表示总价
            if (mLinearLayoutYuanJia.getVisibility() != View.VISIBLE) {
                // In total mode income tax is 1% of the total, so total 120 gives 120 × 0.01 ×
                // 10000 = 12000.
                mGeRenSuoDeShui = mFangWuZongJia * 0.01 * 10000;
            } else { //1 表示差价
                // In difference mode the tax is 20% of the gap between the total and the original
                // price, both in units of 10000, and zero when there is no gain. For example, total
                // 120 and original 80 give 40 × 0.2 × 10000 = 80000.
                mGeRenSuoDeShui = Math.max(0, mFangWuZongJia - mFangWuYuanJia) * 0.2 * 10000;
            }
        }

        /**
         * 综合地价款
         */

        mZongHeDiJiaKuan = mFangWuZongJia * 0.1 * 10000;

        /**
         * 合计
         */
        mHeJi = mQiShui + mYingYeShui + mYingHuaShui + mGongBenYingHuaShui + mGeRenSuoDeShui + mZongHeDiJiaKuan;


    }

    /**
     * Shows the only-home choice. The wheel listener updates the position as the wheel turns, and
     * OK just copies the matching label into the row and closes the dialog.
     */
    private void showDialogWeiYi() {

        // The dialog opens on the current position, so it reflects the last choice.
        final CalcWheelDialog dialog = new CalcWheelDialog(mActivity, mListweiyi, mWheelListenerweiyi, mChickPositionweiyi);
        dialog.setListenerOk(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTextViewweiyi.setText(mListweiyi.get(mChickPositionweiyi));
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.getMtextTextViewTitle().setText("卖房家庭唯一住房");
        dialog.getmTextViewOk().setText("完成");
    }


    /**
     * Writes the wheel index straight into the field that the income tax branch reads.
     */
    WheelView.OnWheelChangedListener mWheelListenerweiyi = new WheelView.OnWheelChangedListener() {

        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            mChickPositionweiyi = newValue;


        }
    };

    /**
     * Shows the first-purchase choice in the same way; the chosen index drives the deed tax tiers.
     */
    private void showDialogShouCiGou() {

        final CalcWheelDialog dialog = new CalcWheelDialog(mActivity, mListshoucigou, mWheelListenershoucigou, mChickPositionshoucigou);
        dialog.setListenerOk(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTextViewshoucigou.setText(mListshoucigou.get(mChickPositionshoucigou));
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.getMtextTextViewTitle().setText("买房家庭首次购房");
        dialog.getmTextViewOk().setText("完成");
    }


    /**
     * Stores the index that decides between the tiered and the flat deed tax rate.
     */
    WheelView.OnWheelChangedListener mWheelListenershoucigou = new WheelView.OnWheelChangedListener() {

        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            mChickPositionshoucigou = newValue;


        }
    };


    /**
     * Stores the collection mode index; the row's visibility changes only when OK is pressed, not
     * on each wheel change.
     */
    WheelView.OnWheelChangedListener mWheelListenerZhengShouFangShi = new WheelView.OnWheelChangedListener() {

        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            mChickPositionZhengShouFangShi = newValue;
        }
    };

    /**
     * 征收方式
     */
    private void showDialogZhengShouFangShi() {

        // Uses the same dialog pattern as the other two choices, but its OK handler also switches
        // the original price row.
        final CalcWheelDialog dialog = new CalcWheelDialog(mActivity, mListZhengShouFangShi,
                mWheelListenerZhengShouFangShi, mChickPositionZhengShouFangShi);

        dialog.setListenerOk(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 差价(1)时显示原价
                if (mChickPositionZhengShouFangShi == 0) {
                    // Index 0 is the total mode, so the original price row is hidden and later
                    // ignored by validation and calculation.
                    mLinearLayoutYuanJia.setVisibility(View.GONE);
                } else {
                    // Any other index shows the row, putting the form into difference mode.
                    mLinearLayoutYuanJia.setVisibility(View.VISIBLE);

                }

                // The label is set after the visibility change, from the same index, so the
                // displayed mode and the mode flag stay in step.
                mTextViewZhengShouFangShi.setText(mListZhengShouFangShi.get(mChickPositionZhengShouFangShi));
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.getMtextTextViewTitle().setText("征收方式");
        dialog.getmTextViewOk().setText("完成");
    }


    /**
     * 监听文本框
     */
    private class SFTextWatcher implements TextWatcher {
        /**
         * The field this watcher belongs to, compared by reference in watcher() to choose its
         * branch.
         */
        private EditText mEditText;

        public SFTextWatcher(EditText editText) {
            mEditText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // The focus check makes programmatic setText on the total field do nothing in that
            // field's own watcher, which stops an update loop between the fields.
            if (mEditText.isFocused()) {
                watcher();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // watcher() runs from both onTextChanged and afterTextChanged, so each edit is
            // processed twice and an invalid entry raises its toast twice.
            if (mEditText.isFocused()) {
                watcher();
            }
        }

        private void watcher() {
            // Unit price edits rebuild the total only when the area field also holds a valid
            // number; otherwise the cached unit price is updated and the total field is left
            // alone.
            if (mEditText == mEditTextFangWuDanJia) {
                if (!TextUtils.isEmpty(mEditTextFangWuDanJia.getText().toString().trim())) {
                    if (!AppUtil.isNum(mEditTextFangWuDanJia.getText().toString().trim())) {
                        ToastUntil.showShortToast(mActivity,"请输入正确的单价");

                    } else {
                        mFangWuDanJia = Double.parseDouble((mEditTextFangWuDanJia.getText().toString().trim()).isEmpty() ?
                                "0" : mEditTextFangWuDanJia.getText().toString().trim());
                        if (!TextUtils.isEmpty(mEditTextFangWuMianJi.getText().toString().trim())
                                && AppUtil.isNum(mEditTextFangWuMianJi.getText().toString().trim())) {
                            mFangWuMianJi = Double.parseDouble(mEditTextFangWuMianJi.getText().toString().trim());
                            // Total in units of 10000: for example, area 100 and unit price 12000
                            // give 100 × 12000 / 10000 = 120.
                            mFangWuZongJia = (mFangWuMianJi * mFangWuDanJia / 10000);
                            // The total field does not have focus here, so its own watcher ignores
                            // this change.
                            mEditTextFangWuZongJia.setText("" + Double.valueOf(mFangWuZongJia));
                        }
                    }
                }

            } else if (mEditText == mEditTextFangWuMianJi) {
                if (!TextUtils.isEmpty(mEditTextFangWuMianJi.getText().toString().trim())) {
                    if (!AppUtil.isNum(mEditTextFangWuMianJi.getText().toString().trim())) {
                        ToastUntil.showShortToast(mActivity,"请输入正确的面积");

                    } else {
                        // An area edit mirrors the unit price branch: the total is recomputed only
                        // when the unit price field is non-empty and numeric.
                        mFangWuMianJi = Double.parseDouble(mEditTextFangWuMianJi.getText().toString().trim());
                        if (!TextUtils.isEmpty(mEditTextFangWuDanJia.getText().toString().trim())
                                && AppUtil.isNum(mEditTextFangWuDanJia.getText().toString().trim())) {
                            mFangWuDanJia = Double.parseDouble((mEditTextFangWuDanJia.getText().toString().trim()).isEmpty() ?
                                    "0" : mEditTextFangWuDanJia.getText().toString().trim());
                            // Uses the same formula as the unit price branch, so the total always
                            // reflects whichever of the two fields changed last.
                            mFangWuZongJia = (mFangWuMianJi * mFangWuDanJia / 10000);
                            mEditTextFangWuZongJia.setText("" + Double.valueOf(mFangWuZongJia));
                        }
                    }
                }

            } else if (mEditText == mEditTextFangWuZongJia) {
                // A direct edit of the total only updates the cached value and never changes area
                // or unit price, so the three fields can disagree, and the start button reads the
                // total field as entered.
                if (!TextUtils.isEmpty(mEditTextFangWuZongJia.getText().toString().trim())) {
                    if (!AppUtil.isNum(mEditTextFangWuZongJia.getText().toString().trim())) {
                        ToastUntil.showShortToast(mActivity,"请输入正确的总价");

                    } else {
                        mFangWuZongJia = Double.parseDouble(mEditTextFangWuZongJia.getText().toString().trim());
                    }
                }
            }
        }
    }

}
