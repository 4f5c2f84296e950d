package com.dordafen.kaoketang.jy.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

abstract class BaseDialog<VB : Any> : DialogFragment() {
    lateinit var dialogBinding: VB

    abstract fun layoutResId(): Int

    abstract fun initVB()

    abstract fun initData()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(layoutResId(), container, false)
        dialogBinding = bindingOf(javaClass, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initVB()
        initData()
    }
}
