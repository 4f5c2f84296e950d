package com.dordafen.kaoketang.dialog

import com.dordafen.kaoketang.R
import com.dordafen.kaoketang.databinding.DialogResultBinding
import com.dordafen.kaoketang.jy.base.BaseDialog
import com.dordafen.kaoketang.jy.ext.onClick

class ResultDialog(val isVictory:Boolean) : BaseDialog<DialogResultBinding>() {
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
