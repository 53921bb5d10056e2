/*
 * Declares LocationManage with no members, so it holds no state and offers no behavior.
 */
package com.jx.zhagen.utils;

public class LocationManage {

}
