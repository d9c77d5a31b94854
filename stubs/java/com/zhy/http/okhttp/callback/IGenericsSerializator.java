// Stand-in for okhttputils (com.zhy.http.okhttp), which no registry serves: only the members this app calls.
package com.zhy.http.okhttp.callback;

/**
 * 把响应字符串转成实体类
 */
public interface IGenericsSerializator {

    <T> T transform(String response, Class<T> classOfT);
}
