/*
 * Runs an on-screen housing tax calculator. The user enters area, unit price, total and, when
 * shown, original price, then picks four options from wheel dialogs and taps start to get a
 * breakdown. Typing an area or unit price refills the total as area times unit price divided by
 * 10000, so totals are held in units of ten thousand and the tax formulas multiply back by 10000.
 * Each wheel dialog writes its chosen index into a position field, and getAndCalcValue branches on
 * those indexes and on whether the original-price row is visible. On start, chick validates first;
 * then getAndCalcValue fills the result fields, which are sent as Intent extras to
 * JxCalcSFResultActivity.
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

public class SF_CommonFragment extends Fragment implements View.OnClickListener {

    /**
     * Host activity saved in onAttach and used as the Context for toasts, dialogs, the keyboard
     * and the result Intent, so all of these need the fragment to be attached.
     */
    private Activity mActivity;
    private View mView;

    /**
     * Start button; its click runs validation and then the calculation.
     */
    private TextView mTextViewStart;

    /**
     * Row holding the original-price input. Its visibility is set when the levy-method dialog is
     * confirmed, and it switches both the required fields and the income tax formula.
     */
    private LinearLayout mLinearLayoutYuanJia;
    private RelativeLayout mRelativeLayoutZhengShouFangShi;
    private TextView mTextViewZhengShouFangShi;
    private RelativeLayout mRelativeLayoutmanwunian;
    private TextView mTextViewmanwunian;
    private RelativeLayout mRelativeLayoutshoucigou;
    private TextView mTextViewshoucigou;
    private RelativeLayout mRelativeLayoutweiyi;
    private TextView mTextViewweiyi;

    private EditText mEditTextFangWuMianJi;
    private EditText mEditTextFangWuDanJia;
    private EditText mEditTextFangWuZongJia;
    private EditText mEditTextFangWuYuanJia;

    /**
     * Parsed inputs. Area and unit price are taken as typed, while total and original price are in
     * units of 10000, matching how the watcher derives the total.
     */
    private double mFangWuMianJi;
    private double mFangWuDanJia;
    private double mFangWuZongJia;
    private double mFangWuYuanJia;

    /**
     * Wheel options filled by initData. Index 0 is 总价 for the levy method and 是 for the three
     * yes/no lists, and getAndCalcValue branches on these indexes.
     */
    List<String> mListZhengShouFangShi = new ArrayList<>();
    List<String> mListmanwunian = new ArrayList<>();
    List<String> mListshoucigou = new ArrayList<>();
    List<String> mListweiyi = new ArrayList<>();

    /**
     * Selected index for each wheel, starting at the first entry. Each is overwritten by its wheel
     * listener as the wheel turns, and it is passed back as the start position when that dialog is
     * reopened.
     */
    private int mChickPositionZhengShouFangShi = 0;
    private int mChickPositionmanwunian = 0;
    private int mChickPositionshoucigou = 0;
    private int mChickPositionweiyi = 0;

    /**
     * Results of getAndCalcValue in the unit price's currency units, with mHeJi as their sum. Each
     * is sent as an extra under a key equal to its field name.
     */
    private double mQiShui;
    private double mYingYeShui;
    private double mYingHuaShui;
    private double mGongBenYingHuaShui;
    private double mGeRenSuoDeShui;
    private double mZongHeDiJiaKuan;
    private double mHeJi;

    @Override
    public void onAttach(Activity activity) {
        // The activity is stored before super is called; this uses the onAttach(Activity)
        // overload.
        mActivity = activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated with attachToRoot false, because the fragment machinery attaches the returned
        // view itself.
        mView = inflater.inflate(
                R.layout.fragment_shuifei_putongzhuzhai, container, false);
        // Order matters: registerListener dereferences the views that initView finds, and initData
        // only fills the option lists.
        initView();
        registerListener();
        initData();

        return mView;
    }

    private void initView() {
        mTextViewStart = (TextView) mView.findViewById(R.id.tv_start);
        mLinearLayoutYuanJia=(LinearLayout)mView.findViewById(R.id.ll_yuanjia);
        mRelativeLayoutZhengShouFangShi=(RelativeLayout)mView.findViewById(R.id.rl_zhengshoufangshi);
        mTextViewZhengShouFangShi=(TextView) mView.findViewById(R.id.tv_zhengshoufangshi);
        mRelativeLayoutmanwunian=(RelativeLayout)mView.findViewById(R.id.rl_manwunian);
        mTextViewmanwunian=(TextView) mView.findViewById(R.id.tv_manwunian);
        mRelativeLayoutshoucigou=(RelativeLayout)mView.findViewById(R.id.rl_shoucigou);
        mTextViewshoucigou=(TextView) mView.findViewById(R.id.tv_shoucigou);
        mRelativeLayoutweiyi=(RelativeLayout)mView.findViewById(R.id.rl_weiyi);
        mTextViewweiyi=(TextView)mView.findViewById(R.id.tv_weiyi);
        mEditTextFangWuMianJi=(EditText)mView.findViewById(R.id.et_fangwumianji);
        // Focus starts on the area field, so its watcher is the first to react to typing.
        mEditTextFangWuMianJi.requestFocus();
        mEditTextFangWuDanJia=(EditText)mView.findViewById(R.id.et_fangwudangjia);
        mEditTextFangWuZongJia=(EditText)mView.findViewById(R.id.et_fangwuzongjia);
        mEditTextFangWuYuanJia=(EditText)mView.findViewById(R.id.et_fangwuyuanjia);
    }

    private void registerListener() {
        mTextViewStart.setOnClickListener(this);
        mRelativeLayoutZhengShouFangShi.setOnClickListener(this);
        mRelativeLayoutmanwunian.setOnClickListener(this);
        mRelativeLayoutshoucigou.setOnClickListener(this);
        mRelativeLayoutweiyi.setOnClickListener(this);
        // Only area, unit price and total get watchers; the original price is read only when start
        // is tapped.
        mEditTextFangWuMianJi.addTextChangedListener(new SFTextWatcher(mEditTextFangWuMianJi));
        mEditTextFangWuDanJia.addTextChangedListener(new SFTextWatcher(mEditTextFangWuDanJia));
        mEditTextFangWuZongJia.addTextChangedListener(new SFTextWatcher(mEditTextFangWuZongJia));
        // Tapping anywhere on a row, not only on its EditText, focuses that field and opens the
        // keyboard.
        mView.findViewById(R.id.rl_fangwumianji).setOnClickListener(this);
        mView.findViewById(R.id.rl_fangwudanjia).setOnClickListener(this);
        mView.findViewById(R.id.rl_fangwuzongjia).setOnClickListener(this);
        mView.findViewById(R.id.rl_fangwuyuanjia).setOnClickListener(this);

    }

    /**
     * The lists are fields and outlive the view, so onCreateView can run again on the same
     * instance. Clearing first keeps each list at two entries instead of doubling.
     */
    private void initData() {
        if(mListZhengShouFangShi.size()>0){
            mListZhengShouFangShi.clear();
        }
        mListZhengShouFangShi.add("总价");
        mListZhengShouFangShi.add("差价");

        if(mListmanwunian.size()>0){
            mListmanwunian.clear();
        }
        mListmanwunian.add("是");
        mListmanwunian.add("否");

        if(mListshoucigou.size()>0){
            mListshoucigou.clear();
        }
        mListshoucigou.add("是");
        mListshoucigou.add("否");

        if(mListweiyi.size()>0){
            mListweiyi.clear();
        }
        mListweiyi.add("是");
        mListweiyi.add("否");

    }

    @Override
    public void onClick(View view) {
        // A new Intent is built on every click, but only the start branch uses it.
        Intent intent=new Intent();
        switch (view.getId()) {
            case R.id.tv_start:
                // The calculation runs only after validation passes, because getAndCalcValue
                // parses the fields without any checks of its own.
                if (chick()) {
                    getAndCalcValue();
                    intent.setClass(mActivity, JxCalcSFResultActivity.class);
                    // All extras are doubles, so the result screen must read them with these same
                    // keys.
                    intent.putExtra("mQiShui", mQiShui);
                    intent.putExtra("mYingYeShui", mYingYeShui);
                    intent.putExtra("mYingHuaShui",mYingHuaShui);
                    intent.putExtra("mGongBenYingHuaShui", mGongBenYingHuaShui);
                    intent.putExtra("mGeRenSuoDeShui", mGeRenSuoDeShui);
                    intent.putExtra("mZongHeDiJiaKuan", mZongHeDiJiaKuan);
                    intent.putExtra("mHeJi",mHeJi);
                    startActivity(intent);
                }
                break;
            case R.id.rl_zhengshoufangshi:
                showDialogZhengShouFangShi();
                break;
            case R.id.rl_manwunian:
                showDialogManWuNian();
                break;
            case R.id.rl_shoucigou:
                showDialogShouCiGou();
                break;
            case R.id.rl_weiyi:
                showDialogWeiYi();
                break;
            case R.id.rl_fangwumianji:
                switchKeyBoard(mEditTextFangWuMianJi);
                break;
            case R.id.rl_fangwudanjia:
                switchKeyBoard(mEditTextFangWuDanJia);
                break;
            case R.id.rl_fangwuzongjia:
                switchKeyBoard(mEditTextFangWuZongJia);
                break;
            case R.id.rl_fangwuyuanjia:
                switchKeyBoard(mEditTextFangWuYuanJia);
                break;
            default:
                break;
        }

    }
    /**
     * Opens the soft keyboard for the given field through JxKeyBoardUtils and moves focus to it.
     * Focus also enables that field's watcher.
     */
    private void switchKeyBoard(EditText mEditText){
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        JxKeyBoardUtils.showSoftKeyBroad(mActivity,mEditText);
        mEditText.requestFocus();

    }
    /**
     * Area and total are always required. The original price is required only while its row is
     * visible, which is the only case in which getAndCalcValue reads it. The unit price is never
     * required, but it must be a number when it is given.
     */
    private boolean chick() {
        if(mLinearLayoutYuanJia.getVisibility()==View.VISIBLE){
            if (TextUtils.isEmpty(mEditTextFangWuMianJi.getText().toString().trim())) {
                ToastUntil.showShortToast(mActivity, "请输入房屋面积");
                return false;
            }else if(!AppUtil.isNum(mEditTextFangWuMianJi.getText().toString().trim())){
                ToastUntil.showShortToast(mActivity, "请输入正确的面积");
                return false;
            }
            if (TextUtils.isEmpty(mEditTextFangWuZongJia.getText().toString().trim())) {
                ToastUntil.showShortToast(mActivity, "请输入房屋总价");
                return false;
            }else if(!AppUtil.isNum(mEditTextFangWuZongJia.getText().toString().trim())){
                ToastUntil.showShortToast(mActivity, "请输入正确的总价");
                return false;
            }
            if (TextUtils.isEmpty(mEditTextFangWuYuanJia.getText().toString().trim())) {
                ToastUntil.showShortToast(mActivity, "请输入房屋原价");
                return false;
            }else if(!AppUtil.isNum(mEditTextFangWuYuanJia.getText().toString().trim())){
                ToastUntil.showShortToast(mActivity, "请输入正确的原价");
                return false;
            }

        }else {
            if (TextUtils.isEmpty(mEditTextFangWuMianJi.getText().toString().trim())) {
                ToastUntil.showShortToast(mActivity, "请输入房屋面积");
                return false;
            }else if(!AppUtil.isNum(mEditTextFangWuMianJi.getText().toString().trim())){
                ToastUntil.showShortToast(mActivity, "请输入正确的面积");
                return false;
            }
            if (TextUtils.isEmpty(mEditTextFangWuZongJia.getText().toString().trim())) {
                ToastUntil.showShortToast(mActivity, "请输入房屋总价");
                return false;
            }else if(!AppUtil.isNum(mEditTextFangWuZongJia.getText().toString().trim())){
                ToastUntil.showShortToast(mActivity, "请输入正确的总价");
                return false;
            }
        }
        // A blank unit price passes here, and getAndCalcValue then reads it as 0.
        String danJia=mEditTextFangWuDanJia.getText().toString().trim();
        if(!danJia.isEmpty()&&!AppUtil.isNum(danJia)){
            ToastUntil.showShortToast(mActivity, "请输入正确的单价");
            return false;
        }
        return true;
    }

    /**
     * Precondition: chick() returned true; otherwise parseDouble can throw NumberFormatException
     * on blank text. The method re-reads every field rather than relying on the watcher's values,
     * so edits made while a field was unfocused still count.
     */
    private void getAndCalcValue() {
        if(mLinearLayoutYuanJia.getVisibility()==View.VISIBLE){
            mFangWuMianJi=Double.parseDouble(mEditTextFangWuMianJi.getText()
                    .toString().trim());
            // A blank unit price is parsed as "0". None of the taxes below use the unit price.
            mFangWuDanJia=Double.parseDouble(mEditTextFangWuDanJia.getText()
                    .toString().trim().isEmpty()?"0":mEditTextFangWuDanJia.getText().toString().trim());
            mFangWuZongJia=Double.parseDouble(mEditTextFangWuZongJia.getText()
                    .toString().trim());
            mFangWuYuanJia=Double.parseDouble(mEditTextFangWuYuanJia.getText()
                    .toString().trim());
            Log.d("TAG",""+mFangWuMianJi+mFangWuDanJia+mFangWuZongJia+mFangWuYuanJia);
        }else{
            mFangWuMianJi=Double.parseDouble(mEditTextFangWuMianJi.getText()
                    .toString().trim());
            mFangWuDanJia=Double.parseDouble(mEditTextFangWuDanJia.getText()
                    .toString().trim().isEmpty()?"0":mEditTextFangWuDanJia.getText().toString().trim());
            mFangWuZongJia=Double.parseDouble(mEditTextFangWuZongJia.getText()
                    .toString().trim());
            Log.d("TAG",""+mFangWuMianJi+mFangWuDanJia+mFangWuZongJia);
        }
        // Index 0 on the first-purchase list uses area brackets. An area of exactly 90 falls in
        // the 1% bracket and exactly 140 in the 1.5% bracket. For example, area 100 and total 200
        // give 200 * 0.015 * 10000 = 30000.
        if(mChickPositionshoucigou==0){
            if(mFangWuMianJi<=90.0){
                mQiShui=mFangWuZongJia*0.01*10000;
            }else if(mFangWuMianJi>90.0&&mFangWuMianJi<=140.0){
                mQiShui=mFangWuZongJia*0.015*10000;
            }else if(mFangWuMianJi>140.0){
                mQiShui=mFangWuZongJia*0.03*10000;
            }
        }
        // Index 1 (否) charges 3% of the total whatever the area, so a total of 200 gives 60000.
        if(mChickPositionshoucigou==1){
            mQiShui=mFangWuZongJia*0.03*10000;
        }

        // Index 1 (否) on the five-year list charges 5.6% of the total, so a total of 200 gives
        // 112000; index 0 gives zero.
        if(mChickPositionmanwunian==1){
            mYingYeShui=mFangWuZongJia*0.056*10000;
        }else{
            mYingYeShui=0;
        }
        mYingHuaShui=0;

        // A fixed amount of 5 is part of every result.
        mGongBenYingHuaShui=5;

        // Only index 0 on both the five-year and the only-home lists makes mGeRenSuoDeShui zero.
        // Every other combination uses the same rule: 1% of the total while the original-price row
        // is hidden, so a total of 200 gives 20000, or else 20% of the gain.
        if(mChickPositionmanwunian==0){
            if(mChickPositionweiyi==0){
                mGeRenSuoDeShui=0;
            }else{
                if(mLinearLayoutYuanJia.getVisibility()!=View.VISIBLE){
                    mGeRenSuoDeShui=mFangWuZongJia*0.01*10000;
                }else{
                    // This is 20% of the gain of total over original price, and zero when there is
                    // no gain. A total of 200 and an original of 150 give 50 *
                    // 0.2 * 10000 = 100000.
                    mGeRenSuoDeShui=Math.max(0,mFangWuZongJia-mFangWuYuanJia)*0.2*10000;
                }
            }
        }else{
            // Same rule as the hidden/visible split in the other branch, applied regardless of the
            // only-home choice.
            if(mLinearLayoutYuanJia.getVisibility()!=View.VISIBLE){
                mGeRenSuoDeShui=mFangWuZongJia*0.01*10000;
            }else{
                mGeRenSuoDeShui=Math.max(0,mFangWuZongJia-mFangWuYuanJia)*0.2*10000;
            }
        }


        // This is always zero here, but it is still added to the sum and sent as an extra.
        mZongHeDiJiaKuan=0;
        // With index 0 everywhere, area 100 and total 200, the sum is 30000 + 0 + 0 + 5 + 0 + 0 =
        // 30005.
        mHeJi=mQiShui+mYingYeShui+mYingHuaShui+mGongBenYingHuaShui+mGeRenSuoDeShui+mZongHeDiJiaKuan;

    }

    /**
     * Each call builds a new CalcWheelDialog that starts at the stored index. The index changes as
     * the wheel turns, and OK only copies the matching entry into the label and closes the dialog.
     */
    private void showDialogWeiYi(){
        final CalcWheelDialog d = new CalcWheelDialog(mActivity,
                mListweiyi, mWheelListenerweiyi,mChickPositionweiyi);
        d.setListenerOk(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTextViewweiyi.setText(mListweiyi.get(mChickPositionweiyi));
                d.dismiss();
            }
        });
        d.show();
        d.getMtextTextViewTitle().setText("卖房家庭唯一住房");
        d.getmTextViewOk().setText("完成");
    }

    /**
     * Stores the index only; nothing is recalculated until start is tapped.
     */
    WheelView.OnWheelChangedListener mWheelListenerweiyi = new WheelView.OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            mChickPositionweiyi = newValue;
        }
    };

    /**
     * Same pattern for the first-purchase list, whose index chooses between the area brackets and
     * the flat 3% rate.
     */
    private void showDialogShouCiGou(){
        final CalcWheelDialog d = new CalcWheelDialog(mActivity,
                mListshoucigou, mWheelListenershoucigou,mChickPositionshoucigou);
        d.setListenerOk(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTextViewshoucigou.setText(mListshoucigou.get(mChickPositionshoucigou));
                d.dismiss();
            }
        });
        d.show();
        d.getMtextTextViewTitle().setText("买房家庭首次购房");
        d.getmTextViewOk().setText("完成");
    }

    WheelView.OnWheelChangedListener mWheelListenershoucigou = new WheelView.OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            mChickPositionshoucigou = newValue;
        }
    };

    /**
     * Same pattern for the five-year list, whose index drives mYingYeShui and the first branch of
     * the income tax.
     */
    private void showDialogManWuNian(){
        final CalcWheelDialog d = new CalcWheelDialog(mActivity,
                mListmanwunian, mWheelListenermanwunian,mChickPositionmanwunian);
        d.setListenerOk(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTextViewmanwunian.setText(mListmanwunian.get(mChickPositionmanwunian));
                d.dismiss();
            }
        });
        d.show();
        d.getMtextTextViewTitle().setText("购物满五年");
        d.getmTextViewOk().setText("完成");
    }

    WheelView.OnWheelChangedListener mWheelListenermanwunian = new WheelView.OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            mChickPositionmanwunian = newValue;
        }
    };

    /**
     * Levy-method dialog. It is the only dialog whose OK also changes the layout.
     */
    private void showDialogZhengShouFangShi() {
        final CalcWheelDialog d = new CalcWheelDialog(mActivity,
                mListZhengShouFangShi, mWheelListenerZhengShouFangShi,
                mChickPositionZhengShouFangShi);
        d.setListenerOk(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming the levy method dialog shows the original-price row only for 差价,
                // and that visibility decides which fields chick() and getAndCalcValue use.
                if(mChickPositionZhengShouFangShi==0){
                    // Index 0 (总价) hides the original-price row, so chick no longer requires it
                    // and the income tax falls back to 1% of the total.
                    mLinearLayoutYuanJia.setVisibility(View.GONE);
                }else{
                    mLinearLayoutYuanJia.setVisibility(View.VISIBLE);
                }
                mTextViewZhengShouFangShi.setText(mListZhengShouFangShi
                        .get(mChickPositionZhengShouFangShi));
                d.dismiss();
            }
        });
        d.show();
        d.getMtextTextViewTitle().setText("征收方式");
        d.getmTextViewOk().setText("完成");
    }

    WheelView.OnWheelChangedListener mWheelListenerZhengShouFangShi = new WheelView.OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            mChickPositionZhengShouFangShi = newValue;
        }
    };


    /**
     * Watches one field and, on user edits, keeps the parsed values and the derived total in step.
     */
    private class SFTextWatcher implements TextWatcher {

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
            // Runs only while this field has focus. When another watcher calls setText on the
            // unfocused total, the total's watcher therefore does nothing. Since both
            // onTextChanged and afterTextChanged call watcher, it runs twice for each edit.
            if (mEditText.isFocused()) {
                watcher();
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (mEditText.isFocused()) {
                watcher();
            }

        }

        private void watcher() {

            // The branch is chosen by comparing the watched field to each EditText by reference.
            if (mEditText == mEditTextFangWuDanJia) {
                if (!TextUtils.isEmpty(mEditTextFangWuDanJia.getText()
                        .toString().trim())) {
                    if(!AppUtil.isNum(mEditTextFangWuDanJia.getText()
                            .toString().trim())){
                        // Invalid text only shows a toast; the stored values keep their previous
                        // numbers.
                        ToastUntil.showShortToast(mActivity, "请输入正确的单价");
                    }else{
                        mFangWuDanJia=Double.parseDouble(mEditTextFangWuDanJia.getText()
                                .toString().trim().isEmpty()?"0":mEditTextFangWuDanJia.getText().toString().trim());
                        // The total is recomputed only when the area is also a valid number;
                        // otherwise the total field is left unchanged.
                        if (!TextUtils.isEmpty(mEditTextFangWuMianJi.getText()
                                .toString().trim())
                                && AppUtil.isNum(mEditTextFangWuMianJi.getText().toString().trim())) {
                            mFangWuMianJi=Double.parseDouble(mEditTextFangWuMianJi.getText()
                                    .toString().trim());

                            // Area times unit price, in units of 10000: area 100 and price 20000
                            // give 200.0, which is written back as "200.0".
                            mFangWuZongJia = (mFangWuMianJi*mFangWuDanJia)/10000;
                            mEditTextFangWuZongJia.setText(""+mFangWuZongJia);
                        }
                    }

                }
            } else if (mEditText == mEditTextFangWuMianJi) {
                if (!TextUtils.isEmpty(mEditTextFangWuMianJi.getText()
                        .toString().trim())) {
                    if(!AppUtil.isNum(mEditTextFangWuMianJi.getText()
                            .toString().trim())){
                        ToastUntil.showShortToast(mActivity, "请输入正确的面积");
                    }else{
                        mFangWuMianJi=Double.parseDouble(mEditTextFangWuMianJi.getText()
                                .toString().trim());

                        // Mirror of the unit-price branch: the total is refilled only when the
                        // unit price is also valid.
                        if (!TextUtils.isEmpty(mEditTextFangWuDanJia.getText()
                                .toString().trim())
                                && AppUtil.isNum(mEditTextFangWuDanJia.getText().toString().trim())) {
                            mFangWuDanJia=Double.parseDouble(mEditTextFangWuDanJia.getText()
                                    .toString().trim().isEmpty()?"0":mEditTextFangWuDanJia.getText().toString().trim());
                            mFangWuZongJia = (double)(mFangWuMianJi*mFangWuDanJia)/10000;
                            mEditTextFangWuZongJia.setText(""+mFangWuZongJia);
                        }
                    }

                }
            } else if (mEditText == mEditTextFangWuZongJia) {
                if (!TextUtils.isEmpty(mEditTextFangWuZongJia.getText()
                        .toString().trim())) {
                    if(!AppUtil.isNum(mEditTextFangWuZongJia.getText()
                            .toString().trim())){
                        ToastUntil.showShortToast(mActivity, "请输入正确的总价");
                    }else{

                        // A directly typed total is only stored. Area and unit price are not
                        // back-filled, so the total can disagree with their product.
                        mFangWuZongJia=Double.parseDouble(mEditTextFangWuZongJia.getText()
                                .toString().trim());
                    }
                }
            }
        }

    }

}
