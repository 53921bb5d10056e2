/*
 * Forwards activity resume and pause to the UMeng MobclickAgent, and records click events under a
 * single event id.
 */
package com.jx.zhagen.utils;

import android.content.Context;

import com.jx.zhagen.R;
import com.umeng.analytics.MobclickAgent;

public class UMengStatistics {

    /**
     * onresume
     */
    public static void onResume(Context context) {
        MobclickAgent.onResume(context);
    }

    /**
     * onpause
     */
    public static void onPause(Context context) {
        MobclickAgent.onPause(context);
    }

    public static void clickEvent(Context context, String type) {
        if (context != null) {
            // The label joins a fixed prefix, the channel id, the version name and the given type
            // with dashes; a null context sends nothing.
            String label = "扎根-" + context.getResources().getString(R.string.channel_id) + "-"
                    + context.getResources().getString(R.string.apk_version_name) + "-" + type;
            MobclickAgent.onEvent(context, "click", label);
        }
    }

}
