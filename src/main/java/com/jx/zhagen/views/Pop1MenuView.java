/*
 * The view inflates a layout holding one ListView, fills it through MenuItemAdapter with the
 * selected and normal row backgrounds, then marks and scrolls to the stored index. selects is the
 * caller's own list when one is given, so a tap writes into it before the listener receives that
 * list and a one-element list with the tapped item's name, together with title and line.
 */
package com.jx.zhagen.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.jx.zhagen.R;
import com.jx.zhagen.adapter.MenuItemAdapter;
import com.jx.zhagen.impl.PopMenuView;
import com.jx.zhagen.impl.PopMenuViewOnSelectListener;
import com.jx.zhagen.model.MenuItem;

import java.util.ArrayList;

/**
 * One-column picker over flat items. selects holds [chosen index]; a tap stores the new index and
 * reports it with the chosen name.
 */
public class Pop1MenuView extends LinearLayout implements PopMenuView {
	private ListView listView;
	private MenuItemAdapter adapter;
	private ArrayList<MenuItem> menuItems;
	private SparseArray<Integer> backgrounds;
	private ArrayList<Integer> selects;
	private String title;
	private int line;
	private PopMenuViewOnSelectListener mOnSelectListener;

	public Pop1MenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * backgrounds must hold keys 0 and 1 (selected and normal row). selects may be null, which
	 * selects the first item. line is handed back to the listener.
	 */
	public Pop1MenuView(Context context, ArrayList<MenuItem> menuList,
			SparseArray<Integer> backgrounds, ArrayList<Integer> selects, String title, int line) {
		super(context);
		this.menuItems = menuList;
		this.backgrounds = backgrounds;
		this.selects = selects;
		this.title = title;
		this.line = line;
		init(context);
	}

	private void init(Context context) {
		// The layout is attached to this view, so findViewById below finds its list.
		LayoutInflater.from(context).inflate(R.layout.apps_view_1region_line1, this, true);
		listView = (ListView) findViewById(R.id.listView);
		if (selects == null) {
			selects = new ArrayList<Integer>();
			selects.add(0);
		}
		adapter = new MenuItemAdapter(context, menuItems, backgrounds.get(0), backgrounds.get(1));
		adapter.setSelectedPositionNoNotify(selects.get(0));
		listView.setAdapter(adapter);
		adapter.setOnItemClickListener(new MenuItemAdapter.OnItemClickListener() {

			@Override
			public void onItemClick(View view, int position) {
				// Only index 0 is used; it is updated before the listener runs, so getSelects sees
				// the new position.
				selects.set(0, position);
				ArrayList<String> allName = new ArrayList<String>();
				allName.add(menuItems.get(position).getName());
				if (mOnSelectListener != null) {
					mOnSelectListener.getSelects(selects, line);
					mOnSelectListener.getValue(allName, title, line);
				}
			}
		});
		// A stored index below 0 leaves the list at its top; any other is scrolled into view.
		if (selects.get(0) > -1) {
			listView.setSelection(selects.get(0));
		}
	}

	@Override
	public void setPopMenuViewOnSelectListener(PopMenuViewOnSelectListener onSelectListener) {
		this.mOnSelectListener = onSelectListener;
	}
}
