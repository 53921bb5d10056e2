/*
 * Answers connectivity questions through the system ConnectivityManager. isNetworkAvailable looks
 * only at the active network, while hasWifi, has3G, has2G and hasNetWork each call
 * getNetworkAvailableCode and compare its code against one of the constants. The two paths can
 * disagree: the active-network check also counts a network that is still connecting, while the
 * code path counts only a connected Wi-Fi or mobile network.
 */
package com.jx.zhagen.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * 网络判断工具类
 */
public class JxNetWork {
    /**
     * Codes returned by getNetworkAvailableCode; NETWORK_NOT also covers a connected network that
     * is neither Wi-Fi nor mobile.
     */
    public final static int NETWORK_NOT = 0;
    public final static int NETWORK_WIFI = 1;
    public final static int NETWORK_2G = 2;
    public final static int NETWORK_3G = 3;

    /**
     * 是否有网络
     * 
     * @param context
     * @return true:有网络，false:无网络
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager conectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = conectivityManager.getActiveNetworkInfo();
        // A null result means there is no default network; a network that is still connecting
        // already counts as available.
        if (activeNetInfo != null && activeNetInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    /**
     * 获取当前的网络连接类型
     * 
     * @param context
     * @return
     */
    @SuppressLint("MissingPermission")
	@SuppressWarnings("deprecation")
    private static int getNetworkAvailableCode(Context context) {
        // Stays NETWORK_NOT for a null context, a missing service, a null array, or when no Wi-Fi
        // or mobile entry is connected.
        int netType = NETWORK_NOT;
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo[] infos = cm.getAllNetworkInfo();
                if (infos != null) {
                    // The first connected Wi-Fi or mobile entry in array order decides the result
                    // and stops the loop; connected entries of other types are passed over.
                    for (int i = 0; i < infos.length; i++) {
                        if (infos[i].getState() == NetworkInfo.State.CONNECTED) {
                            NetworkInfo network = infos[i];
                            if (network.getType() == ConnectivityManager.TYPE_WIFI) {
                                netType = NETWORK_WIFI;
                                break;
                            } else if (network.getType() == ConnectivityManager.TYPE_MOBILE) {
                                // Only these three subtypes count as 2G; every other mobile
                                // subtype, for example LTE, falls through to NETWORK_3G.
                                if (network.getSubtype() == TelephonyManager.NETWORK_TYPE_CDMA
                                        || network.getSubtype() == TelephonyManager.NETWORK_TYPE_GPRS
                                        || network.getSubtype() == TelephonyManager.NETWORK_TYPE_EDGE) {
                                    netType = NETWORK_2G;
                                } else {
                                    netType = NETWORK_3G;
                                }
                                break;
                            }
                        }
                    }
                }
            }
        }
        return netType;
    }

    /**
     * 是否为wifi连接
     * 
     * @param context
     * @return true:是，false:否
     */
    public static boolean hasWifi(Context context) {
        int netType = getNetworkAvailableCode(context);
        if (netType == NETWORK_WIFI) {
            return true;
        }
        return false;
    }

    /**
     * 是否为3g连接
     * 
     * @param context
     * @return true:是，false:否
     */
    public static boolean has3G(Context context) {
        int netType = getNetworkAvailableCode(context);
        if (netType == NETWORK_3G) {
            return true;
        }
        return false;
    }

    /**
     * 是否为2g连接
     * 
     * @param context
     * @return true:是，false:否
     */
    public static boolean has2G(Context context) {
        int netType = getNetworkAvailableCode(context);
        if (netType == NETWORK_2G) {
            return true;
        }
        return false;
    }

    /**
     * 是否有网络连接
     * 
     * @param context
     * @return true: 有，false:无
     */
    public static boolean hasNetWork(Context context) {
        // True for any Wi-Fi or mobile code, so a 2G link also counts as a network here.
        int netType = getNetworkAvailableCode(context);
        if (netType == NETWORK_NOT) {
            return false;
        } else {
            return true;
        }
    }
}
