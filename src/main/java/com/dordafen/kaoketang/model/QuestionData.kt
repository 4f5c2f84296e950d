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

    /** The options it has: C and D are empty for a true/false question. */
    fun options(): List<Option> = listOf("A" to optionA, "B" to optionB, "C" to optionC, "D" to optionD)
        .filter { !it.second.isNullOrEmpty() }
        .map { Option(it.first, it.second) }

    fun isMultiple() = (answer?.length ?: 0) > 1

    fun typeName() = if (isMultiple()) "【多选题】" else if (optionC.isNullOrEmpty()) "【判断题】" else "【单选题】"
}
