/*
 * Bottom-anchored dialog with a single non-cyclic wheel over a list of strings and an OK text
 * view. The caller supplies the list, the starting position and a wheel-change listener in the
 * constructor, and the OK click listener through setListenerOk. onCreate wires all of them to the
 * views, so the dialog reports changes through the wheel listener rather than returning a value.
 */
package com.jx.zhagen.views.wheelview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.jx.zhagen.R;

import java.util.List;

public class CalcWheelDialog extends Dialog {
    private Context context;
    private TextView mtextTextViewTitle;
    private TextView mTextViewOk;
    private List<String> areaList;
    WheelView.OnWheelChangedListener wheelChangedListener;
    private WheelView mWheelView;
    int currentPosition;
    private View.OnClickListener ListenerOk;

    public View.OnClickListener getListenerOk() {
        return ListenerOk;
    }

    public void setListenerOk(View.OnClickListener listenerOk) {
        // Must be set before the dialog is first shown: onCreate copies the current value onto the
        // OK view, and later calls do not reach it.
        ListenerOk = listenerOk;
    }

    public CalcWheelDialog(Context context, List<String> areaList,
                           WheelView.OnWheelChangedListener wheelChangedListener, int currentPosition) {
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


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jx_wheel_calc_dialog);
        mtextTextViewTitle = (TextView) findViewById(R.id.tv_calc_title);
        mTextViewOk = (TextView) findViewById(R.id.tv_ok);
        mTextViewOk.setOnClickListener(ListenerOk);
        mWheelView = (WheelView) findViewById(R.id.wv_calc);
        getWindow().setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        initiWheelView();
    }

    private void initiWheelView() {
        mWheelView.setAdapter(new ListWheelAdapter(areaList));
        mWheelView.setVisibleItems(7);
        mWheelView.setCyclic(false);
        // The starting position is applied after the adapter is set, so it is an index into
        // areaList.
        mWheelView.setCurrentItem(currentPosition);

        // Added after the starting position is set.
        mWheelView.addChangingListener(wheelChangedListener);
    }


    public TextView getMtextTextViewTitle() {
        // Null until onCreate has run; callers use it to set the title text.
        return mtextTextViewTitle;
    }

    public void setMtextTextViewTitle(TextView mtextTextViewTitle) {
        // Replaces only the field; the view shown in the layout is unchanged.
        this.mtextTextViewTitle = mtextTextViewTitle;
    }

    public TextView getmTextViewOk() {
        return mTextViewOk;
    }

    public void setmTextViewOk(TextView mTextViewOk) {
        this.mTextViewOk = mTextViewOk;
    }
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
