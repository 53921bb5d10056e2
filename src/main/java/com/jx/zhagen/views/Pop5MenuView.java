/*
 * Builds a three-row horizontal picker. Menu items are split by code "1", "2" and "3" into rows of
 * tappable TextView buttons, and each row sits in its own HorizontalScrollView. The shared selects
 * list holds one 0-based index per row. Tapping a button moves the highlight, scrolls the row and
 * writes the new index back into that list. Worker threads post messages to mHandler so each row
 * scrolls to its starting selection, and one message reports the view's measured height. The
 * commit button reports the indices, then the selected names, to the listener, passing title and
 * line back unchanged.
 */
package com.jx.zhagen.views;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jx.zhagen.R;
import com.jx.zhagen.impl.PopMenuView;
import com.jx.zhagen.impl.PopMenuViewOnSelectListener;
import com.jx.zhagen.model.MenuItem;
import com.jx.zhagen.utils.JxLogUtil;
import com.jx.zhagen.utils.JxOwenYanfUtill;

import java.util.ArrayList;

/**
 * Row state lives only in children1Item to children3Item and in selects; the buttons keep no
 * record of their own, so selects must stay in step with the highlighted buttons.
 */
public class Pop5MenuView extends LinearLayout implements PopMenuView {
	private static final String TAG = Pop2MenuView.class.getSimpleName();
	private PopMenuViewOnSelectListener mOnSelectListener;
	/**
	 * Filled by init in menuItems order; the item at list index k is shown by the button tagged
	 * k+1.
	 */
	private ArrayList<MenuItem> children1Item = new ArrayList<MenuItem>();
	private ArrayList<MenuItem> children2Item = new ArrayList<MenuItem>();
	private ArrayList<MenuItem> children3Item = new ArrayList<MenuItem>();
	/**
	 * Rebuilt on every commit click with exactly three entries, one per row, and null for any row
	 * whose stored index is out of range.
	 */
	private ArrayList<String> allName ;
	private String firstName;
	private String secondName;
	private String thirdName;
	private SparseArray<ArrayList<MenuItem>> childrenItems = new SparseArray<ArrayList<MenuItem>>();
	private SparseArray<ArrayList<MenuItem>> children2Items = new SparseArray<ArrayList<MenuItem>>();
	private ArrayList<MenuItem> menuItems;
	private SparseArray<Integer> backgrounds;
	/**
	 * One 0-based index per row, with row 1 at position 0. The list passed in is stored and
	 * changed in place with set, so the caller sees every tap. A null list is replaced by [0, 0,
	 * 0] in init.
	 */
	private ArrayList<Integer> selects;
	private String title;
	/**
	 * Handed back unchanged, together with title, in every listener callback, so the receiver can
	 * tell which menu answered.
	 */
	private int line;
	private Context mContextMain;
	/**
	 * Always this view; the handler passes it to customMeasureHeight for the height callback.
	 */
	private Pop5MenuView mContext;
	private int width;
	private HorizontalScrollView mZgHoriLvOne;
	private HorizontalScrollView mZgHoriLvThree;
	private HorizontalScrollView mZgHoriLvTwo;
	private LinearLayout mLinearLayoutTwo;
	private LinearLayout mLinearLayoutFrist;
	private LinearLayout mLinearLayoutThree;
	private TextView mTextViewTwo;
	private Button mButtonCommit;
	private TextView mTextViewFrist;
	private TextView mTextViewThree;
	private TextView mTextViewLocation;
	private TextView mTextViewSubway;
	private int height;

	/**
	 * Stores the arguments before init runs, because init reads menuItems and selects, and the
	 * click handlers later read title and line.
	 */
	public Pop5MenuView(Context context, ArrayList<MenuItem> menuList,
			SparseArray<Integer> backgrounds, ArrayList<Integer> selects, String title,
			int line ) {
		super(context);
		this.mContextMain = context;
		this.menuItems = menuList;
		this.backgrounds = backgrounds;
		this.selects = selects;
		this.title = title;
		this.line = line;
		this.mContext = this;
		width = JxOwenYanfUtill.getwidth(getContext());
		height = JxOwenYanfUtill.getheight(getContext());
		JxLogUtil.e("dev是", width+"");
		init(context);
	}

	/**
	 * With an empty item list and null selects, init builds three empty rows and the default [0,
	 * 0, 0] selection; title stays null and line stays 0.
	 */
	public Pop5MenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContextMain = context;
		this.menuItems = new ArrayList<MenuItem>();
		this.mContext = this;
		init(context);
	}

	/**
	 * Order matters: the layout is inflated before findViewById, items are bucketed before the
	 * rows are built, and selects is made non-null before any row reads it.
	 */
	private void init(Context context) {
		LayoutInflater layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutInflater.inflate(R.layout.apps_view_5region_new, this, true);
		mZgHoriLvOne = (HorizontalScrollView) findViewById(R.id.mZgHoriLvOne);
		mZgHoriLvTwo = (HorizontalScrollView) findViewById(R.id.mZgHoriLvTwo);
		mZgHoriLvThree = (HorizontalScrollView) findViewById(R.id.mZgHoriLvThree);
		mLinearLayoutThree = (LinearLayout) findViewById(R.id.mLinearLayoutThree);
		mLinearLayoutTwo = (LinearLayout) findViewById(R.id.mLinearLayoutTwo);
		mLinearLayoutFrist = (LinearLayout) findViewById(R.id.mLinearLayoutFrist);
		mTextViewThree = (TextView) findViewById(R.id.mTextViewThree);
		mTextViewTwo = (TextView) findViewById(R.id.mTextViewTwo);
		mTextViewFrist = (TextView) findViewById(R.id.mTextViewFrist);
		mButtonCommit = (Button) findViewById(R.id.mButtonCommit);
		// Does nothing without a listener. getSelects gets the live selects list first, then the
		// names are collected and getValue is called. For example, rows of sizes 3, 2 and 4 with
		// selects [1, 5, 0] give the names of row 1's second item, null, and row 3's first item.
		mButtonCommit.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if (mOnSelectListener != null) {
					mOnSelectListener.getSelects(selects, line);
					allName = new ArrayList<String>();
					addSelectedName(children1Item, selects.get(0));
					addSelectedName(children2Item, selects.get(1));
					addSelectedName(children3Item, selects.get(2));
					mOnSelectListener.getValue(allName, title, line);
				}
			}
		});

		// Items whose code is not exactly "1", "2" or "3" are dropped; calling equals on the
		// literal keeps a null code from throwing.
		for (MenuItem iterable_element : menuItems) {
			if ("1".equals(iterable_element.getCode())) {
				children1Item.add(iterable_element);
			} else if ("2".equals(iterable_element.getCode())) {
				children2Item.add(iterable_element);
			} else if ("3".equals(iterable_element.getCode())) {
				children3Item.add(iterable_element);
			} 
		}
		// Each selects entry picks the button highlighted at start, so it must be a valid index
		// into its row; otherwise getChildAt yields no view and no button is highlighted.
		if (selects == null) {
			selects = new ArrayList<Integer>();
			selects.add(0);
			selects.add(0);
			selects.add(0);
		}
		initFristListView(context);
		initSecondListView(context);
		initThridListView(context);
		// handleMessage runs on the handler's thread, so it cannot run until the constructing code
		// returns to the looper. A listener set right after construction, as
		// PopMenuFragment.onCreate does, therefore still receives setBacHeight.
		new Thread(new Runnable() {
			@Override
			public void run() {
                mHandler.sendEmptyMessage(4);
			}
		}).start();

	}

	/**
	 * Button k (1-based) carries tag k and is fetched as child k, so list index j maps to child
	 * j+1. Each button is 90 dp wide with a 10 dp right margin, which gives the 100 dp step that
	 * setScroll relies on.
	 */
	private void initSecondListView(Context context) {
		for (int i=1;i<children2Item.size()+1;i++) {
			TextView textview = new TextView(context);
			textview.setText(children2Item.get(i-1).getName());
			textview.setTag(i);
			JxLogUtil.e("zaijian", textview.getWidth()+"");
			textview.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.apps_houselist_more_btn_bac));
			textview.setWidth(JxOwenYanfUtill.dip2px(context, 90));
			textview.setHeight(JxOwenYanfUtill.dip2px(context, 34));
			textview.setGravity(Gravity.CENTER);
			LayoutParams vlp2=new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			vlp2.rightMargin= JxOwenYanfUtill.dip2px(context, 10);
			textview.setLayoutParams(vlp2);
			textview.setOnClickListener(new OnClickListener(){
			
					@Override
					public void onClick(View v) {
						JxLogUtil.e("tag", v.getTag()+"");
						int i = (Integer) v.getTag();
							// The previous highlight is looked up from selects before that entry
							// is overwritten below. If it is the tapped button itself, it is reset
							// and then highlighted again, so it stays selected.
							TextView select =(TextView) mLinearLayoutTwo.getChildAt(selects.get(1)+1);
							TextView select1 =(TextView) mLinearLayoutTwo.getChildAt(i);
							setSelectTextView(context, select, select1);
							setScroll(i, mZgHoriLvTwo, mLinearLayoutTwo);
						// Stored 0-based: tag 3 becomes index 2.
						selects.set(1, i-1);
					}

					
					
				});
			mLinearLayoutTwo.addView(textview);
		}
		 // Initial highlight. It is skipped when the stored index has no button, e.g. index 3 in a
		 // row of 3 buttons asks for child 4.
		 TextView tv = (TextView) mLinearLayoutTwo.getChildAt(selects.get(1)+1);
		 if (tv != null) setSelectTextView(context, tv);
			// The 100 ms sleep on a worker thread delays the scroll to the starting selection
			// until after init has finished; message 2 targets row 2.
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					mHandler.sendEmptyMessage(2);
				}
			}).start();
		
		 
	}

	/**
	 * Same construction as row 2, applied to children3Item, selects position 2, mLinearLayoutThree
	 * and message 3.
	 */
	private void initThridListView(Context context) {
		for (int i=1;i<children3Item.size()+1;i++) {
			TextView textview = new TextView(context);
			textview.setText(children3Item.get(i-1).getName());
			textview.setTag(i);
			JxLogUtil.e("zaijian", textview.getWidth()+"");
			textview.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.apps_houselist_more_btn_bac));
			textview.setWidth(JxOwenYanfUtill.dip2px(context, 90));
			textview.setHeight(JxOwenYanfUtill.dip2px(context, 34));
			textview.setGravity(Gravity.CENTER);
			LayoutParams vlp2=new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			vlp2.rightMargin= JxOwenYanfUtill.dip2px(context, 10);
			textview.setLayoutParams(vlp2);
			textview.setOnClickListener(new OnClickListener(){
			
					@Override
					public void onClick(View v) {
					JxLogUtil.e("tag", v.getTag()+"");
					int i = (Integer) v.getTag();
					TextView select =(TextView) mLinearLayoutThree.getChildAt(selects.get(2)+1);
					TextView select1 =(TextView) mLinearLayoutThree.getChildAt(i);
					setSelectTextView(context, select, select1);
					setScroll(i, mZgHoriLvThree, mLinearLayoutThree);
					selects.set(2, i-1);
					}
					
				});
			mLinearLayoutThree.addView(textview);
		}
		 TextView tv = (TextView) mLinearLayoutThree.getChildAt(selects.get(2)+1);
		 if (tv != null) setSelectTextView(context, tv);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				mHandler.sendEmptyMessage(3);
			}
		}).start();
		 
		
	}

	/**
	 * Row 1 counterpart of the other rows, using children1Item, selects position 0 and message 1;
	 * it is built before rows 2 and 3.
	 */
	private void initFristListView(Context context) {
		for (int i=1;i<children1Item.size()+1;i++) {
			TextView textview = new TextView(context);
			textview.setText(children1Item.get(i-1).getName());
			textview.setTag(i);
			JxLogUtil.e("zaijian", textview.getWidth()+"");
			textview.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.apps_houselist_more_btn_bac));
			textview.setWidth(JxOwenYanfUtill.dip2px(context, 90));
			textview.setHeight(JxOwenYanfUtill.dip2px(context, 34));
			textview.setGravity(Gravity.CENTER);
			textview.setRight(JxOwenYanfUtill.dip2px(context, 10));
			LayoutParams vlp2=new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			vlp2.rightMargin= JxOwenYanfUtill.dip2px(context, 10);
			textview.setLayoutParams(vlp2);
			textview.setOnClickListener(new OnClickListener(){
			
					@Override
					public void onClick(View v) {
						JxLogUtil.e("tag", v.getTag()+"");
						int i = (Integer) v.getTag();
						TextView select =(TextView) mLinearLayoutFrist.getChildAt(selects.get(0)+1);
						TextView select1 =(TextView) mLinearLayoutFrist.getChildAt(i);
						setSelectTextView(context, select, select1);
						setScroll(i, mZgHoriLvOne, mLinearLayoutFrist);
						selects.set(0, i-1);
					}
					
						
				});
			mLinearLayoutFrist.addView(textview);
		}
		 TextView tv = (TextView) mLinearLayoutFrist.getChildAt(selects.get(0)+1);
		 if (tv != null) setSelectTextView(context, tv);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				mHandler.sendEmptyMessage(1);
			}
		}).start();
		
		 
	}
	/**
	 * Scrolls so the button with tag i sits at the left edge. The offset is (i - 1) * 100 dp, the
	 * 90 dp width plus 10 dp margin per button, so tag 3 gives 200 dp. HorizontalScrollView clamps
	 * the target, so the last buttons may not reach the edge.
	 */
	private void setScroll(int i, HorizontalScrollView hor, LinearLayout ll) {
			hor.smoothScrollTo(JxOwenYanfUtill.dip2px(mContextMain, (i-1)*100), 0);
		}

	
	/**
	 * Highlights one button without resetting another; used for the initial selection of each row.
	 */
	private void setSelectTextView(Context context, TextView select1) {
		setSelectTextView(context, null, select1);
	}

	/**
	 * Appends the name at index, or null when index is negative or past the end, so each call adds
	 * exactly one entry.
	 */
	private void addSelectedName(ArrayList<MenuItem> items, int index) {
		allName.add(index >= 0 && index < items.size() ? items.get(index).getName() : null);
	}
	/**
	 * Resets select to the normal background and colour when it is given, then highlights select1,
	 * which must be non-null.
	 */
	private void setSelectTextView(Context context, TextView select,
			TextView select1) {
		if (select != null) {
			select.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.apps_houselist_more_btn_bac));
			select.setTextColor(context.getResources().getColor(R.color.iamgeindex));
			select.setGravity(Gravity.CENTER);
		}
		select1.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.apps_houselist_more_btn_selcct));
		select1.setTextColor(context.getResources().getColor(R.color.mywhite));
		select1.setGravity(Gravity.CENTER);
		
	}
	@Override
	public void setPopMenuViewOnSelectListener(
			PopMenuViewOnSelectListener onSelectListener) {
		this.mOnSelectListener = onSelectListener;
	}

	/**
	 * Created by a field initializer, which runs before the constructor body, so it exists when
	 * init starts its threads. It is bound to the constructing thread's looper, so the view calls
	 * in handleMessage run on that thread.
	 */
	Handler mHandler  = new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message arg0) {
			// Cases 1 to 3 scroll a row to its stored selection, where index + 1 turns it back
			// into a tag. Case 4 passes the measured height to the listener, if one is set.
			switch (arg0.what) {
			case 1:
				setScroll(selects.get(0) + 1, mZgHoriLvOne, mLinearLayoutFrist);
				JxLogUtil.e("dev@@@", "1");
				break;
			case 2:
				setScroll(selects.get(1) + 1, mZgHoriLvTwo, mLinearLayoutTwo);
				JxLogUtil.e("dev@@@", "2");
				break;
			case 3:
				setScroll(selects.get(2) + 1, mZgHoriLvThree, mLinearLayoutThree);
				JxLogUtil.e("dev@@@", "3");
				break;
			case 4:
				if (mOnSelectListener != null) {
					mOnSelectListener.setBacHeight(JxOwenYanfUtill
							.customMeasureHeight(mContext));
				}
				break;
			default:
				break;
			}
			// Returning false lets Handler go on to call its own handleMessage.
			return false;
		}
	});
	
}
