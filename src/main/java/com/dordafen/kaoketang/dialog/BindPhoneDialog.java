package com.dordafen.kaoketang.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;

import com.calbevik.common.model.PublicData;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.util.ToastUtil;
import com.dordafen.kaoketang.R;
import com.dordafen.kaoketang.myinterface.BindPhoneListener;
import com.google.gson.JsonObject;

import okhttp3.Call;

/** 绑定手机号: a code is sent by SMS to the phone, then phone and code bind it to the user. */
public class BindPhoneDialog extends Dialog {
    private final EditText edtPhone;
    private final EditText edtCode;

    public BindPhoneDialog(Context context, BindPhoneListener listener) {
        super(context, R.style.mydialog);
        setContentView(R.layout.dialog_bind_phone);
        edtPhone = findViewById(R.id.edt_phone);
        edtCode = findViewById(R.id.edt_code);
        findViewById(R.id.img_close).setOnClickListener(v -> {
            listener.cancel();
            dismiss();
        });
        findViewById(R.id.tv_get_code).setOnClickListener(v -> {
            if (phone() != null) {
                post("sendSms", () -> ToastUtil.showShortToast("验证码已发送"));
            }
        });
        findViewById(R.id.btn_bind).setOnClickListener(v -> {
            if (phone() == null) {
                return;
            }
            if (edtCode.getText().toString().trim().isEmpty()) {
                ToastUtil.showShortToast("请输入验证码");
                return;
            }
            post("bindPhone", () -> {
                ToastUtil.showShortToast("绑定成功");
                listener.bindPhone();
                dismiss();
            });
        });
    }

    /** The phone typed, or null (with a toast) when it is not an 11-digit mobile number. */
    private String phone() {
        String phone = edtPhone.getText().toString().trim();
        if (!phone.matches("1\\d{10}")) {
            ToastUtil.showShortToast("请输入正确的手机号");
            return null;
        }
        return phone;
    }

    private void post(String action, Runnable success) {
        JsonObject body = new JsonObject();
        body.addProperty("phone", phone());
        body.addProperty("code", edtCode.getText().toString().trim());
        HttpBuiler.postStringBuilder("https://api.backend.example/yg-api/aliyun/dysmsapi/" + action)
                .content(body.toString())
                .build()
                .execute(new GenericsCallback<PublicData>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.showShortToast("网络异常，请稍后再试");
                    }

                    @Override
                    public void onResponse(PublicData response, int id) {
                        if (response.getCode() == 200) {
                            success.run();
                        } else {
                            ToastUtil.showShortToast(response.getMessage());
                        }
                    }
                });
    }
}
