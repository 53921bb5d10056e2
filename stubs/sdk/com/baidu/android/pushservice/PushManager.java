// Stand-in for the Baidu push SDK (no registry serves it): inert, it only remembers whether push
// work was started.
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {
	private static boolean sStarted;

	public static void startWork(Context context, int loginType, String apiKey) {
		sStarted = true;
	}

	public static void stopWork(Context context) {
		sStarted = false;
	}
}
