package com.dordafen.kaoketang.fragment

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

// Two-column grid that never scrolls by itself
class NoScrollGridLayoutManager(context: Context) :
    GridLayoutManager(context, 2) {
    override fun canScrollVertically() = false

    override fun canScrollHorizontally() = false

}
