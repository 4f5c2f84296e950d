package com.calbevik.common.ad.util;

public class SwitchAdUtil {
    /** Least time between two interstitials. */
    private static final long INTERSTITIAL_GAP = 30 * 1000;
    private static SwitchAdUtil instance;

    public boolean isSwitchIntersitial = false;
    public long intersitialTime = 0;

    public static SwitchAdUtil getInstance() {
        if (instance == null) {
            instance = new SwitchAdUtil();
        }
        return instance;
    }

    /** True while the last interstitial closed less than the gap ago. */
    public boolean isShowInterstitialAd() {
        return System.currentTimeMillis() - intersitialTime < INTERSTITIAL_GAP;
    }

    /** A slot's placement may be "main,backup": the two take turns. */
    public String getPlacementId(String placementIds, boolean isSwitch) {
        String[] ids = placementIds.split(",");
        return isSwitch && ids.length > 1 ? ids[1] : ids[0];
    }

    /** After a show, the other placement of the pair is next. */
    public boolean setSwitch(boolean isSwitch, String networkName) {
        return !isSwitch;
    }
}
