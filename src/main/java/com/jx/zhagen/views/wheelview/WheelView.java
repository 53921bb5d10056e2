/*
 * The centred index lives in currentItem and the part-row drag in scrollingOffset; onDraw places
 * each row from both, and onTouchEvent moves whole rows from the offset into currentItem through
 * setCurrentItem. Row height comes from the text size, the measured size from the widest item and
 * visibleItems. Out-of-range indexes wrap when cyclic and are dropped otherwise.
 */
package com.jx.zhagen.views.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker wheel over a WheelAdapter. Dragging turns the wheel one item per item height,
 * and a tap on an item above or below the centre turns to it. Every change of the centred item,
 * including setCurrentItem, is reported to the changing listeners as it happens.
 */
public class WheelView extends View {
	private WheelAdapter adapter;
	private int visibleItems = 5;
	private boolean cyclic;
	private int currentItem;
	private List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

	protected Paint textPaint;
	private Paint linePaint;
	protected int itemHeight;
	/**
	 * Drag not yet turned into whole rows, in px; after each move it lies within half a row either
	 * way, and a release resets it to 0.
	 */
	private float scrollingOffset;
	private float lastY;
	private float downY;
	private int touchSlop;

	public WheelView(Context context) {
		super(context);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
				context.getResources().getDisplayMetrics());
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTextSize(textSize);
		textPaint.setTextAlign(Paint.Align.CENTER);
		linePaint = new Paint();
		linePaint.setColor(Color.LTGRAY);
		// Row height is 2.2 times the text size: 54 px text gives int(118.8) = 118 px rows.
		itemHeight = (int) (textSize * 2.2f);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public interface OnWheelChangedListener {
		void onChanged(WheelView wheel, int oldValue, int newValue);
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public WheelAdapter getAdapter() {
		return adapter;
	}

	public void setAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		int count = itemsCount();
		// Going through setCurrentItem clamps an index past the new end to the last item and tells
		// the listeners; an empty adapter leaves currentItem as it was.
		if (count > 0 && currentItem >= count) {
			setCurrentItem(count - 1);
		}
		requestLayout();
		invalidate();
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
		invalidate();
	}

	public void setCyclic(boolean isCyclic) {
		this.cyclic = isCyclic;
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * An index out of range is ignored unless the wheel is cyclic, where it wraps.
	 */
	public void setCurrentItem(int index) {
		int count = itemsCount();
		if (count == 0) {
			return;
		}
		if (index < 0 || index >= count) {
			if (!cyclic) {
				return;
			}
			// Wrap: index -1 with 10 items gives (-1 % 10 + 10) % 10 = 9, and 12 gives 2.
			index = ((index % count) + count) % count;
		}
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onChanged(this, old, currentItem);
			}
			invalidate();
		}
	}

	private int itemsCount() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = 0;
		for (int i = 0; i < itemsCount(); i++) {
			String item = adapter.getItem(i);
			if (item != null) {
				width = Math.max(width, (int) textPaint.measureText(item));
			}
		}
		// Two row heights are added to the widest item's text; the height fits exactly
		// visibleItems rows.
		width += itemHeight * 2 + getPaddingLeft() + getPaddingRight();
		int height = itemHeight * visibleItems + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = itemsCount();
		if (count == 0) {
			return;
		}
		float centerX = getWidth() / 2f;
		float centerY = getHeight() / 2f;
		canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
		canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
		float baseline = -(textPaint.ascent() + textPaint.descent()) / 2f;
		// One row beyond the visible half is drawn on each side, so rows sliding in during a drag
		// appear; 5 visible gives i from -3 to 3.
		int half = visibleItems / 2 + 1;
		for (int i = -half; i <= half; i++) {
			int index = currentItem + i;
			if (cyclic) {
				index = ((index % count) + count) % count;
			} else if (index < 0 || index >= count) {
				continue;
			}
			String text = adapter.getItem(index);
			if (text == null) {
				continue;
			}
			textPaint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
			canvas.drawText(text, centerX, centerY + i * itemHeight + scrollingOffset + baseline, textPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || itemsCount() == 0) {
			return true;
		}
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = lastY = y;
			if (getParent() != null) {
				// The parent may not intercept, so a scroll container around the wheel cannot take
				// its vertical drag.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			scrollingOffset += y - lastY;
			lastY = y;
			// Dragging down brings the previous items to the centre, dragging up the next ones.
			while (scrollingOffset > itemHeight / 2f && (cyclic || currentItem > 0)) {
				// With 100 px rows, a 130 px drag down passes 50, so the offset drops to 30 and
				// the previous item is centred.
				scrollingOffset -= itemHeight;
				setCurrentItem(currentItem - 1);
			}
			while (scrollingOffset < -itemHeight / 2f && (cyclic || currentItem < itemsCount() - 1)) {
				scrollingOffset += itemHeight;
				setCurrentItem(currentItem + 1);
			}
			// At a non-cyclic end no row is left to move, so the offset is capped at half a row.
			scrollingOffset = Math.max(-itemHeight / 2f, Math.min(itemHeight / 2f, scrollingOffset));
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (event.getAction() == MotionEvent.ACTION_UP && Math.abs(y - downY) < touchSlop) {
				// A tap within the slop turns to the row under it: height 500 and 100 px rows, a
				// tap at y = 420 gives round(1.7) = 2 rows down. Past a non-cyclic end
				// setCurrentItem ignores it.
				int rows = Math.round((y - getHeight() / 2f) / itemHeight);
				if (rows != 0) {
					setCurrentItem(currentItem + rows);
				}
			}
			scrollingOffset = 0;
			invalidate();
			break;
		}
		return true;
	}
}
