/*
 * onStartCommand only resolves the URL and target file and then hands the download to a new named
 * thread, so the main thread is never blocked by network I/O. That thread logs any exception and
 * calls stopSelf on both paths. START_NOT_STICKY means the system does not restart the service
 * after killing it.
 */
package com.jx.zhagen.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.jx.zhagen.utils.JxLogUtil;
import com.jx.zhagen.utils.JxSPUitls;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本apk：地址取启动页保存的 "url"，在后台线程下载到应用的外部缓存目录（不可用时为files目录），完成后停止服务
 */
public class UpdateService extends Service {
	private static final String TAG = "UpdateService";
	private static final String APK_NAME = "zhagen_update.apk";

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null makes the service start-only; it cannot be bound.
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The default "" means a missing key reaches new URL(""), which throws
		// MalformedURLException; that is caught and logged on the worker thread.
		final String url = (String) JxSPUitls.get(this, "url", "");
		File dir = getExternalCacheDir();
		if (dir == null) {
			dir = getFilesDir();
		}
		// The file name is fixed, so each download overwrites the APK left by the previous one.
		final File apkFile = new File(dir, APK_NAME);
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					download(url, apkFile);
				} catch (Exception e) {
					JxLogUtil.e(TAG, "download error: " + e.getMessage());
				}
				// This runs after both success and a logged failure, so the service does not
				// linger after an attempt.
				stopSelf();
			}
		}, TAG).start();
		return START_NOT_STICKY;
	}

	private void download(String url, File apkFile) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		// These 15 s timeouts limit the connect and each read separately, not the whole transfer.
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(15000);
		InputStream is = null;
		OutputStream os = null;
		try {
			is = conn.getInputStream();
			os = new FileOutputStream(apkFile);
			byte[] buffer = new byte[4096];
			int len;
			// Copies in 4 KB chunks until read returns -1 at the end of the stream.
			while ((len = is.read(buffer)) != -1) {
				os.write(buffer, 0, len);
			}
			os.close();
			is.close();
			JxLogUtil.d(TAG, "apk saved: " + apkFile.getAbsolutePath());
		} finally {
			if (os != null) {
				try {
					os.close();
				} catch (Exception ignored) {
				}
			}
			if (is != null) {
				try {
					is.close();
				} catch (Exception ignored) {
				}
			}
			conn.disconnect();
		}
	}
}
