// Stand-in for the Baidu location SDK (no registry serves it): after start() it reports one fix
// to its listeners on the main thread. The fix is system property zhagen.location ("lat,lng"),
// by default 39.915,116.404 in Beijing.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> mListeners = new ArrayList<BDLocationListener>();
	private LocationClientOption mOption;
	private boolean mStarted;

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		mListeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		mOption = option;
	}

	public void start() {
		mStarted = true;
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (!mStarted) {
					return;
				}
				String[] point = System.getProperty("zhagen.location", "39.915,116.404").split(",");
				BDLocation location = new BDLocation(Double.parseDouble(point[0].trim()), Double.parseDouble(point[1].trim()));
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(mListeners)) {
					listener.onReceiveLocation(location);
				}
			}
		});
	}

	/** Safe inside a listener's callback. */
	public void stop() {
		mStarted = false;
	}
}
