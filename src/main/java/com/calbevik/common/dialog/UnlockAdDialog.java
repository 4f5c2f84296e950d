/*
 * Prompt with an open-ad button and a close icon. The open button dismisses and then calls the
 * listener. The close icon only dismisses and never tells the listener. Back and outside touches
 * keep the default Dialog behaviour.
 */
package com.calbevik.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.calbevik.common.R;
import com.calbevik.common.myinterface.UnlockListener;

public class UnlockAdDialog extends Dialog {
    public UnlockAdDialog(Context context, UnlockListener unlockListener) {
        super(context, R.style.mydialog);
        setContentView(R.layout.dialog_unlock_ad_layout);

        findViewById(R.id.btn_open_ad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback means the listener always runs with this dialog
                // already closed.
                dismiss();
                unlockListener.enterListener();
            }
        });
        findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
