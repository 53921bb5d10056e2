/*
 * Wraps a location client so that callers get a success or error callback on the thread that built
 * the manager. startLocationAndSendMessage clears the last result and starts the client. The
 * client's callback keeps a valid fix, passes its latitude and longitude to the application object
 * (0.0 on failure), posts a message to the Handler and stops the client. The Handler then calls
 * the registered LocationListener and sets the application-wide success flag.
 */
package com.jx.zhagen.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.jx.zhagen.app.JxApplication;
import com.jx.zhagen.utils.JxLogUtil;

import java.util.Observable;

public class ZhagenLocationManager extends Observable{
    private LocationClient mLocClient = null;
    public mBDLocationListener mLocationListener;
    private BDLocation info;
    private SharedPreferences lastLocationCity;
    private static final int LOCATION_SUCCESS = 1;
    private static final int LOCATION_ERROR = 2;
    private JxApplication mApp;
    private LocationListener mSoufunLocationListener;
    private boolean hasCity = true;
    private boolean isListener;
    long i;
    boolean isHasFail = false;
    public ZhagenLocationManager(Context context) {
        mLocClient = new LocationClient(context);
        mLocationListener = new mBDLocationListener();
        mLocClient.registerLocationListener(mLocationListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        // Asks for a fix every 1000 ms, but onReceiveLocation stops the client after its first
        // result, so another start is needed for a new fix.
        option.setScanSpan(1000);
        mApp = JxApplication.getInstance();

        option.setCoorType("bd09ll");
        mLocClient.setLocOption(option);
    }

    public void startLocationAndSendMessage(){
        JxLogUtil.e("zhw","startLocationAndSendMessage");
        isListener = true;
        // Resets the per-request state before starting, so a stale fix is not kept and the first
        // error of this request gets reported.
        info = null;
        isHasFail = false;
        mLocClient.start();
    }
    /**
     * Created during construction with the constructing thread's Looper, so listener callbacks run
     * on that thread; a thread without a Looper cannot construct this class.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case LOCATION_SUCCESS:
                    JxLogUtil.e("zhw", "--LOCATION_SUCCESS--");
                    // 定位成功
                    if (mSoufunLocationListener != null&&info!=null) {
                        mSoufunLocationListener.locationSuccess(info, hasCity);
                    }
                    // The global flag is set even when no listener is registered.
                    JxApplication.IS_LOCATION_SUCCESS = true;
                    break;
                case LOCATION_ERROR:
                    // Errors are reported once per request; the flag is cleared when a request
                    // starts.
                    if(!isHasFail) {
                        isHasFail = true;
                        JxLogUtil.e("zhw", "--LOCATION_ERROR--");
                        // Clears the coordinates to 0.0 again, matching what onReceiveLocation
                        // already did before posting the error.
                        mApp.setLAT_LOCATION(0.0);
                        mApp.setLNG_LOCATION(0.0);
                        // 定位失败，通知listener
                        JxApplication.IS_LOCATION_SUCCESS = false;
                        if (mSoufunLocationListener != null) {
                            mSoufunLocationListener.locationError();
                        }
                    }else{
                        // A second error in a row only clears the flag, so without a new start the
                        // first, third and fifth errors are reported and the others are silent.
                        isHasFail = false;
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Replaces any earlier listener; with null, results are still stored but no callback runs.
     */
    public void setSoufunLocationListener(LocationListener listener) {
        this.mSoufunLocationListener = listener;
    }
    public interface LocationListener {
        /**
         * 定位成功
         *
         * @param locationResult
         *            百度地图定位信息
         * @param hasCityName
         *
         */
        void locationSuccess(final BDLocation locationResult, boolean hasCityName);

        /**
         * 定位失败
         */
        void locationError();
    }
    public void setListener(boolean isListener) {
        this.isListener = isListener;
    }
    public class mBDLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            Log.d("deb", "recieve data");
            JxLogUtil.e("zhw", "----onReceiveLocation--location--"+location+"---location----"
                    +(location != null ? String.valueOf(location.getLongitude()) : "null"));
            System.currentTimeMillis();
            // A null location or a longitude equal to Double.MIN_VALUE counts as failure; any
            // other value, including 0.0, is taken as a valid fix.
            if (location != null && location.getLongitude() != Double.MIN_VALUE) {
                String cityName;
                String addRessStr;
                cityName = location.getCity();
                addRessStr = location.getAddrStr();
                double dLat = location.getLatitude();
                double dLon = location.getLongitude();
                Message msg = handler.obtainMessage();
                // info is written before the message is sent, so the Handler finds it set when it
                // handles LOCATION_SUCCESS.
                info = location;
                mApp.setLAT_LOCATION(dLat);
                mApp.setLNG_LOCATION(dLon);
                msg.what = LOCATION_SUCCESS;
                msg.sendToTarget();
            } else {
                mApp.setLAT_LOCATION(0.0);
                mApp.setLNG_LOCATION(0.0);
                Message msg = handler.obtainMessage();
                msg.what = LOCATION_ERROR;
                msg.sendToTarget();
            }
            // Runs for success and failure alike, so each start yields one result until the client
            // is started again.
            mLocClient.stop();
        }
        @Override
        public void onReceivePoi(BDLocation arg0) {
        }
    }
}
