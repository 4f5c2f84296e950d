/*
 * Modal two-choice dialog whose background and confirm image depend on isVip, with a banner ad
 * placed in its banner container. Each button calls the matching DisAccountListener method and
 * then dismisses. Back and outside touches are disabled, so the dialog closes through these
 * buttons or a dismiss call in code.
 */
package com.calbevik.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.calbevik.common.R;
import com.calbevik.common.ad.util.BannerAdUtil;

public class RententDialog extends Dialog {
    private FrameLayout banner;
    private ImageView tv_dialog_cancel;
    private ImageView tv_confirm;
    private FrameLayout fl_ddd;


    public RententDialog(Context context, boolean isVip, DisAccountListener listener) {
        super(context, R.style.mydialog);
        setContentView(R.layout.dialog_retent);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        banner = findViewById(R.id.banner);
        tv_dialog_cancel = findViewById(R.id.tv_dialog_cancel);
        tv_confirm = findViewById(R.id.tv_confirm);
        fl_ddd = findViewById(R.id.fl_ddd);
        // isVip selects one of two pairs of background and confirm image. The cancel image keeps
        // whatever the layout defines.
        if (isVip) {
            fl_ddd.setBackgroundResource(R.mipmap.icon_dialog_vip_show);
            tv_confirm.setImageResource(R.mipmap.icon_jxgm);
        } else {
            fl_ddd.setBackgroundResource(R.mipmap.icon_dialog_vip_not_show);
            tv_confirm.setImageResource(R.mipmap.icon_hyxq);
        }

        tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.cancel();
                dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.confirm();
                dismiss();
            }
        });
        // The ad is requested inside the constructor, when the dialog is built rather than when it
        // is shown, passing the string "Banner" and the banner FrameLayout.
        BannerAdUtil.getInstance().showAd(context, "Banner", banner);

    }

    /**
     * Callbacks for the two buttons; each is called before the dialog dismisses itself.
     */
    public interface DisAccountListener {
        void confirm();

        void cancel();
    }

}
