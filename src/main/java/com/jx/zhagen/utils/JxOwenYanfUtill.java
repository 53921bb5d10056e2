/*
 * Collects helpers for measuring views, converting units and reading the screen size. It also
 * holds a pair of converters that flatten HouseListEntity values into '@'-joined strings and
 * rebuild them, so a map of entities can be kept as plain strings.
 */
package com.jx.zhagen.utils;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.jx.zhagen.model.HouseListEntity;

import java.util.HashMap;

public class JxOwenYanfUtill {
	public static int customMeasureWidth(View view) {
		int width = 0;
		try {
			// Measuring with UNSPECIFIED on both axes gives the view's natural size with no parent
			// limit; any exception during measuring leaves the result at 0.
			int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
			int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
			view.measure(widthMeasureSpec, heightMeasureSpec);
			width = view.getMeasuredWidth();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return width;
	}

	public static int customMeasureHeight(View view) {
		int height = 0;
		try {
			int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
			int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED);
			view.measure(widthMeasureSpec, heightMeasureSpec);
			height = view.getMeasuredHeight();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return height;
	}

	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds positive values to the nearest pixel: 3 dp at
		// density 1.5 gives 4.5 + 0.5 = 5.0, which is cast to 5.
		return (int) (dpValue * scale + 0.5f);
	}

	@SuppressWarnings("deprecation")
	public static int getwidth(Context content) {
		WindowManager wm = (WindowManager) content
				.getSystemService(Context.WINDOW_SERVICE);
		// Raw width of the default display in pixels, taken from the deprecated Display getter.
		int width = wm.getDefaultDisplay().getWidth();
		return width;
	}

	@SuppressWarnings("deprecation")
	public static int getheight(Context content) {
		WindowManager wm = (WindowManager) content
				.getSystemService(Context.WINDOW_SERVICE);
		int height = wm.getDefaultDisplay().getHeight();
		return height;
	}

	public static HashMap<String, String> classToString(
			HashMap<String, HouseListEntity> hashMap) {
		HashMap<String, String> retunMap = new HashMap<String, String>();
		for (String id : hashMap.keySet()) {
			// The fields go in the order solr string, show string, position, type. stringToClass
			// reads them back by this index, so a string that contains '@' would shift every later
			// field.
			retunMap.put(
					id,
					new StringBuilder()
							.append(hashMap.get(id).getSolrString())
							.append("@")
							.append(hashMap.get(id).getShowString())
							.append("@")
							.append(hashMap.get(id).getPostion())
							.append("@")
							.append(hashMap.get(id).getType()).toString());
		}
		return retunMap;
	}

	public static HashMap<String, HouseListEntity> stringToClass(
			HashMap<String, String> hashMap) {
		HashMap<String, HouseListEntity> returnMap = new HashMap<String, HouseListEntity>();
		for (String id : hashMap.keySet()) {
			// Expects at least four '@'-separated parts, the last two parsable as ints. Fewer
			// parts throw ArrayIndexOutOfBoundsException and non-numbers throw
			// NumberFormatException; neither is caught.
			String[] strArray = hashMap.get(id).split("@");
			HouseListEntity hlEntity = new HouseListEntity();
			hlEntity.setSolrString(strArray[0]);
			hlEntity.setShowString(strArray[1]);
			hlEntity.setPostion(Integer.parseInt(strArray[2]));
			hlEntity.setType(Integer.parseInt(strArray[3]));
			returnMap.put(id, hlEntity);
		}
		return returnMap;
	}

}
