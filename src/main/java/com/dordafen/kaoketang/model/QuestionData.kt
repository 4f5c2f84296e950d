package com.dordafen.kaoketang.model

import org.litepal.crud.LitePalSupport

/** A question of the bank: answer holds the right letters ("A" or "ABD"); result is 正确, 错误 or null (not done). */
class QuestionData : LitePalSupport() {
    var question: String? = null
    var optionA: String? = null
    var optionB: String? = null
    var optionC: String? = null
    var optionD: String? = null
    var answer: String? = null
    var explains: String? = null
    var picture: String? = null
    var subject: Int = 0
    var result: String? = null
}
