/*
 * Launches the app the way a user would, using Robolectric, and reports on the screen where the
 * user ends up. start resolves the launcher activity and builds it. After each settle it follows
 * the intent the current activity started, for at most five hops. It then prints the visible texts
 * of the last screen with printTexts and renders that screen to a PNG. settle is called before
 * every inspection so that posted work and the server's replies have been processed when the
 * screen is read.
 */
package com.jx.zhagen;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import java.util.List;

/**
 * The start (README): launches the manifest's launcher activity as a user would, runs the main
 * looper past the splash, follows the started activities to the screen where the user lands,
 * prints its visible texts and saves a PNG of it under target/. Run through stubs/with-server.sh.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

	@Test
	public void start() throws Exception {
		TestSupport.warmUpNativeGraphics();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The query matches only this package's launcher activities, and found.get(0) takes the
		// first one. If the manifest declares no launcher, the list is empty and get(0) throws
		// IndexOutOfBoundsException.
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
		Intent intent = new Intent(main).setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
		Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
		// The five-hop cap stops a chain of activities that keep starting one another. The loop
		// ends early once the current screen has started nothing after settling.
		for (int hop = 0; hop < 5; hop++) {
			settle();
			Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
			if (next == null) {
				break;
			}
			screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
		}
		// This extra settle also covers the case where all five hops ran, because the last
		// activity built inside the loop was never settled.
		settle();
		View root = screen.getWindow().getDecorView();
		System.out.println("Screen: " + screen.getClass().getName());
		printTexts(root);
		// The size is fixed and measured with EXACTLY, so layout and drawing do not depend on the
		// emulated display.
		int w = 720, h = 1280;
		root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, w, h);
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The relative path resolves against the working directory. If target/ does not exist,
		// FileOutputStream throws FileNotFoundException.
		File png = new File("target/start-screen.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved " + png.getAbsolutePath());
	}

	/** Lets the server's answers arrive and runs the main looper 3 s of clock past them. */
	private static void settle() throws InterruptedException {
		// Each of the 30 rounds sleeps 50 ms of real time and advances the looper 100 ms. That
		// gives about 1.5 s of wall time for background replies and 3000 ms of looper clock.
		for (int i = 0; i < 30; i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		}
	}

	private static void printTexts(View view) {
		// A view that is not VISIBLE is skipped together with its whole subtree. TextViews with
		// empty text print nothing.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
