package com.dordafen.kaoketang.model

/** A picture of a sign or a gesture, with its name. */
data class SingData(var pictureName: String? = null, var pictureAddr: String? = null)
