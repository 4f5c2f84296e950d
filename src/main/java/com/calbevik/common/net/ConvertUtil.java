/*
 * Turns server responses into their data payload and acts on the status code along the way. A
 * response arrives either as a raw JSON string, which is parsed into the envelope using the type
 * given at construction, or as an envelope already parsed elsewhere. Code 200 yields the data, and
 * every other code yields null. Code 10000 clears the stored session values and opens a login
 * dialog on the held context. Other codes are shown as toasts, or in the string form are handed to
 * a caller-supplied consumer.
 */
package com.calbevik.common.net;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.calbevik.common.dialog.LoginDialog;
import com.calbevik.common.myinterface.LoginListener;
import com.calbevik.common.util.SPUtils;
import com.calbevik.common.util.ToastUtil;

import java.lang.reflect.Type;
import java.util.function.Consumer;

public class ConvertUtil<T> {

    /**
     * Used only by toLogin, so it must be able to host a dialog.
     */
    private Context context;
    /**
     * Type argument placed into ResultBase<T> when parsing strings; the one-argument constructor
     * leaves it as Object.class, so no specific data type is requested.
     */
    private Type type = Object.class;

    public ConvertUtil(Context context) {
        this.context = context;
    }

    /** type: the type of the data, which the String forms parse it into. */
    public ConvertUtil(Context context, Type type) {
        this(context);
        this.type = type;
    }

    /**
     * Passes a no-op consumer, so codes other than 200, 500 and 10000 return null without showing
     * any message.
     */
    public T convert(String result) {

        return convert(result, new Consumer<String>() {
            @Override
            public void accept(String s) {
            }
        });
    }

    /**
     * Unlike the string form, this toasts the message for every non-200 code, including 7000 and
     * unknown codes. For 500 it falls back to the fixed text only when the message is null or
     * empty.
     */
    public T convert(ResultBase<T> tResultBase) {
        T model = null;

        if (tResultBase.getCode() == 10000) {
            // Clearing the token also empties the accessToken header that HttpBuiler reads at
            // request time.
            SPUtils.setParam("token", "");
            SPUtils.setParam("isVip", false);
            SPUtils.setParam("headimgurl", "");
            SPUtils.setParam("loginChannel","");
            SPUtils.setParam("nickname", "");
            ToastUtil.showShortToast(tResultBase.getMessage());
            toLogin();
        } else if (tResultBase.getCode() == 200) {

            model = tResultBase.getData();
        } else if (tResultBase.getCode() == 500) {
            if (tResultBase.getMessage() == null || tResultBase.getMessage().isEmpty()) {
                ToastUtil.showShortToast("服务器内部错误");

            } else {
                ToastUtil.showShortToast(tResultBase.getMessage());
            }
        } else if (tResultBase.getCode() == 7000) {
            ToastUtil.showShortToast(tResultBase.getMessage());
        } else {
            ToastUtil.showShortToast(tResultBase.getMessage());
        }
        return model;
    }

    public T convert(String result, Consumer<String> consumer) {
        T model = null;
        // The fastjson TypeReference constructor substitutes type for T, so passing a list type
        // yields an envelope whose data is that list.
        ResultBase<T> tResultBase = JsonUtil.fromJson(result,
                new TypeReference<ResultBase<T>>(type) {
                });

        if (tResultBase.getCode() == 10000) {
            SPUtils.setParam("token", "");
            SPUtils.setParam("isVip", false);
            SPUtils.setParam("headimgurl", "");
            SPUtils.setParam("loginChannel","");
            SPUtils.setParam("nickname", "");
            ToastUtil.showShortToast(tResultBase.getMessage());
            toLogin();
        } else if (tResultBase.getCode() == 200) {

            model = tResultBase.getData();
        } else if (tResultBase.getCode() == 500) {
            // Always the fixed text; any server message sent with code 500 is ignored here.
            ToastUtil.showShortToast("服务器内部错误");
        } else {
            // All remaining codes, 7000 included, go to the caller with the server message instead
            // of being shown as a toast.
            consumer.accept(tResultBase.getMessage());
        }
        return model;
    }

    /**
     * Both listener methods are empty, so nothing retries the failed request after login; the
     * caller gets only the null result.
     */
    private void toLogin() {

        new LoginDialog(context, new LoginListener() {
            @Override
            public void LoginSuccess() {

            }

            @Override
            public void LoginFail() {

            }
        }).show();
    }
}
