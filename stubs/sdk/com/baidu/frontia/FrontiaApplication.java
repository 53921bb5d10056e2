// Stand-in for the Baidu Frontia SDK (no registry serves it): inert.
package com.baidu.frontia;

import android.app.Application;
import android.content.Context;

public class FrontiaApplication extends Application {

	public static boolean initFrontiaApplication(Context context) {
		return true;
	}
}
