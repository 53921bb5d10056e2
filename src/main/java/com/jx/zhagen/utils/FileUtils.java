/*
 * Static helpers for external storage: writing JSON, text and byte streams to files, reading them
 * back, creating and deleting folders, picking bitmap sample sizes and clearing caches. Most paths
 * start at Environment.getExternalStorageDirectory(), either directly, through sdpath (the zhagen
 * folder) or through CACHE_DIR. Most methods catch and print errors, so callers get null, false or
 * a partly written file instead of an exception; readSDFile and createSDFile throw IOException
 * instead. cleanCatch ties the settings store to the delete helpers: it asks for confirmation,
 * clears the image loader cache and the crash folder, then stores the time so another clean within
 * 10 seconds only shows a toast. deleteDirectory and deleteFile share the static flag and file
 * fields.
 */
package com.jx.zhagen.utils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import com.jx.zhagen.R;
import com.jx.zhagen.views.JxTipDialog;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.util.EncodingUtils;
import org.json.JSONObject;

/**
 * 文件操作类
 */
public class FileUtils {
	
	
	private static final String TAG = "FileUtils";
	
	//缓存文件
	private static final String CACHE_DIR = "Download/cache_images/";
	
	/**
	 * Written only by deleteFile, which leaves the last path it checked here.
	 */
	static File file;
	
	
	/**
	 * None of these public names is read inside this class.
	 */
	public static String NEWCURSE="newcurse";
	public static String ALLFREND_LIST="allfriend";//关注更多文件
	public static String HOST="zhimsns/";
	public static String BUSINESS_URL= "business";
	public static String FRIENDS_URL= "friend";
	
	
	/**
	 * Set once when the class loads and has no trailing slash, so createSDFile only lands inside
	 * the folder when fileName starts with "/".
	 */
	private static String sdpath = Environment.getExternalStorageDirectory()+"/zhagen";  
	/**
	 * Result flag shared by deleteDirectory and deleteFile; each call overwrites it.
	 */
	private static boolean flag = false;
	
	public static  String getSdpath(){
	return sdpath;
	}
	
	/**
	 * json数据存储
	 * @param json
	 * @param filePath
	 */
	public static  void jsoncache(JSONObject json, String filePath) {
		// Only the file itself is created, so its parent folder must already exist. The content
		// replaces anything already there, using the platform default charset, and failures are
		// printed, not thrown.
		File file = new File(filePath);
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		try {
			String pos = json.toString();
			JxLogUtil.i("pos-->" + pos);
			FileOutputStream fos = new FileOutputStream(file);
			fos.write(pos.getBytes());
			fos.flush();
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	
	
	 /**
	  * Sizes one buffer from available(), fills it with a single read and decodes it as UTF-8. A
	  * missing file throws FileNotFoundException to the caller.
	  */
	 public static String readSDFile(String fileName) throws IOException{   
		  
	        File file = new File(fileName);   
	  
	        FileInputStream fis = new FileInputStream(file);   
	  
	        int length = fis.available();   
	        
		  
	        byte [] buffer = new byte[length];   
	        fis.read(buffer);     
	  
	        String res = EncodingUtils.getString(buffer, "UTF-8");
	        
	        fis.close();     
	        JxLogUtil.e("res", res);
	        return res;   
	    }
	//创建文件夹
	public static File mkAppdir(){
		// Creates sdpath with any missing parents, and returns the File whether or not mkdirs
		// succeeded.
		File file= new File(sdpath);
		if(!file.exists()){
			file.mkdirs();
		}
		return file;
	}
	
	/**
	 * Same as above, but for any path the caller gives.
	 */
	public static File mkAppdir(String url){
		File file= new File(url);
		if(!file.exists()){
			file.mkdirs();
		}
		return file;
	}
	
	
	 /**
     * 将字符串写入到文本文件中
     *
     */
    public static boolean WriteStringToFile(String content,String fileName,boolean isAppend) {
        // Returns true only after the bytes are written and flushed. Errors while creating,
        // opening or closing the file reach the outer catch and give false. isAppend true adds to
        // the end; false replaces the content.
        boolean bFlag = false;
        int iLen = content.length();
        File file = new File(fileName);
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(file,isAppend);
            byte bs[] = new byte[iLen];
            try {
                byte[] buffer = content.getBytes();
                fos.write(buffer);
                fos.flush();
                bFlag = true;
            } catch (IOException ioexception) {
                JxLogUtil.e("Excetion : ioexception " + " at write string to file! ", "");
                bFlag = false;
            } finally {
                // Runs even when the write fails. If close throws, the outer catch turns an
                // already true result back to false.
                fos.close();
            }

        } catch (Exception ex) {
            JxLogUtil.e("Exception : write string to file", "");
            bFlag = false;
        }
        return bFlag;
    }
	
	/**
	 * 检查手机里的SD卡是否挂载上
	 * @return
	 */
	public static boolean isSDcardExist(){
		// True only for MEDIA_MOUNTED; any exception from the state query gives false.
		boolean flag = false;
        try {
            flag =  Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        } catch (Exception e) {
            e.printStackTrace();

        }
        return flag;
	}
	


	
	
	  /**
     * 建立sd卡文件
     * @param fileName
     * @return
     * @throws IOException
     */
    public File createSDFile(String fileName) throws IOException {   
        // Instance method that joins sdpath and fileName as they are. createNewFile returns false
        // without error when the file exists, and the File is returned either way.
        File file = new File(sdpath +  fileName);   
        file.createNewFile();   
        return file;   
    }
    /**
     * 将byte数据流写入sd卡对应的目录
     * @param path
     * @param fileName
     * @param inputStream
     * @return
     */
	public static File writeToSDFromInput(final String path, String fileName, InputStream inputStream){
		// path is relative to the storage root, and its folders are created as needed. Returns
		// null only for a null stream; after a copy error the partly written file is still
		// returned. inputStream is never closed here, so the caller keeps ownership of it.
		File file = null;
		OutputStream output = null;
		if(inputStream == null){
			return file;
		}
		try {
			JxLogUtil.e("path", "" + path);
			//1.创建文件路径
			File sddir = new File(Environment.getExternalStorageDirectory() + "/" + path);
			JxLogUtil.i("sd============" + Environment.getExternalStorageDirectory());
			//1.2.路径存在则不创建否则创建
			if(!sddir.exists()){
				sddir.mkdirs();
			}
			//2.创建文件
			file = new File(sddir.getAbsolutePath() + "/" + fileName);
			
            JxLogUtil.i(sddir.getAbsolutePath() + "/" + fileName +  "====sdfile");
			//3将inputsteam流中数据写入创建的新文件file
			output = new FileOutputStream(file);
			byte[] buffer = new byte[5 * 1024];
			int rb = 0;
			while ((rb = inputStream.read(buffer)) != -1) {
				output.write(buffer, 0, rb);
			}
			output.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try { 
				if(output != null)
					output.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return file;
	}
	
	/**
	 * 将byte数据流写入sd卡对应的目录
	 * @param path
	 * @param fileName
	 * @param data
	 */
	public static void writeToSDFromInput(final String path, String fileName, byte[] data){
		// Uses the same folder rules as the stream overload, but writes the whole array in one
		// call and returns nothing; errors are only printed.
		BufferedOutputStream bos = null;
		FileOutputStream fos = null;
		//1.创建文件路径
		File sddir = new File(Environment.getExternalStorageDirectory() + "/" + path);
		JxLogUtil.i("sd============" + Environment.getExternalStorageDirectory());
		//1.2.路径存在则不创建否则创建
		if(!sddir.exists()){
			sddir.mkdirs();
		}
		//2.创建文件
		File file = new File(sddir.getAbsolutePath() + "/" + fileName);
        JxLogUtil.i(sddir.getAbsolutePath() + "/" + fileName +  "====sdfile");
        //3将inputsteam流中数据写入创建的新文件file
        try {
			fos = new FileOutputStream(file);
			bos = new BufferedOutputStream(fos);
			bos.write(data);
			bos.flush();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				// Closing bos also closes fos, so the second close has no further effect.
				if(bos != null)
					bos.close();
				if(fos != null)
					fos.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
		
		
		
	
	/** 
	* 删除文件夹 
	* 
	* @param folderPath 
	* 文件夹完整绝对路径 
	*/ 
	public static void deleteFolder(String folderPath) { 
		try { 
			// Runs first because File.delete removes only empty directories.
			deleteAllFiles(folderPath); // 删除完里面所有内容 
			String filePath = folderPath; 
			filePath = filePath.toString(); 
			File myFilePath = new File(filePath); 
			myFilePath.delete(); // 删除空文件夹 
		} catch (Exception e) { 
			e.printStackTrace(); 
		} 
	} 
	
	/** 
	* 删除指定文件夹下所有文件 
	* 
	* @param filePath 
	* 文件夹完整绝对路径 
	*/ 
	public static void deleteAllFiles(String filePath) { 
	// Empties the folder but leaves the folder itself. A missing path or a plain file returns at
	// once.
	File file = new File(filePath); 
	if (!file.exists()) { 
		return; // 目录不存在 
	} 
	if (!file.isDirectory()) { 
		return; // 不是目录，是文件 
	} 
	String[] tempList = file.list(); 
	File temp = null; 
	for (int i = 0; i < tempList.length; i++) { 
		// Adds a separator only when filePath lacks one, so both "a/" and "a" give "a/x".
		if (filePath.endsWith(File.separator)) { 
			temp = new File(filePath + tempList[i]); 
		} else { 
			temp = new File(filePath + File.separator + tempList[i]); 
			} 
		if (temp.isFile()) { 
			temp.delete(); // 文件直接删除 
		} 
		if (temp.isDirectory()) { 
			deleteAllFiles(filePath + "/" + tempList[i]);// 递归删除子文件夹 
			// deleteFolder empties the subfolder again, finds nothing left, and then removes it.
			deleteFolder(filePath + "/" + tempList[i]);// 删除文件夹 
			} 
		} 
	} 
	
	/** 
	* 获取目录下的文件数量 
	* 
	* @param folderPath 
	* @return 
	*/ 
	public static int getFilesCount(String folderPath) { 
        // Counts direct entries, files and folders alike, without recursion. Gives 0 for a missing
        // path or a plain file.
        File myFilePath = new File(folderPath);   
        int count = 0;
        if(myFilePath.exists() && myFilePath.isDirectory()){  
        	String[] count2 = myFilePath.list();
        	count = count2.length;
            }
		return count;
	}
	
	 /**
     * 查找文件名
     * 
     * @param path
     * @return
     */
    public static String ParseFileName(String path) {
 
        // Keeps the slash: "/a/b.jpg" gives "/b.jpg". An empty path or one without "/" gives null.
        String fileName = null;
        int index;
        if (path.length() > 0) {
            index = path.lastIndexOf("/");
            if (index != -1)
                fileName = path.substring(index);
        }
        return fileName;
 
    }
    
    /**
     * get sdcard path
     * @return
     */
    public static String GetSDCardPath()
    {
    	return Environment.getExternalStorageDirectory()+"/";
    }
    
    /**
    *
    * @param sFileName 文件完整路径
    */
   public static boolean isFileExist(String sFileName)
   {
   	
   	// True for directories as well as files.
   	boolean bExist = true;
   	
   	File file = new File(sFileName);
	    if (!file.exists())
	    {
	    	bExist = false;
	    }
   		
       return bExist;
   }
   
	/**
	 * Chooses the sample size from byte length only, never from image dimensions. For example,
	 * 102,400 bytes is below 300*1024, so it gets 2; 921,600 bytes is below 1024*1024, so it gets
	 * 6; 1 MB or more gets 8.
	 */
	public static BitmapFactory.Options getOptions(long filelength) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		if (filelength < 20*1024) {// 20k
			opts.inSampleSize = 1;
		} else  if (filelength < 50 * 1024) {// 50k
			opts.inSampleSize = 2;
		} else if (filelength < 300 * 1024) {// 300k
			opts.inSampleSize = 2;
		} else if (filelength < 800 * 1024) {// 800k
			opts.inSampleSize = 4;
		}else if (filelength < 1024 * 1024) {// 1m
			opts.inSampleSize = 6;
		} else  {// 1m以上
			opts.inSampleSize = 8;
		}
		return opts;
	}
	
	/**
	 * Sizes up to 8 are rounded up to a power of two, larger ones to a multiple of 8. For example,
	 * 3 steps through 1, 2 and 4 to give 4, and 10 gives (10+7)/8*8 = 16.
	 */
	public static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {

		int initialSize = computeInitialSampleSize(options, minSideLength, maxNumOfPixels);

		int roundedSize;
		if (initialSize <= 8) {
			roundedSize = 1;
			while (roundedSize < initialSize) {
				roundedSize <<= 1;
			}
		} else {
			roundedSize = (initialSize + 7) / 8 * 8;
		}

		return roundedSize;
	}

	/**
	 * options must already hold outWidth and outHeight, and -1 turns off either limit. For
	 * example, 4000x3000 with maxNumOfPixels 1,000,000 gives a lowerBound of ceil(sqrt(12)) = 4;
	 * with minSideLength -1 the upperBound is 128, so 4 is returned.
	 */
	public static int computeInitialSampleSize(BitmapFactory.Options options, int minSideLength,int maxNumOfPixels) {

		double w = options.outWidth;
		double h = options.outHeight;

		int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
		int upperBound = (minSideLength == -1) ? 128 : (int) Math.min(Math.floor(w / minSideLength),Math.floor(h / minSideLength));

		if (upperBound < lowerBound) {
			// return the larger one when there is no overlapping zone.
			return lowerBound;
		}

		if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
			return 1;
		} else if (minSideLength == -1) {
			return lowerBound;
		} else {
			return upperBound;
		}
	}	
	/**
	 * Replaces each backslash-u sequence followed by exactly four hex digits with that char
	 * (backslash-u0041 becomes A) and copies other text unchanged. quoteReplacement stops a
	 * decoded $ or backslash from being read as a group reference.
	 */
	static String unescapeUnicode(String string) {
		StringBuffer sb = new StringBuffer();
		// 此处使用JAVA正则表达式功能
		Pattern pattern = Pattern.compile("\\\\u([0-9a-fA-F]{4})");
		Matcher matcher = pattern.matcher(string);
		while (matcher.find()) {
			// 将unicode的值，每4位作为一组，并转换成an int, 转换成功后，再转换成char类型
			char chr1 = (char) Integer.parseInt(matcher.group(1), 16);
			matcher.appendReplacement(sb, Matcher.quoteReplacement(String.valueOf(chr1)));
		}
		matcher.appendTail(sb);
		return sb.toString();
	}
    /**
     * 从指定文件中读取字符串，一般文件里面包含的是一行字符串
     * 
     * @param sFileName
     * @return String file's content, trimmed.
     */
    public static String ReadStringFromFile(String sFileName)
    {
    	
    	//check param
    	if (TextUtils.isEmpty(sFileName))
    	{
    		return null;
    	}
    	
        // Returns null for an empty name, a missing file or a read error. Otherwise it returns the
        // whole content, decoded with the platform default charset and trimmed.
        File f = new File(sFileName);
        if (!f.exists()) {
            return null;
        }
        String sRet = null;
        try {
        
            FileInputStream is = new FileInputStream(f);
            ByteArrayOutputStream bais = new ByteArrayOutputStream();
            try {
                // Reads one byte per call, and the ByteArrayOutputStream collects them.
                byte[] buffer = new byte[1];
                while (is.read(buffer) != -1) {
                    bais.write(buffer);
                }
                sRet =  bais.toString().trim();
            } catch (IOException ioexception) {
                JxLogUtil.e("Excetion : ioexception " + " at read string from file! ", "'");
            } finally {
            	is.close();
            	bais.close();
            }
        } catch (Exception ex) {
            JxLogUtil.e("Exception : read string from file!" + ex.getMessage(), "");
        }
        return sRet;
    }
    
    
    

	public static String getExternalStoragePath() {
		String sdc_dir = null;
		String sdDir = Environment.getExternalStorageState();
		// Gives null unless storage is mounted and its root is writable.
		if (sdDir != null && Environment.MEDIA_MOUNTED.equals(sdDir)) { // 判断sd卡是否存
			if (Environment.getExternalStorageDirectory().canWrite()) {
				sdc_dir =  Environment.getExternalStorageDirectory().getPath();
			}
		}
		
		return sdc_dir;
	}
	
	public static String getCachePath() {
		String path = getExternalStoragePath() + "/" + "zhagen/";
		File destDir = new File(path);
		if(!destDir.exists()) {
			try{
				// mkdir creates only the last level, unlike the mkdirs in getCacheImagePath. The
				// path is returned whether or not it was created.
				destDir.mkdir();
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		
		return path;
	}
	
	
	
	/**
	 * sdcard是否存在
	 * @return
	 */
	public static boolean isSDCardExist() {
		String SDState = Environment.getExternalStorageState();
		if (SDState != null && SDState.equals(Environment.MEDIA_MOUNTED)) {
			return true;
		}
		return false;
	}
	
	 public static void cleanCatch(final Context ctx){
		 
			// The stored time defaults to 0, so the first call always shows the dialog. It is
			// saved only after confirmation, so cancelling does not start the wait. For example, a
			// last clean at 100000 ms and now 105000 gives 5000, which is not over 10000, so only
			// the toast shows.
			long lastMillis = System.currentTimeMillis();
			long cleanTime = JxLocalSharedFileUtils.getAboutSettingCleanCatchTime(ctx);
			// 距上次清理超过10秒才允许再次清理
			if(lastMillis - cleanTime > 10000){
				final JxTipDialog cleanCatchDialog = new JxTipDialog(ctx);
				cleanCatchDialog.setMessage(ctx.getResources().getString(R.string.about_setting_clean_catch_title));
				cleanCatchDialog.setStrCancel(ctx.getResources().getString(R.string.cancle_text));
				cleanCatchDialog.setStrOk(ctx.getResources().getString(R.string.ok_text));	
				cleanCatchDialog.setPositiveButton(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Errors here are ignored so that the crash folder is still cleared.
						try{
							JxLogUtil.d("jack.log", "clean catch ImageLoader....");
							JxImageLoaderUtil imageUtil = new JxImageLoaderUtil(ctx);
							imageUtil.clearCache();
							JxLogUtil.d("jack.log", "clean catch ImageLoader....ok");
						}catch(Exception e){
						}
						try{
							//清除日志文件
							cleanCatchImageLoader();
						}catch(Exception e){
							e.printStackTrace();
						}
						cleanCatchDialog.cancel();
						JxLocalSharedFileUtils.setAboutSettingCleanCatchTime(ctx, System.currentTimeMillis());
					}
				});
				cleanCatchDialog.setNegativeButton(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						cleanCatchDialog.cancel();
					}
				});
				cleanCatchDialog.show();
			}else{
				ToastUntil.showShortToast(ctx, ctx.getResources().getString(R.string.clean_catch_ok));
			}
			
	 }
	 
	 private static void cleanCatchImageLoader(){
		 // Deletes the crash folder under the storage root together with its contents.
		 String catchPath = Environment.getExternalStorageDirectory() + "/crash/";
		 File catchFile = new File(catchPath);
		 if(catchFile.exists()) {
			 deleteDirectory(catchPath);
		 }
	 }
	 
	/** 
	    * 删除目录（文件夹）以及目录下的文件 
	    * @param   sPath 被删除目录的文件路径 
	    * @return  目录删除成功返回true，否则返回false 
	    */  
	   private static boolean deleteDirectory(String sPath) {  
	       //如果sPath不以文件分隔符结尾，自动添加文件分隔符  
	       if (!sPath.endsWith(File.separator)) {  
	           // Ends the path with a separator before the existence and directory checks run.
	           sPath = sPath + File.separator;  
	       }  
	       File dirFile = new File(sPath);  
	       //如果dir对应的文件不存在，或者不是一个目录，则退出  
	       if (!dirFile.exists() || !dirFile.isDirectory()) {  
	           return false;  
	       }  
	       // Starts as true, so an empty folder goes straight to its own deletion.
	       flag = true;  
	       //删除文件夹下的所有文件(包括子目录)  
	       File[] files = dirFile.listFiles();  
	       for (int i = 0; i < files.length; i++) {  
	           //删除子文件  
	           if (files[i].isFile()) {  
	               flag = deleteFile(files[i].getAbsolutePath());  
	               // Stops at the first failure and leaves the folder and its remaining entries in
	               // place.
	               if (!flag) break;  
	           } //删除子目录  
	           else {  
	               flag = deleteDirectory(files[i].getAbsolutePath());  
	               if (!flag) break;  
	           }  
	       }  
	       if (!flag) return false;  
	       //删除当前目录  
	       if (dirFile.delete()) {  
	           return true;  
	       } else {  
	           return false;  
	       }  
	   }  
	   /** 
	     * 删除单个文件 
	     * @param   sPath    被删除文件的文件名 
	     * @return 单个文件删除成功返回true，否则返回false 
	     */  
	    private static boolean deleteFile(String sPath) {  
	        // Sets flag to true for any existing regular file after calling delete(), whatever
	        // delete() returns.
	        flag = false;  
	        file = new File(sPath);  
	        // 路径为文件且不为空则进行删除  
	        if (file.isFile() && file.exists()) {  
	            file.delete();  
	            flag = true;  
	        }  
	        return flag;  
	    }  
	 
	 public static File getCacheFile(){
		// Gives null when storage is not mounted or the canonical path fails. Otherwise it gives
		// Download/cache_images directly under the storage root, created if missing; unlike
		// getCacheImagePath, it does not sit inside the zhagen folder.
		File sdCardDir = null;
		File dir = null;
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) { // 判断sd卡是否存在
			try {
				sdCardDir = Environment.getExternalStorageDirectory();
				dir = new File(sdCardDir.getCanonicalPath() + "/" + CACHE_DIR);
				if(!dir.exists()){
					dir.mkdirs();
				}
				JxLogUtil.i(TAG, "exists:" + dir.exists() + ",dir:" + dir);
			} catch (IOException e) {
				e.printStackTrace();
				JxLogUtil.e(TAG, "getCacheFileError:" + e.getMessage());
			} 
		}
		
		return dir;
	 }
	 
	 /**
	     * 获取图片缓存路径
	     * @return
	     */
	public static String getCacheImagePath() {
		// mkdirs also creates any missing parent folders, such as Download.
		String path = getExternalStoragePath() + "/" + "zhagen/" + CACHE_DIR;
		File destDir = new File(path);
		if(!destDir.exists()) {
			try{
				destDir.mkdirs();
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		
		// Ends with "/" and is returned even if mkdirs failed.
		return path;
	}
	
	public static String getFileName(String icon) {
		   // Drops the slash: "h/x.png" gives "x.png". With no slash, lastIndexOf gives -1, so the
		   // whole string is returned.
		   int start=icon.lastIndexOf("/");   
		   return icon.substring(start+1);
	   }

}
