package com.calbevik.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.calbevik.common.R;
import com.calbevik.common.util.ArithmeticUtils;

import java.math.BigDecimal;

public class DisaccountDialog extends Dialog {
    private DisAccountListener listener;

    public DisaccountDialog(Context context, double price, double discount) {
        super(context, R.style.mydialog);
        setContentView(R.layout.dialog_disaccount);
        setCancelable(false);
        ((TextView) findViewById(R.id.tv_price)).setText("¥" + BigDecimal.valueOf(ArithmeticUtils.sub(price, discount)).stripTrailingZeros().toPlainString());
        ((TextView) findViewById(R.id.tv_discount)).setText("立减" + BigDecimal.valueOf(discount).stripTrailingZeros().toPlainString() + "元");
        findViewById(R.id.btn_buy).setOnClickListener(v -> {
            dismiss();
            listener.buy();
        });
        findViewById(R.id.tv_not_buy).setOnClickListener(v -> {
            dismiss();
            listener.notBuy();
        });
    }

    public void setListener(DisAccountListener listener) {
        this.listener = listener;
    }

    public interface DisAccountListener {
        void buy();

        void notBuy();
    }
}
