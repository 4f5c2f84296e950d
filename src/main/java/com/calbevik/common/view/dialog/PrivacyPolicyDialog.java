package com.calbevik.common.view.dialog;

import android.app.Dialog;
import android.content.Context;

import com.calbevik.common.R;
import com.calbevik.common.myinterface.PrivacyPolicyInterface;
import com.calbevik.common.util.AppManager;

/** First-run privacy notice: agree goes on, disagree leaves the app. */
public class PrivacyPolicyDialog extends Dialog {

    public PrivacyPolicyDialog(Context context, PrivacyPolicyInterface privacyPolicyInterface) {
        super(context, R.style.mydialog);
        setContentView(R.layout.dialog_privacy_policy);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.tv_agree).setOnClickListener(v -> {
            dismiss();
            privacyPolicyInterface.onPrivacyPolicy();
        });
        findViewById(R.id.tv_disagree).setOnClickListener(v -> {
            dismiss();
            AppManager.getInstance().appExit();
        });
    }
}
