package com.dordafen.kaoketang.activity

import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calbevik.common.base.BaseActivity
import com.calbevik.common.net.ConvertUtil
import com.calbevik.common.net.GenericsCallback
import com.calbevik.common.net.HttpBuiler
import com.calbevik.common.net.JsonGenericsSerializator
import com.calbevik.common.util.ToastUtil
import com.dordafen.kaoketang.R
import com.dordafen.kaoketang.adapter.Video1Adapter
import com.dordafen.kaoketang.model.VideoData
import com.dordafen.kaoketang.model.VideoResult
import com.google.gson.Gson
import okhttp3.Call

/** The videos of one item of 科目二 or 科目三 (TYPE: 21–35, or 5 / 6 for the exam ground). */
class CommonActivity : BaseActivity() {
    private val adapter = Video1Adapter()

    override fun setLayout() = R.layout.activity_pic

    override fun setView() {
        val type = intent.getIntExtra("TYPE", 21)
        setBack()
        setTitle(if (type == 5 || type in 21..30) "科目二视频" else "科目三视频")
    }

    override fun setData() {
        val rv = fvbi<RecyclerView>(R.id.rv)
        rv.layoutManager = GridLayoutManager(this, 2)
        rv.adapter = adapter
        adapter.clickItem = {
            startActivity(Intent(this, VideoDetailActivity::class.java).putExtra("DATA", Gson().toJson(it)))
        }
        HttpBuiler.getBuilder("https://backend.example/yg-api/driving/views/list", mapOf("itemType" to intent.getIntExtra("TYPE", 21)))
            .build().execute(object : GenericsCallback<VideoResult>(JsonGenericsSerializator()) {
                override fun onResponse(response: VideoResult?, id: Int) {
                    adapter.setList(ConvertUtil<List<VideoData>>(mContext).convert(response))
                }

                override fun onError(call: Call, e: Exception, id: Int) {
                    ToastUtil.showShortToast("加载失败")
                }
            })
    }

    override fun setClick() {}
}
