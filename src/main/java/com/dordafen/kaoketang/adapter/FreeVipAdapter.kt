/*
 * Fills item_free_vip rows for a list of FreeVipData records. The name and avatar come from values
 * stored under "nickname" and "headimgurl" through SPUtils, not from the item, so every row shows
 * the same user. Only the two rounded screenshots, the status icon and the time change from row to
 * row, and convert keeps no state of its own between binds.
 */
package com.dordafen.kaoketang.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calbevik.common.util.ImageLoaderManager
import com.calbevik.common.util.SPUtils
import com.dordafen.kaoketang.R
import com.dralalia.saomiaow.model.FreeVipData

class FreeVipAdapter : BaseQuickAdapter<FreeVipData, BaseViewHolder>(R.layout.item_free_vip) {

    override fun convert(holder: BaseViewHolder, item: FreeVipData) {
        val avatar = holder.getView<ImageView>(R.id.avatar)
        val name = holder.getView<TextView>(R.id.name)
        val time = holder.getView<TextView>(R.id.time)
        val iv1 = holder.getView<ImageView>(R.id.iv_1)
        val iv2 = holder.getView<ImageView>(R.id.iv_2)
        val iv3 = holder.getView<ImageView>(R.id.iv_3)
        // An empty stored nickname falls back to a fixed placeholder label.
        if(SPUtils.getParam("nickname","").toString().isNotEmpty()){
            name.text = SPUtils.getParam("nickname","").toString()
        }else{
            name.text="未登录"
        }

        // With no stored avatar value, the avatar view is left as it was.
        if(SPUtils.getParam("headimgurl","").toString().isNotEmpty()){
            // "1" marks a user without a custom avatar
            if(SPUtils.getParam("headimgurl","").toString()=="1"){
                ImageLoaderManager.loadCircleImage(context,com.calbevik.common.R.mipmap.icon_logo_bg,avatar)
            }else{
                ImageLoaderManager.loadCircleImage(context, SPUtils.getParam("headimgurl","").toString(),avatar)
            }
        }
        ImageLoaderManager.loadRoundImage(context,item.goodScreenshot,iv1,10)
        ImageLoaderManager.loadRoundImage(context,item.userInfoUrl,iv2,10)
        // Status "1", "2" and "3" each pick their own icon; any other value sets no image here.
        when(item.status){
            "1"->iv3.setImageResource(R.mipmap.icon_daishenhe)
            "2"->iv3.setImageResource(R.mipmap.icon_tongg)
            "3"->iv3.setImageResource(R.mipmap.icon_jujue)
            else -> {}
        }

        // A null or empty time writes an empty string, so a reused row loses its earlier text.
        if(!item.createTime.isNullOrEmpty()){
            time.text=item.createTime
        }else{
            time.text=""
        }
    }
}
