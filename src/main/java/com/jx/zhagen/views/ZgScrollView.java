/*
 * Horizontal scroll view that forwards scroll changes to a ScrollViewListener and records the
 * touch phase and left/right swipe direction for other code to poll. onTouchEvent updates
 * mIsAction and mIsRight on each event and then hands the event on to normal scrolling. The
 * synchronized accessors read or reset those values.
 */
package com.jx.zhagen.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

public class ZgScrollView extends HorizontalScrollView {
    // 添加监听接口
    ScrollViewListener scrollview;
    /**
     * x of the last point where a direction was detected; it is not reset on ACTION_DOWN.
     */
    int preX = 0;
    /**
     * 0 means no direction, 1 right and 2 left, as set in onTouchEvent.
     */
    private int mIsRight = 0;
    /**
     * 1 while pressed, 2 while moving and 0 after release.
     */
    private int mIsAction = 0;

    public ZgScrollView(Context context) {
        super(context);
    }

    public ZgScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZgScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // 滚动变化时通知监听器
    @Override
    protected void onScrollChanged(int leftx, int topy, int oldleftx, int oldtopy) {
        // Super runs first so the view's scroll state is updated before the listener is told.
        super.onScrollChanged(leftx, topy, oldleftx, oldtopy);
        if (scrollview != null) {
            scrollview.onScrollViewListener(this, leftx, topy, oldleftx, oldtopy);
        }
    }

    public synchronized int ismIsRight() {
        return mIsRight;
    }

    public synchronized void setmIsRight(int mIsRight) {
        this.mIsRight = mIsRight;
    }

    // 设置滚动监听
    void setScrollViewListener(ScrollViewListener scrollview) {
        this.scrollview = scrollview;
    }

    // 记录触摸状态及左右滑动方向
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:// 按下
                mIsAction = 1;
                Log.d("mIsAction", "mIsAction =" + mIsAction);
                break;

            case MotionEvent.ACTION_MOVE://向左滑动，向右滑动
                mIsAction = 2;
                Log.d("mIsAction", "mIsAction =" + mIsAction);

                int x = (int) ev.getX();
                Log.d("mIsRight", "mIsRight =" + x);
                Log.d("mIsRight", "mIsRight =" + preX);
                // A direction counts only after the finger travels more than 48 px from preX, and
                // preX moves only then. For example, with preX 100 an x of 160 gives 1 and sets
                // preX to 160; a following x of 180 gives 0 and preX stays 160.
                if (x > preX + 48) {
                    mIsRight = 1;
                    preX = x;
                } else if (x < preX - 48) {
                    mIsRight = 2;
                    preX = x;
                } else {
                    mIsRight = 0;
                }
                Log.d("mIsRight", "mIsRight =" + mIsRight);
                break;

            case MotionEvent.ACTION_UP:// 松开
                mIsAction = 0;
                Log.d("mIsAction", "mIsAction =" + mIsAction);
                break;
        }
        // Always returns the superclass result, so recording never blocks normal scrolling.
        return super.onTouchEvent(ev);
    }

    public synchronized int getmIsAction() {
        return mIsAction;
    }

    public synchronized void setmIsAction(int mIsAction) {
        this.mIsAction = mIsAction;
    }

    // 滚动监听接口
    interface ScrollViewListener {
        void onScrollViewListener(View view, int x, int y, int oldX, int oldY);
    }
}
