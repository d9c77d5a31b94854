/*
 * Downloads the file at a URL to the fixed path /sdcard/update/update.apk, deleting any earlier
 * copy first, and returns that File, or null when the first response code is not HTTP 200. The
 * target directory, name and file are kept in static fields, so each call overwrites them.
 */
package com.lornelio.flowers.download;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {
	private static File file;
	private static File tmpFile;
	private static String fileName;

	public static File getApkFile(String url, Context context) throws IOException {
		fileName = "update.apk";
		tmpFile = new File("/sdcard/update");
		if (!tmpFile.exists()) {
			tmpFile.mkdirs();
		}

		file = new File("/sdcard/update/" + fileName);
		Log.i("TTTT", ""+file);
		if (file.exists()) {
			file.delete();
		}
		URL data = new URL(url);
		InputStream is = null;
		HttpURLConnection conn = (HttpURLConnection) data.openConnection();
		conn.connect();
		int response = conn.getResponseCode();
		if (response == HttpURLConnection.HTTP_OK) {
			is = conn.getInputStream();
			FileOutputStream outStream = new FileOutputStream(file);
			byte buffer[] = new byte[1024];
			int count;
			conn.connect();
			int resultCode = conn.getResponseCode();
			if (resultCode < 400) {// 正常情况

				// Copies in 1024-byte chunks until read returns 0 or -1, then closes both streams
				// before returning the file.
				while (is != null && (count = is.read(buffer)) > 0) {
					outStream.write(buffer, 0, count);
				}
			} else {// 异常情况
				Toast.makeText(context, "连接超时", Toast.LENGTH_SHORT).show();
			}
			conn.disconnect();

			outStream.flush();
			outStream.close();
			is.close();

			return file;
		}
		return null;
	}
}
