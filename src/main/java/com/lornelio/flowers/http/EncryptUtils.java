/*
 * Produces lowercase 32-character hex MD5 digests of strings. signature and encoder differ only in
 * how they treat empty input and failure.
 */
package com.lornelio.flowers.http;

import com.lornelio.flowers.utils.StringCheck;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 签名工具
 * 
 */
public class EncryptUtils {
	/**
	 * 计算签名Md5值，空串返回""
	 */
	public static String signature(String strValue) {
		// Any input that StringCheck.StringNull flags returns "" without being hashed.
		if (StringCheck.StringNull(strValue)) {
			return "";
		}
		StringBuffer sb = new StringBuffer();

		byte[] digest = null;
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");

			// getBytes() uses the platform default charset, so the digest of non-ASCII text
			// depends on that charset.
			digest = md5.digest(strValue.getBytes());

			for (byte b : digest) {
				String str = Integer.toHexString(b & 0xFF);
				// toHexString drops leading zeros, so 0x0A gives "a". Padding it to "0a" keeps two
				// chars per byte.
				if (str.length() < 2) {
					str = "0" + str;
				}
				sb.append(str);
			}
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return "";
		}

		return sb.toString();
	}

	public static String encoder(String value) {
		String result;

		StringBuffer sb = new StringBuffer();

		byte[] digest = null;
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");

			digest = md5.digest(value.getBytes());

			for (byte b : digest) {
				String str = Integer.toHexString(b & 0xFF);
				if (str.length() < 2)
					str = "0" + str;
				sb.append(str);
			}
			result = sb.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			// Unlike signature, this returns null when MD5 is unavailable, and a null value throws
			// at getBytes.
			result = null;
		}

		return result;

	}

}
