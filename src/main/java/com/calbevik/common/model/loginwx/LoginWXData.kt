package com.calbevik.common.model.loginwx

import com.calbevik.common.model.User

data class LoginWXData(var accessToken: String? = null, var user: User? = null)
