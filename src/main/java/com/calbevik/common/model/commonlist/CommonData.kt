package com.calbevik.common.model.commonlist

/** One entry of the app's common configuration list (app/common/list). */
data class CommonData(var dictLabel: String? = null, var dictValue: String? = null)
