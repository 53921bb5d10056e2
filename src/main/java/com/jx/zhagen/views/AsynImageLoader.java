/*
 * Loads bitmaps for image paths away from the calling thread and returns them through callbacks.
 * loadImageAsyn either answers from the memory cache or queues a Task and wakes the worker thread
 * that each constructor starts. The worker drains the queue in order and fetches each image
 * through getBitmapByUrl, trying the file cache and then the network. It caches the result and
 * posts the Task to the Handler, which runs the Task's callback. showImageAsyn wraps this for an
 * ImageView and uses the view's tag to drop stale results, while getbitmap is a separate, blocking
 * download into its own cache file.
 */
package com.jx.zhagen.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.jx.zhagen.cache.FileCache;
import com.jx.zhagen.cache.ImageCacheManager;
import com.jx.zhagen.cache.ImageMemoryCache;
import com.jx.zhagen.utils.FileUtils;
import com.jx.zhagen.utils.JxLogUtil;
import com.jx.zhagen.utils.JxStringUtils;
import com.panoramagl.PLImage;
import com.panoramagl.PLSphericalPanorama;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AsynImageLoader {
    private static final String TAG = "AsynImageLoader";
    private ImageMemoryCache mMemoryCache;
    private FileCache mFileCache;
    private boolean isRunning = false;    
    /**
     * No-argument Handler, bound to the Looper of the thread that creates the loader, so callbacks
     * run there and not on the worker.
     */
    private Handler handler = new Handler() { 
    	@Override 
    	public void handleMessage(Message msg) {         
    		Task task = (Task) msg.obj; 
    		task.callback.loadImage(task.path, task.bitmap);         
    	}
    }; 
    
    private Runnable runnable = new Runnable() { 
    	@Override 
    	public void run() { 
    		while (isRunning) {
    			while (taskQueue.size() > 0) { 
    				Task task = taskQueue.remove(0); 
    				task.bitmap = getBitmapByUrl(task.path); 
    				mMemoryCache.put(task.path, task.bitmap);
    				if (handler != null) { 
    					Message msg = handler.obtainMessage(); 
    					msg.obj = task; 
    					handler.sendMessage(msg); 
    				} 
    			} 
    			// wait() here and notify() in loadImageAsyn share one monitor, this Runnable; a
    			// newly queued task wakes the loop for another pass over the queue.
    			synchronized (this) { 
    				try { 
    					wait(); 
    				} 
    				catch (InterruptedException e) {
    					e.printStackTrace(); 
    				} 
    			} 
    		} 
    	}
    };
    private Map<String, SoftReference<Bitmap>> caches; 
    private List<Task> taskQueue; 
    
    /**
     * Every field the worker reads is assigned before the thread is started on the last line.
     */
    public AsynImageLoader(Context context) { 
    	ImageCacheManager cacheMgr = new ImageCacheManager(context);
    	mMemoryCache = new ImageMemoryCache();
    	mFileCache =  cacheMgr.getPlacardFileCache();
    	caches = new HashMap<String, SoftReference<Bitmap>>(); 
    	taskQueue = new ArrayList<Task>(); 
    	isRunning = true;
    	new Thread(runnable).start(); 
    }
    
    public AsynImageLoader() { 
    	caches = new HashMap<String, SoftReference<Bitmap>>();
    	taskQueue = new ArrayList<Task>(); 
    	isRunning = true;
    	new Thread(runnable).start(); 
    }
    
    public void showImageAsyn(ImageView imageView, String path, int defaultResId) { 
		// The tag is set before loading so a late callback can tell whether the view now shows
		// another path. On a cache hit the bitmap is set here and set again when the posted
		// callback runs.
		imageView.setTag(path);
    	Bitmap bitmap = loadImageAsyn(path, getImageCallback(imageView, defaultResId)); 
    	if (bitmap == null) { 
    		imageView.setImageResource(defaultResId); 
    	} else { 
    		imageView.setImageBitmap(bitmap); 
    	}
    }
    
    
    public Bitmap loadImageAsyn(String path, ImageCallback callback) { 
    	Task task = new Task(); 
    	task.path = path; 
    	task.callback = callback; 
    	Bitmap bitmap = mMemoryCache.get(path);//从缓存中取图片
    	if (bitmap == null) { 
    		// Task.equals compares only paths, so a path that is already waiting is not queued
    		// again and only the first request's callback runs for it.
    		if (!taskQueue.contains(task)) {
    			taskQueue.add(task); 
    			synchronized (runnable) { 
    				runnable.notify(); 
    			} 
    		} 
    		return null; 
    	}
    	else { 
    		// Cached images still reach the callback, through the Handler, after this method has
    		// returned.
    		if (handler != null) { 
    			Message msg = Message.obtain(); 
    			task.bitmap = bitmap; 
    			msg.obj = task; 
    			handler.sendMessage(msg); 
    		} 
    		return bitmap; 
    	}
    }
    
    public interface ImageCallback { 
    	public void loadImage(String path, Bitmap bitmap); 
    } 
    
    private ImageCallback getImageCallback(final ImageView imageView, final int defaultResId) { 
    	return new ImageCallback() { 
    		@Override 
    		public void loadImage(String path, Bitmap bitmap) { 
    			if (path.equals(imageView.getTag().toString())) {
    				imageView.setImageBitmap(bitmap); 
    			} else {
    				imageView.setImageResource(defaultResId); 
    			}
    		}
    	};
    }
    
    private ImageCallback getImageCallback(final PLSphericalPanorama pano, final View view) { 
    	return new ImageCallback() { 
    		@Override 
    		public void loadImage(String path, Bitmap bitmap) { 
    			if (path.equals(view.getTag().toString())) {
    				view.setVisibility(View.VISIBLE); 
    			} else {
    				view.setVisibility(View.GONE); 
    				pano.setImage(new PLImage(bitmap)); 
    			}
    		}
    	};
    }
    
    
    public Bitmap getBitmapByUrl(String path){
    	return getBitmapByUrl(path, false);
    }
    
    public Bitmap getBitmapByUrl(String path, boolean isListImg) {
		Bitmap bitmap = null ;
		try {
			// URLEncoder leaves '*' alone, so slashes survive encoding as '*' and are restored
			// afterwards: 'a/b c.jpg' becomes 'a*b c.jpg', then 'a*b+c.jpg', then 'a/b+c.jpg'
			// after the host prefix.
			path = path.replace("/", "*");
			path = "http://images.example"+ URLEncoder.encode(path, "utf-8");
			path = path.replace("*", "/");
			final File f = mFileCache.getFile(path);  
			// 先在本地文件缓存中找，找不到再从网络下载
			bitmap = ImageUtil.decodeFile(f, isListImg);
			// The network load writes to the same cache file, which is keyed by the full URL; any
			// exception along the way yields null.
			if(bitmap == null)  
			{  
				bitmap = ImageUtil.loadBitmapFromWeb(path, f);
			} 
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}
    
    public static Bitmap getbitmap(String imageUri) {
		Bitmap bitmap = null;
    	JxLogUtil.i("dbg: imageUri = "+imageUri);
    	// The cache name is the URI's MD5 plus everything from its last '.', so 'p/a.jpg' is
    	// stored as that hash followed by '.jpg'; an existing file is decoded without network
    	// access.
    	String subFileName= JxStringUtils.getMD5Str(imageUri);
    	String name = subFileName+imageUri.substring(imageUri.lastIndexOf("."));
    	JxLogUtil.i("dbg: name = "+name);
		File image = new File(FileUtils.getCacheFile(), name);
		try {
			if (image.exists()) {
				String path = image.getCanonicalPath();
				JxLogUtil.i("dbg image path = " + path);
				bitmap = BitmapFactory.decodeFile(path);
			} else {
				// 从网络下载图片并写入缓存文件
				imageUri = imageUri.replace("/", "*");
				imageUri = "http://images.example"+ URLEncoder.encode(imageUri, "utf-8");
				imageUri = imageUri.replace("*", "/");
				JxLogUtil.i("dbg: im="+imageUri);
				URL u = new URL(imageUri);
				HttpURLConnection hc = (HttpURLConnection) u.openConnection();
				// Only connecting is bounded, at 5 seconds.
				hc.setConnectTimeout(5*1000);
				hc.setRequestMethod("GET");
				hc.setDoInput(true);
				int returnCode = hc.getResponseCode();
				// Any status other than 200 leaves bitmap null and writes no file.
				if (returnCode == HttpURLConnection.HTTP_OK) {
					InputStream is = hc.getInputStream();
					FileOutputStream fos = new FileOutputStream(image);
					byte[] buffer = new byte[1024];
					int len = -1;
					// Copies 1024 bytes at a time until read returns -1, then decodes from the
					// written file rather than from the stream.
					while ((len = is.read(buffer)) != -1) {
						fos.write(buffer, 0, len);
					}
					is.close();
					fos.close();
					bitmap = BitmapFactory.decodeFile(image.getCanonicalPath());
				}
			}
			JxLogUtil.i(TAG, "image download finished."+imageUri);
		} catch (Exception e) {
			bitmap = null;
			e.printStackTrace();
		}
		return bitmap;
	}
    
    /**
     * The worker fills bitmap before posting the task; equals on path alone is what
     * taskQueue.contains relies on.
     */
    class Task { 
    	String path; 
    	Bitmap bitmap; 
    	ImageCallback callback; 
    	
    	@Override 
    	public boolean equals(Object o) {
    		Task task = (Task) o;
    		return task.path.equals(path); 
    	} 
    }
}
