package com.dordafen.kaoketang.model

data class VideoData(
    var title: String? = null,
    var picture: String? = null,
    var url: String? = null,
    var tong: String? = null,
    var bo: String? = null
)
