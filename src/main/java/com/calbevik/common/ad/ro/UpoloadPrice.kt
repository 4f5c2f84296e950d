package com.calbevik.common.ad.ro

data class UpoloadPrice(
    var oaid: String? = null,
    var channel: String? = null,
    var iphoneName: String? = null,
    var iphoneNumber: String? = null,
    var packageName: String? = null,
    var appName: String? = null,
    var version: Int = 0
)
