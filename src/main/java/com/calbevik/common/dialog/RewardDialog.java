/*
 * Dialog with a banner ad, two action buttons and a close icon. The two action buttons only notify
 * the listener and leave the dialog open, so closing after them is up to the caller. Only the
 * close icon dismisses. Outside touches are ignored, but the back key can still cancel it.
 */
package com.calbevik.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.calbevik.common.R;
import com.calbevik.common.ad.util.BannerAdUtil;
import com.calbevik.common.myinterface.PublicTextDialogInterface;

public class RewardDialog extends Dialog {
    private FrameLayout banner;
    public RewardDialog(Context context, PublicTextDialogInterface textDialogInterface) {
        super(context, R.style.mydialog);
        setContentView(R.layout.dialog_reward);
        banner =  findViewById(R.id.banner);
        // The banner is requested as soon as the layout is set, during construction and before any
        // click listener exists.
        BannerAdUtil.getInstance().showAd(context,"Banner",banner);

        findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textDialogInterface.cancleClick();
            }
        });

        findViewById(R.id.tv_dialog_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textDialogInterface.enterClick();
            }
        });

        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setCanceledOnTouchOutside(false);
    }
}
