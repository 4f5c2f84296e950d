/* Stand-in for okhttputils: the common part of its request builders (url, headers, params). */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;

@SuppressWarnings("unchecked")
public abstract class OkHttpRequestBuilder<B extends OkHttpRequestBuilder<B>> {
    protected String url;
    protected final Map<String, String> headers = new LinkedHashMap<>();
    protected final Map<String, String> params = new LinkedHashMap<>();

    public B url(String url) {
        this.url = url;
        return (B) this;
    }

    public B addHeader(String key, String value) {
        headers.put(key, value);
        return (B) this;
    }

    public B params(Map<String, String> params) {
        if (params != null) this.params.putAll(params);
        return (B) this;
    }

    public B addParams(String key, String value) {
        params.put(key, value);
        return (B) this;
    }

    protected Request.Builder request() {
        Request.Builder builder = new Request.Builder().url(url);
        headers.forEach(builder::addHeader);
        return builder;
    }

    public abstract RequestCall build();
}
