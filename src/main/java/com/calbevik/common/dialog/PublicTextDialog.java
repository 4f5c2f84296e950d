/*
 * Two-button confirmation dialog with a title and a message. Each button first notifies the
 * listener and then dismisses, so the callback runs while the dialog is still showing. Outside
 * touches are ignored, but the back key can still cancel it without calling either listener
 * method.
 */
package com.calbevik.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calbevik.common.R;
import com.calbevik.common.myinterface.PublicTextDialogInterface;

public class PublicTextDialog extends Dialog {
    public PublicTextDialog(Context context, String title, String content, PublicTextDialogInterface textDialogInterface) {
        super(context, R.style.mydialog);
        setContentView(R.layout.dialog_public_text_layout);

        TextView tvTitle = findViewById(R.id.tv_dialog_title);
        TextView tvContent = findViewById(R.id.tv_dialog_content);

        tvTitle.setText(title);
        // The title must be non-null because isEmpty is called on it. An empty title hides the
        // whole title view rather than leaving a blank row.
        if (title.isEmpty()){
            tvTitle.setVisibility(View.GONE);
        }

        tvContent.setText(content);

        findViewById(R.id.tv_dialog_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textDialogInterface.cancleClick();
                dismiss();
            }
        });

        findViewById(R.id.tv_dialog_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textDialogInterface.enterClick();
                dismiss();
            }
        });

        setCanceledOnTouchOutside(false);
    }
}
