package com.dordafen.kaoketang.activity

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calbevik.common.base.BaseActivity
import com.dordafen.kaoketang.R
import com.dordafen.kaoketang.adapter.RegularAdapter
import com.dordafen.kaoketang.model.VideoItemData

/** 考试规则: the rule pictures of 科目二 (TYPE 1) or 科目三 (TYPE 3), kept in the app. */
class RegularActivity : BaseActivity() {

    override fun setLayout() = R.layout.activity_pic

    override fun setView() {
        setBack()
        setTitle("考试规则")
    }

    override fun setData() {
        val pictures = if (intent.getIntExtra("TYPE", 1) == 1) {
            listOf(R.mipmap.icon_rule_k2_1, R.mipmap.icon_rule_k2_2)
        } else {
            listOf(R.mipmap.icon_rule_k3_1, R.mipmap.icon_rule_k3_2)
        }
        val rv = fvbi<RecyclerView>(R.id.rv)
        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = RegularAdapter(pictures.map { VideoItemData(0, it) })
    }

    override fun setClick() {}
}
