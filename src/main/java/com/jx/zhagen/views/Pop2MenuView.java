/*
 * Shows a two-column picker in which tapping an entry of the first list fills the second list with
 * that entry's children, and tapping a child reports the choice to a PopMenuViewOnSelectListener.
 * The current pick lives in selects as [first index, second index], and that list is updated in
 * place, so a list passed to the constructor follows the clicks. Entry 1 of the first list is
 * picked on its own and reported at once. init needs menuItems, backgrounds and selects to be set
 * before it runs, which the list-taking constructor does.
 */
package com.jx.zhagen.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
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

public class Pop2MenuView extends LinearLayout implements PopMenuView {
    private static final String TAG = Pop2MenuView.class.getSimpleName();

    private ListView firstMenuListView;

    private ListView secondMenuListView;

    private ArrayList<MenuItem> menuItems;

    /**
     * Holds the children of the first-list entry now shown; it is refilled in place because this
     * same object is handed to the second adapter's constructor.
     */
    private ArrayList<MenuItem> childrenItem = new ArrayList<MenuItem>();

    /**
     * Child lists keyed by first-list position, built once in init; key 1 is never filled, so
     * get(1) would yield null.
     */
    private SparseArray<ArrayList<MenuItem>> childrenItems = new SparseArray<ArrayList<MenuItem>>();

    private MenuItemAdapter firstMenuListViewAdapter;

    private MenuItemAdapter secondMenuListViewAdapter;

    private PopMenuViewOnSelectListener mOnSelectListener;
    private int tEaraPosition = 0;
    private int tBlockPosition = 0;

    /**
     * Keys 0 and 1 go to the first adapter, keys 2 and 3 to the second.
     */
    private SparseArray<Integer> backgrounds;
    private String title; //主标题
    private int line; //第几排


    private String firstName; //第一项
    private String secondName;//第二项
    /**
     * Starts with one entry and gains a "first,second" string on each final pick; it is never
     * cleared, so the listener receives the whole history.
     */
    private ArrayList<String> allName;

    private ArrayList<Integer> selects;

    public Pop2MenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    public Pop2MenuView(Context context, ArrayList<MenuItem> menuList, SparseArray<Integer> backgrounds,
                        ArrayList<Integer> selects, String title, int line) {
        super(context);

        this.menuItems = menuList;
        this.backgrounds = backgrounds;
        this.selects = selects;
        this.title = title;
        this.line = line;
        init(context);
    }

    private void init(Context context) {
        final LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.apps_view_2region, this, true);
        firstMenuListView = (ListView) findViewById(R.id.listView);
        secondMenuListView = (ListView) findViewById(R.id.listView2);

        // item 1 is the "no area limit" entry and has no children
        for (int i = 0; i < menuItems.size(); i++) {
            if (i!=1) {
                childrenItems.put(i, menuItems.get(i).getChildMenuItems());
            }
        }

        // Without a caller list the view opens on first entry 0 with no child picked, that is [0,
        // -1].
        if (selects == null) {
            selects = new ArrayList<Integer>();
            selects.add(0);
            selects.add(-1);
        }

        allName = new ArrayList<String>();
        allName.add("");

        firstMenuListViewAdapter = new MenuItemAdapter(context, menuItems,
                backgrounds.get(0), backgrounds.get(1), true);

        // A negative first index highlights nothing and leaves firstName null.
        if (selects.get(0) > -1) {
            firstMenuListViewAdapter.setSelectedPositionNoNotify(
                    selects.get(0));
            firstName = menuItems.get(selects.get(0)).getName();
        }
        firstMenuListView.setAdapter(firstMenuListViewAdapter);

        firstMenuListViewAdapter.setOnItemClickListener(new MenuItemAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View v, int position) {

                if (position == 1) {
                    firstName = "不限区域";
                    secondName = "不限区域";
                    // Only the first index changes here; selects[1] keeps its old value while both
                    // names get the same text.
                    selects.set(0, position);
                    allName.add(firstName+","+secondName);
                    if (mOnSelectListener != null) {
                        mOnSelectListener.getSelects(selects, line);
                        mOnSelectListener.getValue(allName,title,line);
                    }
                } else {
                    secondMenuListView.setVisibility(VISIBLE);
                    // Clearing and refilling instead of replacing keeps the list object the second
                    // adapter was built with.
                    childrenItem.clear();
                    childrenItem.addAll(childrenItems.get(position));
                    // Switching category clears the child pick, while tapping the open one keeps
                    // it. For example, [2, 3] stays [2, 3] on a tap of 2 but becomes [5, -1] on a
                    // tap of 5.
                    if (selects.get(0) != position) {
                        selects.set(0, position);
                        selects.set(1, -1);
                        secondMenuListViewAdapter.setSelectedPosition(-1);
                    }
                    firstName = menuItems.get(position).getName();
                    // Nothing is reported here; the listener hears only when a child, or entry 1,
                    // is tapped.
                    secondMenuListViewAdapter.notifyDataSetChanged();
                }
            }
        });

        // Preloads the children of the initial pick so a saved child index can be highlighted
        // below; entry 1 is skipped because it has no list.
        if (selects.get(0) > -1 && selects.get(0) < menuItems.size()
                && selects.get(0) != 1) {
            childrenItem.addAll(childrenItems.get(selects.get(0)));
        }

        if (selects.get(0) == 1) {

            secondMenuListView.setVisibility(INVISIBLE);

        }

        // Built after the first list's click handler is attached; that handler reads
        // secondMenuListViewAdapter only when a click happens, by which time it is set.
        secondMenuListViewAdapter = new MenuItemAdapter(context, childrenItem,
                backgrounds.get(2), backgrounds.get(3));
        // selects[1] must be below the child count of category selects[0], or childrenItem.get
        // throws.
        if (selects.get(1) > -1 && selects.get(0) != 1) {
            secondMenuListViewAdapter
                    .setSelectedPositionNoNotify(selects.get(1));
            secondName = childrenItem.get(selects.get(1)).getName();
        }
        secondMenuListView.setAdapter(secondMenuListViewAdapter);

        secondMenuListViewAdapter.setOnItemClickListener(new MenuItemAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View v, int position) {

                MenuItem mi = childrenItem.get(position);
                secondName = mi.getName();
                selects.set(1, position);
                // Reports in a fixed order: the indices first, then the name history.
                allName.add(firstName+","+secondName);
                if (mOnSelectListener != null) {
                    mOnSelectListener.getSelects(selects, line);
                    mOnSelectListener.getValue(allName,title,line);
                }
                Log.e(TAG, mi.toString());
            }
        });

        setDefaultSelect(selects);
    }

    /**
     * Scrolls each list to its stored index.
     */
    public void setDefaultSelect(ArrayList<Integer> selects) {
        firstMenuListView.setSelection(selects.get(0));
        secondMenuListView.setSelection(selects.get(1));
    }

    @Override
    public void setPopMenuViewOnSelectListener(
            PopMenuViewOnSelectListener onSelectListener) {
        this.mOnSelectListener = onSelectListener;
    }


}
