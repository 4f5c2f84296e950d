package com.dordafen.kaoketang.activity

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calbevik.common.base.BaseActivity
import com.calbevik.common.util.SPUtils
import com.dordafen.kaoketang.R
import com.dordafen.kaoketang.adapter.ChallengeAdapter
import com.dordafen.kaoketang.dialog.CDialog
import com.dordafen.kaoketang.dialog.TipsDialog
import com.dordafen.kaoketang.model.ChallengeData

/** 驾考闯关: a level of 20 questions per subject; the progress of each is kept. */
class ChallengeActivity : BaseActivity() {
    private val adapter = ChallengeAdapter()

    override fun setLayout() = R.layout.activity_challenge

    override fun setView() {
        setBack()
        setTitle("驾考闯关")
    }

    override fun setData() {
        val rv = fvbi<RecyclerView>(R.id.rv)
        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val level = adapter.data[position]
            val dialog = CDialog()
            dialog.confirm = {
                startActivity(Intent(this, AnswerActivity::class.java).putExtra("type", level.subject).putExtra("sizeType", 20))
            }
            dialog.show(supportFragmentManager, "level")
        }
        TipsDialog().show(supportFragmentManager, "tips")
    }

    override fun setClick() {}

    override fun onResume() {
        super.onResume()
        adapter.setList(listOf(1, 4).map {
            val name = if (it == 1) "科目一" else "科目四"
            ChallengeData(it, R.drawable.shape_che, R.mipmap.icon_logo_bg, "${name}闯关", "共20题", "错题不超过2道即可过关",
                SPUtils.getParam("challenge$it", 0) as Int)
        })
    }
}
