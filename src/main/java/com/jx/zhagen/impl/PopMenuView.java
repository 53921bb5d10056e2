/*
 * Lets a pop-up menu view take the listener that receives its selection callbacks.
 */
package com.jx.zhagen.impl;

public interface PopMenuView {
    void setPopMenuViewOnSelectListener(PopMenuViewOnSelectListener listener);
}
