/*
 * Bottom-anchored dialog with three wheels for choosing the number of rooms, halls and bathrooms.
 * The wheels are looked up and filled only in onCreate, optionally preset from an EntrustInfo. The
 * OK button passes the current values to an OnFinishValueListener before dismissing, while cancel
 * dismisses without reporting anything.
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
import com.jx.zhagen.model.EntrustInfo;

import java.util.Arrays;
import java.util.List;

/**
 * Dialog 下拉选择器 ok cancel 按钮监听器 室厅卫选择
 */

public class ApartmentWheelDialog extends Dialog implements View.OnClickListener {
    
    private Context        context;
    private CommonWheelView        wheel_Left;
    private CommonWheelView        wheel_middle;
    private CommonWheelView        wheel_right;
    private OnFinishValueListener  listener;
    private EntrustInfo            info;
    private Button                 btnOk;
    private Button                 btnCancel;
    private String                 strOk     = "确定";
    private String                 strCancel = "取消";
    /**
     * Choices 0 to 9, used by both the hall and the bathroom wheels, so their item index equals
     * the count.
     */
    private List<String>           list = Arrays.asList(
            "0",
            "1",
            "2",
            "3",
            "4",
            "5",
            "6",
            "7",
            "8",
            "9");

    public ApartmentWheelDialog(Context context) {
        // No EntrustInfo is set, so the wheels start at their default positions.
        super(context, R.style.Dialog_Fullscreen);
        initData();
    }
    
    /**
     * initiWheelView reads info in onCreate to set the initial wheel positions when the dialog is
     * first shown.
     */
    public ApartmentWheelDialog(Context context, final EntrustInfo info) {
        super(context, R.style.Dialog_Fullscreen);
        initData();
        this.info = info;
    }
    
    /**
     * 初始化窗口参数
     */
    private void initData() {
        this.context = context;
        // Window gravity and animation are set from the constructor, before the dialog is shown.
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.mystyle);
    }
    
    /**
     * 滚轮变化监听器
     */
    CommonWheelView.OnWheelChangedListener wheelChangedListener;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jx_zhagen_apartment_wheel_dialog);
        // 取消按钮
        btnCancel = (Button)findViewById(R.id.cancelBtn);
        btnCancel.setText(strCancel);
        btnCancel.setOnClickListener(this);
        
        // 确认按钮
        btnOk = (Button)findViewById(R.id.okBtn);
        btnOk.setText(strOk);
        btnOk.setOnClickListener(this);
        // Layout size is set after setContentView so the dialog spans the full width and wraps its
        // height.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        
        // Wheels are configured last because their views come from the content view set above.
        initiWheelView();
    }
    
    /**
     * 下拉选择器初始化
     */
    private void initiWheelView() {
        wheel_Left = (CommonWheelView)findViewById(R.id.wheel_Left);
        wheel_right = (CommonWheelView)findViewById(R.id.wheel_right);
        wheel_middle = (CommonWheelView)findViewById(R.id.wheel_middle);
        wheel_right.setAdapter(new ListWheelAdapter(list));
        wheel_middle.setAdapter(new ListWheelAdapter(list));
        // The room wheel starts at 1, not 0, so its index is one less than the room count.
        wheel_Left.setAdapter(new ListWheelAdapter(
                Arrays.asList(
                        "1",
                        "2",
                        "3",
                        "4",
                        "5",
                        "6",
                        "7",
                        "8",
                        "9")));

        // The index is the room count minus 1: house_room 3 selects index 2, which shows "3".
        if (info != null) wheel_Left.setCurrentItem(info.house_room - 1);
        wheel_Left.setVisibleItems(5);
        wheel_Left.setCyclic(false);
        wheel_Left.setLabel("室");
        // Hall and bathroom counts map directly to indexes because their lists start at 0.
        if (info != null) wheel_middle.setCurrentItem(info.house_hall);// 设置当前项
        wheel_middle.setVisibleItems(5); // 可见项数目
        wheel_middle.setCyclic(false);
        wheel_middle.setLabel("厅");

        if (info != null) wheel_right.setCurrentItem(info.house_bathroom);
        wheel_right.setVisibleItems(5);
        wheel_right.setCyclic(false);
        wheel_right.setLabel("卫");
    }
    
    /**
     * 设置面板返回值监听器
     */
    public void setOnFinishValueListener(OnFinishValueListener listener) {
        this.listener = listener;
    }
    
    /**
     * 获取面板返回值
     */
    public void getValue() {
        // Reads the wheels directly, so onCreate must have run first. The room index gets 1 added
        // back, so index 2 reports 3 rooms, while hall and bathroom are sent as they are.
        if (listener != null) {
            listener.onFinish(wheel_Left.getCurrentItem() + 1, wheel_middle.getCurrentItem(), wheel_right.getCurrentItem());
        }
    }
    
    /**
     * 获取面板处理结果监听器
     */
    public interface OnFinishValueListener {
        void onFinish(final int room, final int hall, final int bathroom);
    }
    
    @Override
    public void onClick(View view) {
        // OK reports before dismissing; cancel only dismisses.
        switch (view.getId()) {
            case R.id.cancelBtn:
                dismiss();
                break;
            case R.id.okBtn:
                getValue();
                dismiss();
                break;
        }
        
    }
    
    /**
     * 通用的下拉选择器数据适配器 根据传入的字符串列表生成
     */
    private class ListWheelAdapter implements WheelAdapter {
        
        // default maximum length.
        public static final int DEFAULT_LENGTH = -1;
        
        // items
        private List<String>    items;
        // wheel maximum length.
        private int             length;
        
        /**
         * length is returned as it is from getMaximumLength; the one-argument form passes
         * DEFAULT_LENGTH, which is -1.
         */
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
