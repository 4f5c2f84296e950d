package com.dordafen.kaoketang.model

/** A level of 驾考闯关: num is how many of its 20 questions are done. */
data class ChallengeData(
    val subject: Int,
    val bgRes: Int,
    val pic: Int,
    val title: String,
    val title1: String,
    val content: String,
    var num: Int = 0
)
