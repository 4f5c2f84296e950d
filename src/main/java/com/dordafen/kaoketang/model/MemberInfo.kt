package com.dordafen.kaoketang.model

data class MemberInfo(
    var num: Int = 0,
    var nickName: String? = null,
    var avator: String? = null,
    var memberGrade: Int = 0
)
