/*
 * Callbacks InterstitialAdUtil fires when an interstitial loads, fails or closes.
 */
package com.calbevik.common.ad.myinterface;

import com.anythink.core.api.AdError;

public interface IntersititialAdListener {
    void adLoaded();
    void adLoadFail(AdError adError);
    void adClose();
}
