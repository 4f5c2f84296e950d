package com.dordafen.kaoketang.model

/** A rule picture: type 0 is a resource of the app (res), any other type a picture at url. */
data class VideoItemData(var type: Int = 0, var res: Int = 0, var url: String? = null)
