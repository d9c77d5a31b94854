// Stand-in for okhttputils (com.zhy.http.okhttp), which no registry serves: only the members this app calls.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 表单 POST 构建器；有文件时改为 multipart
 */
public class PostFormBuilder {

    private String url;
    private Object tag;
    // HttpTools.Params 给的是原始 Map，取值时按 Object 处理
    private final Map<String, String> params = new LinkedHashMap<>();
    private String fileKey;
    private Map<String, File> files;

    public PostFormBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostFormBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public PostFormBuilder params(Map<String, String> params) {
        if (params != null) {
            this.params.putAll(params);
        }
        return this;
    }

    /**
     * 所有文件都放在同一个表单名 key 下，Map 的键为文件名
     */
    public PostFormBuilder filesUnkey(String key, Map<String, File> files) {
        this.fileKey = key;
        this.files = files;
        return this;
    }

    public RequestCall build() {
        RequestBody body;
        if (files == null || files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) params).entrySet()) {
                form.add(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) params).entrySet()) {
                multipart.addFormDataPart(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
            for (Map.Entry<String, File> entry : files.entrySet()) {
                String type = URLConnection.guessContentTypeFromName(entry.getKey());
                MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
                multipart.addFormDataPart(fileKey, entry.getKey(), RequestBody.create(mediaType, entry.getValue()));
            }
            body = multipart.build();
        }
        Request request = new Request.Builder().url(url).tag(tag).post(body).build();
        return new RequestCall(request);
    }
}
