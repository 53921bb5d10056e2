/*
 * Shuts the app down on a broadcast by calling the application's exit hook, then ending the
 * process with status 0.
 */
package com.jx.zhagen.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jx.zhagen.app.JxApplication;

public class JxExitAppReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		/**关闭app*/
		JxApplication.getInstance().exit();
		System.exit(0);
	}

}
