/*
 * Wraps a single integer house id in a public field.
 */
package com.jx.zhagen.model;

public class FoucesNoSeeInfo {
	public int house_id;
}
