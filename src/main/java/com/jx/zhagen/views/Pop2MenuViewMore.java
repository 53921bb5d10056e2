/*
 * Shows a two-column category picker that remembers one child per category in mAllSelects
 * (first-list position to child position) and lets category 4 hold up to three children at once in
 * mChildSelect. mAllSelects and mChildSelect come from the caller and are changed in place by the
 * click handlers, so they carry state from one popup to the next; the getters return those same
 * objects. Tapping a category shows the second list with its children and restores that category's
 * stored pick. Tapping a child updates both stores and, when a listener is set, reports everything
 * through setResultData.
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
import com.jx.zhagen.adapter.MenuItemAdapterMore;
import com.jx.zhagen.impl.PopMenuView;
import com.jx.zhagen.impl.PopMenuViewOnSelectListener;
import com.jx.zhagen.model.MenuItem;
import com.jx.zhagen.utils.JxLogUtil;
import com.jx.zhagen.utils.ToastUntil;

import java.util.ArrayList;
import java.util.HashMap;

public class Pop2MenuViewMore extends LinearLayout implements PopMenuView {
    private static final String TAG = Pop2MenuViewMore.class.getSimpleName();

    private ListView firstMenuListView;

    private ListView secondMenuListView;

    private ArrayList<MenuItem> menuItems;

    private ArrayList<MenuItem> childrenItem = new ArrayList<MenuItem>();

    private SparseArray<ArrayList<MenuItem>> childrenItems = new SparseArray<ArrayList<MenuItem>>();

    private MenuItemAdapterMore firstMenuListViewAdapter;

    private MenuItemAdapterMore secondMenuListViewAdapter;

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
    private ArrayList<String> allName;

    private ArrayList<Integer> selects;
    private LinearLayout ll_content;
    /**
     * Per-category child pick; key 4 instead ends up holding 1 when any multi-select child is
     * chosen and -1 when none, as written by setResultData.
     */
    private HashMap<Integer, Integer> mAllSelects = new HashMap<Integer, Integer>();
    /**
     * Indexed by child position: slot i holds i when child i is chosen under category 4, else -1,
     * so contains(i) tells whether child i is chosen.
     */
    ArrayList<Integer> mChildSelect = new ArrayList<Integer>();

    public Pop2MenuViewMore(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    public Pop2MenuViewMore(Context context, ArrayList<MenuItem> menuList, SparseArray<Integer> backgrounds,
                            ArrayList<Integer> selects, String title, int line, HashMap<Integer, Integer> mAllSelects1, ArrayList<Integer> mChildSelect1
    ) {
        super(context);

        this.menuItems = menuList;
        this.backgrounds = backgrounds;
        this.selects = selects;
        this.title = title;
        this.line = line;
        this.mAllSelects=mAllSelects1;
        this.mChildSelect=mChildSelect1;
        init(context);
    }

    /**
     * Returns the same map the click handlers write to.
     */
    public HashMap<Integer, Integer> getmAllSelects() {
        return mAllSelects;
    }

    /**
     * Replacing the map after init sends later clicks to the new map; the highlights restored in
     * init are not recomputed.
     */
    public void setmAllSelects(HashMap<Integer, Integer> mAllSelects) {
        this.mAllSelects = mAllSelects;
    }

    public ArrayList<Integer> getmChildSelect() {
        return mChildSelect;
    }

    public void setmChildSelect(ArrayList<Integer> mChildSelect) {
        this.mChildSelect = mChildSelect;
    }

    private void init(Context context) {
        final LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.apps_view_2region, this, true);
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        firstMenuListView = (ListView) findViewById(R.id.listView);
        secondMenuListView = (ListView) findViewById(R.id.listView2);

        // one slot per child position, -1 means not selected
        if (mChildSelect.size() == 0) {
            // Filled only when the list is empty; a caller list that already has entries is used
            // as is, and its size bounds the child positions that can be toggled.
            for (int i = 0; i < 12; i++) {
                mChildSelect.add(-1);
            }
        }

        // An empty click listener makes the content area clickable, so taps on it are consumed
        // here instead of reaching views underneath.
        ll_content.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
            }
        });
        for (int i = 0; i < menuItems.size(); i++) {
            childrenItems.put(i, menuItems.get(i).getChildMenuItems());
        }

        // Rebuilt as [-1, -1] whatever the constructor received, so the initial category comes
        // only from mAllSelects.
        selects = new ArrayList<Integer>();
        selects.add(-1);
        selects.add(-1);

        allName = new ArrayList<String>();
        allName.add("");

        firstMenuListViewAdapter = new MenuItemAdapterMore(context, menuItems,
                backgrounds.get(0), backgrounds.get(1));

        firstMenuListViewAdapter.setSelect(2);
        try {
            // Restores highlights from the map in its iteration order. Key 4 is marked only when
            // its flag is 1, and the first other key becomes the highlighted category and
            // selects[0], overriding a 4 set earlier. For example, {2=3, 4=1} marks 2 and 4 and
            // opens on 2 in either order.
            if (mAllSelects.size() > 0) {
                boolean mSeted = false;
                for (Integer element : mAllSelects.keySet()) {
                    if (element == 4) {
                        if (mAllSelects.get(element) == 1) {
                            firstMenuListViewAdapter.setSelects(element);
                            if (selects.get(0) == -1) {
                                selects.set(0, element);
                            }
                        }
                    } else {
                        firstMenuListViewAdapter.setSelects(element);
                        if (!mSeted) {
                            firstMenuListViewAdapter.setSelectedPosition(element);
                            firstName = menuItems.get(element).getName();
                            mSeted = true;
                            selects.set(0, element);
                        }

                    }
                }

            } else {
                if (selects.get(0) > -1) {
                    firstMenuListViewAdapter.setSelectedPositionNoNotify(
                            selects.get(0));
                    firstMenuListViewAdapter.setSelects(
                            selects.get(0));
                    firstName = menuItems.get(selects.get(0)).getName();
                }
            }

        } catch (Exception e) {
            // A key outside menuItems, or a null flag under key 4, throws here; the trace is
            // printed and init carries on with whatever was restored so far.
            e.printStackTrace();
        }

        firstMenuListView.setAdapter(firstMenuListViewAdapter);

        firstMenuListViewAdapter.setOnItemClickListener(new MenuItemAdapterMore.OnItemClickListener() {

            @Override
            public void onItemClick(View v, int position) {
                // Any category tap reveals the second list, which init leaves invisible.
                secondMenuListView.setVisibility(VISIBLE);
                childrenItem.clear();
                childrenItem.addAll(childrenItems.get(position));
                firstMenuListViewAdapter.setSelects(position);
                selects.set(0, position);

                // Category 4 passes 1 to setSelect and re-marks each mChildSelect entry, -1
                // entries included. Other categories pass 0 and restore their single stored child
                // from mAllSelects, or -1 when none is stored.
                if (position == 4) {
                    secondMenuListViewAdapter.setSelect(1);
                    if (mAllSelects.containsKey(4)) {
                        for (Integer element : mChildSelect) {
                            secondMenuListViewAdapter.setSelects(element);
                        }
                    } else {
                        selects.set(1, -1);
                        secondMenuListViewAdapter.setSelectedPosition(-1);
                    }
                } else {
                    secondMenuListViewAdapter.setSelect(0);
                    if (mAllSelects.containsKey(position)) {
                        selects.set(1, mAllSelects.get(position));
                        secondMenuListViewAdapter.setSelectedPosition(mAllSelects.get(position));
                    } else {
                        selects.set(1, -1);
                        secondMenuListViewAdapter.setSelectedPosition(-1);
                    }
                }
                firstName = menuItems.get(position).getName();
                // A category tap reports only the indices; names and the multi-select state go out
                // on a child tap.
                if (mOnSelectListener != null) {
                    mOnSelectListener.getSelects(selects, line);
                }
                firstMenuListViewAdapter.notifyDataSetChanged();
                secondMenuListViewAdapter.notifyDataSetChanged();

            }
        });

        // selects[0] is still -1 unless a category was restored from mAllSelects, in which case
        // its children are loaded now.
        if (selects.get(0) > -1 && selects.get(0) < childrenItems.size()) {
            childrenItem.addAll(childrenItems.get(selects.get(0)));
        }


        secondMenuListViewAdapter = new MenuItemAdapterMore(context, childrenItem,
                backgrounds.get(2), backgrounds.get(3));
        // Starts hidden even when a category was restored; the first category tap shows it.
        secondMenuListView.setVisibility(INVISIBLE);
        secondMenuListView.setAdapter(secondMenuListViewAdapter);

        secondMenuListViewAdapter.setOnItemClickListener(new MenuItemAdapterMore.OnItemClickListener() {

            @Override
            public void onItemClick(View v, int position) {

                MenuItem mi = childrenItem.get(position);
                secondName = mi.getName();
                // Category 4 toggles the tapped child: a new one is refused once three slots are
                // taken, and a chosen one is cleared. For example, slots [-1, 1, -1, 3, 4, ...]
                // count 3, so tapping 6 shows the toast and returns with nothing changed, while
                // tapping 3 sets slot 3 back to -1.
                if (selects.get(0) == 4) {
                    Integer mIndex = 0;
                    if (!mChildSelect.contains(position)) {
                        for (Integer element : mChildSelect) {
                            if (element > -1) {
                                mIndex += 1;
                            }
                        }
                        if (mIndex == 3) {
                            ToastUntil.showShortToast(context, "最多选择三项");
                            return;
                        }
                        mChildSelect.set(position, position);
                    } else {
                        mChildSelect.set(position, -1);
                    }
                    secondMenuListViewAdapter.setSelects(position);
                    JxLogUtil.e(TAG, mChildSelect.toString());
                }
                // Stores the tapped child as this category's pick; for category 4 setResultData
                // then replaces the value with the 1/-1 flag when a listener is set.
                mAllSelects.put(selects.get(0), position);
                selects.set(1, position);
                JxLogUtil.e(TAG, mi.toString());
                secondMenuListViewAdapter.notifyDataSetChanged();
                if (mOnSelectListener != null) {
                    setResultData();
                }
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

    /**
     * 设置结果
     */
    private void setResultData() {
        // Counts chosen slots to derive the category-4 flag: any slot above -1 gives 1, and none
        // gives -1.
        Integer tSize = 0;
        for (Integer element : mChildSelect) {
            if (element > -1) {
                tSize += 1;
            }
        }

        if (tSize > 0) {
            mAllSelects.put(4, 1);
        } else {
            mAllSelects.put(4, -1);
        }
        // Listener calls go in this order: the map and slot list, the indices, the name list with
        // title and row, then the indices with the last tapped child's name.
        mOnSelectListener.getSelectsMoreSelect(mAllSelects, mChildSelect, line);
        mOnSelectListener.getSelects(selects, line);
        mOnSelectListener.getValue(allName, title, line);
        mOnSelectListener.getSelects(selects, line, secondName);
    }

    @Override
    public void setPopMenuViewOnSelectListener(
            PopMenuViewOnSelectListener onSelectListener) {
        this.mOnSelectListener = onSelectListener;
    }
}
