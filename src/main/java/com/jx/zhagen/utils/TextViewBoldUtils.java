/*
 * Turns on the fake-bold flag of a TextView's paint; a view that is not a TextView throws
 * ClassCastException.
 */
package com.jx.zhagen.utils;

import android.text.TextPaint;
import android.view.View;
import android.widget.TextView;

public class TextViewBoldUtils {

	public static void setTextViewBold(View view) {
		TextView textView = (TextView) view;
		TextPaint tp = textView.getPaint();
		tp.setFakeBoldText(true);
	}

}
