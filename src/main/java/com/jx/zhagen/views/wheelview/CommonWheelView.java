/*
 * Draws the label after the wheel, with the wheel's text paint and current item.
 */
package com.jx.zhagen.views.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * Wheel with a fixed unit label drawn to the right of the centred value.
 */
public class CommonWheelView extends WheelView {
	private String label;

	public CommonWheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setLabel(String newLabel) {
		label = newLabel;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (label != null && getAdapter() != null && getAdapter().getItemsCount() > 0) {
			String value = getAdapter().getItem(getCurrentItem());
			// Text is drawn centred, so x is the middle plus half the value's width to its right
			// edge, plus half the label's width, plus a quarter row as a gap.
			float x = getWidth() / 2f + (value == null ? 0 : textPaint.measureText(value) / 2f)
					+ textPaint.measureText(label) / 2f + itemHeight / 4f;
			float y = getHeight() / 2f - (textPaint.ascent() + textPaint.descent()) / 2f;
			textPaint.setColor(Color.BLACK);
			canvas.drawText(label, x, y, textPaint);
		}
	}
}
