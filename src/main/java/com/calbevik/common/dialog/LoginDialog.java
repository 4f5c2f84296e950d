package com.calbevik.common.dialog;

import android.app.Dialog;
import android.content.Context;

import com.calbevik.common.CApplication;
import com.calbevik.common.R;
import com.calbevik.common.model.User;
import com.calbevik.common.model.loginwx.LoginWXData;
import com.calbevik.common.model.loginwx.LoginWXModel;
import com.calbevik.common.myinterface.LoginListener;
import com.calbevik.common.net.ConvertUtil;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.ro.QQLoginRo;
import com.calbevik.common.util.PackageUtils;
import com.calbevik.common.util.SPUtils;
import com.calbevik.common.util.ToastUtil;
import com.google.gson.Gson;

import okhttp3.Call;

public class LoginDialog extends Dialog {
    private final LoginListener listener;

    public LoginDialog(Context context, LoginListener listener) {
        super(context, R.style.mydialog);
        this.listener = listener;
        setContentView(R.layout.dialog_login);
        findViewById(R.id.btn_visitor_login).setOnClickListener(v -> visitorLogin());
        findViewById(R.id.img_close).setOnClickListener(v -> dismiss());
    }

    /** 游客登录: keeps the token and the user as the app's start does. */
    private void visitorLogin() {
        Context context = getContext();
        QQLoginRo applet = new QQLoginRo();
        applet.setChannel(CApplication.getInstance().channel);
        applet.setAppId(context.getString(R.string.app_id));
        applet.setMjName(context.getString(R.string.my_app_name) + CApplication.getInstance().channel);
        applet.setPackageName(PackageUtils.getPackageName(context));
        applet.setOaid((String) SPUtils.getParam("OAID", ""));
        HttpBuiler.postStringBuilder("https://api.server.example/yg-api/wechatApp/visitorLogin")
                .content(new Gson().toJson(applet))
                .build()
                .execute(new GenericsCallback<LoginWXModel>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showShortToast("登录失败");
                        listener.LoginFail();
                    }

                    @Override
                    public void onResponse(LoginWXModel response, int id) {
                        LoginWXData data = new ConvertUtil<LoginWXData>(context).convert(response);
                        if (data == null) {
                            listener.LoginFail();
                            return;
                        }
                        SPUtils.setParam("token", data.getAccessToken());
                        User user = data.getUser();
                        if (user != null) {
                            SPUtils.setParam("nickname", user.getNickName());
                            SPUtils.setParam("headimgurl", user.getAvator());
                            SPUtils.setParam("userNumber", "" + user.getUserNumber());
                            SPUtils.setParam("loginChannel", user.getLoginChannel());
                            SPUtils.setParam("userId", user.getUserId());
                        }
                        ToastUtil.showShortToast("登录成功");
                        dismiss();
                        listener.LoginSuccess();
                    }
                });
    }
}
