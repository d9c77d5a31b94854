/*
 * Extracts every file entry of a zip archive under a target folder, copying through one shared
 * 1024-byte buffer, and returns 0 when done. getRealFileName maps each entry name onto the folder,
 * creates the parent directories and drops any ".." segments from the directory part. A directory
 * entry only makes sure the base folder exists.
 */
package com.lornelio.flowers.files;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

public class Zip {

	/**
	 * 解压文件
	 */
	@SuppressWarnings("rawtypes")
	public int upZipFile(File zipFile, String folderPath) throws ZipException,
			IOException {
		ZipFile zfile = new ZipFile(zipFile);
		Enumeration zList = zfile.entries();
		ZipEntry ze = null;
		byte[] buf = new byte[1024];
		while (zList.hasMoreElements()) {
			ze = (ZipEntry) zList.nextElement();
			if (ze.isDirectory()) {
				// 子目录
				File dir = new File(folderPath);
				if (!dir.exists())
					dir.mkdir();
				continue;
			}
			OutputStream os = new BufferedOutputStream(new FileOutputStream(
					getRealFileName(folderPath, ze.getName())));
			InputStream is = new BufferedInputStream(zfile.getInputStream(ze));
			int readLen = 0;
			while ((readLen = is.read(buf, 0, 1024)) != -1) {
				os.write(buf, 0, readLen);
			}
			is.close();
			os.close();
		}
		zfile.close();
		return 0;
	}

	/**
	 * 给定根目录，返回一个相对路径所对应的实际文件名.
	 * 
	 * @param baseDir
	 *            指定根目录
	 * @param absFileName
	 *            绝对路径名
	 * @return java.io.File 实际的文件
	 */
	public static File getRealFileName(String baseDir, String absFileName) {
		// For example, base /out and entry a/../b/c.txt split into a, .., b and c.txt. The loop
		// builds /out/a/b, creates it and returns /out/a/b/c.txt. A name with no slash resolves
		// directly under baseDir.
		String[] dirs = absFileName.split("/");
		File ret = new File(baseDir);
		if (dirs.length > 1) {
			for (int i = 0; i < dirs.length - 1; i++) {
				if (dirs[i].equals(".."))
					continue;
				ret = new File(ret, dirs[i]);
			}
			if (!ret.exists()) {
				ret.mkdirs();
			}
			ret = new File(ret, dirs[dirs.length - 1]);
		} else if (dirs.length == 1) {
			ret = new File(ret, dirs[0]);
		}
		return ret;
	}
}
