package com.jx.zhagen.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * House list shown as a drawer over the map. A pull down past a threshold that starts while the
 * list is at its top calls onTurn once on release; other scrolling is untouched.
 */
public class MapListViewView extends ListView {
	private onTurnListener turnListener;
	private float downY;
	private boolean atTop;
	private float threshold;

	public MapListViewView(Context context, AttributeSet attrs) {
		super(context, attrs);
		threshold = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80,
				context.getResources().getDisplayMetrics());
	}

	public interface onTurnListener {
		void onTurn();
	}

	public void setTurnListener(onTurnListener turnListener) {
		this.turnListener = turnListener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			atTop = !canScrollVertically(-1);
			break;
		case MotionEvent.ACTION_UP:
			if (atTop && ev.getY() - downY > threshold && turnListener != null) {
				atTop = false;
				turnListener.onTurn();
			}
			break;
		}
		return super.dispatchTouchEvent(ev);
	}
}
