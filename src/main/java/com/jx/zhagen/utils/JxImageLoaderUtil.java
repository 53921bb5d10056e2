/*
 * DisplayImage checks the process-wide memory cache on the caller's thread; on a miss, one of
 * three worker threads decodes the file cache and, if allowed, downloads, then posts the bitmap to
 * the main thread. mImageViews keeps the latest URL asked for each view, and the main-thread step
 * sets a bitmap only when that URL still matches.
 */
package com.jx.zhagen.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.jx.zhagen.cache.FileCache;
import com.jx.zhagen.cache.ImageCacheManager;
import com.jx.zhagen.cache.ImageMemoryCache;
import com.jx.zhagen.views.ImageUtil;

import java.io.File;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 图片异步加载：先内存缓存，再文件缓存，最后（允许时）网络。缓存为所有实例共用。
 */
public class JxImageLoaderUtil {

	private static final ImageMemoryCache mMemoryCache = new ImageMemoryCache();
	/** 每个ImageView当前要显示的url，列表复用时旧的结果不再显示 */
	private static final Map<ImageView, String> mImageViews = Collections
			.synchronizedMap(new WeakHashMap<ImageView, String>());
	/**
	 * Bound to the main looper, so results are applied on the UI thread whatever thread created
	 * the loader.
	 */
	private static final Handler mHandler = new Handler(Looper.getMainLooper());
	/**
	 * At most three decode or download tasks run at once and the rest queue; daemon threads do not
	 * keep the process's JVM alive.
	 */
	private static final ExecutorService mExecutorService = Executors.newFixedThreadPool(3, new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread thread = new Thread(r, "JxImageLoaderUtil");
			thread.setDaemon(true);
			return thread;
		}
	});

	/**
	 * Each instance has its own file cache from ImageCacheManager, while the memory cache and view
	 * map are static.
	 */
	private FileCache mFileCache;
	/** 列表缩略图，按缩小的尺寸解码 */
	private boolean isListImg;

	public JxImageLoaderUtil(Context context) {
		this(context, false);
	}

	public JxImageLoaderUtil(Context context, boolean isListImg) {
		mFileCache = new ImageCacheManager(context).getPlacardFileCache();
		this.isListImg = isListImg;
	}

	/**
	 * 显示图片，调用方先设置好默认图
	 * @param allowNetwork 为false时只从缓存取（列表快速滑动时）
	 * @param extra 未使用
	 */
	public void DisplayImage(final String url, final ImageView imageView, final boolean allowNetwork, Object extra) {
		if (JxStringUtils.isNullOrEmpty(url)) {
			return;
		}
		// This is recorded before the cache lookup, so even a memory hit supersedes an older
		// pending URL for this view, and that task's result is then dropped.
		mImageViews.put(imageView, url);
		// List loaders key URL u as u + "#list", so a downsampled bitmap never replaces the
		// full-size entry for the same URL.
		final String key = isListImg ? url + "#list" : url;
		Bitmap bitmap = mMemoryCache.get(key);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		mExecutorService.execute(new Runnable() {
			@Override
			public void run() {
				Bitmap bmp = null;
				try {
					// The same cache file is decoded first and, if it is missing or undecodable
					// and the network is allowed, downloaded into, so later calls find it on disk.
					File f = mFileCache.getFile(url);
					bmp = ImageUtil.decodeFile(f, isListImg);
					if (bmp == null && allowNetwork) {
						// A freshly downloaded image is decoded at full size even for list
						// loaders, since loadBitmapFromWeb does not downsample; later file hits
						// are downsampled.
						bmp = ImageUtil.loadBitmapFromWeb(url, f);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// A miss or failure ends quietly and leaves whatever image the caller already set.
				if (bmp == null) {
					return;
				}
				mMemoryCache.put(key, bmp);
				final Bitmap result = bmp;
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						// Skips the bitmap if this view was bound to another URL in the meantime.
						if (url.equals(mImageViews.get(imageView))) {
							imageView.setImageBitmap(result);
						}
					}
				});
			}
		});
	}

	/** 清除内存和文件缓存 */
	public void clearCache() {
		// mMemoryCache is static, so this clears cached bitmaps for every loader instance, not
		// just this one.
		mMemoryCache.clear();
		mFileCache.clear();
	}
}
