/*
 * Keeps bitmaps in an LruCache limited to an eighth of the runtime's maximum heap; put skips a
 * null key or bitmap, and clear evicts everything.
 */
package com.jx.zhagen.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * 图片内存缓存，线程安全；put 一个null图片时忽略
 */
public class ImageMemoryCache {

	private LruCache<String, Bitmap> mLruCache;

	public ImageMemoryCache() {
		// maxMemory is in bytes, so a 256 MB heap gives a 32 MB limit; sizeOf also returns bytes,
		// so the two units agree.
		int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
		mLruCache = new LruCache<String, Bitmap>(cacheSize) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				return bitmap.getRowBytes() * bitmap.getHeight();
			}
		};
	}

	public Bitmap get(String key) {
		return mLruCache.get(key);
	}

	public void put(String key, Bitmap bitmap) {
		if (key != null && bitmap != null) {
			mLruCache.put(key, bitmap);
		}
	}

	public void clear() {
		mLruCache.evictAll();
	}
}
