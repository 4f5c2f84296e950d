package com.calbevik.common.ad.util;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.bytedance.applog.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadAdPriceUtil {

    /** Reports the revenue of a shown ad to the conversion log. */
    public static void uploadPrice(Context context, ATAdInfo atAdInfo) {
        uploadPrice(context, atAdInfo.getEcpm() / 1000);
    }

    /** Reports a revenue (an ad's or a purchase's) to the conversion log. */
    public static void uploadPrice(Context context, double price) {
        try {
            AppLog.onEventV3("purchase", new JSONObject().put("price", price));
        } catch (JSONException ignored) {
        }
    }
}
