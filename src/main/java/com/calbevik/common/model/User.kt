package com.calbevik.common.model

data class User(
    var userId: Long = 0,
    var userNumber: Long = 0,
    var nickName: String? = null,
    var avator: String? = null,
    var loginChannel: String? = null
)
