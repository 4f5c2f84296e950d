package com.dordafen.kaoketang;

import android.app.Application;
import android.os.Build;
import android.webkit.WebView;

import com.anythink.core.api.ATSDK;
import com.calbevik.common.CApplication;
import com.calbevik.common.util.SPUtils;
import com.kongzue.dialogx.DialogX;
import com.umeng.commonsdk.UMConfigure;

import org.litepal.LitePal;

public class JXJLApplication extends CApplication {
    private static JXJLApplication instance;

    public boolean isBack;

    public static JXJLApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        DialogX.init(this);
    }

    public void initLitePal() {
        LitePal.initialize(this);
    }

    public void setDeviceNo(String deviceNo) {
        SPUtils.setParam("deviceNo", deviceNo);
    }

    public void initAdSDK() {
        ATSDK.init(this, getString(R.string.topon_app_id), getString(R.string.topon_app_key));
    }

    /** WebViews of other processes need their own data directory (Android 9+). */
    public void initWebViewSet() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            if (!getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    public void initUmeng() {
        UMConfigure.init(this, getString(R.string.umeng_app_key), channel);
    }
}
