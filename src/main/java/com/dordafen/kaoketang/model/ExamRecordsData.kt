package com.dordafen.kaoketang.model

import org.litepal.crud.LitePalSupport

/** One mock exam: type is the subject (1 or 4). */
class ExamRecordsData : LitePalSupport() {
    var type: Int = 0
    var score: String = "0"
    var startTime: Long = 0
    var endTime: Long = 0
}
