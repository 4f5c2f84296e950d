/*
 * Two argument-less callbacks reporting native ad load success or failure.
 */
package com.calbevik.common.ad.myinterface;

public interface NativeAdListener {
    void loaded();
    void failed();
}
