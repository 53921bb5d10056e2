/*
 * Hosts one pop menu view in a Fragment. The caller fills in the menu items, selection and
 * listener through setters; onCreate builds the PopMenuView matching the flag, and onCreateView
 * returns it. Every callback from that view passes through an inner adapter that forwards it to
 * the caller's listener. getInstance hands out one shared fragment, so settings persist between
 * uses until they are overwritten.
 */
package com.jx.zhagen.views;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jx.zhagen.impl.PopMenuView;
import com.jx.zhagen.impl.PopMenuViewOnSelectListener;
import com.jx.zhagen.model.MenuItem;

import java.util.ArrayList;
import java.util.HashMap;

public class PopMenuFragment extends Fragment {
	
    /**
     * Created on the first getInstance call and kept in this static field afterwards.
     */
    private static PopMenuFragment instance=null;
    
    private PopMenuView popMenuView = null;
    private ArrayList<MenuItem> menuItems=null;
    private SparseArray<Integer> backgrounds;
	/**
	 * Passed by reference to the view, which may update it as the user taps. It can be null;
	 * Pop5MenuView then falls back to [0, 0, 0].
	 */
	private ArrayList<Integer> selects;
	private String title;
	private int line;
	/**
	 * Defaults to 0, which matches no view type.
	 */
	private int flag = 0;
    
    private PopMenuViewOnSelectListener menuViewOnSelectListener;
    /**
     * Only read and replaced through the getter and setter here; no view is given it.
     */
    private HashMap<Integer, Integer> mAllSelects=new HashMap<Integer, Integer>();
	ArrayList<Integer> mChildSelect=new ArrayList<Integer>();
	
	
	public HashMap<Integer, Integer> getmAllSelects() {
	    return mAllSelects;
	}
	public void setmAllSelects(HashMap<Integer, Integer> mAllSelects) {
	    this.mAllSelects = mAllSelects;
	}
	
	public ArrayList<Integer> getmChildSelect() {
	    return mChildSelect;
	}
	public void setmChildSelect(ArrayList<Integer> mChildSelect) {
	    this.mChildSelect = mChildSelect;
	}
	
	public static PopMenuFragment getInstance() {
	    if (instance == null) {
	    	instance = new PopMenuFragment();
	    }
	    return instance;
	}
    
    /**
     * Must be called before onCreate. A flag of 1, 2, 3 or 5 picks the matching PopNMenuView and 4
     * picks SpecialPop2MenuView. Any other value leaves popMenuView null, and the fragment then
     * shows no view.
     */
    public void setMenuItems(ArrayList<MenuItem> menuItems,int flag,  SparseArray<Integer> backgrounds, String title, int line) {
    	this.menuItems = menuItems;
    	this.flag = flag;
    	this.backgrounds=backgrounds;
    	this.title=title;
    	this.line=line;
    }
    
    public void setSelection(ArrayList<Integer> x){
    	selects=x;
    }
    
    public void setMenuViewOnSelectListener(
	    PopMenuViewOnSelectListener menuViewOnSelectListener) {
    	this.menuViewOnSelectListener = menuViewOnSelectListener;
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	// Fields are read at creation time, so setter calls made after onCreate do not change an
	// existing view.
	if (flag == 2) {
		popMenuView = new Pop2MenuView(getActivity(), menuItems,backgrounds,selects,title,line);
	} else if (flag ==3 ) {
		popMenuView = new Pop3MenuView(getActivity(),menuItems,backgrounds,selects,
			    title,line);
	} else if (flag == 1) {
		popMenuView = new Pop1MenuView(getActivity(),menuItems,backgrounds,selects,
			    title,line);
	} else if (flag == 4) {
		popMenuView = new SpecialPop2MenuView(getActivity(),menuItems,backgrounds,selects,
			    title,line);
	} else if (flag == 5) {
		popMenuView = new Pop5MenuView(getActivity(),menuItems,backgrounds,selects,
			    title,line);
	}
	if (popMenuView != null) {
		// The view gets the adapter rather than the caller's listener, so the listener can be set
		// or replaced after onCreate.
		popMenuView.setPopMenuViewOnSelectListener(new MPopMenuViewOnSelectListener());
	}
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
	    Bundle savedInstanceState) {
	// Returns the view built in onCreate, not a newly inflated one; inflater and container are not
	// used.
	return (View)popMenuView;
    }
    
    /**
     * Each method forwards its arguments unchanged when menuViewOnSelectListener is set at call
     * time, and drops the callback otherwise.
     */
    class MPopMenuViewOnSelectListener implements PopMenuViewOnSelectListener{

	@Override
	public void getValue(ArrayList allName, String title, int line) {
		if(menuViewOnSelectListener!=null){
			menuViewOnSelectListener.getValue(allName,title, line);
		}
	}

	@Override
	public void getSelects(ArrayList<Integer> selects, int line) {
		    if(menuViewOnSelectListener!=null){
			    menuViewOnSelectListener.getSelects(selects, line);
		    }
	}



	@Override
	public void getSelectsMoreSelect(
			HashMap<Integer, Integer> mAllSelects, ArrayList<Integer> mChildSelect,
			int line) {
		if(menuViewOnSelectListener!=null){
			menuViewOnSelectListener.getSelectsMoreSelect(mAllSelects,mChildSelect, line);
		}
		
	}

	@Override
	public void getSelects(ArrayList<Integer> selects, int line, String selectName) {
		if(menuViewOnSelectListener!=null){
		    menuViewOnSelectListener.getSelects(selects, line, selectName);
	    }
	}
	@Override
	public void setBacHeight(int width) {
		if(menuViewOnSelectListener!=null){
		    menuViewOnSelectListener.setBacHeight(width);
	    }
		
	}
    }
}
