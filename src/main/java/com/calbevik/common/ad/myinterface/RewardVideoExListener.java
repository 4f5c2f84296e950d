/*
 * Rewarded-video callbacks for load, close, reward and unmet reward conditions; the last three
 * receive ATAdInfo.
 */
package com.calbevik.common.ad.myinterface;

import com.anythink.core.api.ATAdInfo;

public interface RewardVideoExListener {

    //视频加载成功
    void onRewardedVideoAdLoaded();

    //播放成功，关闭播放页面
    void onClose(ATAdInfo adInfo);
    //播放成功，给予用户奖励
    void onReward(ATAdInfo atAdInfo);
    //不满足奖励条件
    void onRewardFailed(ATAdInfo atAdInfo);

}
