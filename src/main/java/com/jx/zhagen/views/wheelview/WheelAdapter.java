package com.jx.zhagen.views.wheelview;

/**
 * Wheel adapter
 */
public interface WheelAdapter {
    
    /**
     * 获取item数目
     */
    public int getItemsCount();
    
    /**
     * 指定位置的item
     */
    public String getItem(int index);
    
    /**
     * Gets maximum item length. It is used to determine the wheel width.
     */
    public int getMaximumLength();
}
