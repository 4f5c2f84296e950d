package com.dordafen.kaoketang.jy.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import java.lang.reflect.ParameterizedType

/** The binding of a layout: the static bind(View) of the class's first type argument. */
@Suppress("UNCHECKED_CAST")
internal fun <VB> bindingOf(owner: Class<*>, view: View): VB {
    val type = (owner.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
    return type.getMethod("bind", View::class.java).invoke(null, view) as VB
}

abstract class BaseFragment<VB : Any, VM : BaseViewModel> : Fragment() {
    lateinit var mBinding: VB

    abstract val layoutIds: Int

    abstract val mViewModel: VM?

    abstract fun initVB()

    abstract fun initData(savedInstanceState: Bundle?)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(layoutIds, container, false)
        mBinding = bindingOf(javaClass, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initVB()
        initData(savedInstanceState)
    }
}
