/*
 * Immutable holder of one record's fields; all values are strings except userId.
 */
package com.dralalia.saomiaow.model

class FreeVipData(
    val id: String,
    val goodScreenshot: String,
    val userInfoUrl: String,
    val status: String,
    val userId: Long,
    val createTime: String
)
