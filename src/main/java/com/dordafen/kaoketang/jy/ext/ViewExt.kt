package com.dordafen.kaoketang.jy.ext

import android.view.View

fun isShow(view: View, show: Boolean) {
    view.visibility = if (show) View.VISIBLE else View.GONE
}

fun View.onClick(action: () -> Unit) {
    setOnClickListener { action() }
}
