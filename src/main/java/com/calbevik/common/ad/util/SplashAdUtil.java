package com.calbevik.common.ad.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashExListener;

public class SplashAdUtil {
    private static SplashAdUtil instance;
    private ATSplashAd splashAd;
    private Activity activity;

    public static SplashAdUtil getInstance() {
        if (instance == null) {
            instance = new SplashAdUtil();
        }
        return instance;
    }

    public void initSplashAd(Context context, String placementId, String sceneId, ATSplashExListener listener) {
        activity = (Activity) context;
        splashAd = new ATSplashAd(context, placementId, listener);
    }

    public void loadAd() {
        splashAd.loadAd();
    }

    /** Shows the loaded splash over the current screen; a cold start then opens the target screen. */
    public void showAd(String targetActivity, boolean hotStart, int type) {
        if (splashAd != null && splashAd.isAdReady()) {
            splashAd.show(activity, (ViewGroup) activity.findViewById(android.R.id.content));
        }
        if (!hotStart) {
            activity.startActivity(new Intent().setClassName(activity, targetActivity));
        }
    }

    /** 热启动开屏: the splash is shown over the activity as soon as it has loaded. */
    public void loadHotSplash(Activity activity, String placementId, String sceneId) {
        initSplashAd(activity, placementId, sceneId, new ATSplashExListener() {
            @Override
            public void onAdLoaded(boolean isTimeout) {
                if (!isTimeout) {
                    showAd(null, true, 0);
                }
            }

            @Override
            public void onNoAdError(AdError adError) {
            }

            @Override
            public void onAdShow(ATAdInfo atAdInfo) {
            }

            @Override
            public void onAdClick(ATAdInfo atAdInfo) {
            }

            @Override
            public void onAdDismiss(ATAdInfo atAdInfo, ATSplashAdExtraInfo atSplashAdExtraInfo) {
            }

            @Override
            public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean isSuccess) {
            }

            @Override
            public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {
            }

            @Override
            public void onAdLoadTimeout() {
            }
        });
        loadAd();
    }

    public void destroyAd() {
        if (splashAd != null) {
            splashAd.onDestory();
            splashAd = null;
        }
        activity = null;
    }
}
