/*
 * Holds one signature string, which reads "err" until putSig replaces it.
 */
package com.lornelio.flowers.http;

/**
 * 请求签名结果类
 * 
 */
public class HttpSignature {

	private String strSig;

	public HttpSignature() {
		strSig = "err";
	}

	public String getSig() {
		return strSig;
	}

	public void putSig(String strSig) {
		this.strSig = strSig;
	}

}
