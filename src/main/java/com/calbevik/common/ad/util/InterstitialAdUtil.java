/*
 * Loads and shows interstitial ads through one shared instance, gated per placement key by
 * CApplication and SwitchAdUtil. loadAd is the single entry point. Each call either starts a new
 * ATInterstitial load, shows a loaded ad that has not been shown, or returns while a load is in
 * flight. The SDK callbacks update isLoading, isShow and isUse, which decide what the next loadAd
 * does, and they forward events to the caller's listener.
 */
package com.calbevik.common.ad.util;

import android.app.Activity;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.calbevik.common.CApplication;
import com.calbevik.common.ad.myinterface.IntersititialAdListener;

public class InterstitialAdUtil {

    private static InterstitialAdUtil instance;
    private String[] placementIds;
    private int position = 0;
    private String placementId;
    private String scenarioId;//场景
    private boolean isLoading = false;
    /**
     * Set true on close: the closed ad is never re-shown, and the next loadAd reloads instead.
     */
    private boolean isShow = false;
    /**
     * Keeps repeated loadAd calls from showing the same ready ad twice; it is cleared on load and
     * on close.
     */
    private boolean isUse = false;
    private ATInterstitial mInterstitialAd;
    private IntersititialAdListener intersititialAdListener;//监听 加载 关闭
    private Activity context;
    /**
     * The number of shows counted before the cycle resets, taken from the placement's remark; the
     * default is 1.
     */
    private int showTimes = 1;
    private int adShowTimes = 0;

    public static InterstitialAdUtil getInstance() {
        if (instance == null) {
            instance = new InterstitialAdUtil();
        }
        return instance;
    }

    /**
     * For example, "12", "-3" and "4.5" match, while "3a" and null do not.
     */
    public boolean isNumeric(String str) {
        if (str == null) {
            return false;
        }
        String pattern = "-?\\d+(\\.\\d+)?"; // 这个正则表达式用于匹配整数、小数和负数
        return str.matches(pattern);
    }

    public void loadAd(Activity activity, String placeKey, IntersititialAdListener intersititialAdListener) {
        // Stored before any early return. Callbacks read this field when they fire, so the latest
        // caller's listener receives events even for an earlier load.
        this.intersititialAdListener = intersititialAdListener;
        if (!CApplication.getInstance().isShowAd(placeKey)) {//是否可以展示广告
            return;
        }
        if (SwitchAdUtil.getInstance().isShowInterstitialAd()) {//达到了上限
            return;
        }
        // A remark of "3" sets showTimes to 3; a non-numeric remark resets it to 1.
        if (isNumeric(CApplication.getInstance().getAdReamark(placeKey))) {//如果是几 就在几次后播放
            showTimes = Integer.parseInt(CApplication.getInstance().getAdReamark(placeKey));
        } else {
            showTimes = 1;
        }
        scenarioId = CApplication.getInstance().getSceneId(placeKey);
        context = activity;
        //广告聚合 主按钮 和备份按钮 轮流展示
        placementId = SwitchAdUtil.getInstance().getPlacementId(CApplication.getInstance().getPlacementId(placeKey), SwitchAdUtil.getInstance().isSwitchIntersitial);

        if (isLoading) {//当前广告正在加载
            Log.e("interstitial", "正在加载，返回");
            return;
        }

        // A loaded, unshown ad is shown instead of reloading. After that, isUse turns further
        // calls into no-ops until the next load or close.
        if (!isShow && mInterstitialAd != null && mInterstitialAd.isAdReady()) {//没有播放并且不为空并且有广告可播放
            if (!isUse) {//是否调用
                isUse = true;
                Log.e("interstitial", "调用展示");
                showAd();
            }
            return;
        }
        Log.e("interstitial", "开始加载");
        isShow = false;
        isLoading = true;
        mInterstitialAd = new ATInterstitial(context, placementId);
        mInterstitialAd.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
                isLoading = false;
                isShow = false;
                isUse = false;
                InterstitialAdUtil.this.intersititialAdListener.adLoaded();
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                isLoading = false;
                isShow = false;
                InterstitialAdUtil.this.intersititialAdListener.adLoadFail(adError);
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                isLoading = false;
                UploadAdPriceUtil.uploadPrice(activity, atAdInfo);
                SwitchAdUtil.getInstance().isSwitchIntersitial = SwitchAdUtil.getInstance().setSwitch(SwitchAdUtil.getInstance().isSwitchIntersitial, atAdInfo.getNetworkName());
                adShowTimes++;
                // With showTimes 3, shows one and two only count up; the third resets the counter
                // to 0 and advances position.
                if (adShowTimes == showTimes) {//次数用完
                    adShowTimes = 0;
                    position++;
                }
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                // Records the close time in SwitchAdUtil. Setting isShow true makes the next
                // loadAd reload rather than re-show.
                SwitchAdUtil.getInstance().intersitialTime =  System.currentTimeMillis();
                isUse = false;
                isShow = true;
                InterstitialAdUtil.this.intersititialAdListener.adClose();
                destroyAd();

            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
            }
        });
        mInterstitialAd.load();
    }

    public void showAd() {
        // Enters the scenario before checking readiness. The show happens only when the ad is
        // ready, but the log line runs either way.
        ATInterstitial.entryAdScenario(placementId, scenarioId);
        if (mInterstitialAd.isAdReady()) {
            mInterstitialAd.show(context, scenarioId);
        }
        Log.e("interstitial", "show");
    }

    public void destroyAd() {
        if (mInterstitialAd != null) {
            mInterstitialAd.setAdSourceStatusListener(null);
            mInterstitialAd.setAdDownloadListener(null);
            mInterstitialAd.setAdListener(null);
            mInterstitialAd.setAdMultipleLoadedListener(null);
        }
    }


}
