/*
 * Manages the app's files on storage: a directory tree under the root that getSDPath returns, a
 * key-addressed cache in RESOURCES whose file names come from MyHash.mixHashStr, lookups of
 * downloaded APKs, saved JPEG photos and names for video files. The storage methods, other than
 * mkdir and createVideoFile, first check WRITE_EXTERNAL_STORAGE through
 * PhoneInfo.selfPermissionGranted. Without that permission they do nothing, or return an empty
 * string, null or false. mkdirs builds the tree and then trims the cache through deleteFile, which
 * keeps cacheLength entries. All relative paths are appended straight to the root, so each
 * constant must begin with a slash.
 */
package com.lornelio.flowers.files;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.annotation.NonNull;

import com.lornelio.flowers.tools.BubbleSort;
import com.lornelio.flowers.tools.DDLog;
import com.lornelio.flowers.utils.PhoneInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

import org.apache.http.util.ByteArrayBuffer;

/**
 * 文件存储管理类
 */
public class Files {
    public static final String HOMEVERSION = "homeVersion";

    /**
     * deleteFile keeps this many entries, while saveData trims only once 300 (this plus 100) or
     * more entries are listed.
     */
    private static final int cacheLength = 200;// 缓存文件数量上限，超出时删除多余的文件

    /** APP缓存地址 */

    public static String ROOT = "/flowers/";
    /**
     * Built from ROOT when the class is initialized, so assigning a new value to the non-final
     * ROOT later leaves these derived paths unchanged.
     */
    public static String RESOURCES = ROOT + "resources/";
    public static String RESOURCES_TMP = ROOT + "tmp/";
    /**
     * Not under ROOT: saveImage writes photos to this folder directly at the storage root.
     */
    public static String XDYIMAGE = "/趣享花展业/";
    public static String RESOURCES_APK = ROOT + "resources_apk/";
    public static String VIDEO = ROOT + "video/";

    /** 获取SD卡路径 */
    public static String getSDPath(Context context) {
        File sdDir = null;
        // 判断sd卡是否存在
        boolean sdCardExist = false;
        // Picks the external storage root when it is mounted, otherwise the app's private cache
        // directory. Every caller in this class checks the permission before calling.
        if (PhoneInfo.selfPermissionGranted(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, context)) {
            sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
            if (sdCardExist) {
                sdDir = Environment.getExternalStorageDirectory();// 获取根目录
            } else {
                sdDir = context.getCacheDir();
            }
        }
        return sdDir.toString();
    }

    /**
     * 初始化资源目录
     */
    public static void mkdirs(Context context) {
        if (PhoneInfo.selfPermissionGranted(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, context)) {
            // mkdir skips directories that already exist, so this can be called repeatably. The
            // cache trim runs only after the directories are in place.
            String sd = getSDPath(context);
            mkdir(sd + RESOURCES);
            mkdir(sd + RESOURCES_TMP);
            mkdir(sd + XDYIMAGE);
            mkdir(sd + RESOURCES_APK);
            mkdir(sd + VIDEO);
            deleteFile(context);
        }
    }

    public static void mkdir(String file) {
        File dirFile = new File(file);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
    }

    public static String getImagePath(String key, Context context) {
        String filePath = "";
        if (PhoneInfo.selfPermissionGranted(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, context)) {
            // Yields the same file path that saveFile writes for this key, or an empty string
            // without the permission.
            String name = MyHash.mixHashStr(key);
            filePath = getSDPath(context) + RESOURCES + name;
        }
        return filePath;
    }

    /**
     * 获取缓存的apk路径，不存在时返回空字符串
     */
    public static String getApkPath(String url, Context context) {
        String filePath = "";
        if (PhoneInfo.selfPermissionGranted(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, context)) {
            // url is used as a file name, e.g. a url of abc gives
            // <root>/flowers/resources_apk/abc.apk. An empty result means no cached copy.
            filePath = getSDPath(context) + RESOURCES_APK + url
                    + ".apk";
            File file = new File(filePath);
            if (file.exists()) {
                return filePath;
            } else
                filePath = "";
        }
        return filePath;
    }
    
    public static String getapkName(String url, Context context) {
    	try {
	        String filePath = "";
	        if (PhoneInfo.selfPermissionGranted(
	                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, context)) {
	        	
	            filePath = getSDPath(context) + RESOURCES_APK + url + ".apk";
	            File file = new File(filePath);
	            if (file.exists()) {
	            	// Takes the text between the last slash and the last dot, e.g.
	            	// .../resources_apk/abc.apk gives abc. If url contains slashes, only its last
	            	// segment comes back.
	            	String name = filePath.substring(filePath.lastIndexOf("/")+1, filePath.lastIndexOf("."));
	            	
	                return name;
	            } else {
	            	filePath = "";
	            }
	        }
	        return filePath;
    	} catch(Exception e) {
    		e.printStackTrace();
    	}
    	return "";
    }

    /**
     * 外部存储文件
     */
    public static void saveFile(byte[] bytes, String key, Context context)
            throws IOException {
        if (PhoneInfo.selfPermissionGranted(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, context)) {
            // A null key or null bytes returns without writing. readFile hashes the key with the
            // same function into the same directory.
            if (key == null || bytes == null) {
                return;
            }
            String name = MyHash.mixHashStr(key);
            String path = getSDPath(context) + RESOURCES;
            saveData(path, name, bytes, context);
        }
    }

    /**
     * 通过key搜索本地文件
     */
    public static byte[] readFile(String key, Context context) throws IOException {
        if (PhoneInfo.selfPermissionGranted(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, context)) {
            // Returns null both without the permission and, through readData, when no file exists
            // for the key.
            String name = MyHash.mixHashStr(key);
            String path = getSDPath(context) + RESOURCES;
            return readData(path, name, context);
        }

        return null;
    }

    /**
     * 检测SD卡中文件
     */
    public static boolean compareTools(File file, Context context) {
        if (PhoneInfo.selfPermissionGranted(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, context)) {
            // True only when the permission is granted and the file is non-null and exists.
            if (file != null && file.exists()) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /** 保存字符串 */
    public static File saveData(String path, String name, String data,
            Context context) throws Exception {
        File file = null;
        if (PhoneInfo.selfPermissionGranted(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, context)) {
            // Encodes the string with the platform default charset, then uses the byte-array
            // overload.
            file = saveData(path, name, data.getBytes(), context);
        }
        return file;
    }

    public static File saveData(String path, String name, byte[] data,
            Context context) throws IOException {
        File file = null;
        // The directory is created before the permission check, so it can exist even when nothing
        // gets written.
        mkdir(path);
        if (PhoneInfo.selfPermissionGranted(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, context)) {
            file = new File(path + name);
            // Lists the entries of path+name rather than of path. When 300 or more are listed, it
            // deletes the first ten in listing order, resolving each name against path.
            File[] fs = file.listFiles();
            if (fs != null) {
                int lf = fs.length;
                if (lf >= cacheLength + 100) {
                    for (int i = 0; i < 10; i++) {
                        deleteFolder(path + fs[i].getName(), context);
                    }
                }
            }
            // Creates or truncates the target file and writes the whole array in one call.
            FileOutputStream stream = new FileOutputStream(file);
            stream.write(data);
            stream.close();
        }
        return file;
    }

    public static byte[] readData(String path, String name, Context context)
            throws IOException {
        if (PhoneInfo.selfPermissionGranted(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, context)) {
            path = path + name;
            File file = new File(path);
            if (!file.exists()) {
                return null;
            }
            InputStream stream = new FileInputStream(file);
            // Starts at 1024 bytes and grows as each chunk is appended, so the returned array
            // holds the whole file.
            ByteArrayBuffer bb = new ByteArrayBuffer(1024);
            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = stream.read(buffer)) != -1) {
                bb.append(buffer, 0, len);
            }
            stream.close();
            return bb.toByteArray();
        }
        return null;
    }

    /**
     * 删除文件夹或者文件
     */
    public static void deleteFolder(String folderPath, Context context) {
        try {
            if (PhoneInfo.selfPermissionGranted(
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE, context)) {
                // Deletes depth-first: children go before their directory, because File.delete
                // does not remove a non-empty directory.
                File f = new File(folderPath);
                if (f.exists()) {
                    if (f.isFile()) {
                        f.delete();
                    } else if (f.isDirectory()) {
                        File delFile[] = f.listFiles();
                        // An empty directory, or one whose listing is null, is deleted directly
                        // without recursing.
                        if (delFile == null || delFile.length == 0) {
                            f.delete();
                            return;
                        }
                        for (File del : delFile) {
                            String filePath = del.getPath();
                            deleteFolder(filePath, context);
                        }
                        f.delete();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除缓存目录下超出数量上限的文件
     */
    public static void deleteFile(Context context) {
        try {
            if (PhoneInfo.selfPermissionGranted(
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE, context)) {
                File file = new File(getSDPath(context) + RESOURCES);
                File[] files = file.listFiles();
                // Keeps cacheLength entries in the order BubbleSort.bubbleSort returns. For
                // example, with 250 entries i runs from 0 to 49, and the first 50 are deleted
                // recursively.
                if (files.length > cacheLength) {
                    File[] fs = BubbleSort.bubbleSort(files);
                    for (int i = 0; i < fs.length - cacheLength; i++) {
                        String filePath = fs[i].getName();
                        deleteFolder(file.getPath() + "/" + filePath, context);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception during the trim is printed, and the remaining entries stay as they
            // are.
            e.printStackTrace();
        }

    }

    public static void writeFileToSD(Context context) {
        if (PhoneInfo.selfPermissionGranted(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, context)) {
            // Writes a fixed test string to a file named after the current time. It returns early
            // when storage is not mounted, even though getSDPath would fall back to the cache
            // directory.
            String sdStatus = Environment.getExternalStorageState();
            if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
                DDLog.d("TestFile", "SD card is not avaiable/writeable right now.");
                return;
            }
            try {
                String pathName = getSDPath(context);
                long millis = System.currentTimeMillis();
                Date date = new Date(millis);
                GregorianCalendar g = new GregorianCalendar();
                g.setTime(date);
                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                // The pattern uses hh, a 12-hour clock. txt is appended with no dot, and the name
                // is joined to pathName with no separator.
                String name = f.format(g.getTime()) + "txt";
                File path = new File(pathName);
                File file = new File(pathName + name);
                if (!path.exists()) {
                    DDLog.d("TestFile", "Create the path:" + pathName);
                    path.mkdir();
                }
                if (!file.exists()) {
                    DDLog.d("TestFile", "Create the file:" + name);
                    file.createNewFile();
                }
                FileOutputStream stream = new FileOutputStream(file);
                String content = "this is a test string writing to file.";
                byte[] buffer = content.getBytes();
                stream.write(buffer);
                stream.close();
            } catch (Exception e) {
                DDLog.e("TestFile", "Error on writeFilToSD.");
                e.printStackTrace();
            }
        }
    }

    public static File saveImage(Bitmap bitmap, Context context) {
        File imageFile = null;
        FileOutputStream os = null;
        if (PhoneInfo.selfPermissionGranted(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, context)) {
            try {
                // Writes into XDYIMAGE under a timestamped name. It returns null only when the
                // stream cannot be opened. After any later exception or OutOfMemoryError it
                // returns the File object it has already built.
                String sdPath = getSDPath(context) + XDYIMAGE;
                mkdir(sdPath);
                imageFile = new File(sdPath + getPhotoFileName());
                try {
                    os = new FileOutputStream(imageFile);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return null;
                }
                // JPEG quality 70 on a 0 to 100 scale.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 70, os);
                return imageFile;
            } catch (Exception e) {
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }
        return imageFile;
    }

    @SuppressLint("SimpleDateFormat")
    public static String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }

    public static void recycle(Bitmap bm) {
        try {
            // Skips null and already-recycled bitmaps, so repeated calls do nothing.
            if (bm != null && !bm.isRecycled()) {
                bm.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    @NonNull
    public static String createVideoFile() {
        // Creates the compressvideo directory if it is missing but not the file, and returns only
        // the path. The name is MT, then year, month, day, second and millisecond, then .mp4.
        String dir = Environment.getExternalStorageDirectory() + "/compressvideo";
        File file = new File(dir);
        if (!file.exists())
            file.mkdir();

        String fileName = dir + "/MT";

        DateFormat format = new SimpleDateFormat("yyyyMMddssSSS");
        fileName += format.format(new Date());
        fileName += ".mp4";
        return fileName;
    }
}
