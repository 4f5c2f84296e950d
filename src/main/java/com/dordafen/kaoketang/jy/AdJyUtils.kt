package com.dordafen.kaoketang.jy

import android.app.Activity
import com.anythink.core.api.AdError
import com.calbevik.common.CApplication
import com.calbevik.common.ad.myinterface.IntersititialAdListener
import com.calbevik.common.ad.util.InterstitialAdUtil

object AdJyUtils {
    /** Set when a second-level screen is opened: MainActivity shows an interstitial on return. */
    private var backFromSec = false

    fun getBackFromSec() = backFromSec

    fun setBackFromSec(value: Boolean) {
        backFromSec = value
    }

    /** Loads and shows an interstitial of the slot for users who are not VIP. */
    fun showInsert(activity: Activity, name: String) {
        if (CApplication.getInstance().isVip) return
        InterstitialAdUtil.getInstance().loadAd(activity, name, object : IntersititialAdListener {
            override fun adLoaded() {
                InterstitialAdUtil.getInstance().showAd()
            }

            override fun adLoadFail(adError: AdError) {}

            override fun adClose() {}
        })
    }
}
