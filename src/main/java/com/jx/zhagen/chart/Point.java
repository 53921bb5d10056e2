/*
 * Chart point holding either integer axis values with drawing flags, or float screen coordinates.
 */
package com.jx.zhagen.chart;

public class Point {

	public int valueX;//表示X轴 的X值
	public int valueY;//表示Y轴的Y值

	public boolean willDrawing;//表示这个点是否被画出来
	public float x;// 坐标位置
	public float y;// 坐标位置
	/**
	 * 当前月份的目标月 平均值 与目标月平均值之间无点
	 * */
	public boolean willDrawingHollow;


	public Point(){
		
	}
	public Point(int valueX, int valueY, boolean willDrawing,
			boolean willDrawingHollow) {
		super();
		this.valueX = valueX;
		this.valueY = valueY;
		this.willDrawing = willDrawing;
		this.willDrawingHollow = willDrawingHollow;
	}
	/**
	 * Sets only the position; valueX, valueY and both flags keep their defaults of 0 and false.
	 */
	public Point(float x, float y){
		this.x = x;
		this.y = y; 
	}

}
