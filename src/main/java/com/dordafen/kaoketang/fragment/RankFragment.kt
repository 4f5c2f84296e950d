/*
 * Shows a member leaderboard. Each time the fragment becomes visible, it requests the member list
 * for this app's package, fills three fixed podium slots from the first entries and puts the rest
 * into a vertical RecyclerView. The layout binding gets the fragment as its page variable, and no
 * view model is used.
 */
package com.dordafen.kaoketang.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.calbevik.common.net.GenericsCallback
import com.calbevik.common.net.HttpBuiler
import com.calbevik.common.net.JsonGenericsSerializator
import com.calbevik.common.net.ConvertUtil
import com.calbevik.common.util.ImageLoaderManager
import com.calbevik.common.util.PackageUtils
import com.calbevik.common.util.ToastUtil
import com.blankj.utilcode.util.LogUtils
import com.dordafen.kaoketang.R
import com.dordafen.kaoketang.adapter.RankAdapter
import com.dordafen.kaoketang.databinding.FragmentRankBinding
import com.dordafen.kaoketang.jy.base.BaseFragment
import com.dordafen.kaoketang.jy.base.BaseViewModel
import com.dordafen.kaoketang.model.MemberInfo
import com.dordafen.kaoketang.model.MemberInfoResult
import okhttp3.Call

class RankFragment : BaseFragment<FragmentRankBinding, BaseViewModel>() {
    private var adapter: RankAdapter?=null
    override val layoutIds: Int get() {
        return  R.layout.fragment_rank
    }

    override fun initVB() {
        mBinding.page = this
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override val mViewModel: BaseViewModel? get() {
        return null
    }

    /**
     * The only parameter is the package name, so the order of members comes from the server, and
     * slots are filled in the order received.
     */
    private fun getMemberList(){
        val params= HashMap<String, Any>()
        params["packageName"] = PackageUtils.getPackageName(requireContext())
        HttpBuiler.getBuilder("https://rank.example/yg-api/base/team/memberList",params).build()
            .execute(object : GenericsCallback<MemberInfoResult>(JsonGenericsSerializator()) {
                override fun onError(call: Call, e: Exception, id: Int) {

                    LogUtils.e("1111111  3332")
                    ToastUtil.showShortToast(e.message)
                }

                override fun onResponse(response: MemberInfoResult?, id: Int) {

                    LogUtils.json("222222  3332$response")
                    // Stops on a null body or when the fragment was detached while the request was
                    // running, since requireContext would throw then.
                    if (response == null || !isAdded) return
                    ConvertUtil<List<MemberInfo>>(requireContext()).convert(response).apply {
                        mBinding.run {
                            // Each slot checks the size first. With two members, only slots one
                            // and two change, and slot three keeps whatever it showed before.
                            if(isNotEmpty()){
                                tvName1.text= this@apply[0].nickName
                                tvScore1.text= this@apply[0].memberGrade.toString()
                                ImageLoaderManager.loadCircleImage(context,this@apply[0].avator,ava1)
                            }
                            if (size>1){
                                tvName2.text= this@apply[1].nickName
                                tvScore2.text= this@apply[1].memberGrade.toString()
                                ImageLoaderManager.loadCircleImage(context,this@apply[1].avator,ava2)
                            }
                            if (size>2){
                                tvName3.text= this@apply[2].nickName
                                tvScore3.text= this@apply[2].memberGrade.toString()
                                ImageLoaderManager.loadCircleImage(context,this@apply[2].avator,ava3)
                            }
                            // For seven members, indices 0 to 2 fill the podium and drop(3) passes
                            // the remaining four to the list. With three or fewer, the list is not
                            // rebuilt.
                            if (size>3){
                                initRv(this@apply.drop(3))
                            }

                        }

                    }

                }

            })

    }

    /**
     * Sets a new adapter and LinearLayoutManager on every call and keeps the adapter in the
     * fragment's field.
     */
    fun initRv(data:List<MemberInfo>){
        mBinding.rv.apply {
            adapter = RankAdapter(data).apply {
                this@RankFragment.adapter=this
            }
            layoutManager = LinearLayoutManager(requireContext())
        }
    }

    /**
     * Sends a fresh request every time the fragment turns visible, so each tab switch refetches
     * and redraws the board.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if(isVisibleToUser){
            getMemberList()
        }

    }

}
