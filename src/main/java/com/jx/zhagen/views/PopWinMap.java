/*
 * Shows a full-width popup built from the pop_map layout, animated with AnimBottom over a
 * transparent background. The cancel text dismisses it, the other text runs the caller's click
 * listener, and a release above the pop_map area also dismisses it.
 */
package com.jx.zhagen.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jx.zhagen.R;

public class PopWinMap extends PopupWindow {
	public ListView ls_type;
	private TextView ll_to_login;
	private TextView ll_cancel;
	private View mainView;
	public PopWinMap(Context context,View.OnClickListener mClickers) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


		mainView = inflater.inflate(R.layout.pop_map, null);
		ll_to_login = (TextView) mainView.findViewById(R.id.ll_to_login);
		ll_cancel = (TextView) mainView.findViewById(R.id.ll_cancel);

		setContentView(mainView);
		setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置动画效果
		setAnimationStyle(R.style.AnimBottom);
		// Alpha is 0, so only the inflated content is visible.
		ColorDrawable dw = new ColorDrawable(0x00);
		setBackgroundDrawable(dw);
		ll_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dismiss();
			}
		});
		// mainView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mainView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// Read on every touch, because this position is only known after layout.
				int height = mainView.findViewById(R.id.pop_map).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				// Returning true for every event keeps the gesture on mainView, so it receives the
				// ACTION_UP that decides dismissal.
				return true;
			}
		});
		
		// The caller's listener is attached only here, so it never sees cancel clicks, which
		// dismiss the popup internally.
		ll_to_login.setOnClickListener(mClickers);
	}

}
