package com.dordafen.kaoketang.model.phone

data class PhoneData(var phone: String? = null)
