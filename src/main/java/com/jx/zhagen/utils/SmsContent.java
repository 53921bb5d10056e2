/*
 * Watches the SMS content provider. On each change it reads the newest unread inbox message
 * containing two fixed phrases, pulls every standalone six-digit number from its body and puts
 * them in the given EditText. The handler passed to the constructor decides which thread onChange
 * runs on.
 */
package com.jx.zhagen.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmsContent extends ContentObserver {

    private Activity activity;
    private Cursor cursor = null;
    private EditText editText;

    public SmsContent(Activity activity, EditText editText, Handler handler) {

        super(handler);
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onChange(boolean selfChange) {

        super.onChange(selfChange);
        // 查询含验证码的未读短信
        cursor = activity.getContentResolver().query(Uri.parse("content://sms/inbox"),
                new String[] {
                        "_id", "address", "read", "body"
                }, " body like ? and body like ? and  read=?", new String[] {
                        "%扎根网%", "%验证码%", "0"
                }, "_id desc");
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                ContentValues values = new ContentValues();
                values.put("read", "1");
                // Moves to the first row, which is the newest match; older matches are ignored.
                cursor.moveToNext();
                int smsBodyColunm = cursor.getColumnIndex("body");
                String smsBody = cursor.getString(smsBodyColunm);
                JxLogUtil.i("gmx  body=" + smsBody);
                editText.setText(getDynamicPassword(smsBody));
            }
        }
        JxLogUtil.i("gmx VERSION=" + Build.VERSION.SDK_INT);
        if (Build.VERSION.SDK_INT < 14) {
            cursor.close();
        }
    }

    // 提取短信中所有6位数字
    private String getDynamicPassword(String str) {

        String dynamicPassword = "";
        // The lookarounds reject a digit next to the run, so "code 123456" matches but "1234567"
        // does not. Every match is appended, so two codes give a twelve-digit string and none
        // gives an empty one.
        String regEX = "(?<![0-9])([0-9]{6})(?![0-9])";
        Pattern p = Pattern.compile(regEX);
        Matcher m = p.matcher(str);
        while (m.find()) {
            dynamicPassword += m.group();
        }
        return dynamicPassword;
    }

}
