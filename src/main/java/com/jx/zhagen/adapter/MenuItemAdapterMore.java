/*
 * Adapts a list of MenuItem names into rows that work in one of three modes, set through setSelect
 * and held in mIsFeature. In mode 0 one row, selectedPos, is drawn highlighted; in mode 1 every
 * row shows a checkbox, checked when its position is in selects; in mode 2 rows are plain text,
 * coloured as selected when in selects. Every row's text and checkbox share one click listener,
 * which reads the position tag set in getView, updates selectedPos through setSelectedPosition and
 * then calls the registered OnItemClickListener. Selection lists are kept by the adapter and
 * changed only by the caller through the setters, apart from the click path.
 */
package com.jx.zhagen.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jx.zhagen.R;
import com.jx.zhagen.model.MenuItem;

import java.util.ArrayList;
import java.util.List;

public class MenuItemAdapterMore extends BaseAdapter {

	private Context mContext;
	private List<MenuItem> mListData;

	private LayoutInflater mInflater;
	/**
	 * -1 means no row is selected.
	 */
	private int selectedPos = -1;// 表示选定的item的位置
	private String selectedText = "";// 表示选定的item的text
	private float textSize = 0;

	private Drawable selectedDrawble;
	private Drawable normalDrawbleId;

	private Drawable selectBack;

	private Drawable indexBack;
	/**
	 * Names collected by setSelectedTexts, with no duplicates.
	 */
	private ArrayList<String> selectedTexts = new ArrayList<String>();
	private int mIsFeature = 0;
    /**
     * In mode 1 this is a 12-slot list where slot i holds i when row i is checked and -1
     * otherwise; in other modes it is a plain list of positions.
     */
    private ArrayList<Integer> selects = new ArrayList<Integer>();

	public MenuItemAdapterMore(Context context, List<MenuItem> listData,
			int sId, int nId) {
		this.mContext = context;
		this.mListData = listData;
		this.selectedDrawble = context.getResources().getDrawable(sId);
		this.normalDrawbleId = context.getResources().getDrawable(nId);
		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		init();
	}

	public ArrayList<Integer> getSelects() {
		return selects;
	}

	/**
	 * A value of -1 is ignored in mode 1; because the value doubles as a slot index, mode 1 works
	 * for positions 0 through 11.
	 */
	public void setSelects(Integer selects) {
		// Mode 1 toggles: calling with 3 twice sets slot 3 to 3, then back to -1.
		if (mIsFeature == 1) {
			if (selects > -1) {
				if (this.selects.contains(selects)) {
					this.selects.set(selects, -1);
				} else {
					this.selects.set(selects, selects);
				}
			}

		} else {
			// Outside mode 1 positions are only added, never removed, and duplicates are skipped.
			if (!this.selects.contains(selects)) {
				this.selects.add(selects);
			}
		}
	}

	public Drawable getSelectBack() {
		return selectBack;
	}

	public void setSelectBack(int selectBack, int indexBack) {
		this.selectBack = mContext.getResources().getDrawable(selectBack);
		this.indexBack = mContext.getResources().getDrawable(indexBack);
	}

	private View.OnClickListener onClickListener;

	private void init() {
		onClickListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The tag is the row position set in getView, so the listener needs no per-row
				// state.
				selectedPos = (Integer) v.getTag();

				setSelectedPosition(selectedPos);
				if (mOnItemClickListener != null) {
					mOnItemClickListener.onItemClick(v, selectedPos);
				}
			}
		};
	}

	/**
	 * Positions at or past the list size are ignored entirely; -1 clears the highlight but leaves
	 * selectedText unchanged.
	 */
	public void setSelectedPosition(int pos) {
		if (mListData != null && pos < mListData.size()) {
			selectedPos = pos;
			if (pos > -1) {
				selectedText = mListData.get(pos).getName();
			}
			notifyDataSetChanged();
		}
	}

	/**
	 * Unlike setSelectedPosition, this accepts any position and does not redraw the list.
	 */
	public void setSelectedPositionNoNotify(int pos) {
		selectedPos = pos;
		if (mListData != null && pos < mListData.size() && pos > -1) {
			selectedText = mListData.get(pos).getName();
		}

	}

	/**
	 * -1 clears all collected names; other positions append the item's name if not already
	 * present, without redrawing.
	 */
	public void setSelectedTexts(int pos) {
		if (pos == -1) {
			selectedTexts.clear();
			selectedText = "";
		} else {
			if (mListData != null && pos < mListData.size()) {
				selectedText = mListData.get(pos).getName();
				if (!selectedTexts.contains(selectedText)) {
					selectedTexts.add(selectedText);
				}
			}
		}
	}

	/**
	 * Returns -1 when the stored position is past the list end, such as 5 with three items.
	 */
	public int getSelectedPosition() {
		return (mListData != null && selectedPos < mListData.size()) ? selectedPos
				: -1;
	}

	public void setTextSize(float tSize) {
		this.textSize = tSize;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.jx_zhagen_select_item_more, parent, false);
			holder = new ViewHolder();
			holder.tv = (TextView) convertView.findViewById(R.id.itemText);
			holder.mCheckBoxFeature = (CheckBox) convertView
                    .findViewById(R.id.mCheckBoxFeature);
			holder.postion = position;
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		WindowManager wm = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		// Every row's text view is widened to the full display width.
		int width = wm.getDefaultDisplay().getWidth();
		holder.tv.setWidth(width);
		// TextView.setHeight takes pixels, so this is 48 pixels whatever the screen density.
		holder.tv.setHeight(48);
		String mString = "";
		if (mListData != null && position < mListData.size()) {
			mString = mListData.get(position).getName();
		}
		if (mIsFeature == 1) {
            holder.mCheckBoxFeature.setTag(position);// 设置id
            holder.mCheckBoxFeature.setText(mString);
            // A text size of 0 means keep the size from the layout; any other value is applied in
            // sp.
            if (textSize != 0) {
                holder.mCheckBoxFeature.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            }

		} else {
			holder.tv.setTag(position);// 设置id
			if (textSize != 0) {
				holder.tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
			}
			holder.tv.setText(mString);
		}

		// In mode 1 the plain text view is hidden and only the checkbox shows, its checked state
		// and colours taken from selects.
		if (mIsFeature == 1) {
            if (selects.contains(position)) {
                holder.tv.setVisibility(View.GONE);
                holder.mCheckBoxFeature.setVisibility(View.VISIBLE);

                holder.mCheckBoxFeature.setChecked(true);

                holder.mCheckBoxFeature.setBackgroundColor(mContext
                        .getResources().getColor(
                                R.color.personal_white));
                holder.mCheckBoxFeature.setTextColor(mContext.getResources()
                        .getColor(R.color.selected));
            } else {
                holder.mCheckBoxFeature.setTextColor(mContext.getResources()
                        .getColor(R.color.select));
                holder.tv.setVisibility(View.GONE);
                holder.mCheckBoxFeature.setVisibility(View.VISIBLE);
                holder.mCheckBoxFeature.setChecked(false);
                holder.mCheckBoxFeature.setBackgroundColor(mContext
                        .getResources().getColor(
                                R.color.transparent));
            }

		} else {
			if (selectedPos == position) {
				holder.tv.setVisibility(View.VISIBLE);
				holder.mCheckBoxFeature.setVisibility(View.GONE);
				holder.tv.setTextColor(mContext.getResources().getColor(
						R.color.selected));
				holder.tv.setBackgroundColor(mContext.getResources().getColor(
						R.color.personal_white));
			} else {
				holder.tv.setVisibility(View.VISIBLE);
				holder.mCheckBoxFeature.setVisibility(View.GONE);
				holder.tv.setTextColor(mContext.getResources().getColor(
						R.color.select));
				holder.tv.setBackgroundColor(mContext.getResources().getColor(
						R.color.transparent));
			}
			// Mode 2 overrides the text colour chosen above, using selects instead of selectedPos;
			// the background still follows selectedPos.
			if (mIsFeature == 2) {
				if (selects.contains(position)) {
					holder.tv.setTextColor(mContext.getResources().getColor(
							R.color.selected));
				} else {
					holder.tv.setTextColor(mContext.getResources().getColor(
							R.color.select));
				}
			}
		}
		// Both views get the listener, so a click works whichever of them is visible.
		holder.tv.setOnClickListener(onClickListener);
        holder.mCheckBoxFeature.setOnClickListener(onClickListener);
		return convertView;
	}

	class ViewHolder {
		public TextView tv;// 用于显示text的widget
        public int postion;
        public CheckBox mCheckBoxFeature;// 用于显示复选框
	}

	public int isSelect() {
		return mIsFeature;
	}

	/**
	 * Entering mode 1 resets selects to twelve -1 slots, dropping any earlier selection; other
	 * modes leave selects as it is.
	 */
	public void setSelect(int isSelect) {
		if (isSelect == 1) {
            selects.clear();
            if (selects.size() == 0) {
                for (int i = 0; i < 12; i++) {
                    selects.add(-1);
                }
            }
		}
		this.mIsFeature = isSelect;
	}

	private OnItemClickListener mOnItemClickListener;

	/**
	 * Interface definition for a callback to be invoked when an menu item view
	 * is clicked.
	 */
	public interface OnItemClickListener {
		/**
		 * Called when a menu item view has been clicked.
		 * 
		 * @param view
		 *            The view that was clicked
		 * @param position
		 *            The position of the view in the list
		 */
		void onItemClick(View view, int position);
	}

	/**
	 * Register a callback to be invoked when a view is clicked.
	 * 
	 * @param l
	 *            the item consumer.
	 */
	public void setOnItemClickListener(OnItemClickListener l) {
		mOnItemClickListener = l;
	}

	public int getCount() {
		return mListData.size();
	}

	public Object getItem(int position) {
		return mListData.get(position);
	}

	/**
	 * Every row reports the same id, 0.
	 */
	public long getItemId(int position) {
		return 0;
	}
}
