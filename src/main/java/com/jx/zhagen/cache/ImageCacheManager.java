/*
 * Picks the app's external cache directory, or the internal one when no external one is available,
 * and hands out a FileCache for its placard subdirectory.
 */
package com.jx.zhagen.cache;

import android.content.Context;

import java.io.File;

/**
 * 图片缓存目录管理，外部缓存目录不可用时用内部缓存目录
 */
public class ImageCacheManager {

	private static final String PLACARD_DIR = "placard";
	private File mCacheRoot;

	public ImageCacheManager(Context context) {
		mCacheRoot = context.getExternalCacheDir();
		if (mCacheRoot == null) {
			mCacheRoot = context.getCacheDir();
		}
	}

	/** 图片的文件缓存 */
	public FileCache getPlacardFileCache() {
		// Each call builds a new FileCache, which creates the directory if it is absent.
		return new FileCache(new File(mCacheRoot, PLACARD_DIR));
	}
}
