/*
 * Ordered parameter map for requests; putting a key again replaces its value in place, and merging
 * from a null HttpParams does nothing.
 */
package cn.velrovo.rxnet.model;

import java.util.LinkedHashMap;

/**
 * 请求参数: form fields in the order they were put.
 */
public class HttpParams {
    public final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();

    public HttpParams() {
    }

    public void put(String key, String value) {
        urlParamsMap.put(key, value);
    }

    public void put(HttpParams params) {
        if (params != null) {
            urlParamsMap.putAll(params.urlParamsMap);
        }
    }
}
