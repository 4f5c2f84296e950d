/*
 * Hosts the four-tab home screen and, on start, runs three independent background requests: an
 * update check, a question bank download and a member-info lookup. The question bank is fetched in
 * two steps chained by callbacks, getBaseData1 then getBaseData4, each skipped once its SPUtils
 * flag is true and each saving rows one by one through LitePal. A promotional entry image and an
 * embedded web view are shown or set up from CApplication's promote data. onResume reads and
 * clears a flag shared through AdJyUtils to decide, after a return from another screen, whether to
 * post an EventType on EventBus or load and show an interstitial ad.
 */
package com.dordafen.kaoketang.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.anythink.core.api.AdError;
import com.blankj.utilcode.util.LogUtils;
import com.calbevik.common.CApplication;
import com.calbevik.common.ad.myinterface.IntersititialAdListener;
import com.calbevik.common.ad.util.InterstitialAdUtil;
import com.calbevik.common.ad.util.WebAdUtil;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.dialog.UpdateDialog;
import com.calbevik.common.model.UpdateData;
import com.calbevik.common.model.UpdateModel;
import com.calbevik.common.myinterface.UpdateListener;
import com.calbevik.common.net.ConvertUtil;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.util.AppManager;
import com.calbevik.common.util.ImageLoaderManager;
import com.calbevik.common.util.JyUtil;
import com.calbevik.common.util.PackageUtils;
import com.calbevik.common.util.SPUtils;
import com.calbevik.common.util.ToastUtil;
import com.dordafen.kaoketang.R;
import com.dordafen.kaoketang.fragment.AiFragment;
import com.dordafen.kaoketang.fragment.MineFragment;
import com.dordafen.kaoketang.fragment.PracticeCarFragment;
import com.dordafen.kaoketang.fragment.ThirdFragment;
import com.dordafen.kaoketang.jy.AdJyUtils;
import com.dordafen.kaoketang.model.EventType;
import com.dordafen.kaoketang.model.QuestionData;
import com.dordafen.kaoketang.model.QuestionModel;
import com.next.easynavigation.view.EasyNavigationBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

public class MainActivity extends BaseActivity {

    private EasyNavigationBar navigationBar;

    /**
     * Parallel arrays: each title and icon index must match the fragment added at the same
     * position in setData.
     */
    private final String[] tabText = {"考试", "练车", "AI助手", "我的"};
    //未选中icon
    private final int[] normalIcon = {R.mipmap.icon_study_normal,
            R.mipmap.icon_rank_normal, R.mipmap.icon_ai_normal, R.mipmap.icon_mine_normal};

    //选中时icon
    private final int[] selectIcon = {R.mipmap.icon_study_select,
            R.mipmap.icon_rank_select, R.mipmap.icon_ai_select, R.mipmap.icon_mine_select};
    private List<Fragment> fragments = new ArrayList<>();

    private WebView webView;
    private ImageView imgWebView;

    @Override
    protected void setView() {
        navigationBar = fvbi(R.id.navigationBar);
        webView = fvbi(R.id.webview);
        imgWebView = fvbi(R.id.img_start_webView);
    }

    @Override
    protected void setData() {
        update();
        AdJyUtils.INSTANCE.showInsert(MainActivity.this,"插屏");
        //获取题库数据
        if (!(Boolean) SPUtils.getParam("isDownlaodData1", false)) {
            LitePal.deleteAll(QuestionData.class, "subject = ?", "1");
        }
        // Same rule for subject "4" rows, guarded by isDownlaodData4.
        if (!(Boolean) SPUtils.getParam("isDownlaodData4", false)) {
            LitePal.deleteAll(QuestionData.class, "subject = ?", "4");
        }
        getBaseData1("type_6");
        // Both callbacks do nothing and return null, so nothing on this screen reacts to the
        // result.
        JyUtil.INSTANCE.getMemberInfo(this, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                return null;
            }
        }, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                return null;
            }
        });
        //推广入口图片
        if (CApplication.getInstance().getPromoteWebData() != null) {
            if (CApplication.getInstance().getPromoteWebData().getEntranceSwitch() == 1) {
                ImageLoaderManager.loadImage(mContext, CApplication.getInstance().getPromoteWebData().getPhoto(), imgWebView);
                imgWebView.setVisibility(View.VISIBLE);
            } else {
                imgWebView.setVisibility(View.GONE);
            }
        }

        fragments.add(new ThirdFragment());
        fragments.add(new PracticeCarFragment());
        fragments.add(new AiFragment());
        fragments.add(new MineFragment());
        navigationBar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        navigationBar
                .titleItems(tabText)
                .fragmentList(fragments)
                .fragmentManager(getSupportFragmentManager())
                .selectIconItems(selectIcon)
                .normalIconItems(normalIcon)
                .canScroll(false)
                .msgPointLeft(-10)
                .msgPointTop(-10)
                .msgPointTextSize(9)
                .msgPointSize(18)
                .setMsgPointColor(Color.parseColor("#FF8787"))
                .mode(0)
                .selectTextColor(Color.parseColor("#497BF3"))
                .normalTextColor(Color.parseColor("#9D9D9F"))
                .setOnTabClickListener(new EasyNavigationBar.OnTabClickListener() {
                    @Override
                    public boolean onTabSelectEvent(View view, int position) {
                        // Each tab switch requests an interstitial, not only the first one.
                        AdJyUtils.INSTANCE.showInsert(MainActivity.this,"插屏");
                        return false;
                    }

                    @Override
                    public boolean onTabReSelectEvent(View view, int position) {
                        return false;
                    }
                })
                .build();
    }


    /**
     * 获取基础数据
     */

    private void getBaseData1(String type) {
        // Step one of the download chain. Every path, whether success, empty result or error,
        // moves on to getBaseData4, so the second bank is still tried; the progress dialog is
        // opened only here, when this bank is missing.
        if (!(Boolean) SPUtils.getParam("isDownlaodData1", false)) {
            showDialog("提示", "获取基础数据中，请稍后...");
            Map<String, Object> params = new HashMap<>();
            params.put("pageNum", "1");
            // Asks for page 1 with a page size of 5000 in a single request; no further pages are
            // requested.
            params.put("pageSize", "5000");
            params.put("type", type);
            HttpBuiler.getBuilder("https://api.backend.example/yg-api/app/driving/getQuestions", params).build()
                    .execute(new GenericsCallback<QuestionModel>(new JsonGenericsSerializator()) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ToastUtil.showShortToast("获取题库失败");
                            getBaseData4("type_5");
                        }

                        @Override
                        public void onResponse(QuestionModel model, int id) {
                            List<QuestionData> data = new ConvertUtil<List<QuestionData>>(mContext).convert(model);
                            // The flag is set only when at least one row came back and the save
                            // loop finished, so a null or empty conversion leaves it false and the
                            // next launch retries.
                            if (data != null && data.size() > 0) {
                                for (QuestionData q : data) {
                                    q.save();
                                }
                                SPUtils.setParam("isDownlaodData1", true);
                            }
                            getBaseData4("type_5");

                        }
                    });
        } else {
            getBaseData4("type_5");
        }
    }

    private void getBaseData4(String type) {
        // Final step of the chain: every branch ends in dissmiss(), closing the dialog that
        // getBaseData1 may have opened.
        if (!(Boolean) SPUtils.getParam("isDownlaodData4", false)) {
            Map<String, Object> params = new HashMap<>();
            params.put("pageNum", "1");
            params.put("pageSize", "5000");
            params.put("type", type);
            HttpBuiler.getBuilder("https://api.backend.example/yg-api/app/driving/getQuestions", params).build()
                    .execute(new GenericsCallback<QuestionModel>(new JsonGenericsSerializator()) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            dissmiss();
                            ToastUtil.showShortToast("获取题库失败");
                        }

                        @Override
                        public void onResponse(QuestionModel model, int id) {
                            List<QuestionData> data = new ConvertUtil<List<QuestionData>>(mContext).convert(model);
                            // As in step one, an empty result leaves isDownlaodData4 unset, so the
                            // next launch deletes and fetches this bank again.
                            if (data != null && data.size() > 0) {
                                for (QuestionData q : data) {
                                    q.save();
                                }
                                SPUtils.setParam("isDownlaodData4", true);
                            }
                            dissmiss();
                        }
                    });
        } else {
            dissmiss();
        }
    }

    /**
     * Sends the app id, channel, package name and a fixed appVersion of 20; a response with an
     * isForce value is what decides whether the update dialog appears.
     */
    private void update() {
        Map<String, Object> params = new HashMap<>();
        params.put("appId", getString(com.dinyanyouxina.yijiak.R.string.app_id));
        params.put("channelCode", CApplication.getInstance().channel);
        params.put("packageName", PackageUtils.getPackageName(mContext));
        params.put("appVersion", 20);
        HttpBuiler.getBuilder("https://api.backend.example/yg-api/app/promote/getPromote", params).build()
                .execute(new GenericsCallback<UpdateModel>(new JsonGenericsSerializator()) {
                    @Override
                    public void onResponse(UpdateModel model, int id) {
                        UpdateData updateData = new ConvertUtil<UpdateData>(mContext).convert(model);
                        if (updateData != null && updateData.getIsForce() != null) {
                            int isMust = updateData.getIsForce();
                            // Only isForce 0 or 1 shows the dialog; any other value, for example
                            // 2, shows nothing.
                            if (isMust == 0 || isMust == 1) {
                                new UpdateDialog(mContext, updateData, new UpdateListener() {
                                    @Override
                                    public void exit() {
                                        // Exits the whole app through AppManager rather than only
                                        // closing this screen.
                                        AppManager.getInstance().appExit();
                                    }

                                    @Override
                                    public void update() {
                                        // Opens the update URL with an ACTION_VIEW intent, so the
                                        // system picks an app that can handle the link.
                                        Uri uri = Uri.parse(updateData.getUrl());
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void dismiss() {
                                    }
                                }).show();
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
    }


    @Override
    protected void setClick() {
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected String getPlacementId() {
        return CApplication.getInstance().getPlacementId("热启动开屏1");
    }

    @Override
    protected String getScenarioId() {
        return CApplication.getInstance().getSceneId("热启动开屏1");
    }

    @Override
    protected boolean isShowAd() {
        return CApplication.getInstance().isShowAd("热启动开屏1");
    }


    /**
     * 切换到ai首页
     */
    public void changeTabToAi() {
        // Index 2 is the AiFragment tab, matching tabText[2]; it is public so code holding this
        // activity can switch to that tab.
        navigationBar.selectTab(2, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the web view is set up again each time mediaSwitch is 1.
        if (CApplication.getInstance().getPromoteWebData() != null) {
            if (CApplication.getInstance().getPromoteWebData().getMediaSwitch() == 1) {
                WebAdUtil.getInstance().initWebView(webView, mContext, new DisplayMetrics(), CApplication.getInstance().getPromoteWebData().getPutLink(),
                        getString(com.dinyanyouxina.yijiak.R.string.app_id), CApplication.getInstance().channel, getString(com.dinyanyouxina.yijiak.R.string.my_app_name));
            }
        }

        // The flag is cleared at once so one return from another screen triggers at most one
        // action. Cases: VIP with isVipBack true posts EventType; VIP with it false does nothing;
        // non-VIP with it true posts EventType; non-VIP with it false loads an interstitial.
        if (AdJyUtils.INSTANCE.getBackFromSec()){
            Log.e("jy","二级界面回来,包括从VIP界面回来");
            AdJyUtils.INSTANCE.setBackFromSec(false);
            if (CApplication.getInstance().getIsVip()){
                Log.e("jy","开通了vip");
                if (CApplication.getInstance().isVipBack){
                    Log.e("jy","如果看了激励视频,跳转对应界面");
                    CApplication.getInstance().isVipBack = false;
                    // isVipBack is reset before posting so the event goes out once per return.
                    EventBus.getDefault().post(new EventType());
                }
            }else{
                Log.e("jy","没开,归为从二级界面返回弹插屏");
                if (CApplication.getInstance().isVipBack){
                    Log.e("jy","如果看了激励视频,跳转对应界面");
                    CApplication.getInstance().isVipBack = false;
                    EventBus.getDefault().post(new EventType());
                }else{
                    Log.e("jy","弹插屏");
                    InterstitialAdUtil.getInstance().loadAd(this, "插屏", new IntersititialAdListener() {
                        @Override
                        public void adClose() {
                            LogUtils.e("adClose:");
                            Log.e("jy","弹插屏 adClose");
                        }

                        @Override
                        public void adLoaded() {
                            Log.e("interstitial2", "3");
                            // The ad is shown only from the loaded callback; a failed load just
                            // logs and shows nothing.
                            InterstitialAdUtil.getInstance().showAd();
                            AdJyUtils.INSTANCE.setBackFromSec(false);
                            LogUtils.e("adLoaded:");
                            Log.e("jy","弹插屏 adLoaded");
                        }

                        @Override
                        public void adLoadFail(AdError adError) {
                            LogUtils.e("adLoadFail:");
                            Log.e("jy","弹插屏 adLoadFail");
                        }
                    });
                }
            }
        }else{
            Log.e("jy","不是二级界面回来");
        }

    }

    private long mExitTime;

    @Override
    public void onBackPressed() {
        // super is not called, so the default back handling does not run and exitWithTips alone
        // decides what back does.
        exitWithTips();
    }


}
