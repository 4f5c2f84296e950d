package com.dordafen.kaoketang.dialog;

import android.app.Dialog;
import android.content.Context;

import com.dordafen.kaoketang.R;
import com.dordafen.kaoketang.myinterface.BindPhoneListener;

public class BindPhoneDialog extends Dialog {

    public BindPhoneDialog(Context context, BindPhoneListener listener) {
        super(context, R.style.mydialog);
        setContentView(R.layout.dialog_bind_phone);
    }
}
