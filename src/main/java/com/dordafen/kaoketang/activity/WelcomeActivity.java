/*
 * Runs the launch screen. After a one-time privacy consent, it animates a progress bar while a
 * chain of network calls loads promotion, common and ad configuration into the CApplication
 * singleton and may run an Aliyun device-token check. It then either starts a cold-launch splash
 * ad or opens MainActivity. Each step starts from the callback of the step before, so the order is
 * fixed: getPromote, the optional laiyuan lookup, getCommonList, jihuo, getAliyunSdkSwitch,
 * getAliyunTime, the device check, then getAdInfo. Most failures skip forward to the next step or
 * to toMain. State is shared through CApplication fields such as channel and through SPUtils keys
 * like isFirst, OAID, uploadPriceFirst and aliyunTime, which let later launches skip finished
 * work.
 */
package com.dordafen.kaoketang.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashExListener;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.google.gson.Gson;
import com.calbevik.common.CApplication;
import com.calbevik.common.ad.model.AdData;
import com.calbevik.common.ad.model.AdModel;
import com.calbevik.common.ad.ro.UpoloadPrice;
import com.calbevik.common.ad.util.CsjAdSparkUtil;
import com.calbevik.common.ad.util.SplashAdUtil;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.model.PublicData;
import com.calbevik.common.model.User;
import com.calbevik.common.model.aliyun.AliyunTime;
import com.calbevik.common.model.aliyun.AliyunTimeModel;
import com.calbevik.common.model.commonlist.CommonData;
import com.calbevik.common.model.commonlist.CommonModel;
import com.calbevik.common.model.loginwx.LoginWXData;
import com.calbevik.common.model.loginwx.LoginWXModel;
import com.calbevik.common.model.promote.PromoteModel;
import com.calbevik.common.model.promote.PromoteWebData;
import com.calbevik.common.myinterface.AliyunDeviceListener;
import com.calbevik.common.myinterface.PrivacyPolicyInterface;
import com.calbevik.common.net.ConvertUtil;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.ro.QQLoginRo;
import com.calbevik.common.util.DeviceIdUtil;
import com.calbevik.common.util.PackageUtils;
import com.calbevik.common.util.SPUtils;
import com.calbevik.common.util.SystemUtil;
import com.calbevik.common.view.dialog.PrivacyPolicyDialog;
import com.dordafen.kaoketang.JXJLApplication;
import com.dordafen.kaoketang.R;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.security.device.api.SecurityDevice;
import net.security.device.api.SecurityToken;

import okhttp3.Call;

/**
 * Launch screen made of a chain of asynchronous configuration requests. Each callback decides the
 * next request, and the chain's branches end either in toMain or in a splash ad that names
 * MainActivity as the next screen.
 */
public class WelcomeActivity extends BaseActivity {
    /**
     * Set in init and cleared in onDestroy. Both stay null if the privacy dialog is never
     * accepted, because init is then never reached.
     */
    private Handler handler;
    private Runnable runnable;
    private NumberProgressBar npb;
    /**
     * Counter the runnable raises by one every 100 ms. Nothing in this class caps it, so it keeps
     * counting for as long as the request chain runs.
     */
    private int progress = 0;

    @Override
    protected int setLayout() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void setView() {
        // The bar found here is the one the repeating runnable in init updates.
        npb = fvbi(R.id.npb_welcome);
    }

    @Override
    protected void setData() {
        // isFirst is stored only after the user accepts the privacy dialog. Until then, every
        // launch shows the dialog and no request is made. Once it is set, init runs at once.
        if (!(boolean) SPUtils.getParam("isFirst", false)) {
            PrivacyPolicyDialog dialog = new PrivacyPolicyDialog(mContext, new PrivacyPolicyInterface() {
                @Override
                public void onPrivacyPolicy() {
                    // The flag is written before init starts, so a later launch skips the dialog
                    // even if this launch fails further along the chain.
                    SPUtils.setParam("isFirst",true);
                    init();
                }
            });
            dialog.show();
        } else {
            init();
        }
    }

    private void init(){
        // new Handler() binds to the looper of the thread that calls init, and the progress
        // updates run there.
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                progress++;
                npb.setProgress(progress);
                // Reposting itself makes the runnable repeat every 100 ms until onDestroy removes
                // it. For example, after two seconds progress is about 20.
                handler.postDelayed(runnable, 100);
            }
        };
        handler.postDelayed(runnable, 100);
        //初始化数据库，设置设备号
        JXJLApplication.getInstance().initLitePal();
        // Keeps only the first 11 characters of the device id as the application's device number.
        JXJLApplication.getInstance().setDeviceNo(DeviceIdUtil.getDeviceId(mContext).substring(0, 11));
        // Starts the request chain at its first step.
        getPromote();
    }

    /**
     * 无Token时调用接口进行游客登录
     */
    private void touristLogin() {
        // An empty stored token is the only trigger for a visitor login. With a token present, the
        // flow goes straight to getPromote.
        if ("".equals(SPUtils.getParam("token", ""))) {
            // The OAID arrives asynchronously, so the whole login request is built inside this
            // callback.
            UMConfigure.getOaid(mContext, new OnGetOaidListener() {
                @Override
                public void onGetOaid(String oaid) {
                    LogUtils.e("oaidoaidoaid:"+oaid);
                    QQLoginRo loginRo = new QQLoginRo();
                    loginRo.setChannel(CApplication.getInstance().channel);
                    loginRo.setAppId(getString(com.dinyanyouxina.yijiak.R.string.app_id));
                    // The name sent is the app name with the channel appended. For example,
                    // channel "abc" gives the app name followed by abc.
                    loginRo.setMjName(getString(com.dinyanyouxina.yijiak.R.string.my_app_name) + CApplication.getInstance().channel);
                    loginRo.setPackageName(PackageUtils.getPackageName(WelcomeActivity.this));
                    loginRo.setOaid(oaid);
                    String json = new Gson().toJson(loginRo);
                    Log.e("qqlogin1", json);
                    HttpBuiler.postStringBuilder("https://api.server.example/yg-api/wechatApp/visitorLogin")
                            .content(json)
                            .build()
                            .execute(new GenericsCallback<LoginWXModel>(new JsonGenericsSerializator()) {

                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    ToastUtils.showShort("服务器异常,请重新打开本应用");
                                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            finish();
                                        }
                                    }, 1000);
                                }

                                @Override
                                public void onResponse(LoginWXModel response, int id) {
                                    Log.e("qqlogin1", new Gson().toJson(response));
                                    // ConvertUtil unwraps the response into its data object. A
                                    // null result is handled below as a server failure.
                                    LoginWXData data = new ConvertUtil<LoginWXData>(WelcomeActivity.this).convert(response);
                                    if (data != null) {
                                        // The access token saved here is what the empty-token
                                        // check at the top of this method reads on the next
                                        // launch.
                                        SPUtils.setParam("token", data.getAccessToken());
                                        User user = data.getUser();
                                        if (null != user) {
                                            SPUtils.setParam("nickname", user.getNickName());
                                            SPUtils.setParam("headimgurl", user.getAvator());
                                            SPUtils.setParam("userNumber", "" + user.getUserNumber());
                                            SPUtils.setParam("loginChannel", user.getLoginChannel());
                                            SPUtils.setParam("userId", user.getUserId());
                                            com.blankj.utilcode.util.SPUtils.getInstance().getBoolean("isLogout", false);
                                        }
                                        //有了Token后，再调用获取推广渠道的接口
                                        getPromote();

                                    } else {

                                        // Unlike the network error path, a null payload only shows
                                        // the toast. The activity stays open and no further step
                                        // is started.
                                        ToastUtils.showShort("服务器异常,请重新打开本应用");
                                    }
                                }
                            });
                }
            });
        } else {

            getPromote();
        }
    }

    //获取推广的渠道
    public void getPromote() {
        UMConfigure.getOaid(mContext, new OnGetOaidListener() {
            @Override
            public void onGetOaid(String oaid) {
                Map<String, Object> mCheckMap = new HashMap<>();
                mCheckMap.put("appId", getResources().getString(com.dinyanyouxina.yijiak.R.string.app_id));
                mCheckMap.put("channelCode", CApplication.getInstance().channel);
                mCheckMap.put("packageName", PackageUtils.getPackageName(mContext));
                mCheckMap.put("oaid", oaid);
                // The OAID is cached here because checkUserDeviceInfo later reads it from SPUtils
                // instead of asking UMConfigure again.
                SPUtils.setParam("OAID", oaid);

                HttpBuiler.getBuilder("https://api.server.example/yg-api/advertising/configuration/list", mCheckMap)
                        .build()
                        .execute(new GenericsCallback<PromoteModel>(new JsonGenericsSerializator()) {

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // A failure here skips both the promotion data and the channel
                                // lookup, and continues with the common list.
                                getCommonList();
                            }

                            @Override
                            public void onResponse(PromoteModel response, int id) {
                                PromoteWebData data = new ConvertUtil<PromoteWebData>(mContext).convert(response);
                                if (data != null) {
                                    // The promotion data and its action list are kept on the
                                    // CApplication singleton, where later code can read them.
                                    CApplication.getInstance().setPromoteWebData(data);
                                    CApplication.getInstance().setPromoteActionLists(data.getPromoteActionList());
                                    // A baiduSwitch of exactly 1 inserts the laiyuan step, which
                                    // may change CApplication.channel before later requests send
                                    // it. Any other value goes straight to getCommonList.
                                    if (data.getBaiduSwitch() == 1) {
                                        laiyuan();
                                    } else {
                                        getCommonList();
                                    }
                                    // Both switches count as on only for the exact value 1. They
                                    // are assigned after the next request has been started.
                                    CApplication.getInstance().sendVipSwitch = (data.getSendVipSwitch() == 1);
                                    CApplication.getInstance().aiSwitch = (data.getAiSwitch() == 1);

                                } else {
                                    getCommonList();
                                }
                            }
                        });
            }
        });
    }
    /**
     * Asks the server for a source channel for this OAID and package. Whatever happens, the chain
     * continues with getCommonList.
     */
    public void laiyuan() {
        UMConfigure.getOaid(mContext, new OnGetOaidListener() {
            @Override
            public void onGetOaid(String oaid) {
                Map<String, Object> map = new HashMap<>();
                map.put("oaid", oaid);
                map.put("packageName", PackageUtils.getPackageName(WelcomeActivity.this));
                Gson gson = new Gson();
                String json = gson.toJson(map);
                HttpBuiler.postStringBuilder("https://api.server.example/yg-api/advertisementController/prefix/active")
                        .content(json)
                        .build()
                        .execute(new GenericsCallback<PublicData>(new JsonGenericsSerializator()) {

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                // A failed lookup keeps the existing channel.
                                getCommonList();
                            }

                            @Override
                            public void onResponse(PublicData response, int id) {
                                // The message field doubles as the channel value. The success text
                                // means keep the current channel, and any other message replaces
                                // CApplication.channel, which every later request sends.
                                if (!"操作成功".equals(response.getMessage())) {
                                    CApplication.getInstance().channel = response.getMessage();
                                }
                                getCommonList();
                            }
                        });
            }
        });
    }

    // 获取通用配置列表
    private void getCommonList() {
        // Only the appId is sent. A non-null list in the reply is stored as-is on CApplication.
        Map<String, Object> mCheckMap = new HashMap<>();
        mCheckMap.put("appId", getString(com.dinyanyouxina.yijiak.R.string.app_id));
        HttpBuiler.getBuilder("https://api.server.example/yg-api/app/common/list", mCheckMap)
                .build()
                .execute(new GenericsCallback<CommonModel>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The common list is optional: both errors and null payloads move on to
                        // jihuo.
                        jihuo();
                    }

                    @Override
                    public void onResponse(CommonModel response, int id) {
                        List<CommonData> data = new ConvertUtil<List<CommonData>>(mContext).convert(response);
                        if (data != null) {
                            CApplication.getInstance().setCommonDataList(data);
                        }
                        jihuo();
                    }
                });
    }

    /**
     * Reports this install's activation once. uploadPriceFirst becomes true only after the server
     * answers, so a transport error leaves it false and the report is sent again on the next
     * launch.
     */
    public void jihuo() {
        boolean first = (boolean) SPUtils.getParam("uploadPriceFirst", false);
        if (!first) {
            UMConfigure.getOaid(mContext, new OnGetOaidListener() {
                @Override
                public void onGetOaid(String oaid) {
                    UpoloadPrice upoloadPrice = new UpoloadPrice();
                    upoloadPrice.setOaid(oaid);
                    upoloadPrice.setChannel(CApplication.getInstance().channel);

                    upoloadPrice.setIphoneName(SystemUtil.getDeviceBrand());
                    upoloadPrice.setIphoneNumber(SystemUtil.getSystemModel());
                    upoloadPrice.setPackageName(PackageUtils.getPackageName(WelcomeActivity.this));
                    upoloadPrice.setAppName(getString(com.dinyanyouxina.yijiak.R.string.my_app_name));
                    // The version sent is the fixed number 20, the same value getAliyunSdkSwitch
                    // and getAdInfo send.
                    upoloadPrice.setVersion(20);
                    Gson gson = new Gson();
                    String jsonPrice = gson.toJson(upoloadPrice);
                    HttpBuiler.postStringBuilder("https://api.server.example/yg-api/advertisementController/user/active")
                            .content(jsonPrice)
                            .build()
                            .execute(new GenericsCallback<PublicData>(new JsonGenericsSerializator()) {

                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    getAliyunSdkSwitch();
                                }

                                @Override
                                public void onResponse(PublicData response, int id) {
                                    // Set on any response, whatever its code, so only a transport
                                    // error causes a repeat.
                                    SPUtils.setParam("uploadPriceFirst", true);
                                    getAliyunSdkSwitch();
                                }
                            });
                }
            });
        } else {
            getAliyunSdkSwitch();
        }
    }

    /**检查阿里云设备检测开关，关闭时直接进入主页*/
    private void getAliyunSdkSwitch() {
        // Asks whether the device check is enabled for this channel, version and package.
        Map<String, Object> map = new HashMap<>();
        map.put("channel", CApplication.getInstance().channel);
        map.put("version", 20);
        map.put("packageName", CApplication.getInstance().getPackageName());
        String json = new Gson().toJson(map);
        HttpBuiler.postStringBuilder("https://api.server.example/yg-api/cheating/getAliyunSdkSwitch")
                .content(json)
                .build()
                .execute(new GenericsCallback<PublicData>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        toMain();
                    }

                    @Override
                    public void onResponse(PublicData response, int id) {
                        // Only code 200 reads data, which is cast straight to Boolean. Any other
                        // code goes to MainActivity and leaves isAliyunDeviceOpen unchanged.
                        if (response.getCode() == 200) {
                            boolean aliyunDeviceData = (Boolean) response.getData();
                            //开启则获取检测间隔，关闭则直接进入主页
                            if (aliyunDeviceData) {
                                // isAliyunDeviceOpen is recorded on CApplication whichever way the
                                // switch goes.
                                CApplication.getInstance().isAliyunDeviceOpen = true;
                                getAliyunTime();
                            }else {
                                CApplication.getInstance().isAliyunDeviceOpen = false;
                                toMain();
                            }
                        } else {
                            toMain();
                        }
                    }
                });
    }

    /**
     * Reads a dictionary list from the server. The first entry is the re-check interval in hours;
     * an optional second entry is a number of seconds stored in milliseconds as vipNoticeTime. The
     * result decides whether to run the device check, reuse the last verdict, or go to
     * MainActivity.
     */
    private void getAliyunTime() {
        HttpBuiler.getBuilder("https://api.server.example/yg-api/cheating/getAliyunTime", null)
                .build()
                .execute(new GenericsCallback<AliyunTimeModel>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        toMain();
                    }

                    @Override
                    public void onResponse(AliyunTimeModel response, int id) {
                        List<AliyunTime> data = new ConvertUtil<List<AliyunTime>>(mContext).convert(response);
                        if (data != null && data.size() > 0) {
                            String time = data.get(0).getDictValue();
                            if (data.size() >= 2) {
                                String v = data.get(1).getDictValue();
                                // Seconds become milliseconds: a value of "30" stores 30000 in
                                // vipNoticeTime.
                                int seconds = Integer.parseInt(v) * 1000;
                                CApplication.getInstance().vipNoticeTime = seconds;
                            }
                            if (time != null && !time.isEmpty()) {
                                // aliyunTime is the time of the last check that got a server
                                // response, saved by checkUserDeviceInfo. The default 0 means no
                                // such check has happened.
                                long aliyunTime = (long) SPUtils.getParam("aliyunTime", 0L);

                                //判断是否需要检测阿里云设备：
                                //1、之前没有检测过，进行检测；
                                //2、已检测过，超过间隔时间则重新检测，否则按上次的结果处理

                                if (aliyunTime == 0) {
                                    //第一次检查
                                    initAliyunDievice();
                                }else {
                                    //按下发的小时数间隔重新检测，否则按照已有的结果进行跳转
                                    long curTime = System.currentTimeMillis();
                                    // Milliseconds elapsed since that last check.
                                    long offtime = curTime - aliyunTime;
                                    int hours = Integer.parseInt(time);

                                    // The interval is in hours. With time "24", a new check runs
                                    // once more than 86,400,000 ms have passed since the last one.
                                    if (offtime > hours * 3600 * 1000) {
                                        initAliyunDievice();
                                    } else {
                                        //上次检测设备无效则直接进入主页，否则获取广告配置
                                        boolean aliyunDeviceStatus = CApplication.getInstance().getAliyunDeviceStatus();
                                        // A stored status of true means the last check marked the
                                        // device invalid, so ads are skipped. False means it
                                        // passed, and the ad configuration is loaded without
                                        // checking again.
                                        if (aliyunDeviceStatus) {
                                            toMain();
                                        }else {
                                            getAdInfo();
                                        }
                                    }
                                }
                            } else {
                                //无间隔配置，直接检测设备
                                initAliyunDievice();
                            }
                        } else {
                            // A null or empty list skips both the device check and the ads.
                            toMain();
                        }
                    }
                });
    }

    /**初始化阿里云设备*/
    private void initAliyunDievice() {
        // CApplication initializes the device SDK and reports a code. Only 10000 continues to the
        // token step; any other code goes to MainActivity.
        CApplication.getInstance().initAliyunDeivice(new AliyunDeviceListener() {
            @Override
            public void initDevice(int code) {
                if (code == 10000) {
                    // new Handler() needs a looper, so it is created inside runOnUiThread to bind
                    // it to the main thread whatever thread the callback used.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //延迟后再获取设备Token
                            new Handler()
                                    .postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // getDeviceToken runs on a plain background thread
                                            // after a four-second delay. Only a non-null token
                                            // whose code is 10000 is passed back to the UI thread
                                            // for the server check.
                                            new Thread() {
                                                public void run() {

                                                    final SecurityToken securityToken = SecurityDevice.getInstance().getDeviceToken();
                                                    if (securityToken != null) {
                                                        if (10000 == securityToken.code) {
                                                            runOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    checkUserDeviceInfo(securityToken.token);
                                                                }
                                                            });
                                                        } else {
                                                            //Token获取失败
                                                            toMain();
                                                        }
                                                    } else {
                                                        //Token为空
                                                        toMain();
                                                    }
                                                }
                                            }.start();
                                        }
                                    }, 4000);

                        }
                    });
                } else {
                    LogUtils.e("hhhh,checkUserDeviceInfo8:" + System.currentTimeMillis());
                    toMain();
                }
            }
        });
    }

    /**
     * Sends the device token with the cached OAID, channel and package, and stores the verdict
     * through setAliyunDeviceStatus. getAliyunTime reuses that verdict until the interval passes.
     */
    private void checkUserDeviceInfo(String token) {
        Map<String, Object> map = new HashMap<>();
        // Reads the OAID cached by getPromote, with an empty string as the default when nothing
        // was stored.
        map.put("oaid", SPUtils.getParam("OAID", "").toString());
        map.put("deviceToken", token);
        map.put("channel", CApplication.getInstance().channel);
        map.put("packageName", CApplication.getInstance().getPackageName());
        String json = new Gson().toJson(map);
        HttpBuiler.postStringBuilder("https://api.server.example/yg-api/cheating/checkUserInfo")
                .content(json)
                .build()
                .execute(new GenericsCallback<PublicData>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        toMain();
                    }

                    @Override
                    public void onResponse(PublicData response, int id) {
                        // The check time is saved on any response, so an invalid verdict is also
                        // reused until the interval expires. A transport error saves nothing, so
                        // the next launch checks again.
                        SPUtils.setParam("aliyunTime", System.currentTimeMillis());
                        if (response.getCode() == 200) {
                            String data = response.getMessage();
                            // An empty message means the device passed, and any text marks it
                            // invalid. A non-200 code is handled the same way as an invalid
                            // device.
                            if (data.isEmpty()) {
                                CApplication.getInstance().setAliyunDeviceStatus(false);
                                //检测通过，获取广告配置
                                getAdInfo();
                            } else {
                                CApplication.getInstance().setAliyunDeviceStatus(true);
                                //设备无效
                                toMain();
                            }
                        } else {
                            CApplication.getInstance().setAliyunDeviceStatus(true);
                            toMain();
                        }
                    }
                });
    }

    /**
     * Loads the ad configuration for this OAID, channel and version. When the switches allow it,
     * it starts the ad-related SDKs and the cold-launch splash ad; paths that start no splash end
     * in toMain.
     */
    private void getAdInfo() {
        UMConfigure.getOaid(mContext, new OnGetOaidListener() {
            @Override
            public void onGetOaid(String oaid) {
                Map<String, Object> mCheckMap = new HashMap<>();
                mCheckMap.put("appId", getResources().getString(com.dinyanyouxina.yijiak.R.string.app_id));
                mCheckMap.put("channelCode", CApplication.getInstance().channel);
                mCheckMap.put("packageName", PackageUtils.getPackageName(mContext));
                mCheckMap.put("appVersion", 20);
                mCheckMap.put("oaid", oaid);

                HttpBuiler.getBuilder("https://api.server.example/yg-api/app/common/getAdvertOaid", mCheckMap)
                        .build()
                        .execute(new GenericsCallback<AdModel>(new JsonGenericsSerializator()) {

                            @Override
                            public void onError(Call call, Exception e, int id) {

                                toMain();
                            }

                            @Override
                            public void onResponse(AdModel response, int id) {

                                List<AdData> data = new ConvertUtil<List<AdData>>(mContext).convert(response);
                                // A null or empty ad list goes straight to MainActivity and skips
                                // all SDK setup.
                                if (data != null && data.size() > 0) {
                                    CApplication.getInstance().setAdDataList(data);
                                    // The ad, WebView and Umeng setup in JXJLApplication and the
                                    // initCSJTF call run only when isSDKOpen reports true. They
                                    // run after the ad list has been stored.
                                    if (CApplication.getInstance().isSDKOpen()) {
                                        JXJLApplication.getInstance().initAdSDK();
                                        JXJLApplication.getInstance().initWebViewSet();
                                        JXJLApplication.getInstance().initUmeng();
                                        //初始化穿山甲SDK
                                        CsjAdSparkUtil.initCSJTF(getString(com.calbevik.common.R.string.csj_app_id), CApplication.getInstance().channel, WelcomeActivity.this);
                                    }
                                    // The key 冷启动开屏1 selects the cold-launch splash slot. Its
                                    // placement and scene ids are looked up on CApplication after
                                    // the ad list has been stored above.
                                    if (CApplication.getInstance().isShowAd("冷启动开屏1")) {
                                        SplashAdUtil.getInstance().initSplashAd(mContext,
                                                CApplication.getInstance().getPlacementId("冷启动开屏1"),
                                                CApplication.getInstance().getSceneId("冷启动开屏1")
                                                , new ATSplashExListener() {
                                                    @Override
                                                    public void onAdLoaded(boolean b) {
                                                        // When onAdLoaded gets true, the splash is skipped
                                                        // and MainActivity opens. On false, the ad is shown
                                                        // with MainActivity named as the next screen, and
                                                        // this activity finishes at once.
                                                        if (b) {
                                                            toMain();
                                                        } else {
                                                            SplashAdUtil.getInstance().showAd("com.dordafen.kaoketang.activity.MainActivity", false, 1);
                                                            finish();
                                                        }
                                                    }

                                                    @Override
                                                    public void onNoAdError(AdError adError) {
                                                        // A load failure falls back to MainActivity.
                                                        toMain();
                                                    }

                                                    // The remaining callbacks are empty, so showing,
                                                    // clicking or dismissing the ad causes no navigation
                                                    // from this listener.
                                                    @Override
                                                    public void onAdShow(ATAdInfo atAdInfo) {

                                                    }

                                                    @Override
                                                    public void onAdClick(ATAdInfo atAdInfo) {

                                                    }

                                                    @Override
                                                    public void onAdDismiss(ATAdInfo atAdInfo, ATSplashAdExtraInfo atSplashAdExtraInfo) {

                                                    }

                                                    @Override
                                                    public void onDeeplinkCallback(ATAdInfo atAdInfo, boolean b) {

                                                    }

                                                    @Override
                                                    public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

                                                    }

                                                    @Override
                                                    public void onAdLoadTimeout() {

                                                    }


                                                });
                                        // loadAd comes after initSplashAd, which supplied the
                                        // placement, scene and the listener above.
                                        SplashAdUtil.getInstance().loadAd();
                                    } else {

                                        toMain();
                                    }
                                } else {

                                    toMain();
                                }
                            }
                        });
            }
        });
    }

    /**
     * Opens MainActivity and finishes this screen 500 ms later on the main looper, so any thread
     * may call it. Each call schedules its own transition.
     */
    private void toMain() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                toClass(MainActivity.class);
                finish();
            }
        }, 500);
    }

    @Override
    protected void setClick() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the splash ad and stops the progress runnable. handler is null when the privacy
        // dialog was never accepted, hence the check.
        SplashAdUtil.getInstance().destroyAd();
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * This screen supplies no placement or scenario id and returns false for isShowAd. Its only ad
     * is the splash set up in getAdInfo.
     */
    @Override
    protected String getPlacementId() {
        return null;
    }

    @Override
    protected String getScenarioId() {
        return null;
    }

    @Override
    protected boolean isShowAd() {
        return false;
    }
}
