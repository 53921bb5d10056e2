/*
 * Custom view that draws line series from its ChartData. Each onDraw scans every series for the y
 * range and the longest series, draws four evenly spaced y grid lines with labels, writes each
 * point's screen position into the Point itself, labels the x axis from the first series, and then
 * strokes each series as a cubic Bezier path with optional markers. Touch moves go to a
 * ChartListener. Callers fill getData() and then call refresh.
 */
package com.jx.zhagen.chart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.jx.zhagen.R;

import java.util.List;

/**
 * Line chart: each Series is drawn as a smooth curve in its colour, with a marker on every point
 * that has willDrawing (hollow where willDrawingHollow). The y labels sit on the side given by the
 * verticalAxisPosition attribute; the x labels come from the ChartData's LabelTransform.
 */
public class MChart extends View {
	private static final int POSITION_LEFT = 0;

	private ChartData data = new ChartData();
	private ChartListener chartListener;
	private float smoothness = 0.3f;
	private int verticalAxisPosition;
	private Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Pixels per density-independent pixel; every size in the drawing is a multiple of it.
	 */
	private float dp;

	/**
	 * Called as the user drags over the chart.
	 */
	public interface ChartListener {
		void onMove();
	}

	public MChart(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ChartStyle);
		// The y labels go on the left when the attribute is absent.
		verticalAxisPosition = a.getInt(R.styleable.ChartStyle_verticalAxisPosition, POSITION_LEFT);
		a.recycle();
		dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
				context.getResources().getDisplayMetrics());
		textPaint.setTextSize(11 * dp);
		textPaint.setColor(Color.GRAY);
		linePaint.setStrokeWidth(2 * dp);
	}

	public ChartData getData() {
		return data;
	}

	public void setSmoothness(float smoothness) {
		this.smoothness = smoothness;
		invalidate();
	}

	public void setChartListener(ChartListener chartListener) {
		this.chartListener = chartListener;
	}

	/**
	 * Redraws from the current data once the view has its size.
	 */
	public void refresh(boolean animate) {
		// Posting queues the invalidate on the view's message queue instead of invalidating at
		// once.
		post(new Runnable() {

			@Override
			public void run() {
				invalidate();
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_MOVE && chartListener != null) {
			chartListener.onMove();
		}
		// Returning true claims the whole gesture, so ACTION_MOVE events keep arriving after
		// ACTION_DOWN.
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		List<Series> seriesList = data.getSeriesList();
		int minY = Integer.MAX_VALUE;
		int maxY = Integer.MIN_VALUE;
		int count = 0;
		for (Series series : seriesList) {
			for (Point p : series.getPoints()) {
				minY = Math.min(minY, p.valueY);
				maxY = Math.max(maxY, p.valueY);
			}
			count = Math.max(count, series.getPoints().size());
		}
		// With no points in any series nothing is drawn, not even the grid.
		if (count == 0) {
			return;
		}
		// A flat range would divide by zero when y is scaled; widening it by one puts every point
		// on the bottom line. For example, all values 5 give the range 5 to 6.
		if (maxY == minY) {
			maxY = minY + 1;
		}
		ChartData.LabelTransform transform = data.getLabelTransform();
		float labelWidth = 48 * dp;
		// Plot bounds are a 12dp inset on both sides plus a 48dp label column on the axis side,
		// 12dp at the top, and 24dp at the bottom for the x labels.
		float left = (verticalAxisPosition == POSITION_LEFT ? labelWidth : 0) + 12 * dp;
		float right = getWidth() - (verticalAxisPosition == POSITION_LEFT ? 0 : labelWidth) - 12 * dp;
		float top = 12 * dp;
		float bottom = getHeight() - 24 * dp;

		// Four y labels spread evenly between the lowest and highest value.
		textPaint.setTextAlign(Paint.Align.LEFT);
		float labelX = verticalAxisPosition == POSITION_LEFT ? 4 * dp : right + 16 * dp;
		for (int i = 0; i < 4; i++) {
			// Integer math: with minY 0 and maxY 10 the labels read 0, 3, 6 and 10, while the
			// lines sit at exact thirds of the height.
			int value = minY + (maxY - minY) * i / 3;
			float y = bottom - (bottom - top) * i / 3;
			canvas.drawLine(left, y, right, y, textPaint);
			canvas.drawText(transform.verticalTransform(value), labelX, y, textPaint);
		}

		// When the longest series has one point, stepX is 0 and the point sits at the left edge.
		float stepX = count > 1 ? (right - left) / (count - 1) : 0;
		textPaint.setTextAlign(Paint.Align.CENTER);
		for (Series series : seriesList) {
			List<Point> points = series.getPoints();
			for (int i = 0; i < points.size(); i++) {
				Point p = points.get(i);
				// Screen positions are stored back into the Point objects, and drawCurve reads
				// them, so it runs only after this loop has placed every point of the series.
				p.x = left + stepX * i;
				// For example, bottom 300, top 12, minY 0, maxY 10 and valueY 5 give y = 300 -
				// 288*5/10 = 156.
				p.y = bottom - (bottom - top) * (p.valueY - minY) / (maxY - minY);
				// Only the first series supplies x labels, and labelDrawing can thin them out.
				if (series == seriesList.get(0) && transform.labelDrawing(p.valueX)) {
					canvas.drawText(transform.horizontalTransform(p.valueX), p.x,
							getHeight() - 6 * dp, textPaint);
				}
			}
			drawCurve(canvas, series);
		}
	}

	/**
	 * Cubic Bezier through the points; the control points lie along the neighbours' direction,
	 * smoothness times their distance away.
	 */
	private void drawCurve(Canvas canvas, Series series) {
		List<Point> points = series.getPoints();
		if (points.isEmpty()) {
			return;
		}
		Path path = new Path();
		path.moveTo(points.get(0).x, points.get(0).y);
		// Each segment from cur to next bends by prev and after, clamped at the ends, so the first
		// segment uses cur as its own prev; with smoothness 0 the control points equal the
		// endpoints and the curve becomes straight lines.
		for (int i = 0; i < points.size() - 1; i++) {
			Point prev = points.get(Math.max(i - 1, 0));
			Point cur = points.get(i);
			Point next = points.get(i + 1);
			Point after = points.get(Math.min(i + 2, points.size() - 1));
			path.cubicTo(cur.x + (next.x - prev.x) * smoothness, cur.y + (next.y - prev.y) * smoothness,
					next.x - (after.x - cur.x) * smoothness, next.y - (after.y - cur.y) * smoothness,
					next.x, next.y);
		}
		// Colour and style are set again for each series because the marker loop leaves the paint
		// in other states.
		linePaint.setColor(series.getColor());
		linePaint.setStyle(Paint.Style.STROKE);
		canvas.drawPath(path, linePaint);
		for (Point p : points) {
			// A hollow marker is a white filled disc under a 4dp ring in the series colour, and it
			// takes precedence over willDrawing.
			if (p.willDrawingHollow) {
				linePaint.setColor(Color.WHITE);
				linePaint.setStyle(Paint.Style.FILL);
				canvas.drawCircle(p.x, p.y, 4 * dp, linePaint);
				linePaint.setColor(series.getColor());
				linePaint.setStyle(Paint.Style.STROKE);
				canvas.drawCircle(p.x, p.y, 4 * dp, linePaint);
			} else if (p.willDrawing) {
				// The fill uses the paint's current colour, which is the series colour both after
				// the stroke and after a hollow marker restores it.
				linePaint.setStyle(Paint.Style.FILL);
				canvas.drawCircle(p.x, p.y, 3 * dp, linePaint);
			}
		}
	}
}
