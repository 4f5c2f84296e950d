package com.calbevik.common.model.aliyun

data class AliyunTime(var dictLabel: String? = null, var dictValue: String? = null)
