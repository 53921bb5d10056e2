/*
 * Drives the account screens under Robolectric from end to end, against a server that both the app
 * and the test's own api helper reach over HTTP. Each test starts logged out, opens or builds
 * activities, taps and types into their views, then asserts the toasts, result codes and stored
 * user data that follow. api posts Base64 form values directly, so a login made through it acts as
 * a second device for the same account. A screen started by another is followed with next, but the
 * caller only sees its result when the test passes it over with receiveResult. A screen that must
 * come back to the front goes through backTo.
 */
package com.jx.zhagen;

import static com.jx.zhagen.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jx.zhagen.activity.BaseActivity;
import com.jx.zhagen.activity.JxChangePasswordAcivity;
import com.jx.zhagen.activity.JxHomeTabActivity;
import com.jx.zhagen.activity.JxLoginAndRegActivity;
import com.jx.zhagen.activity.JxPersonalCenterActivity;
import com.jx.zhagen.activity.JxProfileAcivity;
import com.jx.zhagen.activity.JxSetPasswordAcivity;
import com.jx.zhagen.model.UserInfo;
import com.jx.zhagen.utils.JxUserInfoUtil;
import com.jx.zhagen.views.JxTipDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/** Accounts: log in, SMS log in, register, forced offline, profile, passwords, log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	/** Each test starts logged out. */
	@Before
	public void startLoggedOut() {
		loggedOut();
	}

	@Test
	public void passwordLoginFromMeTabSyncsFavourites() {
		String mobile = newMobile();
		register(mobile, "abc123");
		// The API login here only supplies the ID and APIKEY that favorite/add needs, so the
		// favourite with code R77 exists on the server before the app logs in and can only reach
		// the app by syncing.
		JSONObject user = api("user/login", "mobile", mobile, "password", "abc123").getJSONObject("data");
		api("favorite/add", "userid", user.getString("ID"), "apikey", user.getString("APIKEY"), "type", "3", "code", "R77");

		// setup runs create, start and resume; the controller is kept so that backTo can bring the
		// home screen back after the login screen closes.
		ActivityController<JxHomeTabActivity> controller = Robolectric.buildActivity(JxHomeTabActivity.class).setup();
		settle();
		Activity home = controller.get();
		// The login button sits inside the page the tab host embeds, so it is found through the
		// decor view rather than with findViewById.
		tap(home.findViewById(R.id.home_tab_myzhagen_layout));
		tap(find(home.getWindow().getDecorView(), R.id.btn_loginAndReg));
		Activity login = next(home);
		assertTrue(login instanceof JxLoginAndRegActivity);
		// A ten-digit number fails the phone check before the password is looked at, which is why
		// the empty-password toast only appears once a valid number is typed.
		type(login, R.id.login_phoneNumber, "1234567890");
		tap(login.findViewById(R.id.btn_login));
		assertEquals("请输入正确的手机号", toast());
		type(login, R.id.login_phoneNumber, mobile);
		tap(login.findViewById(R.id.btn_login));
		assertEquals("密码不能空", toast());
		type(login, R.id.login_password, "wrong1");
		// The wrong password is rejected by the server, and the login screen must stay open for
		// the next attempt.
		click(login.findViewById(R.id.btn_login));
		assertEquals("密码错误", toast());
		assertFalse(login.isFinishing());

		type(login, R.id.login_password, "abc123");
		click(login.findViewById(R.id.btn_login));
		// The login screen finishes only after the server answers, so the test polls instead of
		// asserting at once.
		waitUntil("login closes", login::isFinishing);
		assertEquals(mobile, JxUserInfoUtil.getMobile(login));
		// Favourites are kept as one string in shared preferences under zufangmyfavorite, so
		// finding R77 in it shows the server list was pulled.
		waitUntil("favourites sync", () -> JxUserInfoUtil.getSharedPreferences(login).getString("zufangmyfavorite", "").contains("R77"));
		backTo(controller);
		// The number is masked as its first three digits, four stars and the rest from index 7;
		// for an 11-digit 13812345678 that gives 138****5678.
		assertEquals(mobile.substring(0, 3) + "****" + mobile.substring(7),
				((TextView) find(home.getWindow().getDecorView(), R.id.center_tv_phoneNumber)).getText().toString());
		assertEquals(View.GONE, find(home.getWindow().getDecorView(), R.id.rl_unlogin).getVisibility());
	}

	@Test
	public void smsLoginAndBackingOutKeepsLoginOpen() {
		Activity me = open(JxPersonalCenterActivity.class);
		tap(me.findViewById(R.id.btn_loginAndReg));
		Activity login = next(me);

		// backing out of SMS login returns to the login screen
		tap(login.findViewById(R.id.ll_sms_login));
		// The started intent is kept before next opens it, so the same request can be answered
		// with receiveResult later.
		Intent request = shadowOf(login).peekNextStartedActivity();
		Activity sms = next(login);
		tap(sms.findViewById(R.id.btn_title_left));
		assertTrue(sms.isFinishing());
		// Robolectric does not pass results back by itself; handing login the result code left by
		// the back button shows that this code leaves login open.
		shadowOf(login).receiveResult(request, shadowOf(sms).getResultCode(), null);
		assertFalse(login.isFinishing());

		tap(login.findViewById(R.id.ll_sms_login));
		request = shadowOf(login).peekNextStartedActivity();
		sms = next(login);
		// Resend checks the number first, so a five-digit number only gets the phone toast and no
		// code is sent.
		type(sms, R.id.smslogin_et_phoneNumber, "12345");
		tap(sms.findViewById(R.id.smsLogin_btn_resend));
		assertEquals("请输入正确的手机号", toast());
		// A 199 number is as good as a 138 one.
		String mobile = "199" + newMobile().substring(3);
		type(sms, R.id.smslogin_et_phoneNumber, mobile);
		tap(sms.findViewById(R.id.btn_smslogin));
		assertEquals("验证码不能为空", toast());
		click(sms.findViewById(R.id.smsLogin_btn_resend));
		// After a send, the resend button counts down and the phone field is locked.
		assertTrue(text(sms, R.id.smsLogin_btn_resend).startsWith("重新获取("));
		assertFalse(sms.findViewById(R.id.smslogin_et_phoneNumber).isEnabled());
		// Chooses a code that cannot match the real one: if the server's code happens to be
		// 000000, 111111 is typed.
		type(sms, R.id.smsLogin_et_verifyCode, "000000".equals(smsCode(mobile)) ? "111111" : "000000");
		click(sms.findViewById(R.id.btn_smslogin));
		assertEquals("验证码错误", toast());
		type(sms, R.id.smsLogin_et_verifyCode, smsCode(mobile));
		click(sms.findViewById(R.id.btn_smslogin));
		Activity smsScreen = sms;
		waitUntil("SMS login closes", smsScreen::isFinishing);
		// A successful SMS login closes with result 101, and passing that 101 to login makes it
		// finish too, unlike the back-out case above.
		assertEquals(101, shadowOf(sms).getResultCode());
		assertEquals(mobile, JxUserInfoUtil.getMobile(sms));
		shadowOf(login).receiveResult(request, 101, null);
		assertTrue(login.isFinishing());
	}

	@Test
	public void registerFromFavouriteGoesOnWithResult108() {
		Activity me = open(JxPersonalCenterActivity.class);
		// The from extra houseDetail_guanzhu is what this test pairs with the result code 108
		// asserted at the end.
		Activity login = open(JxLoginAndRegActivity.class, new Intent().putExtra("from", "houseDetail_guanzhu"));
		tap(login.findViewById(R.id.btn_title_right));
		// Registration swaps pages inside the same activity, so the test waits until the step-one
		// button exists.
		waitUntil("register page", () -> login.findViewById(R.id.reg_btn_setp1) != null);
		tap(login.findViewById(R.id.reg_btn_setp1));
		assertEquals("请输入正确的手机号", toast());
		String mobile = newMobile();
		// Putting 1 in front of a valid number makes it one digit too long, so the phone check
		// fails again.
		type(login, R.id.reg_et_phoneNumber, "1" + mobile);
		type(login, R.id.reg_et_password, "abc123");
		tap(login.findViewById(R.id.reg_btn_setp1));
		assertEquals("请输入正确的手机号", toast());
		type(login, R.id.reg_et_phoneNumber, mobile);
		type(login, R.id.reg_et_password, "abc");
		tap(login.findViewById(R.id.reg_btn_setp1));
		assertEquals("请输入6-16位数字、字母及组合的密码", toast());
		type(login, R.id.reg_et_password, "abc123");
		click(login.findViewById(R.id.reg_btn_setp1));
		assertEquals(mobile, text(login, R.id.reg_tv_phoneNumber));
		// Child 1 of the flipper is the verification-code step that follows a valid number and
		// password.
		assertEquals(1, ((ViewFlipper) login.findViewById(R.id.reg_vf_viewflipper)).getDisplayedChild());
		tap(login.findViewById(R.id.reg_btn_setp2));
		assertEquals("验证码不能为空", toast());
		type(login, R.id.reg_et_verifyCode, smsCode(mobile));
		click(login.findViewById(R.id.reg_btn_setp2));
		waitUntil("register closes", login::isFinishing);
		assertEquals("注册成功", toast());
		assertEquals(108, shadowOf(login).getResultCode());
		assertTrue(JxUserInfoUtil.isLogin(login));
		// A status of 1 from a separate API login shows the password chosen during registration
		// was stored.
		assertEquals(1, api("user/login", "mobile", mobile, "password", "abc123").getIntValue("status"));
	}

	@Test
	public void loginElsewhereForcesOfflineAndClosesProfileScreens() {
		Activity me = open(JxPersonalCenterActivity.class);
		// The second login over the API for the same number makes the app's session stale, so the
		// next request the app makes gets the forced-offline answer.
		String mobile = logInNewUser((BaseActivity) me, "abc123");
		api("user/login", "mobile", mobile, "password", "abc123");

		tap(me.findViewById(R.id.ll_profile));
		Activity profile = next(me);
		tap(profile.findViewById(R.id.rl_change_nickname));
		Intent request = shadowOf(profile).peekNextStartedActivity();
		Activity edit = next(profile);
		type(edit, R.id.editText, "新名字");
		// Saving the nickname is the first server call after the second login, and it is what
		// raises the tip dialog.
		click(edit.findViewById(R.id.btn_title_right));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof JxTipDialog && dialog.isShowing());
		assertEquals("您的帐号因在其它终端登录导致被迫下线。", ((TextView) dialog.findViewById(R.id.dialogTipTextView)).getText().toString());
		tap(dialog.findViewById(R.id.dialogTipBtn));
		assertFalse(JxUserInfoUtil.isLogin(edit));
		assertTrue(edit.isFinishing());
		// Confirming the dialog logs out, closes the edit screen with result 110 and starts the
		// login screen; the profile screen finishes only once that 110 is passed back to it.
		assertEquals(110, shadowOf(edit).getResultCode());
		assertEquals(JxLoginAndRegActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
		shadowOf(profile).receiveResult(request, 110, null);
		assertTrue(profile.isFinishing());
	}

	@Test
	public void profileEditsPersist() {
		Activity me = open(JxPersonalCenterActivity.class);
		String mobile = logInNewUser((BaseActivity) me, "abc123");
		String id = JxUserInfoUtil.getUserId(me);
		tap(me.findViewById(R.id.ll_profile));
		// The profile is built from the intent the me screen started and kept under a controller,
		// so backTo can reload it after each edit screen closes.
		ActivityController<JxProfileAcivity> controller = Robolectric.buildActivity(JxProfileAcivity.class,
				shadowOf(me).getNextStartedActivity()).setup();
		Activity profile = controller.get();
		// A new account shows its mobile number as the nickname, and email and birthday as not
		// set.
		assertEquals(mobile, text(profile, R.id.tv_change_nickname));
		assertEquals("未设置", text(profile, R.id.tv_change_email));
		assertEquals("未设置", text(profile, R.id.tv_change_birthday));

		tap(profile.findViewById(R.id.rl_change_nickname));
		Activity edit = next(profile);
		assertEquals("修改昵称", text(edit, R.id.tv_title_content));
		// A single space is rejected as an empty nickname.
		type(edit, R.id.editText, " ");
		tap(edit.findViewById(R.id.btn_title_right));
		assertEquals("昵称不能为空", toast());
		type(edit, R.id.editText, "小明");
		saveAndClose(edit);
		backTo(controller);

		tap(profile.findViewById(R.id.rl_change_email));
		edit = next(profile);
		// The address with capitals is refused, and the same address in lower case is then
		// accepted.
		type(edit, R.id.editText, "Ming@Example.com");
		tap(edit.findViewById(R.id.btn_title_right));
		assertEquals("请输入正确的邮箱", toast());
		type(edit, R.id.editText, "ming@example.com");
		saveAndClose(edit);
		backTo(controller);

		tap(profile.findViewById(R.id.rl_change_sex));
		edit = next(profile);
		tap(edit.findViewById(R.id.rl_sex_woman));
		saveAndClose(edit);
		backTo(controller);

		tap(profile.findViewById(R.id.rl_change_birthday));
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months start at 0, so month 2 is March, which gives 1990-03-15.
		picker.updateDate(1990, 2, 15);
		click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
		waitUntil("birthday", () -> "1990-03-15".equals(text(profile, R.id.tv_change_birthday)));

		assertEquals("小明", text(profile, R.id.tv_change_nickname));
		assertEquals("ming@example.com", text(profile, R.id.tv_change_email));
		assertEquals("女", text(profile, R.id.tv_change_sex));
		assertEquals("1990-03-15", text(profile, R.id.tv_change_birthday));
		JSONObject stored = api("user/read", "userid", id).getJSONObject("data");
		// The server keeps the choice 女 as GENDER f; the four stored fields are joined with spaces
		// to compare them in one assertion.
		assertEquals("小明 ming@example.com f 1990-03-15", stored.getString("DISPLAY_NAME") + " " + stored.getString("EMAIL") + " "
				+ stored.getString("GENDER") + " " + stored.getString("BIRTHDATE"));
	}

	@Test
	public void passwordUserChangesPassword() {
		Activity me = open(JxPersonalCenterActivity.class);
		String mobile = logInNewUser((BaseActivity) me, "abc123");
		tap(me.findViewById(R.id.ll_profile));
		Activity profile = next(me);
		tap(profile.findViewById(R.id.rl_change_password));
		Activity change = next(profile);
		assertTrue(change instanceof JxChangePasswordAcivity);

		// The local checks run in order: empty old password, the 6-16 pattern, then the two new
		// entries matching; only then does the server check the old password.
		tap(change.findViewById(R.id.btn_commit));
		assertEquals("原密码不能为空", toast());
		type(change, R.id.et_oldPassword, "abc123");
		// new_12 has six characters but the underscore breaks the digits-and-letters rule.
		type(change, R.id.et_newPassword, "new_12");
		type(change, R.id.et_repNewPassword, "new_12");
		tap(change.findViewById(R.id.btn_commit));
		assertEquals("请输入6-16位数字、字母及组合的密码", toast());
		type(change, R.id.et_newPassword, "new123");
		type(change, R.id.et_repNewPassword, "new124");
		tap(change.findViewById(R.id.btn_commit));
		assertEquals("两次输入密码不一致", toast());
		// The repeat field is typed again here so the local checks all pass and the wrong old
		// password reaches the server.
		type(change, R.id.et_oldPassword, "abc999");
		type(change, R.id.et_repNewPassword, "new123");
		click(change.findViewById(R.id.btn_commit));
		assertEquals("原密码错误", toast());
		type(change, R.id.et_oldPassword, "abc123");
		click(change.findViewById(R.id.btn_commit));
		waitUntil("change closes", change::isFinishing);
		assertEquals("修改成功", toast());
		assertEquals(1, api("user/login", "mobile", mobile, "password", "new123").getIntValue("status"));
	}

	@Test
	public void smsUserSetsPasswordBySms() {
		Activity me = open(JxPersonalCenterActivity.class);
		String mobile = newMobile();
		// This account is made through SMS login only and has no password; it is put into the app
		// with setUserInfo, and settle lets the me screen take it in.
		api("mobile/sendmessage", "mobile", mobile, "type", "1");
		UserInfo user = api("user/sms_login", "mobile", mobile, "code", smsCode(mobile)).getObject("data", UserInfo.class);
		JxUserInfoUtil.setUserInfo((BaseActivity) me, user);
		settle();
		tap(me.findViewById(R.id.ll_profile));
		Activity profile = next(me);
		tap(profile.findViewById(R.id.rl_change_password));
		Activity set = next(profile);
		// With no password on the account, the change-password row opens the set-password screen
		// instead.
		assertTrue(set instanceof JxSetPasswordAcivity);

		tap(set.findViewById(R.id.btn_commit));
		assertEquals("验证码不能为空", toast());
		click(set.findViewById(R.id.btn_resend));
		assertTrue(text(set, R.id.btn_resend).startsWith("重新获取("));
		type(set, R.id.et_verifyCode, smsCode(mobile));
		// pw12 has only four characters, below the 6-16 range.
		type(set, R.id.et_newPassword, "pw12");
		type(set, R.id.et_repNewPassword, "pw12");
		tap(set.findViewById(R.id.btn_commit));
		assertEquals("请输入6-16位数字、字母及组合的密码", toast());
		type(set, R.id.et_newPassword, "pw1234");
		type(set, R.id.et_repNewPassword, "pw1235");
		tap(set.findViewById(R.id.btn_commit));
		assertEquals("两次输入密码不一致", toast());
		type(set, R.id.et_repNewPassword, "pw1234");
		click(set.findViewById(R.id.btn_commit));
		waitUntil("set closes", set::isFinishing);
		assertEquals("设置成功", toast());
		assertEquals(1, api("user/login", "mobile", mobile, "password", "pw1234").getIntValue("status"));
		tap(profile.findViewById(R.id.rl_change_password));
		// Once a password is set, the same row opens the change-password screen.
		assertTrue(next(profile) instanceof JxChangePasswordAcivity);
	}

	@Test
	public void changePasswordOffersSmsRoute() {
		Activity me = open(JxPersonalCenterActivity.class);
		logInNewUser((BaseActivity) me, "abc123");
		Activity change = open(JxChangePasswordAcivity.class);
		// The SMS route closes the change screen and starts the set-password screen in its place.
		tap(change.findViewById(R.id.ll_sms_login));
		assertTrue(change.isFinishing());
		assertEquals(JxSetPasswordAcivity.class.getName(), shadowOf(change).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void logoutClearsUserEndsApikeyAndTellsOnLogout() {
		Activity me0 = open(JxPersonalCenterActivity.class);
		String mobile = logInNewUser((BaseActivity) me0, "abc123");
		String id = JxUserInfoUtil.getUserId(me0);
		String apikey = JxUserInfoUtil.getAPIKEY(me0);
		// A fresh me screen is built after the login, so it starts in the logged-in layout.
		ActivityController<JxPersonalCenterActivity> controller = Robolectric.buildActivity(JxPersonalCenterActivity.class).setup();
		Activity me = controller.get();
		assertEquals(View.VISIBLE, me.findViewById(R.id.rl_login).getVisibility());
		assertEquals(mobile.substring(0, 3) + "****" + mobile.substring(7), text(me, R.id.center_tv_phoneNumber));
		final List<String> calls = new ArrayList<>();
		// The listener records every callback; the assertion below expects a single onLogout
		// carrying the logged-out number, and no onLogin.
		JxUserInfoUtil.setOnLoginListener(new JxUserInfoUtil.OnLoginListener() {
			@Override
			public void onLogin(UserInfo userInfo) {
				calls.add("onLogin");
			}

			@Override
			public void onLogout(UserInfo userInfo) {
				calls.add("onLogout " + userInfo.MOBILE);
			}
		});

		tap(me.findViewById(R.id.rl_setting));
		Activity setting = next(me);
		click(setting.findViewById(R.id.ll_logout));
		waitUntil("settings close", setting::isFinishing);
		assertEquals(List.of("onLogout " + mobile), calls);
		assertFalse(JxUserInfoUtil.isLogin(me));
		// Logout leaves the app's shared preferences with no entries at all.
		assertTrue(JxUserInfoUtil.getSharedPreferences(me).getAll().isEmpty());
		backTo(controller);
		assertEquals(View.VISIBLE, me.findViewById(R.id.rl_unlogin).getVisibility());
		assertEquals(View.GONE, me.findViewById(R.id.rl_my_coupon).getVisibility());
		// The id and apikey saved before logout are sent again from outside; the test expects flag
		// 1 in the answer.
		JSONObject stale = api("favorite/verify_more", "userid", id, "apikey", apikey, "type", "3");
		assertEquals(1, stale.getJSONObject("data").getIntValue("flag"));
	}

	/** The screen comes back to the front after the one it started has closed. */
	private static void backTo(ActivityController<?> controller) {
		// Runs the whole pause-to-resume cycle, so whatever the screen reloads on restart or
		// resume runs the way it would when a real user returns to it.
		controller.pause().stop().restart().start().resume();
		settle();
	}

	/** Saves on the edit screen and waits for the server to accept it. */
	private static void saveAndClose(Activity edit) {
		click(edit.findViewById(R.id.btn_title_right));
		waitUntil("edit closes", edit::isFinishing);
	}

	// ---- steps

	/** Registers an account through the API, as another phone would. */
	private static void register(String mobile, String password) {
		// send_type is set only on this registration send; the SMS-only test sends without it.
		api("mobile/sendmessage", "mobile", mobile, "type", "1", "send_type", "1");
		JSONObject r = api("user/register", "mobile", mobile, "password", password, "mobilevcode", smsCode(mobile), "devicetype", "1", "devicecode", "other");
		// The whole JSON answer is the failure message, so a refused registration shows the
		// server's reason.
		assertEquals(r.toJSONString(), 1, r.getIntValue("status"));
	}

	/** A POST to the app's API from elsewhere (another device), values Base64-encoded as the app sends them. */
	private static JSONObject api(String path, String... kv) {
		try {
			StringBuilder body = new StringBuilder();
			// kv holds name-value pairs in turn; an odd count reads past the end, and that failure
			// becomes an AssertionError below. For mobile=138 the body part is mobile=MTM4, and an
			// = used as Base64 padding is URL-encoded as %3D.
			for (int i = 0; i < kv.length; i += 2) {
				body.append(i == 0 ? "" : "&").append(kv[i]).append('=')
						.append(URLEncoder.encode(Base64.getEncoder().encodeToString(kv[i + 1].getBytes(StandardCharsets.UTF_8)), "UTF-8"));
			}
			HttpURLConnection c = (HttpURLConnection) new URL("http://api.house.example/2.0.0/" + path).openConnection();
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			try (OutputStream out = c.getOutputStream()) {
				out.write(body.toString().getBytes(StandardCharsets.UTF_8));
			}
			try (InputStream in = c.getInputStream()) {
				return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			// Any failure in the connection or the JSON parse fails the test with its cause
			// attached.
			throw new AssertionError(e);
		}
	}
}
