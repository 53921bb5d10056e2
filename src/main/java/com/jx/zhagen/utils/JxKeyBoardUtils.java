/*
 * Shows or hides the soft keyboard through InputMethodManager.
 */
package com.jx.zhagen.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘工具类
 */
public class JxKeyBoardUtils {

	/** 为输入框弹出软键盘 */
	public static void showSoftKeyBroad(Context context, EditText editText) {
		// Focus comes first because showSoftInput acts on the view that holds input focus.
		editText.requestFocus();
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
	}

	/** 隐藏软键盘 */
	public static void hideSoftKeyBoard(Activity activity) {
		View view = activity.getCurrentFocus();
		if (view == null) {
			// With nothing focused the decor view is used instead; any view in the window supplies
			// the window token needed to hide the keyboard.
			view = activity.getWindow().getDecorView();
		}
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
}
