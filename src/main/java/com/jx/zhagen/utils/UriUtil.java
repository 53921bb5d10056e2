/*
 * Turns a local path into a readable file URI string and checks whether an active network exists.
 */
package com.jx.zhagen.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import java.io.File;
import java.net.URLDecoder;

public class UriUtil {

    public static String CheckUri(String localpath) {
        String dd = Uri.fromFile(new File(localpath)).toString();
        dd = URLDecoder.decode(dd);
        return dd;
    }

    public static void initImageLoader(Context context) {
    }

    /**
     * 检测网络
     */
    @SuppressLint("MissingPermission")
	public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager conectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = conectivityManager.getActiveNetworkInfo();
        // A network that is still connecting counts as available; no active network gives false.
        if (activeNetInfo != null && activeNetInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }
}
