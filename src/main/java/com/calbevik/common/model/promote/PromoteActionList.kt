package com.calbevik.common.model.promote

data class PromoteActionList(var time: String? = null, var onOff: Int = 0, var action: Int = 0)
