/*
 * Keeps the logged-in user's session in one SharedPreferences file. UserInfo's public fields are
 * saved by reflection under their own names, next to flags such as synchro, status, the login mode
 * and the favorites list. Login stores the UserInfo and then fetches the favorites; the registered
 * OnLoginListener hears of the login only after that request succeeds. Logout calls the server
 * first. On success it notifies the listener while the data is still present, clears the file and
 * finishes the calling activity.
 */
package com.jx.zhagen.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jx.zhagen.activity.BaseActivity;
import com.jx.zhagen.http.BaseStringHttpResponseListener;
import com.jx.zhagen.http.HttpApi;
import com.jx.zhagen.model.UserInfo;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 用户信息工具类
 */
@SuppressLint("SimpleDateFormat")
public class JxUserInfoUtil {

    /**
     * 值默认是true
     */
    public static boolean isSynchro = true;

    /**
     * Cached on first use and shared by every accessor here; later calls return the instance
     * obtained through the first context and ignore their own.
     */
    private static SharedPreferences SHAER_PRE_USER = null;

    @SuppressWarnings("deprecation")
    public static SharedPreferences getSharedPreferences(Context context) {
        if (SHAER_PRE_USER == null) {
            SHAER_PRE_USER = context
                    .getSharedPreferences("SHAER_PRE_USER", Context.MODE_PRIVATE);
        }
        return SHAER_PRE_USER;

    }

    /**
     * 设置用户登录信息
     * 
     * @param context
     * @param userInfo 用户信息
     * @return
     */
    public static boolean setUserInfo(BaseActivity context, UserInfo userInfo) {
        boolean ret = false;
        // A null UserInfo writes nothing, returns false and skips the favorites request.
        if (userInfo != null) {
            Editor meditor = getSharedPreferences(context).edit();
            // getFields returns the public fields, inherited ones included. Each non-null value is
            // stored as its toString under the field name. Null fields are skipped, so any value
            // saved earlier under that name stays.
            Field field[] = userInfo.getClass().getFields();
            for (Field f : field) {
                try {
                    if (f.get(userInfo) != null) {
                        meditor.putString(f.getName(), f.get(userInfo)
                                .toString());
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
            // The result reflects only this commit, not the outcome of the favorites request
            // started next.
            ret = meditor.commit();
            // Runs after the commit so the favorites request reads the ID and key that were just
            // saved.
            getMyFavorites(context);
        }
        return ret;
    }

    public static void getMyFavorites(final BaseActivity context) {
        // When nothing is stored, the ID comes back as an empty string but the key as null.
        String userid = getUserId(context);
        String apikey = getAPIKEY(context);
        int page = 3;
        HttpApi.getInstance(context).getMyFavorites(userid, apikey, page,
                new BaseStringHttpResponseListener(context) {
                    @Override
                    public void onSuccess(int arg0, String ret) {
                        JxJsonUtils jsonUtils = new JxJsonUtils();
                        jsonUtils.JsonException(ret);
                        JSONObject jsonObj = JSON.parseObject(ret);
                        JxLogUtil.e("map", "0000content---" + ret);

                        // Success requires a status key equal to 1. Otherwise a msg value, if
                        // present, is shown as a toast and nothing is stored.
                        if (jsonObj.containsKey("status")
                                && jsonObj.getIntValue("status") == 1) {
                            // Strips quotes and brackets from the data array text, so ["12","34"]
                            // is stored as ,12,34: each id led by a comma, as adding and
                            // cancelling expect.
                            String s_content = jsonObj.getString("data")
                                    .replace("\"", "").replace("[", "")
                                    .replace("]", "");

                            JxUserInfoUtil.getSharedPreferences(context)
                                    .edit().putString("zufangmyfavorite",
                                            "," + s_content).commit();

                            // onLogin fires only here, after a status-1 favorites response has
                            // been saved; a failed or rejected request leaves the listener
                            // uncalled.
                            if (listener != null) {
                                listener.onLogin(getUserInfo(context));
                            }
                        } else if (jsonObj.containsKey("msg")) {
                            ToastUntil.showShortToast(context,
                                    jsonObj.getString("msg"));
                        }
                        jsonUtils.JsonException(ret);

                    }

                    @Override
                    public void onFailure(int statusCode, String responseBody,
                            Throwable error) {
                        // Any transport failure shows a fixed message before the base listener's
                        // own handling.
                        ToastUntil.showShortToast(context, "网络无法连接");
                        super.onFailure(statusCode, responseBody, error);
                    }
                });
    }

    /**
     * 获取用户登录信息
     * 
     * @param context
     * @return
     */
    public static UserInfo getUserInfo(Context context) {
        UserInfo userInfo = new UserInfo();
        // Every public field is given a String from the file, with a null default, so all of them
        // are expected to be String typed. An IllegalAccessException turns the whole result into
        // null.
        Field field[] = userInfo.getClass().getFields();
        try {
            for (Field f : field) {
                f.set(userInfo,
                        getSharedPreferences(context).getString(f.getName(),
                                null));
            }
        } catch (IllegalAccessException e) {
            userInfo = null;
        }
        return userInfo;
    }

    public static boolean setUserName(Context context, String userName) {
        return getSharedPreferences(context).edit()
                .putString("DISPLAY_NAME", userName).commit();
    }

    public static boolean setRealName(Context context, String userName) {
        // Writes LOGIN_NAME, the key that getLoginName reads; DISPLAY_NAME is set only by
        // setUserName.
        return getSharedPreferences(context).edit()
                .putString("LOGIN_NAME", userName).commit();
    }

    public static String getUserName(Context context) {
        return getSharedPreferences(context).getString("DISPLAY_NAME", "");
    }

    public static String getLoginName(Context context) {
        return getSharedPreferences(context).getString("LOGIN_NAME", "");
    }

    /**
     * 清空用户登录信息
     * 
     * @param context
     * @return
     */
    public static boolean clearUserInfo(Context context) {
        boolean ret = false;
        Field field[] = UserInfo.class.getFields();
        try {
            // Each field key is blanked and committed separately, then the clear below removes
            // every key in the file, including flags such as synchro, is_sms and isReceive. The
            // commit results are ignored, so the return is true unless an exception is thrown.
            for (Field f : field) {
                getSharedPreferences(context).edit()
                        .putString(f.getName(), "").commit();
            }
            getSharedPreferences(context).edit()
                    .putString("zufangmyfavorite", "").commit();

            getSharedPreferences(context).edit().clear().commit();
            ret = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static void login(BaseActivity context,
            com.alibaba.fastjson.JSONObject jsonObj) {
        // When data converts to null, setUserInfo stores nothing, yet the activity still gets
        // result 1 and finishes.
        UserInfo userInfo = jsonObj.getObject("data", UserInfo.class);
        setUserInfo(context, userInfo);
        context.setResult(1);
        context.finish();
    }

    public static void logout(final BaseActivity context) {
        // Both values come from freshly rebuilt UserInfo objects. With no session they are null,
        // because getUserInfo defaults each field to null.
        String userid = getUserInfo(context).ID;
        String apikey = getUserInfo(context).APIKEY;
        HttpApi.getInstance(context).logOut(userid, apikey,
                new BaseStringHttpResponseListener(context) {
                    @Override
                    public void onSuccess(int arg0, String ret) {
                        super.onSuccess(arg0, ret);
                        JSONObject jsonObj = JSON.parseObject(ret);

                        if (jsonObj.containsKey("status")
                                && jsonObj.getIntValue("status") == 1) {
                            // The listener is called before clearUserInfo, so the UserInfo it
                            // receives still holds the session being ended.
                            if (listener != null) {
                                listener.onLogout(getUserInfo(context));
                            }

                            // The activity finishes with result 1 only when clearing reports
                            // success.
                            if (clearUserInfo(context)) {
                                context.setResult(1);
                                context.finish();
                            }
                        } else if (jsonObj.containsKey("msg")) {
                            ToastUntil.showShortToast(context,
                                    jsonObj.getString("msg"));
                        }
                        JxJsonUtils jsonUtils = new JxJsonUtils();
                        jsonUtils.JsonException(ret);
                    }

                    @Override
                    public void onFailure(int statusCode, String responseBody,
                            Throwable error) {
                        ToastUntil.showShortToast(context, "网络无法连接");
                        super.onFailure(statusCode, responseBody, error);
                    }
                });
    }

    /**
     * 判断是否登录
     * 
     * @param context
     * @return
     */
    public static boolean isLogin(Context context) {
        boolean ret = false;
        // A stored, non-empty ID is the sole test for being logged in; clearUserInfo removes it.
        ret = !TextUtils.isEmpty(getSharedPreferences(context).getString("ID",
                null));
        return ret;
    }

    /**
     * 得到同步的值 当为1时进行同步当为0时不同步如登陆、发布。。
     * 
     * @param context
     * @return
     */
    public static boolean isSynchro(Context context) {
        String synchro = getSharedPreferences(context)
                .getString("synchro", null);
        // Only the exact string "1" counts; "0", any other value, or no value gives false.
        if (!TextUtils.isEmpty(synchro) && "1".equals(synchro)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 设置同步状态 1为同步0为不同步
     * 
     * @param context
     * @param isSynchro
     */
    public static void setSynchro(Context context, boolean isSynchro) {
        // Writes the same synchro key as the String overload below.
        getSharedPreferences(context).edit()
                .putString("synchro", isSynchro ? "1" : "0").commit();
    }

    /**
     * 设置状态
     * 
     * @param context
     * @param isLogin
     */
    public static void setStatus(Context context, boolean isLogin) {
        // Stored as the string "1" or "0"; getStatus accepts only "1".
        getSharedPreferences(context).edit()
                .putString("status", isLogin ? "1" : "0").commit();
    }

    /**
     * 判断状态
     * 
     * @param context
     * @return
     */
    public static boolean getStatus(Context context) {
        String synchro = getSharedPreferences(context).getString("status",
                null);
        if (!TextUtils.isEmpty(synchro) && "1".equals(synchro)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Stores any raw string under the same synchro key; isSynchro returns true only when that
     * string is "1".
     */
    public static void setSynchro(Context context, String key) {
        getSharedPreferences(context).edit().putString("synchro", key)
                .commit();
    }

    public static String getSynchro(Context context) {
        return getSharedPreferences(context)
                .getString("synchro", "");
    }

    /**
     * 获取用户ID
     * 
     * @param context
     * @return
     */
    public static String getUserId(Context context) {
        return getSharedPreferences(context).getString("ID", "");
    }

    // 默认是获取验证码
    public static boolean isNormalLogin(Context context) {
        // 1为验证码登陆
        int is_sms = Integer.parseInt(getSharedPreferences(context)
                .getString("is_sms", "1"));
        int IS_PWD = Integer.parseInt(getSharedPreferences(context)
                .getString("IS_PWD", "1"));
        // With nothing stored, both values parse as 1, so the result is false. After
        // setNormalLogin(true), is_sms is "0" and IS_PWD is "1", so the result is true. A stored
        // non-numeric value makes parseInt throw NumberFormatException.
        if (is_sms == 0 && IS_PWD == 1) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * 设置登陆方式,1为短信登陆 其它默认密码登陆
     * 
     * @param context
     * @param isNormal
     */
    public static void setNormalLogin(Context context, boolean isNormal) {
        // The encoding is inverted: true stores "0", which is what isNormalLogin tests is_sms
        // against; a normal login has a password, the IS_PWD "1" isNormalLogin also needs.
        getSharedPreferences(context).edit()
                .putString("is_sms", isNormal ? "0" : "1").putString("IS_PWD", "1").commit();
    }

    /**
     * 设置用户ID
     * 
     * @param context
     * @param ID 用户ID
     */
    public static void setUserId(Context context, String ID) {
        getSharedPreferences(context).edit().putString("ID", ID).commit();
    }

    /**
     * 用户登录标识
     * 
     * @param context
     * @return
     */
    public static String getAPIKEY(Context context) {
        // Defaults to null, unlike getUserId's empty string, so callers have to handle null.
        return getSharedPreferences(context).getString("APIKEY", null);
    }

    /**
     * 设置用户登录标识
     * 
     * @param context
     * @param APIKEY 用户登录标识
     */
    public static void setAPIKEY(Context context, String APIKEY) {
        getSharedPreferences(context).edit().putString("APIKEY", APIKEY)
                .commit();
    }

    // 得到头像路径
    public static String getUserHeadPath(Context context) {
        return getSharedPreferences(context).getString("userHeadPath", "");
    }

    // 设置头像路径
    public static void setUserHeadPath(Context context, String userHeadPath) {
        getSharedPreferences(context).edit()
                .putString("userHeadPath", userHeadPath).commit();
    }

    // 得到小头像路径
    public static String getUserSmallHeadPath(Context context) {
        return getSharedPreferences(context).getString("userHeadPath", "");
    }

    // 设置小头像路径
    public static void setUserSmallHeadPath(Context context, String userHeadPath) {
        getSharedPreferences(context).edit()
                .putString("userHeadPath", userHeadPath).commit();
    }

    public static String getMobile(Context context) {
        return getSharedPreferences(context).getString("MOBILE", "");
    }

    public static void setMobile(Context context, String phoneNum) {
        getSharedPreferences(context).edit().putString("MOBILE", phoneNum)
                .commit();
    }

    public static boolean isRecive(Context context) {
        // Kept as a boolean, unlike the string values here. It defaults to true, which is also
        // what it reads again after clearUserInfo.
        boolean flag = getSharedPreferences(context).getBoolean("isReceive",
                true);
        return flag;
    }

    public static void setIsReceive(Context context, boolean isSucess) {
        getSharedPreferences(context).edit()
                .putBoolean("isReceive", isSucess).commit();
    }

    // 得到用户上次登陆时间
    public static String getUserLoginTime(Context context) {
        return getSharedPreferences(context).getString("userLoginTime", "");
    }

    // 设置用户登陆时间
    public static void setUserLoginTime(Context context, String time) {
        getSharedPreferences(context).edit()
                .putString("userLoginTime", time).commit();
    }

    public static String getNowTime() {
        // A new formatter is made on each call. It uses the default locale and time zone and
        // yields year, month and day joined by Chinese date characters, with month and day
        // zero-padded.
        SimpleDateFormat formatter = new SimpleDateFormat(
                "yyyy年MM月dd日");
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        String str = formatter.format(curDate);
        return str;
    }

    /**
     * A single static listener; each setOnLoginListener call replaces the previous one, and the
     * object stays referenced until it is replaced.
     */
    private static OnLoginListener listener;

    public static void setOnLoginListener(OnLoginListener listener) {
        JxUserInfoUtil.listener = listener;
    }

    /**
     * 登录监听
     */
    public interface OnLoginListener {

        /**
         * 登录调用
         * 
         * @param userInfo
         */
        public void onLogin(UserInfo userInfo);

        /**
         * 退出登录调用
         * 
         * @param userInfo
         */
        public void onLogout(UserInfo userInfo);
    }

}
