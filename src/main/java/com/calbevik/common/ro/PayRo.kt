package com.calbevik.common.ro

data class PayRo(var productId: String? = null, var packageName: String? = null)
