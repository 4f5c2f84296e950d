package com.calbevik.common.model.wxpay

import com.google.gson.annotations.SerializedName

data class WXPayData(
    var appid: String? = null,
    var partnerid: String? = null,
    var prepayid: String? = null,
    var noncestr: String? = null,
    @SerializedName("package") var package1: String? = null,
    var timestamp: String? = null,
    var sign: String? = null
)
