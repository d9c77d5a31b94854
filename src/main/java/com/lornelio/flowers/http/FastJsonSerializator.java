/*
 * Turns a response body into the requested class with a new Gson instance on each call.
 */
package com.lornelio.flowers.http;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.IGenericsSerializator;

public class FastJsonSerializator implements IGenericsSerializator {

	@Override
	public <T> T transform(String response, Class<T> classOfT) {
		return new Gson().fromJson(response, classOfT);
	}

}
