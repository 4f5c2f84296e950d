/*
 * Shows the phone number bound to the stored user and lets the user bind or change it.
 * getBindPhone fetches the number by userId and sets both the label and the button text from the
 * result. It runs when the screen's data is set up and again whenever BindPhoneDialog reports a
 * bind, so the screen refreshes after an edit.
 */
package com.dordafen.kaoketang.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calbevik.common.CApplication;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.net.ConvertUtil;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.util.SPUtils;
import com.calbevik.common.util.ToastUtil;
import com.dordafen.kaoketang.R;
import com.dordafen.kaoketang.dialog.BindPhoneDialog;
import com.dordafen.kaoketang.model.phone.PhoneData;
import com.dordafen.kaoketang.model.phone.PhoneModel;
import com.dordafen.kaoketang.myinterface.BindPhoneListener;

import okhttp3.Call;

public class PhoneNumActivity extends BaseActivity {

    private TextView tvPhone;
    private Button btnBind;

    @Override
    protected void setView() {
        setBack();
        setTitle("手机号");
        tvPhone = fvbi(R.id.tv_phone);
        btnBind = fvbi(R.id.btn_edt_phone);
    }

    @Override
    protected void setData() {
        getBindPhone();
    }

    @Override
    protected void setClick() {
        btnBind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new BindPhoneDialog(mContext, new BindPhoneListener() {
                    @Override
                    public void bindPhone() {
                        // The callback carries no number, so the screen asks the server again to
                        // show the new binding.
                        getBindPhone();
                    }

                    @Override
                    public void cancel() {

                    }
                }).show();
            }
        });
    }

    @Override
    protected String getPlacementId() {
        return CApplication.getInstance().getPlacementId("热启动开屏1");
    }

    @Override
    protected String getScenarioId() {
        return CApplication.getInstance().getSceneId("热启动开屏1");
    }

    @Override
    protected boolean isShowAd() {
        return CApplication.getInstance().isShowAd("热启动开屏1");
    }

    private void getBindPhone() {
        // Falls back to 0 when no userId is stored, and the request is still sent with 0 in the
        // path; the cast needs the stored value to be a Long.
        long userId = (Long) SPUtils.getParam("userId", 0L);
        HttpBuiler.getBuilder("https://api.backend.example/yg-api/aliyun/dysmsapi/" + userId, null).build()
                .execute(new GenericsCallback<PhoneModel>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the label and button keep their previous text.
                        dissmiss();
                        ToastUtil.showShortToast("获取号码失败");
                    }

                    @Override
                    public void onResponse(PhoneModel model, int id) {
                        dissmiss();
                        PhoneData data = new ConvertUtil<PhoneData>(mContext).convert(model);
                        // A null result and a null phone both count as unbound: the label shows
                        // only its prefix and the button offers binding instead of changing.
                        if (data != null && data.getPhone() != null) {
                            tvPhone.setText("已绑定手机号：" + data.getPhone());
                            btnBind.setText("修改号码");
                        } else {
                            tvPhone.setText("已绑定手机号：");
                            btnBind.setText("绑定号码");
                        }
                    }
                });
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_phone_num;
    }
}
