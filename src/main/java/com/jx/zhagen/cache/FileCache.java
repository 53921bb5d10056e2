/*
 * Maps each url to a file in one cache directory, named by the MD5 string of the url, so the same
 * url always resolves to the same file.
 */
package com.jx.zhagen.cache;

import com.jx.zhagen.utils.JxStringUtils;

import java.io.File;

/**
 * 文件缓存：一个url对应缓存目录里以其MD5命名的文件
 */
public class FileCache {

	private File mCacheDir;

	public FileCache(File cacheDir) {
		mCacheDir = cacheDir;
		if (!mCacheDir.exists()) {
			mCacheDir.mkdirs();
		}
	}

	/** url对应的缓存文件，文件不一定已存在 */
	public File getFile(String url) {
		return new File(mCacheDir, JxStringUtils.getMD5Str(url));
	}

	/** 删除所有缓存文件 */
	public void clear() {
		File[] files = mCacheDir.listFiles();
		// listFiles returns null when the directory is missing or unreadable, and clear then does
		// nothing.
		if (files != null) {
			for (File f : files) {
				f.delete();
			}
		}
	}
}
