/*
 * Update prompt filled from UpdateData, where isForce decides what the cancel button does. With
 * isForce 0, cancel notifies the listener's dismiss and closes the dialog. Otherwise it calls exit
 * and leaves the dialog up. The update button only calls update and never dismisses, and back and
 * outside touches are disabled, so a forced update cannot be skipped from this dialog.
 */
package com.calbevik.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calbevik.common.R;
import com.calbevik.common.model.UpdateData;
import com.calbevik.common.myinterface.UpdateListener;

public class UpdateDialog extends Dialog {
    public UpdateDialog(Context context, UpdateData updateData, UpdateListener updateListener) {
        super(context, R.style.mydialog);
        setContentView(R.layout.dialog_update_layout);

        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvContent = findViewById(R.id.tv_content);
        Button btnCancel = findViewById(R.id.btn_cancel);
        Button btnUpdate = findViewById(R.id.btn_update);

        // A null title or content keeps the layout's own text instead of clearing it.
        if (updateData.getTitle() != null) {
            tvTitle.setText(updateData.getTitle());
        }
        if (updateData.getUpdContent() != null) {
            tvContent.setText(updateData.getUpdContent());
        }
        // Any value other than 0 counts as forced, so 1 and -1 both give the button its exit
        // label.
        if (updateData.getIsForce() == 0) {
            btnCancel.setText("暂不");
        } else {
            btnCancel.setText("退出");
        }

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read again at click time. The label and the action therefore match
                // only if updateData is not changed after construction.
                if (updateData.getIsForce() == 0) {
                    updateListener.dismiss();
                    dismiss();
                } else {
                    updateListener.exit();
                }
            }
        });
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateListener.update();
            }
        });

        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
