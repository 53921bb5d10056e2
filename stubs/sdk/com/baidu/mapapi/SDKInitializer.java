// Stand-in for the Baidu map SDK (no registry serves it): initialisation has nothing to do here.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

	public static void initialize(Context context) {
	}
}
