package com.calbevik.common.model.vip

data class VipData(
    var id: Long = 0,
    var productName: String = "",
    var productPrice: Double = 0.0,
    var discount: Double = 0.0,
    var check: Boolean = false
)
