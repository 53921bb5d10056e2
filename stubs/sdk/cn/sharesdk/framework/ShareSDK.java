// Stand-in for ShareSDK (no registry serves it): inert.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

	public static void initSDK(Context context) {
	}

	public static void stopSDK() {
	}
}
