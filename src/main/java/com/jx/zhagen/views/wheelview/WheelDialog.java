/*
 * Bottom-anchored dialog with a single wheel over a list of strings plus OK and cancel buttons.
 * Button labels and click listeners are kept in fields through the setters and copied onto the
 * buttons in onCreate, so they must be set before the dialog is first shown. Selection changes
 * reach the caller only through the wheel-change listener given to the constructor. The buttons do
 * only what the supplied listeners do, and neither one dismisses the dialog on its own.
 */
package com.jx.zhagen.views.wheelview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import com.jx.zhagen.R;

import java.util.List;

/**
 * Dialog 下拉选择器 ok cancel 按钮监听器
 */

public class WheelDialog extends Dialog {
    private Context context;
    private WheelView wheel_Left;
    private Button btnOk;
    private Button btnCancel;
    /**
     * Default labels, replaced by setStrOk and setStrCancel if those are called before onCreate.
     */
    private String strOk = "确定";
    private String strCancel = "取消";
    private List<String> areaList;
    private View.OnClickListener PositiveButton;
    private View.OnClickListener NegativeButton;

    public WheelDialog(Context context, List<String> areaList, WheelView.OnWheelChangedListener wheelChangedListener, int currentPosition) {
        super(context, R.style.Dialog_Fullscreen);
        this.context = context;
        this.areaList = areaList;
        // Window placement and animation are set here, before onCreate runs.
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.mystyle);
        this.wheelChangedListener = wheelChangedListener;
        this.currentPosition = currentPosition;
    }
    /**
     * 滚轮变化监听器
     */
    WheelView.OnWheelChangedListener wheelChangedListener;
    /**
     * 当前位置
     */
    int currentPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jx_wheel_dialog);
        // 取消按钮
        btnCancel = (Button) findViewById(R.id.cancelBtn);
        btnCancel.setText(strCancel);
        // A null listener leaves the button without a click action.
        btnCancel.setOnClickListener(NegativeButton);
        // 确认按钮
        btnOk = (Button) findViewById(R.id.okBtn);
        btnOk.setText(strOk);
        btnOk.setOnClickListener(PositiveButton);
        // Layout size is set after setContentView so the dialog spans the full width and wraps its
        // height.
        getWindow().setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        initiWheelView();
    }

    /**
     * 下拉选择器初始化
     */
    private void initiWheelView() {
        wheel_Left = (WheelView) findViewById(R.id.wheel_Left);
        wheel_Left.setAdapter(new ListWheelAdapter(areaList));
        wheel_Left.setVisibleItems(7);
        wheel_Left.setCyclic(false);
        // Set after the adapter so the index is checked against areaList.
        wheel_Left.setCurrentItem(currentPosition);
        // Added after the starting position is set.
        wheel_Left.addChangingListener(wheelChangedListener);
    }
    /**
     * 设置取消按钮文字
     */
    public void setStrCancel(String strCancel) {
        // Takes effect only if called before onCreate sets the button text.
        this.strCancel = strCancel;
    }

    /**
     * 设置确定按钮文字
     */
    public void setStrOk(String strOk) {
        this.strOk = strOk;
    }
    public void setPositiveButton(View.OnClickListener positiveButton) {
        // Read once in onCreate; setting it afterwards does not change the button.
        this.PositiveButton = positiveButton;
    }

    public void setNegativeButton(View.OnClickListener negativeButton){
        this.NegativeButton = negativeButton;
    }
    /**
     * 通用的下拉选择器数据适配器 根据传入的字符串列表生成
     */
    private class ListWheelAdapter implements WheelAdapter {
        // default maximum length.
        public static final int DEFAULT_LENGTH = -1;
        // items
        private List<String> items;
        // wheel maximum length.
        private int length;

        public ListWheelAdapter(List<String> items, int length) {
            this.items = items;
            this.length = length;
        }

        public ListWheelAdapter(List<String> items) {
            this(items, DEFAULT_LENGTH);
        }

        @Override
        public int getItemsCount() {
            // A null list counts as zero items.
            return items == null ? 0 : items.size();
        }

        @Override
        public int getMaximumLength() {
            return length;
        }

        @Override
        public String getItem(int index) {
            return items.get(index);
        }
    }
}
