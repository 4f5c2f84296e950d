package com.calbevik.common.ro

data class VipRo(var packageName: String? = null)
