/*
 * Binds VideoData into item_video_2 rows, setting the title, the tong and bo texts and a rounded
 * cover, and passes each row tap to the optional clickItem callback.
 */
package com.dordafen.kaoketang.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calbevik.common.util.ImageLoaderManager
import com.dordafen.kaoketang.R
import com.dordafen.kaoketang.jy.ext.onClick
import com.dordafen.kaoketang.model.VideoData

class Video2Adapter :  BaseQuickAdapter<VideoData, BaseViewHolder>(R.layout.item_video_2) {
    var clickItem: ((VideoData) -> Unit)? = null
    override fun convert(holder: BaseViewHolder, item: VideoData) {
        holder.getView<TextView>(R.id.tv_name).text=item .title
        holder.getView<TextView>(R.id.tv_tong).text=item .tong
        holder.getView<TextView>(R.id.tv_bo).text=item .bo
        ImageLoaderManager.loadRoundImage(context,item.picture,holder.getView(R.id.iv_cover),10)
        // The listener is set on each bind so a reused row hands back its current item; taps are
        // ignored while clickItem is null.
        holder.itemView.onClick {
            clickItem?.invoke(item)
        }
    }
}
