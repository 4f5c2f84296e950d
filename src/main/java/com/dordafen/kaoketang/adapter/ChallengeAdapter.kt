/*
 * Binds each ChallengeData to one item_challenge row of a BaseQuickAdapter list. The library calls
 * convert for every row it shows, and convert copies the item's background, picture, texts and
 * count straight into that row's views, with no state kept between calls.
 */
package com.dordafen.kaoketang.adapter

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dordafen.kaoketang.R
import com.dordafen.kaoketang.model.ChallengeData

class ChallengeAdapter : BaseQuickAdapter<ChallengeData, BaseViewHolder>(R.layout.item_challenge) {

    override fun convert(holder: BaseViewHolder, item: ChallengeData) {
        val fl = holder.getView<FrameLayout>(R.id.fl)
        val pic = holder.getView<ImageView>(R.id.pic)
        val title = holder.getView<TextView>(R.id.title)
        val content = holder.getView<TextView>(R.id.content)
        val tvTitle1 = holder.getView<TextView>(R.id.tv_title_1)
        val tvTitle2 = holder.getView<TextView>(R.id.tv_title_2)
        val tvnum = holder.getView<TextView>(R.id.tv_6)
        val progressBar = holder.getView<RoundCornerProgressBar>(R.id.progressBar)
        fl.setBackgroundResource(item.bgRes)
        pic.setImageResource(item.pic)
        title.text = item.title
        content.text = item.content
        // The same title fills both title and tv_title_1, while tv_title_2 takes title1.
        tvTitle1.text=item.title
        tvTitle2.text=item.title1
        // The count is printed against a fixed 20, so num 7 shows as "7/20"; nothing here caps a
        // num above 20.
        tvnum.text = "${item.num}/20"
        // The bar gets the same raw count as a float, so num 7 sets progress 7f.
        progressBar.progress =item.num.toFloat()

    }
}
