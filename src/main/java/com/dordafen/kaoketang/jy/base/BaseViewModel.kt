package com.dordafen.kaoketang.jy.base

import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel()
