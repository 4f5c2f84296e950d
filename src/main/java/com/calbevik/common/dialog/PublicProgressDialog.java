/*
 * Non-cancellable busy dialog showing a title, a message and an image that spins without end. The
 * rotation is started in the constructor and cancelled in dismiss after the dialog closes.
 */
package com.calbevik.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbevik.common.R;

public class PublicProgressDialog extends Dialog {
    private RotateAnimation rotateAnimation;

    public PublicProgressDialog(Context context,String title,String content) {
        super(context, R.style.mydialog);
        setContentView(R.layout.dialog_progress_layout);

        TextView tvTitle = findViewById(R.id.tv_progress_title);
        TextView tvContent = findViewById(R.id.tv_progress_content);
        ImageView imgProgress = findViewById(R.id.img_progress);

        tvTitle.setText(title);
        tvContent.setText(content);

        // Pivoting at 0.5 of the view's own width and height spins the image about its centre, one
        // full 0 to 360 turn every 1000 ms.
        rotateAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // 设置动画执行的时间
        rotateAnimation.setDuration(1000);
        // 设置是否保持动画的最后状态
        rotateAnimation.setFillAfter(true);
        // 设置旋转的次数,这里是无限旋转
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        // 把动画添加到组件中
        imgProgress.setAnimation(rotateAnimation);
        // 开始执行动画
        rotateAnimation.start();

        // With both flags off, neither an outside touch nor the back key closes the dialog, so the
        // caller has to dismiss it in code.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    @Override
    public void dismiss() {
        // The dialog is closed first and the spinning animation is stopped afterwards.
        super.dismiss();
        if (rotateAnimation != null){
            rotateAnimation.cancel();
        }
    }
}
