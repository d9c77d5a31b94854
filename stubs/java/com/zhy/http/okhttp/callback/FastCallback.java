// Stand-in for okhttputils (com.zhy.http.okhttp), which no registry serves: only the members this app calls.
package com.zhy.http.okhttp.callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * 按匿名子类的泛型参数（如 new FastCallback&lt;ProtocolMsg&gt;(...){}）把响应体转成实体
 */
public abstract class FastCallback<T> extends Callback<T> {

    private final IGenericsSerializator mGenericsSerializator;

    public FastCallback(IGenericsSerializator serializator) {
        mGenericsSerializator = serializator;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T parseNetworkResponse(Response response, int id) throws Exception {
        String body = response.body().string();
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        if (type == String.class) {
            return (T) body;
        }
        return mGenericsSerializator.transform(body, (Class<T>) type);
    }
}
