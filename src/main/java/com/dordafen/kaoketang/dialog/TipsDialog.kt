/*
 * Shows a banner ad above a tappable image. A tap closes the dialog at once for VIP users; other
 * users first get a retention dialog, whose cancel callback closes this one and whose confirm
 * callback opens the VIP screen.
 */
package com.dordafen.kaoketang.dialog

import android.content.Intent
import com.calbevik.common.CApplication
import com.calbevik.common.ad.util.BannerAdUtil
import com.calbevik.common.activity.VipActivity
import com.calbevik.common.dialog.RententDialog
import com.dordafen.kaoketang.R
import com.dordafen.kaoketang.databinding.DialogTipsBinding
import com.dordafen.kaoketang.jy.base.BaseDialog
import com.dordafen.kaoketang.jy.ext.onClick

class TipsDialog : BaseDialog<DialogTipsBinding>() {
    override fun layoutResId(): Int {
        return R.layout.dialog_tips
    }

    override fun initVB() {
    }

    override fun initData() {
        // The banner is requested as soon as the views are bound, passing the string "Banner" and
        // the layout's banner container to the ad helper.
        BannerAdUtil.getInstance().showAd(requireContext(), "Banner",dialogBinding.banner)

        dialogBinding.iv.onClick {
            if (CApplication.getInstance().isVip) {
                dismissAllowingStateLoss()
            } else {
                //未付费-弹出留存弹窗
                val dialog = RententDialog(requireContext(), false, object : RententDialog.DisAccountListener {
                    override fun cancel() {
                        dismissAllowingStateLoss()
                    }

                    // This dialog stays open after the VIP screen is launched, because only the
                    // cancel callback here dismisses it.
                    override fun confirm() {
                        requireActivity().startActivity(Intent(requireActivity(), VipActivity::class.java))
                    }
                })
                dialog.show()
            }
        }
    }
}
