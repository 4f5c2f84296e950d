package com.dordafen.kaoketang.model

/** A day of the exam calendar: examination is 1 on a day with an exam. */
data class CalendarData(var day: String = "", var examination: Int = 0)
