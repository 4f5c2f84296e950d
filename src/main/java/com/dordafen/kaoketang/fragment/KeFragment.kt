/*
 * Shows one driving-test subject page, chosen by the integer type, with a video list, a C1/C2
 * licence toggle and buttons that open practice, help, video detail and VIP screens. initData sets
 * up the list, the subject-specific sections and the click handlers, then requests videos for the
 * current licence and subject. Taps go through toOtherActivityNew, which maps a target code to an
 * activity, or through toOtherActivity, which reads the shared jumpType field. Video entries first
 * pass a VIP or rewarded-ad gate and leave the chosen item in vd for the detail screen. The
 * fragment stays registered on EventBus from onCreate to onDestroy so an event can repeat the last
 * jumpType.
 */
package com.dordafen.kaoketang.fragment

import android.graphics.Color
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.anythink.core.api.ATAdInfo
import com.google.gson.Gson
import com.calbevik.common.CApplication
import com.calbevik.common.activity.VipActivity
import com.calbevik.common.ad.myinterface.RewardVideoExListener
import com.calbevik.common.ad.util.RewardVideoAdUtil
import com.calbevik.common.net.HttpBuiler
import com.calbevik.common.net.JsonGenericsSerializator
import com.calbevik.common.util.SPUtils
import com.calbevik.common.util.ToastUtil
import com.dordafen.kaoketang.JXJLApplication
import com.dordafen.kaoketang.R
import com.dordafen.kaoketang.activity.CommonActivity
import com.dordafen.kaoketang.activity.HelpActivity
import com.dordafen.kaoketang.activity.RegularActivity
import com.dordafen.kaoketang.activity.VideoDetailActivity
import com.dordafen.kaoketang.adapter.VideoAdapter
import com.dordafen.kaoketang.databinding.FragmentKeBinding
import com.dordafen.kaoketang.jy.AdJyUtils
import com.dordafen.kaoketang.jy.base.BaseFragment
import com.dordafen.kaoketang.jy.base.BaseViewModel
import com.dordafen.kaoketang.jy.ext.isShow
import com.dordafen.kaoketang.jy.ext.onClick
import com.dordafen.kaoketang.model.EventType
import com.dordafen.kaoketang.model.VideoData
import com.kongzue.dialogx.dialogs.WaitDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 科目页
 */
class KeFragment() : BaseFragment<FragmentKeBinding, BaseViewModel>() {

    /**
     * Stores the subject in the arguments bundle rather than a field, so the value survives the
     * framework recreating the fragment through the no-arg constructor; a fragment built without
     * arguments makes type throw when read, because it calls requireArguments.
     */
    constructor(type: Int) : this() {
        arguments = Bundle().apply { putInt("type", type) }
    }

    //  type 1科目一  2科目二  3科目三   4科目四
    val type: Int
        get() = requireArguments().getInt("type")

    /**
     * Layout that BaseFragment inflates for this page.
     */
    override val layoutIds: Int
        get() = R.layout.fragment_ke

    /**
     * No view model; this page keeps its own state in the fields below.
     */
    override val mViewModel: BaseViewModel?
        get() = null

    /**
     * Last target code for toOtherActivity. It starts at 0, which matches no branch there, so a
     * replay before any button tap does nothing.
     */
    private var jumpType: Int = 0
    /**
     * Video picked by a list tap or the light-simulation button; it is read when the detail screen
     * is opened.
     */
    var vd: VideoData? = null
    /**
     * Set only by the ad's reward callback and checked when the ad closes, to choose between the
     * target screen and the VIP page.
     */
    var isReward = false

    /**
     * Starts true, so the first request asks for licence code 1; the layout flips it through
     * clickCheck.
     */
    val isCheckC1 = MutableLiveData(true)
    val adapter = VideoAdapter()

    override fun initVB() {
        // Exposes the fragment to the layout, so its bindings can call clickCheck.
        mBinding.page = this
    }

    override fun initData(savedInstanceState: Bundle?) {
        initRv()
        initUi()
        initClick()
        initVideoList()
        // Recolors the two toggle labels on each value. Only subject 2 requests the list again on
        // a change, so for other subjects the toggle changes colors only.
        isCheckC1.observe(this) {
            if (it) {
                mBinding.tvC1.setTextColor(Color.parseColor("#ffffff"))
                mBinding.tvC2.setTextColor(Color.parseColor("#979797"))
            } else {
                mBinding.tvC1.setTextColor(Color.parseColor("#979797"))
                mBinding.tvC2.setTextColor(Color.parseColor("#ffffff"))
            }
            if (type == 2) {
                initVideoList()
            }
        }
    }

    private fun initRv() {
        mBinding.rv.layoutManager = NoScrollGridLayoutManager(requireContext())
        mBinding.rv.adapter = adapter
        // VIP users go straight to the detail screen for the tapped item. Others land on the VIP
        // page with isShowInter set, while vd still holds the tapped item.
        adapter.clickItem = {
            vd = it
            if (CApplication.getInstance().getIsVip()) {
                toOtherActivityNew(6666)
            } else {
                val intent = Intent(requireActivity(), VipActivity::class.java)
                intent.putExtra("isShowInter", true)
                requireActivity().startActivity(intent)
            }
        }
    }

    private fun initVideoList() {
        val params: MutableMap<String, Any?> = HashMap()

        // Maps the toggle to the request's licence code: C1 checked sends 1, otherwise 2. Example:
        // subject 3 with C1 checked sends type=1 and subject=3.
        val licenceType = if (isCheckC1.value!!) {
            1
        } else {
            2
        }

        params["type"] = licenceType

        params["subject"] = type

        // The response goes to VideoListCallback, together with this fragment.
        HttpBuiler.getBuilder("https://backend.example/yg-api/driving/views/list", params).build()
            .execute(VideoListCallback(this, JsonGenericsSerializator()))
    }

    private fun initUi() {
        // Subject 3 shows the light-simulation button and its section, and subject 2 shows its two
        // sections; subjects 1 and 4 show none of these.
        isShow(mBinding.ivKe3, type == 3)
        isShow(mBinding.llKe21, type == 2)
        isShow(mBinding.llKe22, type == 2)
        isShow(mBinding.llKe31, type == 3)
    }

    fun clickCheck(isC1: Boolean) {
        isCheckC1.value = isC1
    }

    private fun initClick() {
        mBinding.tv1.onClick {
            // 跳转购买Vip页
            requireActivity().startActivity(
                Intent(
                    requireActivity(), VipActivity::class.java
                )
            )
        }

        mBinding.tv2.onClick {
            toOtherActivityNew(2)
        }

        mBinding.tv3.onClick {
            toOtherActivityNew(3)
        }

        mBinding.tv4.onClick {
            toOtherActivityNew(4)
        }

        mBinding.ivKe3.onClick {
            // Every item whose title equals the light-simulation title starts its own reward flow
            // with that item in vd. If no item matches, the tap does nothing.
            adapter.data.forEach {
                if (it.title == "科目三考试灯光模拟") {
                    vd = it
                    showRewardNew(6666)
                }
            }

        }

        /// 科目二
        mBinding.tv21.onClick {
            toOtherActivityNew(21)
        }

        mBinding.tv22.onClick {
            toOtherActivityNew(22)
        }


        mBinding.tv23.onClick {
            toOtherActivityNew(23)
        }

        mBinding.tv24.onClick {
            toOtherActivityNew(24)
        }


        mBinding.tv25.onClick {
            toOtherActivityNew(25)
        }

        mBinding.tv26.onClick {
            toOtherActivityNew(26)
        }

        mBinding.tv27.onClick {
            toOtherActivityNew(27)
        }

        mBinding.tv28.onClick {
            toOtherActivityNew(28)
        }

        mBinding.tv29.onClick {
            toOtherActivityNew(29)
        }

        mBinding.tv30.onClick {
            toOtherActivityNew(30)
        }


        /// 科目三
        mBinding.tv31.onClick {
            // The subject-three buttons store their code in jumpType before jumping, which lets
            // onMessageEvent repeat the same jump later.
            jumpType = 31
            toOtherActivity()
        }

        mBinding.tv32.onClick {
            jumpType = 32
            toOtherActivity()
        }

        mBinding.tv33.onClick {
            jumpType = 33
            toOtherActivity()
        }

        mBinding.tv34.onClick {
            jumpType = 34
            toOtherActivity()
        }

        mBinding.tv35.onClick {
            jumpType = 35
            toOtherActivity()
        }

        mBinding.vipvip.onClick {
            // 跳转购买Vip页
            requireActivity().startActivity(
                Intent(
                    requireActivity(), VipActivity::class.java
                )
            )
        }
    }

    /**
     * Reads VIP status from SPUtils here, while the list tap asks CApplication. VIP users, and
     * non-VIP users when the reward ad is switched off, jump to target at once. Otherwise a wait
     * dialog stays up while the ad loads.
     */
    private fun showRewardNew(target: Int){
        val isVip = SPUtils.getParam("isVip", false) as Boolean
        if (!isVip) {
            if (CApplication.getInstance().isShowAd("激励视频")){
                // Reset before each load, so a reward from an earlier ad cannot unlock this one.
                isReward = false
                WaitDialog.show("资源获取中...")
                RewardVideoAdUtil.getInstance()
                    .loadAd("激励视频", requireContext(), object : RewardVideoExListener {
                        // A failed load only closes the dialog and leaves the user on this page.
                        override fun onRewardFailed(atAdInfo: ATAdInfo) {
                            WaitDialog.dismiss()
                        }

                        override fun onRewardedVideoAdLoaded() {
                            WaitDialog.dismiss()
                            RewardVideoAdUtil.getInstance().showAd(requireActivity())
                            ToastUtil.showShortToast("观看完视频即可解锁")
                        }

                        override fun onReward(atAdInfo: ATAdInfo) {
                            isReward = true
                        }

                        // Closing after the reward opens the target; closing before it sends the
                        // user to the VIP page instead.
                        override fun onClose(atAdInfo: ATAdInfo) {
                            if (isReward) {
                                toOtherActivityNew(target)
                            }else{
                                requireActivity().startActivity(
                                    Intent(
                                        requireActivity(), VipActivity::class.java
                                    )
                                )
                            }
                        }
                    })
            }else{
                toOtherActivityNew(target)
            }
        }else{
            toOtherActivityNew(target)
        }
    }

    /**
     * Maps a target code to a screen; codes other than 2, 3, 4, 6666 and 21 to 30 are ignored. The
     * TYPE extra for codes 2 and 3 depends on the subject: subject 2 gives RegularActivity 1 and
     * CommonActivity 5, and any other subject gives 3 and 6.
     */
    private fun toOtherActivityNew(target: Int) {
        when (target) {
            2 -> {
                val intent =  Intent(
                    requireActivity(), RegularActivity::class.java
                )
                if (type == 2) {
                    intent.putExtra("TYPE", 1)
                } else {
                    intent.putExtra("TYPE", 3)
                }
                requireActivity().startActivity(intent)
            }
            3 -> {
                val intent = Intent(requireActivity(), CommonActivity::class.java)
                if (type == 2) {
                    intent.putExtra("TYPE", 5)
                } else {
                    intent.putExtra("TYPE", 6)
                }
                requireActivity().startActivity(intent)
            }
            4 -> {
                requireActivity().startActivity(
                    Intent(
                        requireActivity(), HelpActivity::class.java
                    )
                )
            }
            6666 -> {
                // Does nothing when no video is selected. The item is passed in its JSON form
                // under DATA.
                vd?.let {
                    val intent = Intent(requireActivity(), VideoDetailActivity::class.java)
                    intent.putExtra("DATA", Gson().toJson(vd))
                    requireActivity().startActivity(intent)
                }
            }

            in 21..30 -> {
                // The subject-two buttons pass their own code, 21 to 30, straight through as TYPE.
                val intent = Intent(requireActivity(), CommonActivity::class.java)
                intent.putExtra("TYPE", target)
                requireActivity().startActivity(intent)
            }
        }
    }

    /**
     * Clears the flag whose key is isFirstType and stores type in jumpType. It then jumps directly
     * for VIP users or when the SDK is off; otherwise it opens the VIP page with isShow set and
     * calls AdJyUtils.setBackFromSec(true).
     */
    private fun showIntersititialAd(type: Int,isFirstType:String) {
        SPUtils.setParam(isFirstType, false)
        JXJLApplication.getInstance().isBack = false

        jumpType = type

        if (CApplication.getInstance().getIsVip()) {
            toOtherActivity()
        } else if(!CApplication.getInstance().isSDKOpen()){
            toOtherActivity()
        } else {
            val bundle = Bundle()
            bundle.putBoolean("isShow", true)
            val intent = Intent(requireActivity(), VipActivity::class.java)
            intent.putExtras(bundle)
            requireActivity().startActivity(intent)
            AdJyUtils.setBackFromSec(true)
        }
    }

    /**
     * 跳转到其他Activity
     */
    private fun toOtherActivity() {
        // Both code ranges open CommonActivity with jumpType as TYPE and call
        // AdJyUtils.setBackFromSec(true). 7777 opens the detail screen with vd serialized. Any
        // other code, including the initial 0, does nothing.
        val intent: Intent
        when (jumpType) {
            21, 22, 23, 24, 25 -> {
                intent = Intent(requireActivity(), CommonActivity::class.java)
                intent.putExtra("TYPE", jumpType)
                requireActivity().startActivity(intent)
                AdJyUtils.setBackFromSec(true)
            }

            31, 32, 33, 34, 35-> {
                intent = Intent(requireActivity(), CommonActivity::class.java)
                intent.putExtra("TYPE", jumpType)
                requireActivity().startActivity(intent)
                AdJyUtils.setBackFromSec(true)
            }

            7777-> {
                intent = Intent(requireActivity(), VideoDetailActivity::class.java)
                intent.putExtra("DATA", Gson().toJson(vd))
                requireActivity().startActivity(intent)
            }

        }
    }

    /**
     * Runs on the main thread. The event's contents are ignored, and the last jumpType is repeated
     * only while userVisibleHint is true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(eventType: EventType?) {
        if (userVisibleHint) {
            toOtherActivity()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration here and unregistration in onDestroy cover the whole life of the instance.
        // Moving one of the two calls without the other would leave the subscription missing or
        // stale.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
