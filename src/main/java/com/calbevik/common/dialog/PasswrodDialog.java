/*
 * Modal password prompt: the confirm view accepts the typed text only when it is exactly six
 * characters long, passes it to the listener and closes. Any other length leaves the dialog open
 * and shows a short toast.
 */
package com.calbevik.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.calbevik.common.R;
import com.calbevik.common.myinterface.PasswordInterface;
import com.calbevik.common.util.ToastUtil;

public class PasswrodDialog extends Dialog {

    public PasswrodDialog(Context context, PasswordInterface listener) {
        super(context, R.style.mydialog);
        setContentView(R.layout.dialog_password_layout);

        EditText edtPassword = findViewById(R.id.edt_password);

        findViewById(R.id.tv_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the length is tested, so "123456" and "abcdef" both pass, while "12345" (5
                // chars) and an empty field fail.
                if (edtPassword.getText().toString().length() == 6){
                    listener.enterListener(edtPassword.getText().toString());
                    dismiss();
                }else {
                    ToastUtil.showShortToast("密码长度不对");
                }
            }
        });
    }
}
