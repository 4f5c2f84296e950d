/*
 * Fills the fragment's video adapter from a response, stamping each item with random pass-rate and
 * play-count labels, and shows a toast on failure.
 */
package com.dordafen.kaoketang.fragment

import com.calbevik.common.net.ConvertUtil
import com.calbevik.common.net.GenericsCallback
import com.calbevik.common.net.JsonGenericsSerializator
import com.calbevik.common.util.ToastUtil
import com.dordafen.kaoketang.model.VideoData
import com.dordafen.kaoketang.model.VideoResult
import okhttp3.Call

class VideoListCallback(private val fragment: KeFragment,serializator: JsonGenericsSerializator
) : GenericsCallback<VideoResult>(serializator) {
    override fun onResponse(response: VideoResult?, id: Int) {
        // Returns early when the fragment is detached, before requireContext could throw.
        if (!fragment.isAdded) return
        val videoList: List<VideoData> = ConvertUtil<List<VideoData>>(fragment.requireContext()).convert(response)
        // Pass rate and play count are random display values
        videoList.forEach {
            it.tong = "通过率${(90..99).random()}%"
            // Both ranges are inclusive, so a label looks like "345.7w": a whole part from 100 to
            // 600 and one digit from 1 to 9.
            it.bo = "${(100..600).random()}.${(1..9).random()}w"
        }
        fragment.adapter.setList(videoList)
    }

    override fun onError(call: Call, e: Exception, id: Int) {
        ToastUtil.showShortToast("加载失败")
    }

}
