/* Stand-in for okhttputils' form builder: url-encoded params, or multipart when files are added. */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {
    private final MultipartBody.Builder files = new MultipartBody.Builder().setType(MultipartBody.FORM);
    private boolean hasFile;

    public PostFormBuilder addFile(String name, String filename, File file) {
        files.addFormDataPart(name, filename, RequestBody.create(file, MediaType.parse("application/octet-stream")));
        hasFile = true;
        return this;
    }

    @Override
    public RequestCall build() {
        RequestBody body;
        if (hasFile) {
            params.forEach(files::addFormDataPart);
            body = files.build();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            params.forEach(form::add);
            body = form.build();
        }
        return new RequestCall(request().post(body).build());
    }
}
