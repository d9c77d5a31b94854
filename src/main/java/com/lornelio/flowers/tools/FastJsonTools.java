/*
 * Converts between JSON text and Java objects, lists and maps with fastjson's JSON class. Five
 * methods catch parse or serialize exceptions, print the stack trace and return a fallback: null
 * for parseObject, toObject and both MapToString methods, and an empty list for parseArray and
 * listKeyMaps. parseJSONtoMap and json2Map catch nothing, so bad input throws to the caller.
 * parseJSONtoMap recurses to turn JSON objects inside arrays into maps.
 */
package com.lornelio.flowers.tools;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * fastjson工具类
 * 
 * @ClassName: FastJsonTools
 */
public class FastJsonTools {

	/**
	 * json字符串转换成javabean
	 * @param jsonString
	 *            json字符串
	 * @param clazz
	 *            javabean类
	 * @return 解析失败返回null
	 */
	public static <T> T parseObject(String jsonString, Class<T> clazz) {
		T t = null;
		try {
			t = (T) JSON.parseObject(jsonString, clazz);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return t;
	}

	/**
	 * json数组字符串转换成javabean列表
	 * @param jsonString
	 * @return
	 */
	public static <T> List<T> parseArray(String jsonString, Class<T> clazz) {
		List<T> lists = new ArrayList<T>();
		try {
			// If parsing throws, the assignment never happens, so the empty list made above is
			// returned.
			lists = JSON.parseArray(jsonString, clazz);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return lists;
	}

	/**
	 * json数组字符串转换成map列表
	 * @param jsonString
	 * @return
	 */
	public static List<Map<String, Object>> listKeyMaps(String jsonString) {
		List<Map<String, Object>> lists = new ArrayList<Map<String, Object>>();
		try {
			// The anonymous TypeReference subclass keeps the generic type List<Map<String,
			// Object>> at run time, so each element is parsed as a map.
			lists = JSON.parseObject(jsonString,
					new TypeReference<List<Map<String, Object>>>() {
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return lists;
	}

	/**
	 * @param object
	 *            javabean
	 * @return
	 */
	public static <T> String toObject(T object) {
		String json = null;
		try {
			json = JSON.toJSONString(object);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * map
	 * @param map
	 * @return
	 */
	public static String MapToString(Map<String, Object> map) {
		String json = null;
		try {
			json = JSON.toJSONString(map);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * map
	 * @param map
	 * @return
	 */
	public static String MapToString2(Map<Integer, Integer> map) {
		String json = null;
		try {
			json = JSON.toJSONString(map);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * 解析json转换成map的formbody参数
	 * 
	 * @param jsonStr
	 * @return
	 */
	public static Map<String, Object> parseJSONtoMap(String jsonStr) {
		Map<String, Object> map = new HashMap<String, Object>();
		// 最外层解析
		JSONObject json = JSON.parseObject(jsonStr);
		for (final Object k : json.keySet()) {
			Object v = json.get(k);
			// 如果内层还是数组的话，继续解析
			if (v instanceof JSONArray) {
				List<Object> list = new ArrayList<Object>();
				Iterator<Object> it = ((JSONArray) v).iterator();
				while (it.hasNext()) {
					Object item = it.next();
					list.add(item instanceof JSONObject ? parseJSONtoMap(item.toString()) : item);
				}
				map.put((String) k, list);
			} else {
				map.put((String) k, v);
			}
		}
		return map;
	}

	public static Map<Integer, Integer> json2Map(String jsonStr) {
		// The TypeReference makes fastjson convert keys and values to Integer, e.g. {"1":2} gives
		// 1 -> 2; failures are not caught.
		return JSON.parseObject(jsonStr, new TypeReference<Map<Integer, Integer>>() {
		});
	}
}
