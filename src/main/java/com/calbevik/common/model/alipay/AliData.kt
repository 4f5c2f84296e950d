package com.calbevik.common.model.alipay

data class AliData(var body: String? = null)
