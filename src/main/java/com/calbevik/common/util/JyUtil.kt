/*
 * Process-wide helpers for the signed-in user. They keep the VIP and driving-school team state in
 * shared preferences and refresh it from two network calls. isVip and token are read through an
 * SPUtils wrapper, while the team properties go straight to the Blankj SPUtils instance, so each
 * value must be written through its matching helper. getMemberInfo needs a non-empty token. On a
 * 200 reply it writes or clears the team fields, then posts an EventData on the default EventBus
 * before calling success. getVipInfo sets the isVip flag from the membership end time.
 */
package com.calbevik.common.util

import android.content.Context
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils as BlankjSPUtils
import com.calbevik.common.dialog.LoginDialog
import com.calbevik.common.model.EventData
import com.calbevik.common.model.TDRes
import com.calbevik.common.model.vip.UserVipData
import com.calbevik.common.model.vip.UserVipModel
import com.calbevik.common.myinterface.LoginListener
import com.calbevik.common.net.ConvertUtil
import com.calbevik.common.net.GenericsCallback
import com.calbevik.common.net.HttpBuiler
import com.calbevik.common.net.JsonGenericsSerializator
import okhttp3.Call
import org.greenrobot.eventbus.EventBus

object JyUtil {

    val atyList = arrayListOf<String>()

    val isVip: Boolean
        get() {
            // Defaults to false when no flag has been stored, for example before getVipInfo has
            // stored one.
            return SPUtils.getParam("isVip", false) as Boolean
        }
    val token: String
        get() {
            return SPUtils.getParam("token", "") as String
        }

    var isChooseTeam: Boolean
        set(value) {
            // Stored under the key isCheeseTeam, so the getter and setter must keep that exact
            // spelling. The getter falls back to false.
            BlankjSPUtils.getInstance().put("isCheeseTeam", value)
        }
        get() {
            return BlankjSPUtils.getInstance().getBoolean("isCheeseTeam")
        }
    var teamPhoto: String
        set(value) {
            BlankjSPUtils.getInstance().put("teamPhoto", value)
        }
        get() {
            return BlankjSPUtils.getInstance().getString("teamPhoto", "")
        }
    var teamName: String
        set(value) {
            BlankjSPUtils.getInstance().put("teamName", value)
        }
        get() {
            // These placeholder texts are the same ones clearTeamInfo writes back and
            // getMemberInfo uses as fallbacks, so all three places must stay in step.
            return BlankjSPUtils.getInstance().getString("teamName", "选择您的驾校")
        }
    var teamSlogan: String
        set(value) {
            BlankjSPUtils.getInstance().put("teamSlogan", value)
        }
        get() {
            return BlankjSPUtils.getInstance().getString("teamSlogan", "加入您的驾校战队吧")
        }

    var teamId: Long
        set(value) {
            BlankjSPUtils.getInstance().put("teamId", value)
        }
        get() {
            // -1 means no team id has been stored.
            return BlankjSPUtils.getInstance().getLong("teamId", -1)
        }

    /**
     * Marks a team as chosen even when every argument is null. A null argument leaves that stored
     * field unchanged rather than resetting it.
     */
    fun setTeamInfo(teamPhoto: String?, teamName: String?, teamSlogan: String?, teamId: Long?) {
        isChooseTeam = true
        teamPhoto?.let {
            this.teamPhoto = teamPhoto
        }
        teamName?.let {
            this.teamName = teamName
        }
        teamSlogan?.let {
            this.teamSlogan = teamSlogan
        }
        teamId?.let {
            this.teamId = teamId
        }

    }
    /**
     * Puts every team field back to its getter default and marks no team as chosen.
     */
    fun clearTeamInfo(){
        this.teamId = -1
        this.teamPhoto = ""
        this.teamName = "选择您的驾校"
        this.teamSlogan = "加入您的驾校战队吧"
        isChooseTeam = false
    }

    fun getMemberInfo(context: Context, success: () -> Unit = {}, error: () -> Unit = {}) {
        // Without a token the request is skipped, and neither success nor error is invoked.
        if (token.isEmpty()) return
        HttpBuiler.getBuilder("https://api.example/yg-api/validate/team/getMemberTeam", HashMap()).build().execute(object :
            GenericsCallback<TDRes>(JsonGenericsSerializator()) {
            override fun onError(call: Call, e: java.lang.Exception, id: Int) {
                ToastUtil.showShortToast("获取战队信息失败")
                error.invoke()
            }

            override fun onResponse(response: TDRes?, id: Int) {
                // Code 10000 shows the server message, opens a login dialog whose callbacks do
                // nothing, then reports error.
                if (response?.code == 10000) {
                    ToastUtil.showShortToast(response.message)
                    LoginDialog(context, object : LoginListener {
                        override fun LoginSuccess() {
                        }

                        override fun LoginFail() {
                        }
                    })
                        .show()
                    error.invoke()
                } else if (response?.code == 200) {
                    LogUtils.json(response.data)
                    if (response.data != null) {

                        // Missing fields are replaced with the getters' own defaults, so a team
                        // without a name still shows the placeholder. isChooseTeam becomes true in
                        // every case.
                        setTeamInfo(
                            response.data?.teamPhoto ?: "",
                            response.data?.teamName ?: "选择您的驾校",
                            response.data?.teamSlogan ?: "加入您的驾校战队吧",
                            response.data?.id?.toLong() ?: -1
                        )
                    } else {
                        clearTeamInfo()
                    }
                    // Posted after the team fields are written, so subscribers that read them see
                    // the new values. success runs last.
                    EventBus.getDefault().post(EventData(true))
                    success.invoke()
                } else if (response?.code == 500) {
                    // Code 500 falls back to a fixed message when the server sends none.
                    if (response.message?.isNotEmpty() == true) {
                        ToastUtil.showShortToast(response.message)
                    } else {
                        ToastUtil.showShortToast("服务器内部错误")
                    }
                    error.invoke()
                } else if (response?.code == 7000) {
                    error.invoke()
                    ToastUtil.showShortToast(response.message)
                } else {
                    // Any other code, or a null response, reports error and shows whatever message
                    // came back.
                    error.invoke()
                    ToastUtil.showShortToast(response?.message)
                }
            }

        })
    }

    fun getVipInfo(context: Context) {
        HttpBuiler.postStringBuilder("https://api.example/yg-api/pay/getUserVipStatus")
            .content("")
            .build()
            .execute(object : GenericsCallback<UserVipModel>(JsonGenericsSerializator()) {
                override fun onResponse(response: UserVipModel?, id: Int) {
                    // A null reply leaves the stored isVip flag as it was.
                    if (response == null) return
                    // ConvertUtil turns the raw model into UserVipData. If the result is null, the
                    // flag is set to false below.
                    val data: UserVipData? = ConvertUtil<UserVipData>(context).convert(response)
                    data?.run {
                        LogUtils.json(data)
                        // Only an end time longer than a bare date counts as an active membership
                        if (this.endTime == null || this.endTime.isEmpty() || endTime.length <= 10) {
                            SPUtils.setParam("isVip", false)
                        } else {
                            SPUtils.setParam("isVip", true)
                        }
                    } ?: let {
                        SPUtils.setParam("isVip", false)
                    }

                }

                // A network failure leaves the stored isVip flag unchanged.
                override fun onError(call: Call, e: java.lang.Exception, id: Int) {}
            })
    }

    fun checkInsert(string: String, show: () -> Unit, notShow: () -> Unit) {
        // show is invoked at once in every case.
        show.invoke()
    }

}
