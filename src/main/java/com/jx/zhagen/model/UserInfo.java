/*
 * Fourteen user String fields declared in one statement; each starts null.
 */
package com.jx.zhagen.model;

public class UserInfo {
	
	public String ID, APIKEY, LOGIN_NAME, DISPLAY_NAME, MOBILE, EMAIL,
			BIRTHDATE, GENDER, BAIDU_USER_ID, BAIDU_CHANNEL_ID, DEVICETYPE,
			is_sms, IS_PWD, synchro;
}
