/*
 * Shows a centered custom toast built from a layout, reusing one Toast for each distinct message
 * text. Both the static flag here and JxTipDialog's flag must allow it. Any exception while
 * building or showing the toast is printed rather than thrown.
 */
package com.jx.zhagen.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jx.zhagen.R;
import com.jx.zhagen.views.JxTipDialog;

import java.util.HashMap;

public class ToastUntil {
	/**
	 * Keyed by message text. Entries are never removed, so each distinct text keeps its Toast for
	 * the life of the process.
	 */
	private static HashMap<String, Toast> toastMap = new HashMap<String, Toast>();
	
	public static boolean isShow = true;
	
	/**
	 * 显示short toast
	 */
	public static void showShortToast(Context context, String content) {
		try {
		    if (isShow && !JxTipDialog.isShow) {
		        if (toastMap.containsKey(content)) {
		            toastMap.get(content).show();
		        } else {
		            Toast toast = new Toast(context);
		            toast.setGravity(Gravity.CENTER_VERTICAL | Gravity.FILL_HORIZONTAL, 0,0);
		            toast.setDuration(300);
		            toastMap.put(content, toast);
		            RelativeLayout tipRealLayout = (RelativeLayout) LayoutInflater
		                    .from(context).inflate(R.layout.jx_zhagen_toast_tip, null);
		            TextView tipContentTv = (TextView) tipRealLayout.findViewById(R.id.tipContentTv);
		            tipContentTv.setText(content);
		            toast.setView(tipRealLayout);
		            // The minimum size is the full screen, so the tip view is at least
		            // screen-sized.
		            toast.getView().setMinimumWidth(JxDeviceUtil.getScreenWidth(context));
		            toast.getView().setMinimumHeight(JxDeviceUtil.getScreenHeight(context));
		            toast.show();
		        }
		    }
		} catch (Exception e) {
		    e.printStackTrace();
		}
	}
	
}
