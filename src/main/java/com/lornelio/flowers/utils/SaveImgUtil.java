/*
 * Copies or writes images into a gallery folder and asks the media scanner to index each new file.
 * A single shared instance, made by create, fixes the target folder IMGDIR from the storage root
 * and keeps the context used for broadcasts and toasts. saveImage and saveImage2 copy an existing
 * cache file through copyFileNio, and saveFile compresses a Bitmap to PNG. The close helpers
 * release streams and channels quietly.
 */
package com.lornelio.flowers.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.lornelio.flowers.files.Files;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;

public class SaveImgUtil {
	private Context mContext;
	/**
	 * Static and empty until the first create call fills it, so the save methods rely on create
	 * having run; file paths are joined onto it by plain string concatenation.
	 */
	public static String IMGDIR = "";
	private static SaveImgUtil sSaveUtil;

	private SaveImgUtil(Context context) {
		mContext = context;
		// Uses the DCIM Camera subfolder when DCIM exists on storage, otherwise the storage root,
		// with Files.XDYIMAGE appended in both cases.
		if (new File(Files.getSDPath(mContext) + File.separator + Environment.DIRECTORY_DCIM).exists()) {
			IMGDIR = Files.getSDPath(mContext) + File.separator + Environment.DIRECTORY_DCIM + File.separator
					+ "Camera" + Files.XDYIMAGE;
		} else {
			IMGDIR = Files.getSDPath(mContext) + Files.XDYIMAGE;
		}
	}

	/**
	 * Only the first call builds the instance; later calls return that instance with the first
	 * context and ignore their argument.
	 */
	public static SaveImgUtil create(Context context) {
		if (sSaveUtil == null) {
			sSaveUtil = new SaveImgUtil(context);
		}
		return sSaveUtil;
	}

	public File saveImage(File cacheImgFile, String postfix, boolean isShow) {
		String saveDir = IMGDIR;
		// Names the copy with a fourteen-digit yyyyMMddHHmmss stamp of the current time followed
		// by postfix.
		String filename = saveDir + new SimpleDateFormat("yyyyMMddHHmmss").format(System.currentTimeMillis()) + postfix;
		// Splits the full path at the last separator, so copyFileNio gets the folder (with its
		// trailing separator) and the bare name separately.
		String newDir = filename.substring(0, filename.lastIndexOf(File.separator) + 1);
		String newName = filename.substring(filename.lastIndexOf(File.separator) + 1);
		copyFileNio(cacheImgFile.getAbsolutePath(), newDir, newName);
		// The scan broadcast makes the gallery pick up the new file.
		Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		Uri uri = Uri.fromFile(new File(filename));
		intent.setData(uri);
		mContext.sendBroadcast(intent);
		if(isShow){
			Toast.makeText(mContext, "成功保存到相册！", Toast.LENGTH_SHORT).show();
		}

		return new File(filename);
	}

	public File saveImage2(File cacheImgFile, String filename) {
		String saveDir = IMGDIR;
		// Unlike saveImage, the caller supplies the name, and no toast is shown.
		filename = saveDir + filename;
		String newDir = filename.substring(0, filename.lastIndexOf(File.separator) + 1);
		String newName = filename.substring(filename.lastIndexOf(File.separator) + 1);
		copyFileNio(cacheImgFile.getAbsolutePath(), newDir, newName);
		Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		Uri uri = Uri.fromFile(new File(filename));
		intent.setData(uri);
		mContext.sendBroadcast(intent);
		return new File(filename);
	}

	/**
	 * 将bitmap保存为PNG文件，并通知媒体库扫描
	 */
	public String saveFile(Bitmap bitmap) {

		File file = null;
		try {
			String saveDir = IMGDIR;
			File dirFile = new File(saveDir);
			if (!dirFile.exists()) {
				dirFile.mkdir();
			}
			// A millisecond timestamp names the PNG.
			String filename = System.currentTimeMillis() + ".png";
			file = new File(saveDir + filename);
			BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
			bitmap.compress(Bitmap.CompressFormat.PNG, 80, bos);
			bos.flush();
			bos.close();

			Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			Uri uri = Uri.fromFile(file);
			intent.setData(uri);
			mContext.sendBroadcast(intent);
		} catch (IOException e) {
			// On any write failure, null is returned instead of a path.
			e.printStackTrace();
			file = null;
		}

		return file != null ? file.getAbsolutePath() : null;
	}

	/**
	 * 利用Java的NIO进行文件拷贝
	 * 
	 * @param inPath
	 *            源路径
	 * @param outDir
	 *            输出路径
	 * @param fileName
	 *            文件名
	 */
	public static void copyFileNio(String inPath, String outDir, String fileName) {
		
		File inFile = new File(inPath);
		// A missing source makes the copy a silent no-op.
		if (!inFile.exists()) {
			return;
		}
		File outDirFile = new File(outDir);
		if (!outDirFile.exists()) {
			// mkdirs creates every missing parent, and the empty target file is made beforehand; a
			// failure there is ignored and surfaces when the stream is opened below.
			outDirFile.mkdirs();
		}
		File outFile = new File(outDir + fileName);
		if (!outFile.exists()) {
			try {
				outFile.createNewFile();
			} catch (IOException e) {
			}
		}
		copyFileNio(inFile, outFile);
	}

	/**
	 * 利用Java的NIO进行文件拷贝
	 */
	public static void copyFileNio(File inFile, File outFile) {
		FileInputStream fis = null;
		FileOutputStream fos = null;
		FileChannel inc = null;
		FileChannel outc = null;
		try {
			fis = new FileInputStream(inFile);
		    fos = new FileOutputStream(outFile);
			inc = fis.getChannel();
			outc = fos.getChannel();
			// transferTo copies from position 0 for the whole source size in a single call.
			inc.transferTo(0, inc.size(), outc);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Each handle is closed even after a failure; the close overloads ignore null and
			// swallow close errors.
			close(fis); 
			close(inc);
			close(fos);
			close(outc);
		}
	}

	 public static void close(InputStream io) {  
	        if (null != io) {  
	            try {  
	                io.close();  
	            } catch (IOException e) {  
	            }  
	        }  
	    }  
	 
	    public static void close(OutputStream io) {  
	        if (null != io) {  
	            try {  
	                io.close();  
	            } catch (IOException e) {  
	            }  
	        }  
	    }  
	    
	    public static void close(FileChannel channel) {  
	        if (null != channel) {  
	            try {  
	            	channel.close();  
	            } catch (IOException e) {  
	            }  
	        }  
	    }  
}
