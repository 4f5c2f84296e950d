package com.calbevik.common.ad.util;

import android.content.Context;
import android.view.View;

import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.calbevik.common.CApplication;
import com.calbevik.common.ad.NativeListener;

public class NativeAdUtil {
    private ATNative atNative;
    private ATNativeAdView adView;

    public void loadNativeAd(Context context, String adName, int width, int height, ATNativeAdView adView, ATNativeNetworkListener listener) {
        this.adView = adView;
        atNative = new ATNative(context, CApplication.getInstance().getPlacementId(adName), listener);
        atNative.makeAdRequest();
    }

    public void showNativeAd(String adName, NativeListener listener) {
        if (atNative != null && atNative.getNativeAd() != null) {
            adView.setVisibility(View.VISIBLE);
        }
    }
}
