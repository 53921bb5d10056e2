/*
 * Lets the user draw one finger stroke that marks a region, and keeps that region as a bitmap for
 * later hit tests. Each touch-down discards the previous drawing and allocates a fresh bitmap the
 * size of the view, and moves extend a smoothed path that is shown live. At touch-up the stroke is
 * classified as closed, open or a dot, painted into the bitmap as a filled area, a wide band or a
 * large dot, and drawFinish is called. Callers then read the bitmap or its bounds, or test points
 * with contains after setting a coordinate offset through setOffset.
 */
package com.jx.zhagen.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.EmbossMaskFilter;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.jx.zhagen.utils.JxLogUtil;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class MapDrawSearchView extends View {

	int color = 0;
	private int mColor = Color.argb(220, 0x33,0xb5, 0xe5);//画笔颜色
	private float mStrokeWidth = 12;//画笔宽度
	private Paint mPaint;
	private MaskFilter mEmboss;
	private MaskFilter mBlur;
	private Path mPath;
	private Bitmap mBitmap;
	private Canvas mCanvas;
	private int width;
	private int height;
	private int YOffset = 0;
	private int XOffset = 0;
	private RectF bounds = new RectF();
	private Paint borderPaint,borderPaintBitmap;
	private Path borderPath;
	private Paint mBitmapPaint;
	/**
	 * Every bitmap allocated by initBitmap is tracked here so recycleBitmap can recycle all of
	 * them, not only the current one.
	 */
	private Set<SoftReference<Bitmap>> mBitmaps = Collections.synchronizedSet(new HashSet<SoftReference<Bitmap>>());
	private float mX, mY;
	private Context mContext;
	/**
	 * Minimum movement in pixels along either axis before a move adds a curve segment; smaller
	 * jitter is dropped.
	 */
	private static final float TOUCH_TOLERANCE = 4;
	/**记录起始坐标点**/
	private Point[] startAndEndPoints = new Point[2];
	/**
	 * Display density, set in initDraw and used by fillPath to turn the band and dot widths from
	 * dp into pixels.
	 */
	float scale =1;
	public enum DrawOutline{
		OUTLINE_CLOSE,//近似闭合
		OUTLINE_UNCLOSE,//近似线性
		OUTLINE_POINT,//近似点
		OUTLINE_ERROR//错误
	}
	public MapDrawSearchView(Context context) {
		super(context);
		mContext = context;
		initDraw();
	}

	public MapDrawSearchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initDraw();
	}

	public MapDrawSearchView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		initDraw();
	}

	//初始化绘制控件
	private void initDraw() {
		mPaint = new Paint();//画笔
		mPaint.setAntiAlias(true);
		mPaint.setDither(true);
		mPaint.setColor(Color.parseColor("#4000a0e9"));
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeJoin(Paint.Join.ROUND);//设置画笔样式，圆角
		mPaint.setStrokeCap(Paint.Cap.ROUND);//设置画笔样式，圆角
		mPaint.setStrokeWidth(mStrokeWidth);
		borderPaint = new Paint();
		borderPaint.set(mPaint);
		borderPaint.setColor(Color.parseColor("#4dc3f4"));
		borderPaintBitmap = new Paint();
		borderPaintBitmap.set(mPaint);
		borderPaintBitmap.setColor(Color.parseColor("#4dc3f4"));
		mEmboss = new EmbossMaskFilter(new float[]{1, 1, 1},
				0.4f, 6, 3.5f);
		mBlur = new BlurMaskFilter(8, BlurMaskFilter.Blur.NORMAL);
		mPath = new Path();
		mBitmapPaint = new Paint(Paint.DITHER_FLAG);
		scale=  mContext.getResources().getDisplayMetrics().density;
	}

	/**
	 * 初始化画笔背景边框
	 */
	private void initBorderPath(){
		// Traces a rectangle around the whole view at its current size; onDraw builds it lazily
		// because the size is not known in the constructor.
		borderPath = new Path();
		borderPath.moveTo(0, 0);
		borderPath.lineTo(getWidth(), 0);
		borderPath.lineTo(getWidth(), getHeight());
		borderPath.lineTo(0, getHeight());
		borderPath.close();
	}

	/**
	 * 设置画笔颜色
	 * @param color
	 */
	public void setDrawColor(int color){
		mColor = color;
		mPaint.setColor(mColor);
	}

	/**
	 * 设置画笔宽度
	 * @param width
	 */
	public void setDrawStrokeWidth(float width){
		mStrokeWidth = width;
		mPaint.setStrokeWidth(mStrokeWidth);
	}

	private void initBitmap(){
		try{
			// Bitmap.createBitmap throws IllegalArgumentException for a zero width or height, such
			// as before layout; mBitmap is then left null.
			mBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
			mBitmaps.add(new SoftReference<Bitmap>(mBitmap));
		}catch (IllegalArgumentException e){
			e.printStackTrace();
		}
	}

	/**
	 * 回收{@Bitmap},并将{@Bitmap}置空
	 */
	public  void recycleBitmap(){

		// Removes every tracked reference; bitmaps already cleared by the garbage collector come
		// back null and are skipped, and already recycled ones are not recycled twice.
		Iterator<SoftReference<Bitmap>> i = mBitmaps.iterator();
		while (i.hasNext()) {
			Bitmap b = i.next().get();
			i.remove();
			if ((b != null)) {
				if(!b.isRecycled())
					b.recycle();
			}
		}
		mBitmap = null;
	}

	/**
	 * 清除画布，重新绘制
	 */
	public void resetCanvas() {
		// Order matters: old bitmaps are recycled before a new one of the current view size is
		// created, and mCanvas is rebound to the new bitmap so later fills land on it.
		recycleBitmap();
		borderPath.reset();
		mPath.reset();
		initBitmap();
		mCanvas = new Canvas(mBitmap);
		invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(Color.TRANSPARENT);
		if(borderPath == null)
			initBorderPath();
		canvas.drawPath(borderPath,borderPaint);
		// Until the first touch creates a bitmap, and after destroy, only the border is drawn.
		if(null==mBitmap||mBitmap.isRecycled()){
			return;
		}
		canvas.drawBitmap(mBitmap, 0, 0, mBitmapPaint);
		// Draws the in-progress stroke live on the screen canvas; the bitmap only receives it at
		// touch-up.
		canvas.drawPath(mPath, mPaint);
	}

	/**
	 * 设置 加载图片是的坐标偏移量
	 * @param XOffset
	 * @param YOffset
	 */
	public void setOffset(int XOffset, int YOffset){
		this.YOffset = YOffset;
		this.XOffset = XOffset;
	}

	public Point getOffset(){
		return new Point(XOffset,YOffset);
	}

	private void touch_start(float x, float y) {
		// Every new stroke wipes the previous one, so the view only ever holds one drawn region.
		resetCanvas();
		mPath.reset();
		mPath.moveTo(x, y);
		mX = x;
		mY = y;
		startAndEndPoints[0] = new Point((int)x,(int)y);
	}

	private void touch_move(float x, float y) {
		float dx = Math.abs(x - mX);
		float dy = Math.abs(y - mY);
		if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
			// Curves through the last accepted point to the midpoint to smooth the stroke; e.g.
			// last (10,10), touch at (16,12): dx is 6 ≥ 4, so a curve controlled by (10,10) ends
			// at (13,11), and (16,12) becomes the last point.
			mPath.quadTo(mX, mY, (x + mX)/2, (y + mY)/2);
			mX = x;
			mY = y;
		}
	}

	private void touch_up() {
        // Ends the path at the last accepted point, which can lie up to the tolerance away from
        // where the finger actually lifted.
        mPath.lineTo(mX, mY);
		startAndEndPoints[1] = new Point((int)mX,(int)mY);
		fillPath(getDrawOutline());
		// After the fill, the outline is drawn on top of it into the bitmap in the border colour.
		mCanvas.drawPath(mPath, borderPaintBitmap);
		if (drawListener!=null)
			drawListener.drawFinish();
	}
	private void fillPath(DrawOutline drawOutline) {
		if (drawOutline == DrawOutline.OUTLINE_ERROR) {
			Toast.makeText(mContext,"请重新绘画",Toast.LENGTH_SHORT).show();
		}
		switch (drawOutline) {
		case OUTLINE_CLOSE:
			// Closing joins the end back to the start so the FILL style paints the enclosed area.
			mPath.close();
			mPaint.setStyle(Paint.Style.FILL);
			mCanvas.drawPath(mPath, mPaint);
			break;
		case OUTLINE_UNCLOSE:
			// An open stroke becomes an 80 dp wide band; the width is restored right after so the
			// live stroke keeps its normal width.
			mPaint.setStrokeWidth(80 * scale);
			mCanvas.drawPath(mPath, mPaint);
			mPaint.setStrokeWidth(mStrokeWidth);
			break;
		case OUTLINE_POINT:
			JxLogUtil.e("xx" ,"---fillPath----OUTLINE_POINT---");
			// A dot becomes a 100 dp point, drawn round because the cap is ROUND.
			mPaint.setStrokeWidth(100 * scale);
			mCanvas.drawPoint(mX, mY, mPaint);
			mPaint.setStrokeWidth(mStrokeWidth);
			break;

		default:
			break;
		}

		// Restores the stroke style after a CLOSE fill, so onDraw and later strokes outline rather
		// than fill.
		mPaint.setStyle(Paint.Style.STROKE);
	}
	/**
	 * 获取Bitmap
	 * @return mBitmap
	 */
	public Bitmap getBitmap()
	{
		return mBitmap;
	}
	/**
	 * 获取BitmapDrawable
	 * @return
	 */
	public BitmapDrawable getBitmapDrawable(){
		if(mBitmap == null)
			return null;
		return new BitmapDrawable(mBitmap);
	}
	/**
	 * 获取矩形relectF
	 * @return
	 */
	public RectF getRectF(){
		// Holds the path bounds computed at the last touch-up, in view coordinates; the same
		// object is returned each time.
		return bounds;
	}
	/**
	 * 获取绘画的类型
	 * @return
     */
	private DrawOutline getDrawOutline(){
		if (startAndEndPoints == null || startAndEndPoints.length!=2)
			return DrawOutline.OUTLINE_ERROR;
		mPath.computeBounds(bounds, false);
		Point leftPoint = new Point((int)bounds.left,(int)bounds.top);
		Point rightPoint = new Point((int)bounds.right,(int)bounds.bottom);
		// Compares the gap between start and end with the diagonal of the path's bounding box: a
		// 300×400 box has diagonal 500, so a gap of 200 (400 ≤ 500) counts as closed and a gap of
		// 300 (600 > 500) as open.
		double diagonal = Math.sqrt(Math.pow((rightPoint.y - leftPoint.y), 2)
				+ Math.pow((rightPoint.x - leftPoint.x), 2));
		double distance = Math.sqrt(Math.pow((startAndEndPoints[1].y - startAndEndPoints[0].y), 2)
				+ Math.pow((startAndEndPoints[1].x - startAndEndPoints[0].x), 2));
		// A zero diagonal means the path never moved from its start, as with a tap.
		if (diagonal==0) {
			JxLogUtil.e("xx","-----OUTLINE_POINT------");
			return DrawOutline.OUTLINE_POINT;
		}else{
			if(2 * distance <=diagonal){
				JxLogUtil.e("xx","-----OUTLINE_CLOSE------");
				return DrawOutline.OUTLINE_CLOSE;
			}else{
				JxLogUtil.e("xx","-----OUTLINE_UNCLOSE------");
				return DrawOutline.OUTLINE_UNCLOSE;
			}

		}
	}
	/**
	 * 判断{@Point}是否在Bitmap上
	 * @param p
	 * @return
     */
	public boolean contains(Point p){
		if(mBitmap == null || p == null)
			return false;
		// Subtracting the offset maps the point onto the bitmap; e.g. offset (100,50) and point
		// (130,70) test pixel (30,20).
		if(    (p.x - XOffset >= 0)
			&& (p.y - YOffset >= 0)
			&& (p.x - XOffset <= mBitmap.getWidth())
			&& (p.y - YOffset <= mBitmap.getHeight())){
		}else{
			JxLogUtil.e("yfz","----contains---false-----------");
			return false;
		}
		// The check above admits x equal to the width or y equal to the height, which getPixel
		// rejects with an exception; that case is caught here and yields false.
		try{
			int color = mBitmap.getPixel(p.x - XOffset, p.y - YOffset);
			// Any non-zero pixel means something was painted there, since a new ARGB_8888 bitmap
			// starts fully transparent.
			if(color != 0){
				JxLogUtil.e("yfz","----contains---pointColor-----------" + color);
				return true;
			}
		}catch (Exception e){
			JxLogUtil.e("yfz","----contains---false-------e----" + e.toString());
			e.printStackTrace();
		}
		return false;
	}
	public void destroy(){
		recycleBitmap();
		mBitmap = null;
	}

	public void resetView(){
		resetCanvas();
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touch_start(x, y);
			invalidate();
			break;
		case MotionEvent.ACTION_MOVE:
			touch_move(x, y);
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			touch_up();
			invalidate();
			break;
		}
		// Returning true for every action keeps the view receiving the rest of the gesture after
		// ACTION_DOWN.
		return true;
	}
	private DrawStatusListener drawListener;

	public void setDrawStatusListener(DrawStatusListener drawStatusListener) {
		this.drawListener = drawStatusListener;
	}

	public interface DrawStatusListener{
		/**
		 * Called at the end of each touch-up, once the region has been painted into the bitmap.
		 */
		void drawFinish();
	}
}
