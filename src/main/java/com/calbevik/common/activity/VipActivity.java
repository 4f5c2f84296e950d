package com.calbevik.common.activity;

import android.annotation.SuppressLint;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.blankj.utilcode.util.LogUtils;
import com.bytedance.applog.AppLog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.calbevik.common.CApplication;
import com.calbevik.common.R;
import com.calbevik.common.ad.myinterface.IntersititialAdListener;
import com.calbevik.common.ad.myinterface.RewardVideoExListener;
import com.calbevik.common.ad.util.InterstitialAdUtil;
import com.calbevik.common.ad.util.RewardVideoAdUtil;
import com.calbevik.common.ad.util.UploadAdPriceUtil;
import com.calbevik.common.adapter.VipAdapter;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.dialog.DisaccountDialog;
import com.calbevik.common.dialog.LoginDialog;
import com.calbevik.common.dialog.OpenVipDialog;
import com.calbevik.common.dialog.RententDialog;
import com.calbevik.common.model.alipay.AliData;
import com.calbevik.common.model.alipay.AliModel;
import com.calbevik.common.model.vip.VipData;
import com.calbevik.common.model.vip.VipModel;
import com.calbevik.common.model.wxpay.WXPayData;
import com.calbevik.common.model.wxpay.WXPayModel;
import com.calbevik.common.myinterface.BackListener;
import com.calbevik.common.myinterface.LoginListener;
import com.calbevik.common.myinterface.UpdateListener;
import com.calbevik.common.net.ConvertUtil;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.ro.PayRo;
import com.calbevik.common.ro.VipRo;
import com.calbevik.common.util.ArithmeticUtils;
import com.calbevik.common.util.PackageUtils;
import com.calbevik.common.util.SPUtils;
import com.calbevik.common.util.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

import okhttp3.Call;

public class VipActivity extends BaseActivity {
    private RecyclerView rvList;
    private TextView tvContent;
    private LinearLayout llWXPay;
    private LinearLayout llAliPay;
    private int payType = 0;
    private VipData vipData;
    private static final int SDK_PAY_FLAG = 1;
    private boolean isFromVideo;
    private boolean isShowInter;
    private boolean isShow;
    private VipData allVipData;
    private Button btn_buy_vip;
    private ScrollView scrollView;
    private View view;
    private LinearLayout view_bottom;
    private boolean isReward;
    private boolean isShowReward;
    private LinearLayout ll_wx_pay_1;
    private LinearLayout ll_ali_pay_1;
    private TextView tv_content_1;

    @Override
    protected int setLayout() {
        return R.layout.activity_vip;
    }

    @Override
    protected void setView() {
        setBack(new BackListener() {
            @Override
            public void backListener() {
                checkAdType();
            }
        });
        rvList = fvbi(R.id.rv_list);
        tvContent = fvbi(R.id.tv_content);
        llWXPay = fvbi(R.id.ll_wx_pay);
        llAliPay = fvbi(R.id.ll_ali_pay);
        scrollView = fvbi(R.id.scrollView);
        btn_buy_vip = fvbi(R.id.btn_buy_vip);
        view = fvbi(R.id.view);
        view_bottom = fvbi(R.id.view_bottom);
        ll_wx_pay_1 = fvbi(R.id.ll_wx_pay_1);
        ll_ali_pay_1 = fvbi(R.id.ll_ali_pay_1);
        tv_content_1 = fvbi(R.id.tv_content_1);
    }

    @Override
    protected void setData() {
        isFromVideo = getIntent().getBooleanExtra("isFromVideo", false);
        isShowReward = getIntent().getBooleanExtra("isShowReward", false);
        isShowInter = getIntent().getBooleanExtra("isShowInter", false);
        if (isShowInter) {
            InterstitialAdUtil.getInstance().loadAd(VipActivity.this, "插屏", new IntersititialAdListener() {
                @Override
                public void adLoaded() {
                    InterstitialAdUtil.getInstance().showAd();
                }

                @Override
                public void adClose() {

                }

                @Override
                public void adLoadFail(AdError error) {

                }
            });
        }
        getProduct();
        isShow = getIntent().getBooleanExtra("isShow", false);
        initPrivacyTv(tvContent);
        initPrivacyTv(tv_content_1);
        //获取滚动控件添加滚动监听事件
        initScroll();
    }

    @Override
    protected void setClick() {
        llWXPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 0;
                llWXPay.setBackgroundResource(R.drawable.btn_vip_wechart_check_bg);
                llAliPay.setBackgroundResource(R.drawable.btn_vip_ali_normal_bg);
                ll_wx_pay_1.setBackgroundResource(R.drawable.btn_vip_wechart_check_bg);
                ll_ali_pay_1.setBackgroundResource(R.drawable.btn_vip_ali_normal_bg);
            }
        });
        ll_wx_pay_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 0;
                llWXPay.setBackgroundResource(R.drawable.btn_vip_wechart_check_bg);
                llAliPay.setBackgroundResource(R.drawable.btn_vip_ali_normal_bg);
                ll_wx_pay_1.setBackgroundResource(R.drawable.btn_vip_wechart_check_bg);
                ll_ali_pay_1.setBackgroundResource(R.drawable.btn_vip_ali_normal_bg);
            }
        });
        llAliPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 1;
                llWXPay.setBackgroundResource(R.drawable.btn_vip_wechart_normal_bg);
                llAliPay.setBackgroundResource(R.drawable.btn_vip_ali_check_bg);
                ll_wx_pay_1.setBackgroundResource(R.drawable.btn_vip_wechart_normal_bg);
                ll_ali_pay_1.setBackgroundResource(R.drawable.btn_vip_ali_check_bg);
            }
        });
        ll_ali_pay_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = 1;
                llWXPay.setBackgroundResource(R.drawable.btn_vip_wechart_normal_bg);
                llAliPay.setBackgroundResource(R.drawable.btn_vip_ali_check_bg);
                ll_wx_pay_1.setBackgroundResource(R.drawable.btn_vip_wechart_normal_bg);
                ll_ali_pay_1.setBackgroundResource(R.drawable.btn_vip_ali_check_bg);
            }
        });
        fvbi(R.id.btn_buy_vip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickBuy();
            }
        });
        fvbi(R.id.btn_buy_vip_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickBuy();
            }
        });
    }

    public void clickBuy() {
        if (SPUtils.getParam("token", "").toString().isEmpty()) {
            ToastUtil.showShortToast("请登录后购买");
            new LoginDialog(mContext, new LoginListener() {
                @Override
                public void LoginSuccess() {
                    if (payType == 0) {
                        createWXOrder(false);
                    } else {
                        createAliOrder(false);
                    }
                }

                @Override
                public void LoginFail() {

                }
            }).show();
            return;
        }
        if (payType == 0) {
            createWXOrder(false);
        } else {
            createAliOrder(false);
        }
    }

    private void createAliOrder(boolean isPop) {
        String url;
        long id = 0;
        CApplication.getInstance().vipMoney = vipData.getProductPrice();
        if (isPop) {
            CApplication.getInstance().vipMoney = ArithmeticUtils.sub(allVipData.getProductPrice(), allVipData.getDiscount());
            id = allVipData.getId();
            url = "https://api.example/yg-api/pay/placeOrderByAli1";
        } else {
            id = vipData.getId();
            url = "https://api.example/yg-api/pay/placeOrderByAli";
        }
        PayRo payRo = new PayRo();
        payRo.setProductId(id + "");
        payRo.setPackageName(PackageUtils.getPackageName(mContext));
        showDialog("提示", "获取订单中...");
        HttpBuiler.postStringBuilder(url)
                .content(new Gson().toJson(payRo))
                .build()
                .execute(new GenericsCallback<AliModel>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        LogUtils.e("zfb:e:" + e.getMessage());
                        dissmiss();
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onResponse(AliModel aliModel, int i) {
                        LogUtils.e("zfb:onResponse:" + new Gson().toJson(aliModel));
                        dissmiss();
                        ConvertUtil<AliData> convertUtil = new ConvertUtil<>(mContext);
                        AliData aliData = convertUtil.convert(aliModel);
                        if (aliData != null) {
                            String orderInfo = aliData.getBody();
                            if (orderInfo != null) {
                                startAlipay(orderInfo);
                            } else {
                                ToastUtil.showShortToast("支付宝下单失败");
                            }
                        } else {
                            ToastUtil.showShortToast("支付宝下单失败");
                        }
                    }
                });
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            LogUtils.e("zfb:handleMessage:" + msg.obj);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    if (msg.obj.toString().contains("9000")) {
                        SPUtils.setParam("isVip", true);
                        AppLog.onEventV3("growth_zhuce");
                        UploadAdPriceUtil.uploadPrice(mContext, CApplication.getInstance().vipMoney);
                        ToastUtil.showShortToast("支付成功");
                        finish();
                    } else {
                        ToastUtil.showShortToast("支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    private void checkAdType() {
        if ((boolean) SPUtils.getParam("isVip", false)) {
            finish();
            return;
        }
        if (isFromVideo) {
            showLeaveDialog();
        } else {
            //如果是vip页面弹出的，走激励视频或者关闭页面的逻辑
            showLeaveDialogShow();
        }
    }

    private void showReward() {
        if (!(boolean) SPUtils.getParam("isVip", false)) {
            boolean show = CApplication.getInstance().isShowAd("激励视频");
            if (show && isShow) {
                OpenVipDialog openVipDialog = new OpenVipDialog(mContext, new UpdateListener() {
                    @Override
                    public void update() {
                        isReward = false;
                        showDialog("提示", "获取资源中，请稍后...");
                        RewardVideoAdUtil.getInstance().loadAd("激励视频", mContext, new RewardVideoExListener() {
                            @Override
                            public void onRewardFailed(ATAdInfo aTAdInfo) {
                                dissmiss();
                            }


                            @Override
                            public void onRewardedVideoAdLoaded() {
                                dissmiss();
                                RewardVideoAdUtil.getInstance().showAd(VipActivity.this);
                            }


                            @Override
                            public void onReward(ATAdInfo aTAdInfo) {
                                isReward = true;
                            }


                            @Override
                            public void onClose(ATAdInfo aTAdInfo) {
                                if (isReward) {
                                    CApplication.getInstance().isOne = true;
                                    CApplication.getInstance().isVipBack = true;
                                    if (isFromVideo) {
                                        showLeaveDialog();
                                    } else {
                                        finish();
                                    }
                                } else {
                                    finish();
                                }
                            }
                        });
                    }

                    @Override
                    public void dismiss() {
                        if (isReward) {
                            CApplication.getInstance().isVipBack = true;
                        } else {
                            CApplication.getInstance().isVipBack = false;
                        }
                        if (isFromVideo) {
                            showLeaveDialog();
                        } else {
                            finish();
                        }
                    }

                    @Override
                    public void exit() {

                    }
                });
                openVipDialog.show();
            } else {
                if (isFromVideo) {
                    showLeaveDialog();
                } else {
                    finish();
                }
            }
        } else {
            finish();
        }
    }

    private void showLeaveDialog() {
        RententDialog dialog = new RententDialog(VipActivity.this, true, new RententDialog.DisAccountListener() {
            @Override
            public void cancel() {
                DisaccountDialog disaccountDialog = new DisaccountDialog(VipActivity.this, allVipData.getProductPrice(), allVipData.getDiscount());
                disaccountDialog.setListener(new DisaccountDialog.DisAccountListener() {
                    @Override
                    public void buy() {
                        if (SPUtils.getParam("token", "").toString().isEmpty()) {
                            ToastUtil.showShortToast("请登录后购买");
                            new LoginDialog(mContext, new LoginListener() {
                                @Override
                                public void LoginSuccess() {
                                    if (payType == 0) {
                                        createWXOrder(true);
                                    } else {
                                        createAliOrder(true);
                                    }
                                }

                                @Override
                                public void LoginFail() {

                                }
                            }).show();
                            return;
                        }
                        if (payType == 0) {
                            createWXOrder(true);
                        } else {
                            createAliOrder(true);
                        }
                    }

                    @Override
                    public void notBuy() {
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
                disaccountDialog.show();
            }

            @Override
            public void confirm() {

            }
        });
        dialog.show();
    }

    private void showLeaveDialogShow() {
        RententDialog dialog = new RententDialog(VipActivity.this, true, new RententDialog.DisAccountListener() {
            @Override
            public void cancel() {
                DisaccountDialog disaccountDialog = new DisaccountDialog(VipActivity.this, allVipData.getProductPrice(), allVipData.getDiscount());
                disaccountDialog.setListener(new DisaccountDialog.DisAccountListener() {
                    @Override
                    public void buy() {
                        if (SPUtils.getParam("token", "").toString().isEmpty()) {
                            ToastUtil.showShortToast("请登录后购买");
                            new LoginDialog(mContext, new LoginListener() {
                                @Override
                                public void LoginSuccess() {
                                    if (payType == 0) {
                                        createWXOrder(true);
                                    } else {
                                        createAliOrder(true);
                                    }
                                }

                                @Override
                                public void LoginFail() {

                                }
                            }).show();
                            return;
                        }
                        if (payType == 0) {
                            createWXOrder(true);
                        } else {
                            createAliOrder(true);
                        }
                    }

                    @Override
                    public void notBuy() {
                        showReward();
                    }
                });
                disaccountDialog.show();
            }

            @Override
            public void confirm() {

            }
        });
        dialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            checkAdType();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    private void startAlipay(String orderInfo) {
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(VipActivity.this);
            String result = alipay.pay(orderInfo, true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void createWXOrder(boolean isPop) {
        String url;
        long id = 0;
        CApplication.getInstance().vipMoney = vipData.getProductPrice();
        if (isPop) {
            CApplication.getInstance().vipMoney = ArithmeticUtils.sub(allVipData.getProductPrice(), allVipData.getDiscount());
            id = allVipData.getId();
            url = "https://api.example/yg-api/pay/placeOrderByWx1";
        } else {
            id = vipData.getId();
            url = "https://api.example/yg-api/pay/placeOrderByWx";
        }
        PayRo payRo = new PayRo();
        payRo.setProductId(id + "");
        payRo.setPackageName(PackageUtils.getPackageName(mContext));
        showDialog("提示", "获取订单中...");
        HttpBuiler.postStringBuilder(url)
                .content(new Gson().toJson(payRo))
                .build()
                .execute(new GenericsCallback<WXPayModel>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        dissmiss();
                        ToastUtil.showShortToast(e.getMessage());
                    }

                    @Override
                    public void onResponse(WXPayModel wxPayModel, int i) {
                        dissmiss();
                        ConvertUtil<WXPayData> convertUtil = new ConvertUtil<>(mContext);
                        WXPayData wxPayData = convertUtil.convert(wxPayModel);
                        if (wxPayData != null) {
                            IWXAPI api = WXAPIFactory.createWXAPI(VipActivity.this, wxPayData.getAppid());
                            api.registerApp(wxPayData.getAppid());
                            SPUtils.setParam("wx_pay_id", wxPayData.getAppid());
                            PayReq payReq = new PayReq();
                            payReq.appId = wxPayData.getAppid();
                            payReq.partnerId = wxPayData.getPartnerid();
                            payReq.prepayId = wxPayData.getPrepayid();
                            payReq.nonceStr = wxPayData.getNoncestr();
                            payReq.packageValue = wxPayData.getPackage1();
                            payReq.timeStamp = wxPayData.getTimestamp();
                            payReq.sign = wxPayData.getSign();
                            boolean isSuccess = api.sendReq(payReq);
                            if (!isSuccess) {
                                ToastUtil.showShortToast("发起微信支付失败");
                            }
                        }
                    }
                });
    }

    private void getProduct() {
        VipRo vipRo = new VipRo();
        vipRo.setPackageName(PackageUtils.getPackageName(mContext));
        showDialog("提示", "获取会员价格中，请稍后...");
        HttpBuiler.postStringBuilder("https://api.example/yg-api/pay/getProductList").content(new Gson().toJson(vipRo)).build().execute(new GenericsCallback<VipModel>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int i) {
                dissmiss();
            }

            @Override
            public void onResponse(VipModel vipModel, int i) {
                dissmiss();
                ConvertUtil<List<VipData>> convertUtil = new ConvertUtil<>(mContext);
                List<VipData> list = convertUtil.convert(vipModel);
                if (list != null) {
                    boolean isOk = false;
                    for (VipData vipData : list) {
                        if (vipData.getProductName().equals("终身会员")) {
                            isOk = true;
                            vipData.setCheck(true);
                            VipActivity.this.vipData = vipData;
                            allVipData = vipData;
                            CApplication.getInstance().vipMoney = vipData.getProductPrice();
                            break;
                        }
                    }
                    if (!isOk) {
                        if (list.size() > 0) {
                            list.get(0).setCheck(true);
                            VipActivity.this.vipData = list.get(0);
                        }
                    }
                    initAdapter(list);
                }
            }
        });
    }

    private void initAdapter(List<VipData> dataList) {
        VipAdapter vipAdapter = new VipAdapter(dataList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        rvList.setLayoutManager(gridLayoutManager);
        rvList.setAdapter(vipAdapter);
        vipAdapter.setOnItemClickListener((BaseQuickAdapter<?, ?> quickAdapter, View view, int position) -> {
            for (VipData vipData : dataList) {
                vipData.setCheck(false);
            }
            dataList.get(position).setCheck(true);
            vipData = dataList.get(position);
            quickAdapter.notifyDataSetChanged();
        });
    }

    /**
     * 给隐私声明的文字上色 跳转到指定的链接
     *
     * @param tv
     */
    private void initPrivacyTv(TextView tv) {
        tv.setLineSpacing(8f, 1f);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setText("支付即同意");
        SpannableString agreementSpan = generateSpan("《会员服务协议》", "https://privacy.example/prod-api/privacy/index/0087");
        tv.append(agreementSpan);
    }

    private SpannableString generateSpan(String name, String url) {
        SpannableString span = new SpannableString(name);
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                bundle.putString("title", name);
                toClass(WebActivity.class, bundle);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                try {
                    ds.setColor(0XFF9C9C9C);
                    ds.setUnderlineText(false);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }, 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    @Override
    protected String getPlacementId() {
        return "热启动开屏1";
    }

    @Override
    protected String getScenarioId() {
        return "热启动开屏1";
    }

    @Override
    protected boolean isShowAd() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (CApplication.getInstance().isWXPaySuccess) {
            CApplication.getInstance().isWXPaySuccess = false;
            finish();
        }
    }

    private boolean isBottomViewVisible = false;

    private void initScroll() {
        scrollView.getViewTreeObserver().addOnScrollChangedListener(() -> {
            if (!isViewVisible(btn_buy_vip)) {
                if (!isBottomViewVisible) {
                    showBottomView();
                    isBottomViewVisible = true;
                    view.setVisibility(View.VISIBLE);
                }
            } else {
                if (isBottomViewVisible) {
                    hideBottomView();
                    isBottomViewVisible = false;
                    view.setVisibility(View.GONE);
                }
            }
        });
    }

    private boolean isViewVisible(View view) {
        Rect rect = new Rect();
        scrollView.getHitRect(rect);
        return view.getLocalVisibleRect(rect);
    }

    private void showBottomView() {
        view_bottom.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(view_bottom, "translationY", view_bottom.getHeight(), 0);
        animator.setInterpolator(new OvershootInterpolator());
        animator.setDuration(500);
        animator.start();
    }

    private void hideBottomView() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view_bottom, "translationY", 0, view_bottom.getHeight());
        animator.setDuration(300);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view_bottom.setVisibility(View.GONE);
            }
        });
        animator.start();
    }
}
