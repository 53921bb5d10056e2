/*
 * Shows a two-level pop-up menu as two side-by-side lists. Picking a row in the first list fills
 * the second list with that row's child items, and picking a child reports the choice. The selects
 * list is the shared state: entry 0 holds the first-list position, and entry i + 1 holds the
 * chosen child index for first-level item i. Every click writes into selects, and the registered
 * PopMenuViewOnSelectListener receives it along with the line value, so a caller can restore the
 * same choices by passing that list back into the constructor.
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
import com.jx.zhagen.utils.JxLogUtil;

import java.util.ArrayList;

public class SpecialPop2MenuView extends LinearLayout implements PopMenuView {
    private static final String TAG = SpecialPop2MenuView.class.getSimpleName();
    private String firstName;//第一项值
    private String secondName;//第二项值
    private ArrayList<MenuItem> menuItems;//第一列表值
    /**
     * Passed back unchanged in every listener call, so the caller can tell which menu reported.
     */
    private int line;
    private int firstPosition;//第一列表选中位置
    private int secondPosition;//第二列表选中位置
    private ListView firstMenuListView;//第一列表
    private ListView secondMenuListView;//第二列表
    private PopMenuViewOnSelectListener mOnSelectListener;//monSelectListener监听器
    private ArrayList<MenuItem> childrenItem = new ArrayList<MenuItem>();//列表1点击填充字列表;
    private MenuItemAdapter firstMenuListViewAdapter;//列表1的适配器;
    private MenuItemAdapter secondMenuListViewAdapter;//列表2的适配器;
    private SparseArray<ArrayList<MenuItem>> childrenItems = new SparseArray<ArrayList<MenuItem>>();//各一级项对应的二级列表
    private int arrlength;
    private String title;
    private SparseArray<Integer> backgrounds;
    /**
     * Index 0 is the first-list position and index i + 1 is the child position chosen under
     * first-level item i, so the list holds one more entry than menuItems.
     */
    private ArrayList<Integer> selects; //传入值和返回值
    private int tEaraPosition = 0;
    private int tBlockPosition = 0;
    /**
     * Rebuilt on each second-list click, with one {first-level name, chosen child name} pair per
     * first-level item.
     */
    private ArrayList<String[]> fullNames = new ArrayList<String[]>();

    public SpecialPop2MenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SpecialPop2MenuView(Context context, ArrayList<MenuItem> menuItems,
            SparseArray<Integer> backgrounds, ArrayList<Integer> selects,
            String title, int line) {
        super(context);
        this.menuItems = menuItems;
        this.backgrounds = backgrounds;
        this.selects = selects;
        this.title = title;
        this.line = line;
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.jx_zhagen_fragment_houselist_pop, this, true);

        firstMenuListView = (ListView) findViewById(R.id.lvBigSelected);
        secondMenuListView = (ListView) findViewById(R.id.lvBigSelected1);
        arrlength = menuItems.size();
        //遍历所有二级列表[],并键入值
        for (int i = 0; i < arrlength; i++) {
            // Keys run from 0 to arrlength - 1, so childrenItems.size() equals the number of
            // first-level items, which the range check before filling childrenItem relies on.
            childrenItems.put(i, menuItems.get(i).getChildMenuItems());
        }//初始化预选值
        // Without preset values every position starts at 0; for example, three first-level items
        // give [0, 0, 0, 0].
        if (selects == null) {
            selects = new ArrayList<Integer>();
            selects.add(0);
            for (int i = 0; i < arrlength; i++) {
                selects.add(0);
            }
        }
        firstPosition = selects.get(0);
        // backgrounds must hold keys 0 and 1 for the first list here, and keys 2 and 3 for the
        // second list below.
        firstMenuListViewAdapter = new MenuItemAdapter(context, menuItems, backgrounds.get(0), backgrounds.get(1));
        //判断是否有预选值。有：赋值
        if (firstPosition > -1) firstMenuListViewAdapter.setSelectedPositionNoNotify(firstPosition);
        //填充列表项的值，遍历列表项值，赋值[列表项标题]字体颜色。
        for (int i = 1; i < selects.size(); i++) {
            if (selects.get(i) > 0) firstMenuListViewAdapter.setSelectedTexts(i - 1);
        }
        firstMenuListView.setAdapter(firstMenuListViewAdapter);
        //列表1点击事件
        firstMenuListViewAdapter.setOnItemClickListener(new MenuItemAdapter.OnItemClickListener() {
            // Acts only when a different first-level row is tapped. childrenItem is cleared and
            // refilled in place because the second adapter holds that same list, so
            // notifyDataSetChanged is enough to show the new children.
            @Override
            public void onItemClick(View view, int position) {
                //重复点击值判断
                if (firstPosition != position) {
                    //清空数据源
                    childrenItem.clear();
                    //数据添加至适配器数据源
                    childrenItem.addAll(childrenItems.get(position));
                    //列表选中数据键入
                    selects.set(0, position);
                    //列表数据相关键入
                    firstPosition = position;
                    // Restores the child position last chosen under the newly picked item; with
                    // selects [0, 1, 3], tapping item 1 highlights child 3. The second adapter
                    // exists by the time any click arrives, since init creates it further down.
                    secondMenuListViewAdapter.setSelectedPositionNoNotify(selects.get(firstPosition + 1));

                    //获取title值
                    firstName = menuItems.get(position).getName();
                    //判断点击监听。
                    if (null != mOnSelectListener) {
                        // Reports the first-level change with the item's name; the second-list
                        // click uses the two-argument form plus getValue instead.
                        mOnSelectListener.getSelects(selects, line, firstName);
                    }
                    //刷新二级列表
                    secondMenuListViewAdapter.notifyDataSetChanged();
                }
            }
        });
        //初始化二级列表数据源
        if (firstPosition > -1 && firstPosition < childrenItems.size()) {
            // childrenItem gets the preselected item's children before the second adapter is built
            // on it.
            childrenItem.addAll(childrenItems.get(firstPosition));
        }

        secondMenuListViewAdapter = new MenuItemAdapter(context, childrenItem, backgrounds.get(2), backgrounds.get(3));

        // A secondPosition outside childrenItem leaves the second list without a highlight.
        secondPosition = selects.get(firstPosition + 1);
        if (secondPosition > -1 && secondPosition < childrenItem.size()) {
            secondMenuListViewAdapter.setSelectedPositionNoNotify(secondPosition);
            //获取title值
            secondName = childrenItem.get(secondPosition).getName();
        }

        secondMenuListView.setAdapter(secondMenuListViewAdapter);

        secondMenuListViewAdapter.setOnItemClickListener(new MenuItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Stores the tapped child under the current first-level item, at firstPosition + 1
                // in selects.
                selects.set(firstPosition + 1, position);
                MenuItem selectedMenuItem = childrenItem.get(position);
                secondName = selectedMenuItem.getName();
                JxLogUtil.i(secondName);
                fullNames.clear();
                for (int i = 0; i < arrlength; i++) {
                    // Each stored child index is looked up in its own item's child list, so every
                    // selects entry from 1 on must be a valid position there. For example, items A
                    // and B with selects [1, 0, 2] give [[A, A's child 0], [B, B's child 2]].
                    fullNames.add(new String[]{menuItems.get(i).getName(), childrenItems.get(i).get(selects.get(i + 1)).getName()});
                }

                if (null != mOnSelectListener) {
                    // Sends the updated selects first, then the full name pairs with title and
                    // line.
                    mOnSelectListener.getSelects(selects, line);
                    mOnSelectListener.getValue(fullNames, title, line);
                }
            }

        });

        // Runs last, after both adapters are set, so the scroll positions apply to filled lists.
        setDefaultSelect();
    }

    /**
     * Scrolls each list so its selected row is shown; secondPosition keeps the value read in init
     * and is not updated by later clicks.
     */
    public void setDefaultSelect() {

        firstMenuListView.setSelection(firstPosition);
        secondMenuListView.setSelection(secondPosition);

    }

    @Override
    public void setPopMenuViewOnSelectListener(PopMenuViewOnSelectListener onSelectListener) {
        this.mOnSelectListener = onSelectListener;
    }

}
