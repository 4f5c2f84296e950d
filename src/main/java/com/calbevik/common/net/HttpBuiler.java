/*
 * Static helpers that start OkHttpUtils requests for a URL. The JSON-string, file and GET helpers
 * read the stored token at call time and add it as an accessToken header. A request built after
 * the token has been cleared therefore carries an empty header. Callers finish and execute those
 * builders themselves, whereas the form helper sends its request immediately through the given
 * callback and adds no token header.
 */
package com.calbevik.common.net;

import android.net.Uri;

import com.calbevik.common.util.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;

import java.util.Map;

import okhttp3.MediaType;

public class HttpBuiler {


    /**
     * Returns an unexecuted builder; the caller supplies the string body, then builds and executes
     * it.
     */
    public static PostStringBuilder postStringBuilder(String url) {
        return OkHttpUtils.postString()
                .url(url)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .addHeader("accessToken", SPUtils.getParam("token", "").toString())
                .addHeader("Content-Type", "multipart/form-data");
    }

    /**
     * Executes at once; the outcome reaches genericsCallback and no accessToken header is added.
     */
    public static void postFormBuilder(String url, Map<String, String> params, GenericsCallback genericsCallback) {
        OkHttpUtils.post()
                .url(url)
                .params(params)
                .build()
                .execute(genericsCallback);
    }

    /**
     * The caller adds files or params, then builds and executes.
     */
    public static PostFormBuilder postFileBuilder(String url) {
        return OkHttpUtils.post()
                .url(url)
                .addHeader("accessToken", SPUtils.getParam("token", "").toString());
    }

    /**
     * Appends each entry as key=value&, with the value run through String.valueOf and Uri.encode.
     * For example, {a:1, b:"x y"} on "u" gives "u?a=1&b=x%20y&", and a null value becomes "null".
     * Parameter order follows the map's key iteration order.
     */
    public static GetBuilder getBuilder(String url, Map<String, Object> params) {
        if (params != null) {
            url = url + "?";
            for (String key : params.keySet()) {
                url = url + key + "=" + Uri.encode(String.valueOf(params.get(key))) + "&";

            }
            // Strips the final '&'; with an empty map it strips the lone '?', leaving the URL
            // unchanged.
            url = url.substring(0, url.length() - 1);
        }
        return OkHttpUtils
                .get()
                .url(url)
                .addHeader("accessToken", SPUtils.getParam("token", "").toString());
    }

}
