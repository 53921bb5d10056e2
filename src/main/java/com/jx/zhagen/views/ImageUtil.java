/*
 * Decodes image files, downsampled by powers of two for list thumbnails, and downloads a URL into
 * a file before decoding it. JxImageLoaderUtil uses that file as its disk cache.
 */
package com.jx.zhagen.views;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片文件的解码与下载
 */
public class ImageUtil {

	/** 列表图解码后的最大边长 */
	private static final int LIST_IMAGE_SIZE = 300;

	/**
	 * 解码图片文件，文件不存在或无法解码时返回null
	 * @param isListImg 列表图按缩小的尺寸解码
	 */
	public static Bitmap decodeFile(File f, boolean isListImg) {
		if (f == null || !f.exists()) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		if (isListImg) {
			// The first pass reads only the dimensions and allocates no pixels.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(f.getAbsolutePath(), options);
			int scale = 1;
			// Scale doubles while both halved sides stay at least 300: a 1600×1200 image goes to 2
			// and then 4, and stops because 1600/8 = 200, so it decodes at 400×300.
			while (options.outWidth / (scale * 2) >= LIST_IMAGE_SIZE && options.outHeight / (scale * 2) >= LIST_IMAGE_SIZE) {
				scale *= 2;
			}
			// New options clear inJustDecodeBounds so the second pass returns pixels.
			options = new BitmapFactory.Options();
			options.inSampleSize = scale;
		}
		return BitmapFactory.decodeFile(f.getAbsolutePath(), options);
	}

	/**
	 * 下载图片到文件 f，再从文件解码
	 */
	public static Bitmap loadBitmapFromWeb(String url, File f) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		try {
			// Any status other than 200 returns null before the file is opened.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream is = conn.getInputStream();
			try {
				// The nested finally blocks close the output, then the input, then the connection,
				// even if a read or write throws.
				OutputStream os = new FileOutputStream(f);
				try {
					byte[] buffer = new byte[4096];
					int len;
					while ((len = is.read(buffer)) != -1) {
						os.write(buffer, 0, len);
					}
				} finally {
					os.close();
				}
			} finally {
				is.close();
			}
		} finally {
			conn.disconnect();
		}
		// The image is decoded at full size whatever the caller's list setting is.
		return decodeFile(f, false);
	}
}
