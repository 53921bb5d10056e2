/*
 * Builds a three-tier cascading picker inside a LinearLayout from one MenuItem tree: the first
 * tier is two fixed text entries plus a list, and the second and third tiers are lists. The shared
 * selects list holds the chosen index per tier and every click handler changes it in place. Its
 * first value indexes menuItems directly, so 0 and 1 mean the two text entries and 2 or more mean
 * list rows shifted by two. Choosing an entry with children refills the next tier's list and shows
 * it. Choosing a final entry joins the tier names with commas into allName and reports it, with
 * selects, to the listener. Nothing leaves the view until a listener is set.
 */
package com.jx.zhagen.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jx.zhagen.R;
import com.jx.zhagen.adapter.MenuItemAdapter;
import com.jx.zhagen.impl.PopMenuView;
import com.jx.zhagen.impl.PopMenuViewOnSelectListener;
import com.jx.zhagen.model.MenuItem;
import com.jx.zhagen.utils.JxLogUtil;

import java.util.ArrayList;

/**
 * 
 * <p>类描述：  三级菜单  有定位（定位到小区）和地铁  这里不实现这两个选项，仅获取选项值 </p> <br>
 */
public class Pop3MenuView extends LinearLayout implements PopMenuView{
    /**
     * Whole first tier: entries 0 and 1 back the location and subway text entries, and entries
     * from 2 on back firstMenuListView, so list row n is entry n+2.
     */
    private ArrayList<MenuItem> menuItems;
    /**
     * Keys 0 and 1 go to the first-tier adapter, 2 and 3 to the second, and 4 and 5 to the third.
     */
    private SparseArray<Integer> backgrounds;
    /**
     * Passed back unchanged with every getValue call.
     */
    private String title;
    /**
     * Passed back unchanged with every listener call.
     */
    private int line;
    
    private static final String TAG = Pop2MenuView.class.getSimpleName();
    private ListView firstMenuListView;    // 地图类型，如定位到小区，查看附近的土地，查看地铁附近的地块（三级显示）
    private MenuItemAdapter firstMenuListViewAdapter;
    private ListView secondMenuListView;   // 区域，如海淀区，朝阳区等
    private MenuItemAdapter secondMenuListViewAdapter;
    private ListView thirdMenuListView;    // 板块朝阳北部、朝阳南部、丰台 等
    private MenuItemAdapter thirdMenuListViewAdapter; 
    /** 按小区定位 */
    private TextView mTextViewLocation;
    /** 按地铁 */
    private TextView mTextViewSubway;
    
    /**
     * Stays null until setPopMenuViewOnSelectListener is called; every callback is guarded, so
     * clicks made before that only change the view state and selects.
     */
    private PopMenuViewOnSelectListener mOnSelectListener;
            

    // 二级菜单
    private ArrayList<MenuItem> childrenItem = new ArrayList<>();
    // 三级菜单
    private ArrayList<MenuItem> children2Item = new ArrayList<>();
    // 二级菜单
    private SparseArray<ArrayList<MenuItem>> childrenItems = new SparseArray<>();
    // 三级菜单
    private SparseArray<ArrayList<MenuItem>> children2Items = new SparseArray<>();

    /** 菜单选项默认选中的索引 */
    private ArrayList<Integer> selects;

    /**
     * Names of the chosen entry per tier, set when that tier is clicked or restored from selects,
     * and joined with commas once a final entry is chosen.
     */
    private String firstName; 
    private String secondName; 
    private String thirdName;
    
    /** 地图类型 */
    private int tEaraPosition = 0;
    /** 区域 */
    private int tBlockPosition = 0;
    /** 板块 */
    private int tBlocksPosition = 0;
    
    /**
     * Holds a single element that is overwritten with the joined names before each getValue call.
     */
    private ArrayList<String> allName;
    public Pop3MenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The given lists are stored by reference, so click handlers write their changes into the
     * caller's selects list; a null selects is replaced in init.
     */
    public Pop3MenuView(Context context, ArrayList<MenuItem> firstMenuList, SparseArray<Integer> backgrounds2,
            ArrayList<Integer> selects, String title, int line) {
        super(context);
        this.menuItems = firstMenuList;
        backgrounds = backgrounds2;
        this.selects = selects;
        this.title = title;
        this.line = line;
        init(context);
    }

    /**
     * Child data must exist before the adapters are built. The first-tier handlers use the second
     * and third adapters, which are created further down, and this works because clicks can only
     * arrive after init returns.
     */
    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.apps_view_3region, this, true);

        firstMenuListView = (ListView) findViewById(R.id.listView);
        mTextViewLocation = (TextView) findViewById(R.id.mTextViewLocation);
        mTextViewSubway = (TextView) findViewById(R.id.mTextViewSubway);
        secondMenuListView = (ListView) findViewById(R.id.listView2);
        thirdMenuListView = (ListView) findViewById(R.id.listView3);
        // Keyed by menuItems index, so key n holds the children of entry n, including the two text
        // entries at keys 0 and 1.
        for (int i = 0; i < menuItems.size(); i++) {
            childrenItems.put(i, menuItems.get(i).getChildMenuItems());
        }
        
        // Default is the location entry, its first child, and no third-tier choice.
        if (selects == null) {
            selects = new ArrayList<Integer>();
            selects.add(0);
            selects.add(0);
            selects.add(-1);
        }
        
        // 由于第一行有定位和地铁某些选中项，为了二三级菜单能显示出来，都默认选中，一旦重新选择第一行的定位和地铁或者房源类型，便重置一二三级菜单选中项
        ArrayList<MenuItem> ITEMS = childrenItems.get(selects.get(0));
        for (int i = 0; i < ITEMS.size(); i++) {
            children2Items.put(i, ITEMS.get(i).getChildMenuItems());
        }
        
        allName = new ArrayList<String>();
        allName.add("");
        // 一级菜单
        firstMenuListViewAdapter = new MenuItemAdapter(context, menuItems.subList(2, menuItems.size()),
                backgrounds.get(0), backgrounds.get(1));
        // Restores the first-tier highlight, e.g. selects[0] = 4 highlights list row 2 and takes
        // its name from menuItems entry 4.
        if (selects.get(0) > -1) {
            if (selects.get(0) == 0) {
                mTextViewLocation.setTextColor(getResources().getColor(R.color.selected));
                mTextViewLocation.setBackgroundColor(getResources().getColor(R.color.personal_white));
            } else if (selects.get(0) == 1) {
                mTextViewSubway.setTextColor(getResources().getColor(R.color.selected));
                mTextViewSubway.setBackgroundColor(getResources().getColor(R.color.personal_white));
            } else {
                firstMenuListViewAdapter.setSelectedPositionNoNotify(selects.get(0)-2);
                firstName = menuItems.get(selects.get(0)).getName();
            }
        }
        firstMenuListView.setAdapter(firstMenuListViewAdapter);
        
        // 定位
        mTextViewLocation.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mTextViewLocation.setTextColor(getResources().getColor(R.color.selected));
                mTextViewLocation.setBackgroundColor(getResources().getColor(R.color.personal_white));
                mTextViewSubway.setTextColor(getResources().getColor(R.color.f333333));
                mTextViewSubway.setBackgroundColor(getResources().getColor(R.color.transparent));
                  // 显示二三级
                childrenItem.clear();
                // Shows the children of entry 0 in the second tier.
                childrenItem.addAll(childrenItems.get(0)); 

                // Deeper choices reset to [0, -1, -1] only when switching from another first-tier
                // entry; clicking location again keeps them.
                if(selects.get(0) != 0) {
                    // 隐藏三级
                    thirdMenuListView.setVisibility(View.GONE);
                    selects.set(0, 0);
                    selects.set(1, -1);
                    selects.set(2, -1);
                    secondMenuListViewAdapter.setSelectedPositionNoNotify(-1);
                }     
                
                secondMenuListView.setVisibility(View.VISIBLE);
                firstName = menuItems.get(0).getName();
                if (null != mOnSelectListener) {
                    // The three-argument getSelects reports the tier change without a value,
                    // because no final entry has been chosen yet.
                    mOnSelectListener.getSelects(selects, line, firstName);
                }      
                secondMenuListViewAdapter.notifyDataSetChanged();
                // Removes the list highlight, since a text entry now holds the first-tier choice.
                firstMenuListViewAdapter.setSelectedPositionNoNotify(-1);
                firstMenuListViewAdapter.notifyDataSetChanged();  
            }
        });

        //地铁
        mTextViewSubway.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            	
            	mTextViewLocation.setTextColor(getResources().getColor(R.color.f333333));
                mTextViewLocation.setBackgroundColor(getResources().getColor(R.color.transparent));
            	
                mTextViewSubway.setTextColor(getResources().getColor(R.color.selected));
                mTextViewSubway.setBackgroundColor(getResources().getColor(R.color.personal_white));
                
                childrenItem.clear();
                // Same steps as location, using entry 1.
                childrenItem.addAll(childrenItems.get(1));
                
                if(1 != selects.get(0)) {
                    // 隐藏三级
                    thirdMenuListView.setVisibility(View.GONE);
                    selects.set(0, 1);
                    selects.set(1, -1);
                    selects.set(2, -1);
                    secondMenuListViewAdapter.setSelectedPositionNoNotify(-1);
                }
                
                secondMenuListView.setVisibility(View.VISIBLE);
                firstName = menuItems.get(1).getName();
                if (null != mOnSelectListener) {
                    mOnSelectListener.getSelects(selects, line, firstName);
                }
                secondMenuListViewAdapter.notifyDataSetChanged();
                firstMenuListViewAdapter.setSelectedPositionNoNotify(-1);
                firstMenuListViewAdapter.notifyDataSetChanged();
                
            }
        });
        
        // 一级菜单   地图类型
        firstMenuListViewAdapter.setOnItemClickListener(new MenuItemAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
            	mTextViewLocation.setTextColor(getResources().getColor(R.color.f333333));
                mTextViewLocation.setBackgroundColor(getResources().getColor(R.color.transparent));
            	mTextViewSubway.setTextColor(getResources().getColor(R.color.f333333));
                mTextViewSubway.setBackgroundColor(getResources().getColor(R.color.transparent));
                
                // 重置，二三级菜单项的选中值
                
                if(position + 2 != selects.get(0)) {
                    // 隐藏三级
                    thirdMenuListView.setVisibility(View.GONE);
                    
                    selects.set(0, position + 2);
                    selects.set(1, -1);
                    selects.set(2, -1);
                }
                
                firstName = menuItems.get(position + 2).getName();
                // Row 0 is treated as final whatever its children are: allName becomes just its
                // name, e.g. "X", and the second tier is hidden.
                if (position == 0) {
                    // 不管是哪一行，当点击的是第一个一行时，无需显示二级菜单，直接返回
                    if (null != mOnSelectListener) {
                        allName.set(0, firstName);
                        mOnSelectListener.getSelects(selects, line);
                        mOnSelectListener.getValue(allName, title, line);
                    }
                    secondMenuListView.setVisibility(View.GONE);
                    JxLogUtil.e(TAG, menuItems.get(position + 2).toString());
                } else {
                    // 显示二三级
                    childrenItem.clear();
                    // The second tier's list is refilled in place and then notified below.
                    childrenItem.addAll(childrenItems.get(position + 2)); 

                    if (null != mOnSelectListener) {
                        mOnSelectListener.getSelects(selects, line, firstName);
                    }
					
                	// 点一级菜单，重置二级菜单选中项
					secondMenuListViewAdapter.setSelectedPositionNoNotify(selects.get(1));
					secondMenuListViewAdapter.notifyDataSetChanged();
					secondMenuListView.setVisibility(View.VISIBLE);
					secondMenuListView.setSelection(0);
					
                }              
            }

        });
        
        // 二级菜单
        if (selects.get(0) < childrenItems.size()) {
            childrenItem.addAll(childrenItems.get(selects.get(0)));
        }
        secondMenuListViewAdapter = new MenuItemAdapter(context, childrenItem,
                backgrounds.get(2), backgrounds.get(3));
        // Restores the second-tier choice, e.g. the default selects[1] = 0 highlights and names
        // the first child.
        if (selects.get(1) > -1) {    
            secondMenuListViewAdapter.setSelectedPositionNoNotify(selects.get(1));
            secondName = childrenItem.get(selects.get(1)).getName();
        }
        secondMenuListView.setAdapter(secondMenuListViewAdapter);
        secondMenuListViewAdapter
            .setOnItemClickListener(new MenuItemAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(View view, int position) {
                    // 点击的当前二级菜单项
                    MenuItem item = childrenItem.get(position);
                    // 重置，三级菜单项的选中值
                    selects.set(1, position);
                    secondName = item.getName();
                    selects.set(2, -1);
                    
                    // Position 0 is final even when it has children; other rows with children open
                    // the third tier, and all other rows end the selection.
                    if (item.isHasChild() && position != 0) {
                        // 清空
                        children2Item.clear();
                        children2Item.addAll(item.getChildMenuItems());
                        
                        // 显示三级菜单     
                        thirdMenuListView.setVisibility(View.VISIBLE);
                        // A new third-tier list starts with no highlighted row.
                        thirdMenuListViewAdapter.setSelectedPositionNoNotify(-1);
                        thirdMenuListViewAdapter.notifyDataSetChanged();
                        thirdMenuListView.setSelection(0);
                    } else {
                        
                        if (null != mOnSelectListener) {
                            // Two-tier result, e.g. first "A" and second "B" give "A,B".
                            allName.set(0, firstName + "," + secondName);
                            mOnSelectListener.getSelects(selects, line);
                            mOnSelectListener.getValue(allName, title, line);
                        }
                        // 隐藏三级
                        thirdMenuListView.setVisibility(View.GONE);
                        JxLogUtil.e(TAG, item.toString());
                    }
                    
                    
                }

            });
        
        // 三级菜单
        if (selects.get(1) > -1 && selects.get(1) < children2Items.size()
                && children2Items.get(selects.get(1)) != null) {
            children2Item.addAll(children2Items.get(selects.get(1)));
        }
        thirdMenuListViewAdapter = new MenuItemAdapter(context, children2Item,
                backgrounds.get(4), backgrounds.get(5)); 
        // A saved third-tier choice also makes the third list visible and sets its name.
        if (selects.get(2) > -1) {
            thirdMenuListViewAdapter.setSelectedPositionNoNotify(selects.get(2));
            thirdMenuListView.setVisibility(View.VISIBLE);
            thirdName = children2Item.get(selects.get(2)).getName();
        }
        thirdMenuListView.setAdapter(thirdMenuListViewAdapter);
        thirdMenuListViewAdapter
                .setOnItemClickListener(new MenuItemAdapter.OnItemClickListener() {

                    @Override
                    public void onItemClick(View view, int position) {
                        // 点击的当前三级菜单项
                        MenuItem item = children2Item.get(position);
                        // Final three-tier result: with first "A", second "B" and third "C",
                        // selects ends as, e.g., [3, 2, 0] and allName as "A,B,C".
                        selects.set(2, position);
                        thirdName = item.getName();
                        
                        if (null != mOnSelectListener) {
                            allName.set(0, firstName + "," + secondName + ","
                                    + thirdName);
                            mOnSelectListener.getSelects(selects, line);
                            mOnSelectListener.getValue(allName, title, line);
                        }
                        JxLogUtil.e(TAG, item.toString());
                    }
                });
        // Runs last, once all three adapters are set, so scrolling targets filled lists.
        setDefaultSelect(selects);
    }
    
    /**
     * Scrolls each list to the chosen index; callers may run it again with a new selects list.
     */
    public void setDefaultSelect(ArrayList<Integer> selects) {
        // List rows are shifted by two, so selects[0] = 5 scrolls to row 3; the location and
        // subway entries are not list rows, so they scroll to the top.
        if (selects.get(0)>1) {
            firstMenuListView.setSelection(selects.get(0)-2);
        } else {
            firstMenuListView.setSelection(0);
        }
        // The second and third tiers use selects values directly as row indexes.
        secondMenuListView.setSelection(selects.get(1));
        thirdMenuListView.setSelection(selects.get(2));

    }


    @Override
    public void setPopMenuViewOnSelectListener(
            PopMenuViewOnSelectListener onSelectListener) {
        // Replaces any earlier listener; only the latest one gets callbacks.
        this.mOnSelectListener = onSelectListener;
    }

}
