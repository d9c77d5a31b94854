/*
 * Adds device parameters to the caller's map, which is changed in place and returned. When keys
 * are given, it also adds a "signs" entry built from those keys and the device timestamp.
 */
package com.lornelio.flowers.http;

import android.content.Context;

import com.lornelio.flowers.utils.PhoneInfo;

import java.util.Map;

/**
 * http工具类，主要作用参数处理加密
 * 
 */
public class HttpTools {
	/**
	 * 初始化Http参数
	 * 
	 * @param params
	 *            Http请求参数
	 * @param sigkeys
	 *            加密Key值数组
	 */
	public static Map Params(Context context, Map params, String... sigkeys) {
		Map clientParams = PhoneInfo.getSystemInfo(context);
		params.putAll(clientParams);
		// A call with no keys passes an empty array, not null, so a signature is still added. Only
		// an explicit null skips it.
		if (sigkeys != null) {
			// 加密
			HttpSignature sig = SigInfo(clientParams, sigkeys);
			params.put("signs", sig.getSig());
		}
		return params;
	}

	/**
	 * 对Http参数进行加密
	 * 
	 * @param params
	 *            Http参数
	 * @param sigkeys
	 *            加密key值
	 */
	public static HttpSignature SigInfo(Map params, String... sigkeys) {
		HttpSignature sig;

		sig = new HttpSignature();
		StringBuilder sCode = new StringBuilder();
		for (String key : sigkeys) {
			sCode.append(key);
		}
		String strEncodeSig = sCode.toString();
		// Result is MD5(MD5(keys + "$") + timestamp). A missing timestamp is appended as the text
		// "null".
		sig.putSig(EncryptUtils.signature(EncryptUtils.signature(strEncodeSig
				+ "$") + (String) params.get("timestamp")));
		return sig;
	}
}
