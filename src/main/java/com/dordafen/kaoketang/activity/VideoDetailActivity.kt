package com.dordafen.kaoketang.activity

import android.net.Uri
import android.widget.MediaController
import android.widget.TextView
import android.widget.VideoView
import com.calbevik.common.base.BaseActivity
import com.dordafen.kaoketang.R
import com.dordafen.kaoketang.model.VideoData
import com.google.gson.Gson

/** One video (DATA: the VideoData as JSON): its title, and its url played. */
class VideoDetailActivity : BaseActivity() {

    override fun setLayout() = R.layout.activity_video_detail

    override fun setView() {
        setBack()
    }

    override fun setData() {
        val video = Gson().fromJson(intent.getStringExtra("DATA"), VideoData::class.java)
        setTitle(video.title ?: "")
        fvbi<TextView>(R.id.tv_name).text = video.title
        val player = fvbi<VideoView>(R.id.video_view)
        player.setMediaController(MediaController(this))
        player.setVideoURI(Uri.parse(video.url))
        player.start()
    }

    override fun setClick() {}
}
