/*
 * Declares the callbacks a pop-up menu view hands its selection results to, either as a value with
 * its index or as lists of selected indices with a position.
 */
package com.jx.zhagen.impl;

import java.util.ArrayList;
import java.util.HashMap;

public interface PopMenuViewOnSelectListener {
    void getValue(ArrayList values, String value, int index);

    void setBacHeight(int index);
    void getSelects(ArrayList<Integer> iList, int mPosition, String tag);
    void getSelects(ArrayList<Integer> iList, int mPosition);
    void getSelectsMoreSelect(HashMap<Integer,Integer> iHashMap, ArrayList<Integer> iList, int mPosition);

}
