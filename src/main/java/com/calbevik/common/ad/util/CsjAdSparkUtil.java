/*
 * Configures and starts the AppLog SDK from a given app id and key. initCSJTF builds an InitConfig
 * with deferred deep-link attribution enabled, turns on encrypted and compressed transport, and
 * turns off logging and auto-tracking. It registers a link listener and a data observer, calls
 * AppLog.init only after every config setter, and sets a channel header last. Of all the
 * callbacks, only the remote A/B config callback and the remote id callback run any code.
 */
package com.calbevik.common.ad.util;

import android.app.Activity;
import android.util.Log;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.IDataObserver;
import com.bytedance.applog.InitConfig;
import com.bytedance.applog.alink.IALinkListener;

import java.util.Map;

import org.json.JSONObject;

public class CsjAdSparkUtil {

    public static void initCSJTF(String appId, String appkey, Activity context) {
        InitConfig config = new InitConfig(appId, appkey);
        config.setUriConfig(0);
        config.enableDeferredALink();

        //打开加密传输
        AppLog.setEncryptAndCompress(true);
        //关闭日志显示
        config.setLogEnable(false);

        AppLog.setALinkListener(new IALinkListener() {
            @Override
            public void onALinkData(Map<String, String> alinkData, Exception e) {
            }

            @Override
            public void onAttributionData(Map<String, String> attributionData, Exception errorIgnored) {

            }

            @Override
            public void onAttributionFailedCallback(Exception e) {
            }
        });
        AppLog.addDataObserver(new IDataObserver() {

            @Override
            public void onAbVidsChange(String vids, String extraVids) {
            }

            @Override
            public void onRemoteConfigGet(boolean remoteSuccess, JSONObject config) {

            }

            @Override
            public void onRemoteAbConfigGet(boolean remoteSuccess, JSONObject config) {
                /**
                 * 返回全部抽中的进组信息
                 */
                Log.i("---测试---返回全部进组信息", config.toString() + "");
            }

            @Override
            public void onIdLoaded(String deviceId, String installId, String ssId) {
            }

            @Override
            public void onRemoteIdGet(boolean remoteSuccess, String deviceId, String installId, String ssId, String bdDid, String clientUdid, String openUdid) {
                AppLog.getDid();
            }


        });

        config.setAutoStart(true);
        /**
         * 是否开启全埋点
         */
        config.setAutoTrackEnabled(false);
        //开启归因功能
        config.enableDeferredALink();
        // Starts AppLog after all the config setters above. The activity is passed both as the
        // context and as the third argument.
        AppLog.init(context, config, context);
        //填写你自己的渠道标识
        String Attribution = "csj_attribution";
        //设置渠道标识
        AppLog.setHeaderInfo(Attribution, 1);
    }

}
