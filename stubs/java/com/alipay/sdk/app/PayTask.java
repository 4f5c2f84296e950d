/*
 * Billing stand-in for Alipay's PayTask (com.alipay.sdk.app), which no registry serves: no payment
 * can be made here, so every payment answers unpaid (resultStatus 6001, cancelled by the user).
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
