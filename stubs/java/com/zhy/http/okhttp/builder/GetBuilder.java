/* Stand-in for okhttputils' GET builder. */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.HttpUrl;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {
    @Override
    public RequestCall build() {
        HttpUrl.Builder target = HttpUrl.get(url).newBuilder();
        params.forEach(target::addQueryParameter);
        return new RequestCall(request().url(target.build()).get().build());
    }
}
