package com.jx.zhagen;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.jx.zhagen.activity.BaseActivity;
import com.jx.zhagen.http.HttpApi;
import com.jx.zhagen.http.JxStringHttpResponseListener;
import com.jx.zhagen.model.UserInfo;
import com.jx.zhagen.utils.JxUserInfoUtil;
import com.jx.zhagen.utils.ToastUntil;
import com.jx.zhagen.views.JxTipDialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Shared steps of the tests: wait for the stub server's answers, open screens as the app opens
 * them, read the SMS code the server "sent", make an account.
 */
public final class TestSupport {
	private static final Random RANDOM = new Random();

	private TestSupport() {
	}

	/** Lets pending answers arrive: idles the main looper, 100 ms of clock per step, for about 1.5 s. */
	public static void settle() {
		for (int i = 0; i < 15; i++) {
			pause();
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		}
	}

	/** Idles the main looper until the condition holds; fails after 15 s of real time. */
	public static void waitUntil(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what);
			}
			pause();
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		}
	}

	private static void pause() {
		try {
			Thread.sleep(40);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	public static <T extends Activity> T open(Class<T> type) {
		return open(type, new Intent());
	}

	public static <T extends Activity> T open(Class<T> type, Intent intent) {
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		settle();
		return activity;
	}

	/** Opens the activity that the given one started last, with its intent, as the system would. */
	public static Activity next(Activity from) {
		Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
		if (intent == null) {
			throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
		}
		try {
			return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	public static void click(View view) {
		view.performClick();
		settle();
	}

	/** A tap whose answer is local: runs what it posts, without waiting for a server. */
	public static void tap(View view) {
		view.performClick();
		ShadowLooper.idleMainLooper();
	}

	/** The latest toast's text; the app's own toasts carry it in their tip view. */
	public static String toast() {
		Toast toast = ShadowToast.getLatestToast();
		if (toast == null) {
			return null;
		}
		TextView tip = toast.getView() == null ? null : (TextView) toast.getView().findViewById(R.id.tipContentTv);
		return tip != null ? tip.getText().toString() : ShadowToast.getTextOfLatestToast();
	}

	/** Finds a view anywhere under root, the pages a tab host embeds included. */
	public static View find(View root, int id) {
		if (root.getId() == id) {
			return root;
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			View found = find(((ViewGroup) root).getChildAt(i), id);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The shown TextView under root whose text is exactly this. */
	public static TextView findText(View root, String text) {
		if (root.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return (TextView) root;
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			TextView found = findText(((ViewGroup) root).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	public static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	public static String text(Activity screen, int id) {
		return text(screen.getWindow().getDecorView(), id);
	}

	public static void type(View root, int id, String text) {
		((TextView) root.findViewById(id)).setText(text);
	}

	public static void type(Activity screen, int id, String text) {
		type(screen.getWindow().getDecorView(), id, text);
	}

	/**
	 * Logs out as the app does. The user's preferences, the toast switch and the tip dialog's flag
	 * are static in the app, so an earlier test may have left them set.
	 */
	public static void loggedOut() {
		JxUserInfoUtil.clearUserInfo(RuntimeEnvironment.getApplication());
		JxTipDialog.isShow = false;
		ToastUntil.isShow = true;
	}

	/**
	 * Host fix, no part of the app, for tests in native graphics mode: the native runtime sets up
	 * its java.nio class references on first use, and when that first use is an image decode on one
	 * of the app's loader threads the JVM can abort (Class not found: java/nio/FloatBuffer). An
	 * image written, read and copied through a buffer here, on the test's main thread, does it first.
	 */
	public static void warmUpNativeGraphics() {
		Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
		BitmapFactory.decodeStream(new ByteArrayInputStream(png.toByteArray()));
		ByteBuffer pixels = ByteBuffer.allocate(bitmap.getByteCount());
		bitmap.copyPixelsToBuffer(pixels);
		pixels.rewind();
		bitmap.copyPixelsFromBuffer(pixels);
	}

	/** A new mobile number that passes the app's phone check. */
	public static String newMobile() {
		return "138" + String.format("%08d", RANDOM.nextInt(100000000));
	}

	public static String get(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			try (InputStream in = connection.getInputStream()) {
				return new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** The last code the stub server "sent" to this mobile: the test's view of the phone's inbox. */
	public static String smsCode(String mobile) {
		return get("http://api.house.example/stub/sms/" + mobile);
	}

	/**
	 * Registers a new account through the app's own API calls, then logs it in on this device, as
	 * the login screen does.
	 */
	public static String logInNewUser(BaseActivity activity, String password) {
		final String mobile = newMobile();
		final String[] body = new String[1];
		HttpApi api = HttpApi.getInstance(activity);
		api.doGetCode(mobile, 1, new JxStringHttpResponseListener());
		settle();
		api.doRegisterPost(activity, mobile, password, smsCode(mobile), new JxStringHttpResponseListener());
		settle();
		api.doLoginPost(activity, mobile, password, new JxStringHttpResponseListener() {
			@Override
			public void onSuccess(int statusCode, String content) {
				body[0] = content;
			}
		});
		waitUntil("login", () -> body[0] != null);
		JxUserInfoUtil.setUserInfo(activity, JSON.parseObject(body[0]).getObject("data", UserInfo.class));
		settle(); // setUserInfo syncs the favourites: let that answer arrive within this step
		return mobile;
	}
}
