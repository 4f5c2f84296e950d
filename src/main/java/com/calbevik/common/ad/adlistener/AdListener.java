/*
 * Declares ad callbacks for load, close, close-after-show, reward and failure, most carrying
 * ATAdInfo.
 */
package com.calbevik.common.ad.adlistener;

import com.anythink.core.api.ATAdInfo;

public interface AdListener {
    void onLoad();

    void onCloseAd(ATAdInfo adInfo);

    void onCloseShowAd();

    void onReward(ATAdInfo adInfo);

    void onFailed(ATAdInfo adInfo);
}
