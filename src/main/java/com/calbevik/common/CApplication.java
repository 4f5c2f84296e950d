package com.calbevik.common;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.blankj.utilcode.util.Utils;
import com.calbevik.common.ad.model.AdData;
import com.calbevik.common.model.commonlist.CommonData;
import com.calbevik.common.model.promote.PromoteActionList;
import com.calbevik.common.model.promote.PromoteWebData;
import com.calbevik.common.myinterface.AliyunDeviceListener;
import com.calbevik.common.util.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import net.security.device.api.SecurityDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class CApplication extends Application {
    private static CApplication instance;

    public String channel = "";
    public boolean sendVipSwitch;
    public boolean aiSwitch;
    public boolean isVipBack;
    public boolean isOne;
    public boolean isWXPaySuccess;
    public boolean isAliyunDeviceOpen;
    public double vipMoney;
    public int vipNoticeTime;
    /** Screens started and not stopped; none means the app went to the background. */
    public int startedActivities;
    public boolean fromBackground;

    private PromoteWebData promoteWebData;
    private List<PromoteActionList> promoteActionLists;
    private List<AdData> adDataList = new ArrayList<>();
    private List<CommonData> commonDataList;

    public static CApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            channel = String.valueOf(info.metaData.get("CHANNEL"));
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        OkHttpUtils.initClient(httpClient(System.getProperty("api.base")));
    }

    /** The app's client; with a base (the api.base setting) every request goes to its scheme, host and port. */
    public static OkHttpClient httpClient(String base) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS);
        HttpUrl target = base == null || base.isEmpty() ? null : HttpUrl.get(base);
        if (target != null) {
            builder.addInterceptor(chain -> {
                HttpUrl url = chain.request().url().newBuilder()
                        .scheme(target.scheme()).host(target.host()).port(target.port()).build();
                return chain.proceed(chain.request().newBuilder().url(url).build());
            });
        }
        return builder.build();
    }

    public boolean getIsVip() {
        return (boolean) SPUtils.getParam("isVip", false);
    }

    public PromoteWebData getPromoteWebData() {
        return promoteWebData;
    }

    public void setPromoteWebData(PromoteWebData promoteWebData) {
        this.promoteWebData = promoteWebData;
    }

    public void setPromoteActionLists(List<PromoteActionList> promoteActionLists) {
        this.promoteActionLists = promoteActionLists;
    }

    public void setCommonDataList(List<CommonData> commonDataList) {
        this.commonDataList = commonDataList;
    }

    public void setAdDataList(List<AdData> adDataList) {
        this.adDataList = adDataList;
    }

    private AdData getAd(String name) {
        for (AdData adData : adDataList) {
            if (name.equals(adData.getAdvertName())) {
                return adData;
            }
        }
        return null;
    }

    /** The slot is switched on and the user is not VIP. */
    public boolean isShowAd(String name) {
        AdData adData = getAd(name);
        return adData != null && adData.getStatus() == 1 && !getIsVip();
    }

    /** Any slot is switched on: the ad SDKs are worth starting. */
    public boolean isSDKOpen() {
        for (AdData adData : adDataList) {
            if (adData.getStatus() == 1) {
                return true;
            }
        }
        return false;
    }

    public String getPlacementId(String name) {
        AdData adData = getAd(name);
        return adData == null ? "" : adData.getPlacementId();
    }

    public String getSceneId(String name) {
        AdData adData = getAd(name);
        return adData == null ? "" : adData.getSceneId();
    }

    public String getAdReamark(String name) {
        AdData adData = getAd(name);
        return adData == null ? "" : adData.getRemark();
    }

    public void initAliyunDeivice(AliyunDeviceListener listener) {
        SecurityDevice.getInstance().init(this, getString(R.string.aliyun_app_key), listener::initDevice);
    }

    /** True when the last device check found the device invalid. */
    public boolean getAliyunDeviceStatus() {
        return (boolean) SPUtils.getParam("aliyunDeviceStatus", false);
    }

    public void setAliyunDeviceStatus(boolean status) {
        SPUtils.setParam("aliyunDeviceStatus", status);
    }
}
