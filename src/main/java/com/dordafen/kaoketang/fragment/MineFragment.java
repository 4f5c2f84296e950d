/*
 * Builds the "mine" tab: the user's login and VIP state, answer and exam statistics from the local
 * database, a native ad, and links to account, VIP, agreement and feedback screens. Login state
 * lives in SPUtils preferences, and the same block that reads nickname, avatar and user number
 * from them is repeated in onResume and in each LoginDialog success callback; each of these
 * callers except the ll_to_login and ll_huanbang callbacks sets the VIP-type view's visibility in
 * that block, while the ll_to_login and ll_huanbang callbacks also call JyUtil.getMemberInfo.
 * Logout and account deletion call the server, then reset the same views and post an EventData on
 * EventBus. getVipInfo fetches VIP status from the server, stores it as the "isVip" preference and
 * ends with initNative, so ad visibility is refreshed after each VIP check.
 */
package com.dordafen.kaoketang.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.blankj.utilcode.util.LogUtils;
import com.calbevik.common.CApplication;
import com.calbevik.common.activity.VipActivity;
import com.calbevik.common.activity.WebActivity;
import com.calbevik.common.ad.NativeListener;
import com.calbevik.common.ad.util.NativeAdUtil;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.base.BaseFragment;
import com.calbevik.common.dialog.LoginDialog;
import com.calbevik.common.dialog.PublicTextDialog;
import com.calbevik.common.model.EventData;
import com.calbevik.common.model.PublicData;
import com.calbevik.common.model.vip.UserVipData;
import com.calbevik.common.model.vip.UserVipModel;
import com.calbevik.common.myinterface.LoginListener;
import com.calbevik.common.myinterface.PublicTextDialogInterface;
import com.calbevik.common.net.ConvertUtil;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.util.ImageLoaderManager;
import com.calbevik.common.util.JyUtil;
import com.calbevik.common.util.SPUtils;
import com.calbevik.common.util.ToastUtil;
import com.dordafen.kaoketang.JXJLApplication;
import com.dordafen.kaoketang.R;
import com.dordafen.kaoketang.activity.AboutActivity;
import com.dordafen.kaoketang.activity.FeedbackActivity;
import com.dordafen.kaoketang.activity.FreeVipActivity;
import com.dordafen.kaoketang.activity.PhoneNumActivity;
import com.dordafen.kaoketang.jy.AdJyUtils;
import com.dordafen.kaoketang.model.ExamRecordsData;
import com.dordafen.kaoketang.model.QuestionData;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

/**
 * Registers with EventBus in onCreate and unregisters in onDestroy, so events are received for the
 * fragment's whole life, not only while its view exists.
 */
public class MineFragment extends BaseFragment {
    private TextView tvBuyVip;
    private ImageView imgVip;
    private ImageView imgPhoto;
    private TextView tvNickname;
    private TextView tvUserId;
    private LinearLayout cvLoginout;
    private LinearLayout cvDeleteUser;
    private CircleImageView ivCar;

    private TextView tvVip;
    private TextView tvTeamTitle;
    private TextView tvTeamContent;
    private TextView tvVipType;
    private TextView tvVsersionName;
    private TextView tvBeian;
    private LinearLayout ll_huanbang;
    private TextView tv_1, tv_2, tv_3, tv_4;

    /**
     * The ad container; it is hidden for VIP users or when ads are switched off, and shown or
     * filled otherwise.
     */
    private ATNativeAdView atNativeAdView;
    /**
     * Set once an ad has loaded, so later initNative calls only make the view visible again
     * instead of loading a new ad.
     */
    private boolean atNativeShowed = false;

    private LinearLayout ll_pingjia;

    /**
     * Binds every view field through fvbi; all other methods assume these fields are set, so this
     * must run before initData, initClick and onResume.
     */
    @Override
    protected void initView() {
        tvBuyVip = fvbi(R.id.tv_vip);
        imgVip = fvbi(R.id.img_vip);
        imgPhoto = fvbi(R.id.img_user_photo);
        tvNickname = fvbi(R.id.tv_user_nickname);
        tvUserId = fvbi(R.id.tv_user_id);
        cvLoginout = fvbi(R.id.ll_user_loginout);
        cvDeleteUser = fvbi(R.id.ll_user_delete_user);
        tvVip = fvbi(R.id.tv_vip_date);
        tvVipType = fvbi(R.id.tv_vip_type);
        tvBeian = fvbi(R.id.tv_beian);
        ll_huanbang = fvbi(R.id.ll_huanbang);
        tv_1 = fvbi(R.id.tv_1);
        tv_2 = fvbi(R.id.tv_2);
        tv_3 = fvbi(R.id.tv_3);
        tv_4 = fvbi(R.id.tv_4);
        atNativeAdView = fvbi(R.id.native_ad_view);
        ll_pingjia = fvbi(R.id.ll_pingjia);
    }

    /**
     * Runs the local statistics, the ad setup and two visibility switches: the rating row follows
     * the app's sendVipSwitch flag, and the rebind row is shown only for one distribution channel
     * value.
     */
    @Override
    protected void initData() {
        initTextSize();
        initNative();
        if (CApplication.getInstance().sendVipSwitch) {
            ll_pingjia.setVisibility(View.VISIBLE);
        } else {
            ll_pingjia.setVisibility(View.GONE);
        }
        // equals is called on channel itself, so channel must not be null here.
        if (CApplication.getInstance().channel.equals("huawei")) {
            ll_huanbang.setVisibility(View.VISIBLE);
        } else {
            ll_huanbang.setVisibility(View.GONE);
        }
        LogUtils.e("isVip:" + JyUtil.INSTANCE.isVip());
    }

    /**
     * Chooses among three outcomes: hide the ad when ads are off for the "原生" placement or the
     * user is VIP, reuse the ad already shown, or load and show a new one.
     */
    private void initNative() {
        String adName = "原生";
        if (CApplication.getInstance().isShowAd(adName)) {
            if (CApplication.getInstance().getIsVip()) {
                atNativeAdView.setVisibility(View.GONE);
            } else {
                if (!atNativeShowed) {
                    // Width and height are taken from the view as currently laid out and passed to
                    // the loader as the ad size.
                    int native_width = atNativeAdView.getWidth();
                    int native_height = atNativeAdView.getHeight();
                    NativeAdUtil nativeAdUtil = new NativeAdUtil();
                    // Loading is asynchronous; the ad is shown only from onNativeAdLoaded, and a
                    // failed load leaves the flag false so the next initNative call tries again.
                    nativeAdUtil.loadNativeAd(mContext, adName, native_width, native_height, atNativeAdView, new ATNativeNetworkListener() {
                        @Override
                        public void onNativeAdLoaded() {
                            nativeAdUtil.showNativeAd(adName, new NativeListener() {
                                @Override
                                public void onCloseAd(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {

                                }
                            });
                            // Marked only after showNativeAd is called, so a load that never
                            // succeeds keeps later calls loading.
                            atNativeShowed = true;
                        }

                        @Override
                        public void onNativeAdLoadFail(AdError adError) {

                        }
                    });
                } else {
                    // An ad loaded earlier is still in the view, so making the view visible again
                    // brings it back, for example after a logout hid it for a VIP user.
                    atNativeAdView.setVisibility(View.VISIBLE);
                }

            }
        } else {
            atNativeAdView.setVisibility(View.GONE);
        }
    }

    /**
     * Wires all click handlers; three of them open a LoginDialog and, on success, repeat the same
     * preference-to-view refresh as onResume.
     */
    @Override
    protected void initClick() {
        // The rating row leads to toFree, which asks for a login first when no user is stored.
        fvbi(R.id.ll_pingjia).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toFree();
            }
        });
        fvbi(R.id.ll_vipp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toClass(VipActivity.class);
            }
        });

        // The login dialog is offered only while the nickname view shows the "未登录" placeholder, so
        // tapping it when logged in does nothing.
        fvbi(R.id.ll_to_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tvNickname.getText().toString().equals("未登录")) {
                    new LoginDialog(mContext, new LoginListener() {
                        @Override
                        public void LoginSuccess() {
                            // The token is the login marker: a non-empty value means the login
                            // stored a session, and only then are the profile fields read.
                            if (!SPUtils.getParam("token", "").toString().isEmpty()) {
                                if (!SPUtils.getParam("nickname", "").toString().isEmpty()) {
                                    tvNickname.setText(SPUtils.getParam("nickname", "").toString());
                                } else {
                                    tvNickname.setText("未登录");
                                }

                                // A stored "headimgurl" of "1" selects the bundled logo image; any
                                // other non-empty value is loaded as an image address; empty
                                // leaves the current avatar.
                                if (!SPUtils.getParam("headimgurl", "").toString().isEmpty()) {
                                    if (SPUtils.getParam("headimgurl", "").toString().equals("1")) {
                                        ImageLoaderManager.loadCircleImage(mContext, com.calbevik.common.R.mipmap.icon_logo_bg, imgPhoto);
                                    } else {
                                        ImageLoaderManager.loadCircleImage(mContext, SPUtils.getParam("headimgurl", "").toString(), imgPhoto);
                                    }
                                }
                                // The ID line is filled only when a user number was stored;
                                // otherwise it keeps its previous text.
                                if (!SPUtils.getParam("userNumber", "").toString().isEmpty()) {
                                    tvUserId.setText("ID:" + SPUtils.getParam("userNumber", "").toString());
                                }
                                cvDeleteUser.setVisibility(View.VISIBLE);
                                cvLoginout.setVisibility(View.VISIBLE);

                                //获取用户vip信息
                                getVipInfo();
                                // Both callbacks return null and do nothing, so only the call's
                                // own effects in JyUtil matter here.
                                JyUtil.INSTANCE.getMemberInfo(requireContext(), new Function0<Unit>() {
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
                            } else {
                                // A success callback with no token is treated like being logged
                                // out: placeholder texts and hidden account rows.
                                tvNickname.setText("未登录");
                                tvVip.setText("开通VIP，畅享高级功能");
                                tvVipType.setVisibility(View.GONE);
                                cvDeleteUser.setVisibility(View.GONE);
                                cvLoginout.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void LoginFail() {
                        }
                    }).show();
                }
            }
        });

        // The agreement, privacy, feedback and about rows each set the same two flags,
        // JXJLApplication.isBack and AdJyUtils.setBackFromSec, around opening their screen.
        fvbi(R.id.ll_user_agreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JXJLApplication.getInstance().isBack = true;
                // WebActivity receives a page title and the page address through the "title" and
                // "url" bundle keys.
                Bundle bundle = new Bundle();
                bundle.putString("title", "用户协议");
                bundle.putString("url", "https://docs-02.example/prod-api/privacy/index/0086");
                toClass(WebActivity.class, bundle);
                AdJyUtils.INSTANCE.setBackFromSec(true);
            }
        });

        fvbi(R.id.ll_user_privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JXJLApplication.getInstance().isBack = true;
                Bundle bundle = new Bundle();
                bundle.putString("title", "隐私政策");
                bundle.putString("url", "https://docs-01.example/prod-api/privacy/index/0085");
                toClass(WebActivity.class, bundle);
                AdJyUtils.INSTANCE.setBackFromSec(true);
            }
        });
        fvbi(R.id.ll_user_feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JXJLApplication.getInstance().isBack = true;
                toClass(FeedbackActivity.class);
                AdJyUtils.INSTANCE.setBackFromSec(true);
            }
        });

        fvbi(R.id.ll_about).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JXJLApplication.getInstance().isBack = true;
                startActivity(new Intent(requireActivity(), AboutActivity.class));
                AdJyUtils.INSTANCE.setBackFromSec(true);
            }
        });

        // A logged-in user goes straight to PhoneNumActivity; otherwise a login dialog comes
        // first.
        fvbi(R.id.ll_huanbang).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Login is judged only by a non-empty stored token, without asking the server.
                if (!SPUtils.getParam("token", "").toString().isEmpty()) {
                    toClass(PhoneNumActivity.class);
                } else {
                    new LoginDialog(mContext, new LoginListener() {
                        @Override
                        public void LoginSuccess() {
                            if (!SPUtils.getParam("token", "").toString().isEmpty()) {
                                if (!SPUtils.getParam("nickname", "").toString().isEmpty()) {
                                    tvNickname.setText(SPUtils.getParam("nickname", "").toString());
                                } else {
                                    tvNickname.setText("未登录");
                                }

                                if (!SPUtils.getParam("headimgurl", "").toString().isEmpty()) {
                                    if (SPUtils.getParam("headimgurl", "").toString().equals("1")) {
                                        ImageLoaderManager.loadCircleImage(mContext, com.calbevik.common.R.mipmap.icon_logo_bg, imgPhoto);
                                    } else {
                                        ImageLoaderManager.loadCircleImage(mContext, SPUtils.getParam("headimgurl", "").toString(), imgPhoto);
                                    }
                                }
                                if (!SPUtils.getParam("userNumber", "").toString().isEmpty()) {
                                    tvUserId.setText("ID:" + SPUtils.getParam("userNumber", "").toString());
                                }
                                cvDeleteUser.setVisibility(View.VISIBLE);
                                cvLoginout.setVisibility(View.VISIBLE);

                                //获取用户vip信息
                                getVipInfo();
                                JyUtil.INSTANCE.getMemberInfo(requireContext(), new Function0<Unit>() {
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
                            } else {
                                tvNickname.setText("未登录");
                                // This branch uses a different placeholder text for tvVip than the
                                // other logged-out resets in this class.
                                tvVip.setText("驾考高效学习，拿本轻轻松松");
                                tvVipType.setVisibility(View.GONE);
                                cvDeleteUser.setVisibility(View.GONE);
                                cvLoginout.setVisibility(View.GONE);
                            }
                            // Runs after the refresh whichever branch was taken, so
                            // PhoneNumActivity opens even if the stored token is still empty.
                            toClass(PhoneNumActivity.class);
                        }

                        @Override
                        public void LoginFail() {
                        }
                    }).show();
                }
            }
        });
        // Both account rows ask for confirmation first; only enterClick starts the server call,
        // and cancel does nothing.
        cvLoginout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new PublicTextDialog(mContext, "提示", "是否确认退出当前用户", new PublicTextDialogInterface() {
                    @Override
                    public void enterClick() {
                        loginOut();
                    }

                    @Override
                    public void cancleClick() {

                    }
                }).show();
            }
        });
        cvDeleteUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new PublicTextDialog(mContext, "提示", "是否确认注销账户，注销后不可恢复", new PublicTextDialogInterface() {
                    @Override
                    public void enterClick() {
                        deleteUser();
                    }

                    @Override
                    public void cancleClick() {

                    }
                }).show();
            }
        });


        fvbi(R.id.ll_to_buy_vip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toClass(VipActivity.class);
            }
        });
        // The VIP-type view reacts only when the stored login channel is "YK"; for any other
        // channel the tap is ignored.
        tvVipType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the other login callbacks, this one does not call JyUtil.getMemberInfo
                // after a successful login.
                if (SPUtils.getParam("loginChannel", "").toString().equals("YK")) {
                    new LoginDialog(mContext, new LoginListener() {
                        @Override
                        public void LoginSuccess() {
                            if (!SPUtils.getParam("token", "").toString().isEmpty()) {
                                if (!SPUtils.getParam("nickname", "").toString().isEmpty()) {
                                    tvNickname.setText(SPUtils.getParam("nickname", "").toString());
                                } else {
                                    tvNickname.setText("未登录");
                                }

                                if (!SPUtils.getParam("headimgurl", "").toString().isEmpty()) {
                                    if (SPUtils.getParam("headimgurl", "").toString().equals("1")) {
                                        ImageLoaderManager.loadCircleImage(mContext, com.calbevik.common.R.mipmap.icon_logo_bg, imgPhoto);
                                    } else {
                                        ImageLoaderManager.loadCircleImage(mContext, SPUtils.getParam("headimgurl", "").toString(), imgPhoto);
                                    }
                                }
                                if (!SPUtils.getParam("userNumber", "").toString().isEmpty()) {
                                    tvUserId.setText("ID:" + SPUtils.getParam("userNumber", "").toString());
                                }
                                cvDeleteUser.setVisibility(View.VISIBLE);
                                cvLoginout.setVisibility(View.VISIBLE);

                                //获取用户vip信息
                                getVipInfo();
                            } else {
                                tvNickname.setText("未登录");
                                tvVip.setText("开通VIP，畅享高级功能");
                                tvVipType.setVisibility(View.GONE);
                                cvDeleteUser.setVisibility(View.GONE);
                                cvLoginout.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void LoginFail() {
                        }
                    }).show();
                }
            }
        });

    }

    /**
     * Shows a progress dialog, posts an empty body to the logout endpoint, and resets local state
     * only when the response code is 200; any other code leaves the user logged in locally.
     */
    private void loginOut() {
        showDialog("提示", "退出登录中，请稍后....");
        HttpBuiler.postStringBuilder("https://api.example/yg-api/wechatApp/userLogout")
                .content("")
                .build()
                .execute(new GenericsCallback<PublicData>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The progress dialog is closed on both error and response, so it never
                        // stays on screen after the call ends.
                        dissmiss();
                        ToastUtil.showShortToast("退出失败");
                    }

                    @Override
                    public void onResponse(PublicData response, int id) {
                        dissmiss();
                        // The converted value is not used here; only response.getCode() decides
                        // what follows.
                        new ConvertUtil<Object>(mContext).convert(response);
                        if (response.getCode() == 200) {
                            // Checked before the stored "isVip" flag is reset below; getActivity
                            // is null-checked because the fragment may be detached when the
                            // response arrives.
                            if (CApplication.getInstance().getIsVip() && getActivity() != null) {
                                ((BaseActivity) getActivity()).showFloat();
                            }
                            // Only token, isVip and loginChannel are reset; nickname, avatar and
                            // user number stay in preferences, but onResume ignores them while the
                            // token is empty.
                            SPUtils.setParam("token", "");
                            SPUtils.setParam("isVip", false);
                            SPUtils.setParam("loginChannel", "");
                            imgPhoto.setImageResource(R.mipmap.icon_user_photo_bg);
                            tvNickname.setText("未登录");
                            tvUserId.setText("");
                            tvVip.setText("开通VIP，畅享高级功能");
                            tvVipType.setVisibility(View.GONE);
                            ToastUtil.showShortToast("退出成功");
                            cvDeleteUser.setVisibility(View.GONE);
                            cvLoginout.setVisibility(View.GONE);

                            imgVip.setImageResource(R.mipmap.icon_un_vip_bg);
                            tvBuyVip.setText("立即购买");

                            JyUtil.INSTANCE.clearTeamInfo();

                            // Tells other subscribers that the account state changed; this class's
                            // own onMessageEvent does nothing with it.
                            EventBus.getDefault().post(new EventData(true));
                            // Called after isVip is reset, so a former VIP now gets the ad hidden
                            // or shown according to the ad switch.
                            initNative();
                        }
                    }
                });
    }

    /**
     * Requires both a non-empty token and a non-zero userId; either missing shows a toast and a
     * login dialog whose success opens the free-VIP screen without checking again.
     */
    private void toFree() {
        // The cast assumes the "token" preference is stored as a String.
        String token = (String) SPUtils.getParam("token", "");
        if (token.isEmpty()) {
            ToastUtil.showShortToast("请先登录");
            new LoginDialog(requireContext(), new LoginListener() {
                @Override
                public void LoginSuccess() {
                    jump();
                }

                @Override
                public void LoginFail() {
                }
            }).show();
            return;
        }
        // The default 0L and the cast assume "userId" is stored as a long; 0 is treated as no
        // user.
        long userId = (long) SPUtils.getParam("userId", 0L);
        if (userId == 0) {
            ToastUtil.showShortToast("请先登录");
            new LoginDialog(requireContext(), new LoginListener() {
                @Override
                public void LoginSuccess() {
                    jump();
                }

                @Override
                public void LoginFail() {
                }
            }).show();
            return;
        }
        // Reached only when both checks pass.
        jump();
    }

    /**
     * Starts the activity through the host activity, so the fragment must be attached when this
     * runs.
     */
    private void jump() {
        requireActivity().startActivity(new Intent(requireActivity(), FreeVipActivity.class));
    }

    /**
     * Same flow as loginOut against the delete endpoint, but a 200 response wipes every stored
     * preference with SPUtils.clearAll instead of three keys.
     */
    private void deleteUser() {
        showDialog("提示", "注销用户中，请稍后....");
        HttpBuiler.postStringBuilder("https://api.example/yg-api/wechatApp/deleteUser")
                .content("")
                .build()
                .execute(new GenericsCallback<PublicData>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dissmiss();
                        ToastUtil.showShortToast("注销失败");
                    }

                    @Override
                    public void onResponse(PublicData response, int id) {
                        dissmiss();
                        new ConvertUtil<Object>(mContext).convert(response);
                        if (response.getCode() == 200) {
                            // Clears all preferences, including the token, isVip, loginChannel and
                            // profile fields, before the views are reset.
                            SPUtils.clearAll();
                            imgPhoto.setImageResource(R.mipmap.icon_user_photo_bg);
                            tvNickname.setText("未登录");

                            ToastUtil.showShortToast("注销成功");
                            cvDeleteUser.setVisibility(View.GONE);
                            cvLoginout.setVisibility(View.GONE);
                            tvVip.setText("开通VIP，畅享高级功能");
                            tvVipType.setVisibility(View.GONE);
                            tvUserId.setText("");

                            imgVip.setImageResource(R.mipmap.icon_un_vip_bg);
                            tvBuyVip.setText("立即购买");

                            JyUtil.INSTANCE.clearTeamInfo();

                            // Checked after clearAll; the result depends on how CApplication
                            // derives VIP state, which this class does not show.
                            if (CApplication.getInstance().getIsVip()) {
                                ((BaseActivity) getActivity()).showFloat();
                            }

                            // Refreshes the ad for the now logged-out user before the change is
                            // announced on EventBus.
                            initNative();
                            EventBus.getDefault().post(new EventData(true));
                        }
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Rebuilds the statistics and the account area each time the tab becomes visible, so changes
     * made on other screens show up on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the question and exam tables so the counts reflect answers given since the last
        // visit.
        initTextSize();
        // A non-empty token means logged in: profile fields come from preferences and the VIP
        // status is fetched again from the server.
        if (!SPUtils.getParam("token", "").toString().isEmpty()) {
            if (!SPUtils.getParam("nickname", "").toString().isEmpty()) {
                tvNickname.setText(SPUtils.getParam("nickname", "").toString());
            } else {
                tvNickname.setText("未登录");
            }

            if (!SPUtils.getParam("headimgurl", "").toString().isEmpty()) {
                if (SPUtils.getParam("headimgurl", "").toString().equals("1")) {
                    ImageLoaderManager.loadCircleImage(mContext, com.calbevik.common.R.mipmap.icon_logo_bg, imgPhoto);
                } else {
                    ImageLoaderManager.loadCircleImage(mContext, SPUtils.getParam("headimgurl", "").toString(), imgPhoto);
                }
            }
            if (!SPUtils.getParam("userNumber", "").toString().isEmpty()) {
                tvUserId.setText("ID:" + SPUtils.getParam("userNumber", "").toString());
            }
            cvDeleteUser.setVisibility(View.VISIBLE);
            cvLoginout.setVisibility(View.VISIBLE);
            // Only shows the VIP-type view for the "YK" channel; for other channels its visibility
            // is left unchanged here.
            if (SPUtils.getParam("loginChannel", "").toString().equals("YK")) {
                tvVipType.setVisibility(View.VISIBLE);
            }
            //获取用户vip信息
            getVipInfo();
        } else {
            // Logged-out state; the VIP-type view is made INVISIBLE here, which keeps its space in
            // the layout, while the other logged-out resets use GONE.
            tvNickname.setText("未登录");
            tvVip.setText("开通VIP，畅享高级功能");
            tvVipType.setVisibility(View.INVISIBLE);
            cvDeleteUser.setVisibility(View.GONE);
            cvLoginout.setVisibility(View.GONE);
        }
    }

    /**
     * Posts an empty body to the VIP status endpoint and maps the result onto the views and the
     * "isVip" preference: status 1 means VIP, any other status or a null converted result means
     * not VIP.
     */
    private void getVipInfo() {
        HttpBuiler.postStringBuilder("https://api.example/yg-api/pay/getUserVipStatus").content("")
                .build()
                .execute(new GenericsCallback<UserVipModel>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // No message is shown on failure; the views and the stored flag keep their
                        // previous values.
                        dissmiss();
                    }

                    @Override
                    public void onResponse(UserVipModel response, int id) {
                        dissmiss();
                        // ConvertUtil turns the response into its data object; a null result is
                        // handled below as not VIP.
                        UserVipData userVipData = new ConvertUtil<UserVipData>(mContext).convert(response);
                        if (userVipData != null) {
                            LogUtils.json(userVipData);
                            // Example: with status 1, the first ten characters of endTime are
                            // shown followed by "到期", and the buy button reads "立即续费".
                            if (userVipData.getStatus() == 1) {
                                //已经是vip
                                tvVip.setText(userVipData.getEndTime().substring(0, 10) + "到期");
                                // Stored so other code reading "isVip" from preferences sees the
                                // server's answer.
                                SPUtils.setParam("isVip", true);

                                tvBuyVip.setText("立即续费");

                                tvVip.setVisibility(View.VISIBLE);
                                if (SPUtils.getParam("loginChannel", "").toString().equals("YK")) {
                                    tvVipType.setVisibility(View.VISIBLE);
                                } else {
                                    tvVipType.setVisibility(View.GONE);
                                }
                                // The floating view is detached only when the fragment is still
                                // attached to an activity.
                                if (getActivity() != null) {
                                    ((BaseActivity) getActivity()).detachFloat();
                                }

                            } else {
                                // Any status other than 1 counts as not VIP and resets the VIP
                                // icon and the buy button.
                                SPUtils.setParam("isVip", false);
                                tvVip.setText("开通VIP，畅享高级功能");

                                imgVip.setImageResource(R.mipmap.icon_un_vip_bg);
                                tvBuyVip.setText("立即购买");

                                if (SPUtils.getParam("loginChannel", "").toString().equals("YK")) {
                                    tvVipType.setVisibility(View.VISIBLE);
                                } else {
                                    tvVipType.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            // A null converted result is treated the same as a non-VIP status, but
                            // also hides the VIP-type view regardless of login channel.
                            SPUtils.setParam("isVip", false);
                            tvVip.setText("开通VIP，畅享高级功能");
                            tvVipType.setVisibility(View.GONE);

                            imgVip.setImageResource(R.mipmap.icon_un_vip_bg);
                            tvBuyVip.setText("立即购买");
                        }
                        // Runs on every successful response, so the ad is hidden or shown to match
                        // the VIP state just fetched.
                        initNative();
                    }
                });
    }


    /**
     * The layout supplied here must contain every id that initView and initClick look up.
     */
    @Override
    protected int setLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * Delivered on the main thread; the body is empty, so posted EventData has no effect on this
     * fragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventData event) {
    }

    /**
     * Computes four numbers from the local database: answered questions, correct rate, average
     * exam score and exam count, all across subjects 1 and 4.
     */
    private void initTextSize() {
        // All questions of subjects 1 and 4 are loaded; each one counts toward the total, answered
        // or not.
        List<QuestionData> questionDataListSubjectOne = LitePal.where("subject = 1").find(QuestionData.class);
        List<QuestionData> questionDataListSubjectFour = LitePal.where("subject = 4").find(QuestionData.class);
        // all counts every question, while currectNum and errorNum count only results equal to
        // "正确" or "错误"; null or other results are in the total only.
        int all = 0, currectNum = 0, errorNum = 0;
        if (questionDataListSubjectOne.size() != 0) {
            all = all + questionDataListSubjectOne.size();
            for (QuestionData questionData : questionDataListSubjectOne) {
                // The null check keeps unanswered questions out of both counts without failing on
                // equals.
                if (questionData.getResult() != null) {
                    if (questionData.getResult().equals("正确")) {
                        currectNum++;
                    } else if (questionData.getResult().equals("错误")) {
                        errorNum++;
                    }
                }
            }
        }

        if (questionDataListSubjectFour.size() != 0) {
            all = all + questionDataListSubjectFour.size();
            for (QuestionData questionData : questionDataListSubjectFour) {
                if (questionData.getResult() != null) {
                    if (questionData.getResult().equals("正确")) {
                        currectNum++;
                    } else if (questionData.getResult().equals("错误")) {
                        errorNum++;
                    }
                }
            }
        }

        // Example: 10 questions with 3 "正确" and 2 "错误" shows 5 here and 3/10*100, scaled to
        // 30.000, as "30.000%" below.
        tv_1.setText((currectNum + errorNum) + "");
        // An empty table would divide by zero, so the rate is shown as "0%" instead.
        if (all == 0) {
            tv_2.setText("0%");
        } else {
            // The float quotient becomes a BigDecimal rounded half-up to three decimals; for 1 of
            // 3 the float is about 33.33333, shown as "33.333%".
            BigDecimal b = new BigDecimal((float) currectNum / (float) all * 100).setScale(3, RoundingMode.HALF_UP);
            tv_2.setText(b + "%");
        }

        // Exam records of types 1 and 4 are combined into one count and one score total.
        List<ExamRecordsData> examRecordsDataListOne = LitePal.where("type = 1").find(ExamRecordsData.class);
        List<ExamRecordsData> examRecordsDataListFour = LitePal.where("type = 4").find(ExamRecordsData.class);
        // avg stays 0 when there are no records.
        int exam_all = 0, exam_score = 0, avg = 0;
        if (examRecordsDataListOne.size() > 0) {
            exam_all = exam_all + examRecordsDataListOne.size();
            for (int i = 0; i < examRecordsDataListOne.size(); i++) {
                // Each score is stored as text and parsed here; a value that is not an integer
                // makes parseInt throw NumberFormatException.
                exam_score = exam_score + Integer.parseInt(examRecordsDataListOne.get(i).getScore());
            }
        }
        if (examRecordsDataListFour.size() > 0) {
            exam_all = exam_all + examRecordsDataListFour.size();
            for (int i = 0; i < examRecordsDataListFour.size(); i++) {
                exam_score = exam_score + Integer.parseInt(examRecordsDataListFour.get(i).getScore());
            }
        }
        // With no exam records the average would divide by zero, so "0" is shown.
        if (exam_all == 0) {
            tv_3.setText("0");
        } else {
            // Integer division drops the fraction: scores 90 and 85 give 175/2 = 87.
            avg = exam_score / exam_all;
            tv_3.setText(avg + "");
        }

        // The exam count is the number of records of both types together.
        tv_4.setText(exam_all + "");
    }

    /**
     * Unregistering here matches the registration in onCreate, so the bus holds no reference to
     * the fragment after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
