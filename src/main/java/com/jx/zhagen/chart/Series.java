package com.jx.zhagen.chart;

import java.util.List;

/**
 * One line of the chart: a title, a colour and its points in order.
 */
public class Series {
	private String title;
	private int color;
	private List<Point> points;

	public Series(String title, int color, List<Point> points) {
		this.title = title;
		this.color = color;
		this.points = points;
	}

	public String getTitle() {
		return title;
	}

	public int getColor() {
		return color;
	}

	public List<Point> getPoints() {
		return points;
	}
}
