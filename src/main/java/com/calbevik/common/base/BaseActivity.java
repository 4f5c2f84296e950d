package com.calbevik.common.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calbevik.common.CApplication;
import com.calbevik.common.R;
import com.calbevik.common.activity.VipActivity;
import com.calbevik.common.ad.util.SplashAdUtil;
import com.calbevik.common.dialog.PublicProgressDialog;
import com.calbevik.common.myinterface.BackListener;
import com.calbevik.common.util.AppManager;
import com.calbevik.common.util.DensityUtil;
import com.calbevik.common.util.ToastUtil;

public abstract class BaseActivity extends AppCompatActivity {
    protected Context mContext;
    private PublicProgressDialog progressDialog;
    private long exitTime;
    private TextView floatView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        AppManager.getInstance().addActivity(this);
        setContentView(setLayout());
        setView();
        setData();
        setClick();
    }

    @Override
    protected void onStart() {
        super.onStart();
        CApplication app = CApplication.getInstance();
        app.startedActivities++;
        if (app.fromBackground) {
            app.fromBackground = false;
            // 热启动开屏
            if (isShowAd()) {
                SplashAdUtil.getInstance().loadHotSplash(this, getPlacementId(), getScenarioId());
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        CApplication app = CApplication.getInstance();
        app.startedActivities--;
        app.fromBackground = app.startedActivities == 0 && !isFinishing() && !isChangingConfigurations();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dissmiss();
        AppManager.getInstance().removeActivity(this);
    }

    protected abstract int setLayout();

    protected abstract void setView();

    protected abstract void setData();

    protected abstract void setClick();

    /** The hot-start splash slot of this screen. */
    protected String getPlacementId() {
        return CApplication.getInstance().getPlacementId("热启动开屏1");
    }

    protected String getScenarioId() {
        return CApplication.getInstance().getSceneId("热启动开屏1");
    }

    protected boolean isShowAd() {
        return CApplication.getInstance().isShowAd("热启动开屏1");
    }

    public <T extends View> T fvbi(int id) {
        return findViewById(id);
    }

    public void toClass(Class<?> cls) {
        toClass(cls, null);
    }

    public void toClass(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void showDialog(String title, String text) {
        dissmiss();
        progressDialog = new PublicProgressDialog(this, title, text);
        progressDialog.show();
    }

    public void dissmiss() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    protected void setBack() {
        setBack(this::finish);
    }

    protected void setBack(BackListener backListener) {
        fvbi(R.id.img_back).setOnClickListener(v -> backListener.backListener());
    }

    protected void setTitle(String title) {
        ((TextView) fvbi(R.id.tv_title)).setText(title);
    }

    /** Back pressed twice within two seconds leaves the app. */
    protected void exitWithTips() {
        if (System.currentTimeMillis() - exitTime > 2000) {
            ToastUtil.showShortToast("再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            AppManager.getInstance().appExit();
        }
    }

    /** A floating VIP entry over the screen; callers show it to users who are not VIP. */
    public void showFloat() {
        if (floatView != null) {
            return;
        }
        floatView = new TextView(this);
        floatView.setBackgroundResource(R.mipmap.icon_float_vip);
        floatView.setGravity(Gravity.CENTER);
        floatView.setText("开通VIP");
        floatView.setTextColor(0xFF000000);
        floatView.setOnClickListener(v -> toClass(VipActivity.class));
        int size = DensityUtil.dip2px(this, 64);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.END | Gravity.BOTTOM);
        params.setMargins(0, 0, size / 4, size * 2);
        ((ViewGroup) findViewById(android.R.id.content)).addView(floatView, params);
    }

    public void detachFloat() {
        if (floatView != null) {
            ((ViewGroup) floatView.getParent()).removeView(floatView);
            floatView = null;
        }
    }
}
