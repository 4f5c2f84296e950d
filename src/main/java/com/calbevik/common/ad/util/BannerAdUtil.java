/*
 * Shows a banner ad inside a caller's FrameLayout through one shared instance. showAd asks
 * CApplication whether the placement key may show ads, maps the key to a placement id and hands
 * off to initAd. initAd first tears down any previous banner with destroyAd, then builds a
 * screen-wide, wrap-content ATBannerView, adds it to the container and starts loading. Because the
 * banner and its container live in fields, only the most recent banner is tracked, and each new
 * initAd empties the previous container.
 */
package com.calbevik.common.ad.util;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.calbevik.common.CApplication;

public class BannerAdUtil {

    private static BannerAdUtil instance;

    /**
     * Created on the first call and reused afterwards, so the banner fields are shared by every
     * caller.
     */
    public static BannerAdUtil getInstance() {
        if (instance == null) {
            instance = new BannerAdUtil();
        }
        return instance;
    }


    private ATBannerView mBannerView;
    private FrameLayout frameLayout;

    public void initAd(Context context, String placementKey, FrameLayout adContainer) {
        // Empties the old container and destroys the old banner before the fields are overwritten;
        // otherwise the old view would stay attached with nothing tracking it.
        destroyAd();
        frameLayout = adContainer;
        mBannerView = new ATBannerView(context);
        mBannerView.setPlacementId(placementKey);
        int mScreenWidth = context.getResources().getDisplayMetrics().widthPixels; // 获取屏幕宽度
        // 计算容器的宽度和高度
        int adWidth = mScreenWidth;
        // Width is the full screen width in pixels, so the banner spans the container's row
        // whatever the device density.
        int adHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        /**
         * 广告位承载的容器的宽度、高度。注意：需要传入像素px，不是dp
         * 建议按屏幕宽度，高度WRAP_CONTENT
         */
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(adWidth, adHeight);
        mBannerView.setLayoutParams(layoutParams);
        adContainer.addView(mBannerView);
        mBannerView.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {
            }

            @Override
            public void onBannerFailed(AdError adError) {
            }

            @Override
            public void onBannerClicked(ATAdInfo entity) {
            }

            @Override
            public void onBannerShow(ATAdInfo entity) {
            }

            @Override
            public void onBannerClose(ATAdInfo entity) {
                // When the banner closes it detaches itself from its current parent; the field
                // keeps the reference, so a later destroyAd still destroys it.
                if (mBannerView != null) {
                    if (mBannerView.getParent() != null) {
                        ((ViewGroup) mBannerView.getParent()).removeView(mBannerView);
                    }
                }
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo entity) {
            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
            }
        });
        mBannerView.setScenario("");
        mBannerView.loadAd();
    }


    public void destroyAd() {
        if (frameLayout != null) {
            frameLayout.removeAllViews();
        }
        if (mBannerView != null) {
            mBannerView.destroy();
        }
    }

    public void showAd(Context context, String placemntKey, FrameLayout adContainer) {
        if (!CApplication.getInstance().isShowAd(placemntKey)) {
            return;
        }
        String placementId = CApplication.getInstance().getPlacementId(placemntKey);
        initAd(context, placementId, adContainer);
    }


}
