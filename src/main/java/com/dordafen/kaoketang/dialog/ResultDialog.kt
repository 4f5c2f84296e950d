/*
 * Shows a victory or defeat image chosen by a boolean given at construction, and tapping that
 * image dismisses the dialog and finishes the hosting activity.
 */
package com.dordafen.kaoketang.dialog

import android.os.Bundle
import com.dordafen.kaoketang.R
import com.dordafen.kaoketang.databinding.DialogResultBinding
import com.dordafen.kaoketang.jy.base.BaseDialog
import com.dordafen.kaoketang.jy.ext.onClick

class ResultDialog() : BaseDialog<DialogResultBinding>() {
    /**
     * The flag goes into the fragment arguments instead of a field, so it survives the framework
     * recreating the dialog through the no-argument constructor.
     */
    constructor(isVictory: Boolean) : this() {
        arguments = Bundle().apply { putBoolean("isVictory", isVictory) }
    }

    val isVictory: Boolean
        get() = requireArguments().getBoolean("isVictory")

    override fun layoutResId(): Int {
        return R.layout.dialog_result
    }

    override fun initVB() {
    }

    override fun initData() {
        if(isVictory){
            dialogBinding.iv.setImageResource(R.mipmap.icon_c_victory)
        }else{
            dialogBinding.iv.setImageResource(R.mipmap.icon_c_defeat)
        }
        dialogBinding.iv.onClick {
            dismissAllowingStateLoss()
            requireActivity().finish()
        }
    }
}
