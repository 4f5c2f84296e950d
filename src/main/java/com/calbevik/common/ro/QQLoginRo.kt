package com.calbevik.common.ro

data class QQLoginRo(
    var channel: String? = null,
    var appId: String? = null,
    var mjName: String? = null,
    var packageName: String? = null,
    var oaid: String? = null
)
