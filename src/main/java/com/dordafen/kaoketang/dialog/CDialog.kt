/*
 * A confirm/cancel dialog: tapping confirm runs the caller-assigned confirm lambda and then
 * dismisses, while tapping cancel only dismisses.
 */
package com.dordafen.kaoketang.dialog

import com.dordafen.kaoketang.R
import com.dordafen.kaoketang.databinding.DialogCBinding
import com.dordafen.kaoketang.jy.base.BaseDialog
import com.dordafen.kaoketang.jy.ext.onClick

class CDialog : BaseDialog<DialogCBinding>() {
    /**
     * Defaults to a no-op, so confirming without assigning it simply closes the dialog.
     */
    var confirm:() -> Unit = {}
    override fun layoutResId(): Int {
        return R.layout.dialog_c
    }

    override fun initVB() {
    }

    override fun initData() {
        dialogBinding.confirm.onClick {
            confirm()
            dismissAllowingStateLoss()
        }
        dialogBinding.cancel.onClick {
            dismissAllowingStateLoss()
        }
    }
}
