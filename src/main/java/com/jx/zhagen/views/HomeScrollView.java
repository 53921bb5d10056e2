/*
 * A ScrollView that, when the user drags down while scrolled to the top, pushes a supplied content
 * view and a header layout down by a fifth of the drag, then snaps both back on release. Mostly
 * horizontal gestures are not intercepted, so children can handle them. Once setScrollViewDownView
 * has supplied a view, onTouchEvent sends every event through commOnTouchEvent, and the shutTouch
 * flag it sets decides whether the ScrollView's own scrolling runs. The normal rect holds the
 * content view's resting bounds from the first pulling move until animation() restores them, and a
 * long enough pull fires the turn listener.
 */
package com.jx.zhagen.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.jx.zhagen.utils.JxLogUtil;

public class HomeScrollView extends ScrollView {

	private final String TAG = HomeScrollView.class.getSimpleName();

	private enum State {
		UP, DOWN, NOMAL
	}

	/**
	 * Gesture travel summed since ACTION_DOWN, plus the last touch point; each move adds the
	 * absolute x and y change, and the totals only decide interception.
	 */
	private float xDistance, yDistance, xLast, yLast;
	private View inner;
	private float touchY;
	private float initTouchY;

	private RelativeLayout imageView;

	/** 用于记录正常的布局位置 */
	private Rect normal = new Rect();
	/** 手指是否移动 */
	private boolean isMoveing = false;
	/** imageview 初始位置 */
	private int initTop;
	private int initBottom;
	/** imageview 放大后位置 */
	private int current_Top;
	private int current_Bottom;
	private float deltaY;
	/** 是否禁用滑动事件 **/
	private boolean shutTouch = false;

	/** 手指的状态 */
	private State state = State.NOMAL;
	private onTurnListener turnListener;

	private OnScrollChangedListener onScrollChangedListener;

	public HomeScrollView(Context context) {
		super(context);
	}

	public HomeScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTurnListener(onTurnListener turnListener) {
		this.turnListener = turnListener;
	}

	public void setImageView(RelativeLayout imageView) {
		this.imageView = imageView;
	}

	public void setOnScrollListener(
			OnScrollChangedListener onScrollChangedListener) {
		this.onScrollChangedListener = onScrollChangedListener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (onScrollChangedListener != null) {
			onScrollChangedListener.onScrollChanged(l, t, oldl, oldt);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			xDistance = yDistance = 0f;
			xLast = ev.getX();
			yLast = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			final float curX = ev.getX();
			final float curY = ev.getY();

			xDistance += Math.abs(curX - xLast);
			yDistance += Math.abs(curY - yLast);
			xLast = curX;
			yLast = curY;

			// 横向滑动为主时不拦截，交给子View处理
			if (xDistance > yDistance) {

				// Returning false leaves the gesture with the child; e.g. moves totalling 30 px
				// sideways and 10 px down give xDistance 30 > yDistance 10.
				return false;
			}
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	protected void onFinishInflate() {
	}

	public void setScrollViewDownView(View view) {
		this.inner = (View) view;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (inner != null) {
			commOnTouchEvent(ev);
		}
		// While a pull is active the event is consumed here without reaching ScrollView, so the
		// layouts move instead of the content scrolling.
		return shutTouch ? true : super.onTouchEvent(ev);
	}

	private void initHeight() {
		if (imageView != null) {
			initTop = imageView.getTop();
			initBottom = imageView.getBottom();
			current_Top = imageView.getTop();
			current_Bottom = imageView.getBottom();
		}
	}

	/**
	 * The first move after NOMAL fixes the direction, UP or DOWN. State returns to NOMAL only on
	 * ACTION_UP or ACTION_CANCEL at scroll position 0.
	 */
	public void commOnTouchEvent(MotionEvent ev) {
		int action = ev.getAction();// 获取动作用于后面判断
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// 按下记录y坐标值
			initTouchY = ev.getY();
			// 获取ImageView的Y值
			initHeight();
			break;

		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			if (isNeedAnimation()) {
				animation();
			}
			// The direction is cleared only at the top, so a gesture that ends scrolled down keeps
			// its UP or DOWN state for the next touch.
			if (this.getScrollY() == 0) {
				state = State.NOMAL;
			}
			isMoveing = false;
			initTouchY = 0;
			touchY = 0;
			shutTouch = false;
			break;

		case MotionEvent.ACTION_MOVE:
			// initTouchY is 0 after the reset on up or cancel, or when the down went to a child,
			// so the first move then becomes the starting point.
			if (initTouchY == 0) {
				initTouchY = ev.getY();
				initHeight();
			}
			touchY = ev.getY();
			deltaY = touchY - initTouchY;
			if (deltaY < 0 && state == State.NOMAL) {
				state = State.UP;
			} else if (deltaY > 0 && state == State.NOMAL) {
				state = State.DOWN;
			}

			if (state == State.UP) {
				isMoveing = false;
				shutTouch = false;
			} else if (state == State.DOWN) {
				// The pull takes over once the scroll offset is no more than the drag distance;
				// e.g. at scrollY 0 any downward deltaY starts it, and isMoveing stays true until
				// release.
				if (this.getScrollY() <= deltaY) {
					shutTouch = true;
					isMoveing = true;
				}
				// Dragging back above the start point clamps to 0, so the views return to their
				// resting place rather than rising above it.
				deltaY = deltaY < 0 ? 0 : deltaY;
			}
			if (isMoveing) {

				// Resting bounds are captured once per pull; isNeedAnimation relies on this rect
				// being non-empty.
				if (normal.isEmpty()) {
					normal.set(inner.getLeft(), inner.getTop(),
							inner.getRight(), inner.getBottom());
				}

				// 移动布局
				float inner_move_H = deltaY / 5;
				// The content is laid out at resting bounds plus a fifth of the drag; e.g. a 100
				// px pull shifts it 20 px down.
				inner.layout(normal.left, (int) (normal.top + inner_move_H),
						normal.right, (int) (normal.bottom + inner_move_H));

				float image_move_H = deltaY / 5;
				JxLogUtil.d("jack.log", "initTop:" + initTop + "..image_move_H:" + image_move_H);

				current_Top = (int) (initTop + image_move_H);
				current_Bottom = (int) (initBottom + image_move_H);

				// The header's top is pinned at 0 while its bottom grows, so it stretches rather
				// than slides; current_Top is kept for the threshold in animation().
				imageView.layout(imageView.getLeft(), 0, imageView.getRight(),
						current_Bottom);
			}
			break;
		default:
			break;
		}
	}

	public void animation() {
		// 开启移动动画
		TranslateAnimation image_Anim = new TranslateAnimation(0, 0,
				Math.abs(initTop - current_Top), 0);
		image_Anim.setDuration(200);
		if (imageView != null) {
			// The header goes back to the bounds recorded by initHeight at the start of the
			// gesture.
			imageView.layout(imageView.getLeft(), initTop,
					imageView.getRight(), initBottom);
		}

		TranslateAnimation inner_Anim = new TranslateAnimation(0, 0,
				inner.getTop(), normal.top);

		inner_Anim.setDuration(200);

		// 设置回到正常的布局位置
		inner.layout(normal.left, normal.top, normal.right, normal.bottom);
		// 清空
		normal.setEmpty();
		// current_Top exceeds initTop by a fifth of the drag, so this fires after a pull of more
		// than about 250 px; e.g. deltaY 300 gives 60 > 50.
		if (current_Top > initTop + 50 && turnListener != null)
			turnListener.onTurn();
	}

	/**
	 * 是否需要开启动画
	 */
	public boolean isNeedAnimation() {
		return !normal.isEmpty();
	}

	public interface onTurnListener {
		public void onTurn();
	}

	public interface OnScrollChangedListener {
		public void onScrollChanged(int l, int t, int oldl, int oldt);
	}
}
