package com.calbevik.common.dialog;

import android.app.Dialog;
import android.content.Context;

import com.calbevik.common.R;
import com.calbevik.common.myinterface.UpdateListener;

/** 看视频解锁一次, or close: update() watches the reward video, dismiss() closes. */
public class OpenVipDialog extends Dialog {

    public OpenVipDialog(Context context, UpdateListener listener) {
        super(context, R.style.mydialog);
        setContentView(R.layout.dialog_open_vip);
        setCancelable(false);
        findViewById(R.id.btn_watch).setOnClickListener(v -> {
            dismiss();
            listener.update();
        });
        findViewById(R.id.img_close).setOnClickListener(v -> {
            dismiss();
            listener.dismiss();
        });
    }
}
