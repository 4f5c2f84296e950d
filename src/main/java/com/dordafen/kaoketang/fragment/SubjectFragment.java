/*
 * Shows a subject's practice progress and exam scores, and sends taps on its tiles to other
 * screens. The subject code comes from the constructor's arguments, and onCreate reads it back.
 * initTextSize queries LitePal for that subject's questions and exam records and fills the
 * progress ring and counters, once in initData and again on every onResume. Taps either start a
 * screen directly or go through vipJump, and numeric codes are turned into screens by
 * toOtherActivityNew, or by toOtherActivity for a code stored in jumpType. An EventBus event
 * replays the stored code, so the registration in onCreate and the unregistration in onDestroy
 * bracket that path.
 */
package com.dordafen.kaoketang.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.calbevik.common.CApplication;
import com.calbevik.common.activity.VipActivity;
import com.calbevik.common.ad.myinterface.RewardVideoExListener;
import com.calbevik.common.ad.util.RewardVideoAdUtil;
import com.calbevik.common.base.BaseFragment;
import com.calbevik.common.util.SPUtils;
import com.calbevik.common.util.ToastUtil;
import com.dordafen.kaoketang.JXJLApplication;
import com.dordafen.kaoketang.R;
import com.dordafen.kaoketang.activity.AnswerActivity;
import com.dordafen.kaoketang.activity.ChallengeActivity;
import com.dordafen.kaoketang.activity.GestureActivity;
import com.dordafen.kaoketang.activity.HelpActivity;
import com.dordafen.kaoketang.activity.LZLCActivity;
import com.dordafen.kaoketang.activity.PicActivity;
import com.dordafen.kaoketang.activity.RealExamActivity;
import com.dordafen.kaoketang.activity.RecordActivity;
import com.dordafen.kaoketang.activity.StartExamActivity;
import com.dordafen.kaoketang.activity.StudyActivity;
import com.dordafen.kaoketang.jy.AdJyUtils;
import com.dordafen.kaoketang.model.EventType;
import com.dordafen.kaoketang.model.ExamRecordsData;
import com.dordafen.kaoketang.model.QuestionData;
import com.dordafen.kaoketang.view.CircleProgress;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

public class SubjectFragment extends BaseFragment {

    /**
     * Subject code: filters QuestionData by subject and ExamRecordsData by type, and goes to the
     * practice, exam and real-exam screens.
     */
    private int type;
    /**
     * Set to the question count only when the query returns rows; an empty subject leaves the last
     * value in place.
     */
    private int questionSize = 0;
    /**
     * True while ll_shunxu is the card on screen and ll_moni is hidden.
     */
    private boolean isFrontViewVisible = true;
    /**
     * Reset before each ad load and set by onReward; onClose reads it to choose between the target
     * screen and VipActivity.
     */
    private boolean isReward = false;
    /**
     * Code stored by showIntersititialAd and read later by toOtherActivity, including when an
     * EventBus event arrives.
     */
    private int jumpType = 0;

    private CircleProgress circle_progress_bar1;
    private LinearLayout ll_shunxu;
    private LinearLayout ll_moni;
    private TextView tv_300;
    private TextView tv_301;
    private TextView tv_302;
    private TextView tv_303;
    private TextView tv_304;
    private TextView tv_305;
    private TextView tv_306;

    /**
     * Public no-argument constructor, which Android needs to recreate the fragment; type then
     * comes from the arguments in onCreate.
     */
    public SubjectFragment() {

    }

    /**
     * Writes type into the arguments Bundle as well as the field, so a recreated instance built
     * with the no-argument constructor still gets the subject.
     */
    public SubjectFragment(int type) {
        this.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_subject;
    }

    @Override
    protected void initView() {
        // Binds each view once; initTextSize and flipCard assume these fields are already set.
        ll_shunxu = fvbi(R.id.ll_shunxu);
        ll_moni = fvbi(R.id.ll_moni);
        tv_300 = fvbi(R.id.tv_300);
        tv_301 = fvbi(R.id.tv_301);
        tv_302 = fvbi(R.id.tv_302);
        tv_303 = fvbi(R.id.tv_303);
        tv_304 = fvbi(R.id.tv_304);
        tv_305 = fvbi(R.id.tv_305);
        tv_306 = fvbi(R.id.tv_306);
        circle_progress_bar1 = fvbi(R.id.circle_progress_bar1);
    }

    @Override
    protected void initData() {
        initTextSize();
    }

    /**
     * Flips between the two cards in two stages. The visible card turns 0 to 90 degrees with an
     * accelerating curve. When that ends, it is hidden, the other card is shown and turns -90 to 0
     * degrees with a decelerating curve, so a full flip takes about 600 ms.
     */
    private void flipCard() {
        final View visibleView = isFrontViewVisible ? ll_shunxu : ll_moni;
        final View hiddenView = isFrontViewVisible ? ll_moni : ll_shunxu;

        ObjectAnimator flipOut = ObjectAnimator.ofFloat(visibleView, "rotationY", 0, 90);
        flipOut.setDuration(300);
        flipOut.setInterpolator(new AccelerateInterpolator());

        ObjectAnimator flipIn = ObjectAnimator.ofFloat(hiddenView, "rotationY", -90, 0);
        flipIn.setDuration(300);
        flipIn.setInterpolator(new DecelerateInterpolator());

        flipOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                visibleView.setVisibility(View.GONE);
                hiddenView.setVisibility(View.VISIBLE);
                flipIn.start();
            }
        });

        flipOut.start();
        // The flag is toggled as soon as the first half starts, not when the animation ends.
        isFrontViewVisible = !isFrontViewVisible;
    }

    /**
     * Counts a question as done when its result is exactly "正确" (counted correct) or "错误" (counted
     * wrong). A null or any other result counts as not done. Example: 10 rows with 4 correct, 2
     * wrong and 4 others give a ring of 6 of 10 and the texts "6/", "10", "4", "6" and "2". With
     * no rows, every counter is 0 and the ring's maximum is 0.
     */
    private void initTextSize() {
        List<QuestionData> findAll = LitePal.where("subject = ?", type + "").find(QuestionData.class);
        int correct = 0;
        int wrong = 0;
        if (findAll.size() != 0) {
            questionSize = findAll.size();
            for (QuestionData questionData : findAll) {
                if (questionData.getResult() != null) {
                    if (questionData.getResult().equals("正确")) {
                        correct++;
                    } else if (questionData.getResult().equals("错误")) {
                        wrong++;
                    }
                }
            }
        }

        circle_progress_bar1.
                setGradientColors(new int[]{Color.parseColor("#B8BBF8"), Color.parseColor("#5A61FE")});
        circle_progress_bar1.setValue(correct + wrong);
        // The maximum is the full row count, so the ring shows the done share of the subject's
        // questions.
        circle_progress_bar1.setMaxValue(findAll.size());

        tv_300.setText(correct + wrong + "/");
        tv_301.setText(findAll.size() + "");
        // Not-done count is total minus correct minus wrong, so null and unmatched results land
        // here.
        tv_302.setText((findAll.size() - correct - wrong) + "");
        tv_303.setText((correct + wrong) + "");
        tv_304.setText(wrong + "");

        // Exam records are matched by their type column against the same subject code.
        List<ExamRecordsData> records = LitePal.where("type = ?", type + "").find(ExamRecordsData.class);
        if (records.size() > 0) {
            // Latest score is the last element of the returned list, shown as its stored string.
            tv_305.setText(records.get(records.size() - 1).getScore());
            // The running maximum starts at 0 and each score is parsed as an integer, so the
            // best-score text is the highest parsed value, or 0 if none is above 0.
            int maxScore = 0;
            for (int i = 0; i < records.size(); i++) {
                if (Integer.parseInt(records.get(i).getScore()) > maxScore) {
                    maxScore = Integer.parseInt(records.get(i).getScore());
                }
            }
            tv_306.setText(maxScore + "");
        } else {
            // With no records, both score fields show "--" in place of a number.
            tv_305.setText("--");
            tv_306.setText("--");
        }
    }

    /**
     * Wires every tile. Tiles wrapped in vipJump open their screen only for VIP users. The rest
     * start their screen at once, and several of them call setBackFromSec(true) after starting it.
     */
    @Override
    protected void initClick() {

        // Code 51 leads to ChallengeActivity in toOtherActivityNew.
        fvbi(R.id.jkc).setOnClickListener(v -> {
            vipJump(new IVipJump() {
                @Override
                public void vipJump() {
                    toOtherActivityNew(51);
                }
            });
        });

        // Both card buttons run the same flip; flipCard picks the direction from
        // isFrontViewVisible.
        fvbi(R.id.iv_sx).setOnClickListener(v -> {
            flipCard();
        });

        fvbi(R.id.iv_mn).setOnClickListener(v -> {
            flipCard();
        });

        fvbi(R.id.lianxi).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            // sizeType 0 is passed with the subject code to the practice screen.
            bundle.putInt("sizeType", 0);
            toClass(AnswerActivity.class, bundle);
            AdJyUtils.INSTANCE.setBackFromSec(true);
        });

        fvbi(R.id.kaoshi).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            // Starts the mock exam directly, with no VIP gate.
            toClass(StartExamActivity.class, bundle);
            AdJyUtils.INSTANCE.setBackFromSec(true);
        });

        fvbi(R.id.jilu).setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), RecordActivity.class);
            startActivity(intent);
            AdJyUtils.INSTANCE.setBackFromSec(true);
        });

        fvbi(R.id.iv_v).setOnClickListener(v -> {
            // Opens VipActivity with no extras, unlike the gated paths, which add isShowInter.
            toClass(VipActivity.class);
        });

        fvbi(R.id.ttt_1).setOnClickListener(v -> {
            vipJump(new IVipJump() {
                @Override
                public void vipJump() {
                    // Code 3 opens PicActivity with "type_10".
                    toOtherActivityNew(3);
                }
            });
        });

        fvbi(R.id.ttt_2).setOnClickListener(v -> {
            vipJump(new IVipJump() {
                @Override
                public void vipJump() {
                    // Code 50 opens PicActivity with "type_1".
                    toOtherActivityNew(50);
                }
            });
        });

        // Same screen and extra as code 52, but started directly, with no VIP gate.
        fvbi(R.id.ttt_4).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("StudyActivityType", 2);
            Intent intent = new Intent(requireActivity(), StudyActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        });


        fvbi(R.id.ttt_543).setOnClickListener(v -> {
            vipJump(new IVipJump() {
                @Override
                public void vipJump() {
                    // Code 543 opens PicActivity with "type_2", the same screen as code 63.
                    toOtherActivityNew(543);
                }
            });
        });

        // 真题
        fvbi(R.id.ttt_3).setOnClickListener(v -> {
            // Real exams are gated. The subject code goes under the key "subject", not "type" as
            // the practice and exam screens use.
            vipJump(new IVipJump() {
                @Override
                public void vipJump() {
                    Bundle bundle = new Bundle();
                    bundle.putInt("subject", type);
                    toClass(RealExamActivity.class, bundle);
                }
            });
        });

        // Same as code 53: StudyActivity with type 1, ungated.
        fvbi(R.id.ttt_5).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("StudyActivityType", 1);
            Intent intent = new Intent(requireActivity(), StudyActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        });

        // These four tiles pass GestureActivity the values 0, 2, 3 and 1, matching codes 54, 55,
        // 56 and 57, without the VIP gate.
        fvbi(R.id.ttt_6).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("GestureActivity", 0);
            toClass(GestureActivity.class, bundle);
        });

        fvbi(R.id.ttt_7).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("GestureActivity", 2);
            toClass(GestureActivity.class, bundle);
        });

        fvbi(R.id.ttt_8).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("GestureActivity", 3);
            toClass(GestureActivity.class, bundle);
        });

        fvbi(R.id.ttt_9).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("GestureActivity", 1);
            toClass(GestureActivity.class, bundle);
        });

        fvbi(R.id.ttt_111).setOnClickListener(v -> {
            vipJump(new IVipJump() {
                @Override
                public void vipJump() {
                    // Code 63 opens PicActivity with "type_2".
                    toOtherActivityNew(63);
                }
            });
        });

        fvbi(R.id.ttt_222).setOnClickListener(v -> {
            vipJump(new IVipJump() {
                @Override
                public void vipJump() {
                    // Code 64 opens PicActivity with "type_4".
                    toOtherActivityNew(64);
                }
            });
        });

        fvbi(R.id.ttt_333).setOnClickListener(v -> {
            vipJump(new IVipJump() {
                @Override
                public void vipJump() {
                    // Code 333 opens PicActivity with "type_3".
                    toOtherActivityNew(333);
                }
            });
        });
    }

    /**
     * Turns the stored jumpType into a screen; an unknown code starts nothing. Codes shared with
     * toOtherActivityNew do not always lead to the same screen: 4 opens PicActivity with "type_9"
     * here but HelpActivity there.
     */
    private void toOtherActivity() {
        if (jumpType == 1) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            toClass(StartExamActivity.class, bundle);
            AdJyUtils.INSTANCE.setBackFromSec(true);
        } else if (jumpType == 2) {
            Bundle bundle = new Bundle();
            bundle.putString("typeString", "type_3");
            toClass(PicActivity.class, bundle);
            AdJyUtils.INSTANCE.setBackFromSec(true);
        } else if (jumpType == 3) {
            Bundle bundle = new Bundle();
            bundle.putString("typeString", "type_10");
            toClass(PicActivity.class, bundle);
            AdJyUtils.INSTANCE.setBackFromSec(true);
        } else if (jumpType == 4) {
            Bundle bundle = new Bundle();
            bundle.putString("typeString", "type_9");
            toClass(PicActivity.class, bundle);
            AdJyUtils.INSTANCE.setBackFromSec(true);
        } else if (jumpType == 5) {
            toClass(GestureActivity.class);
            AdJyUtils.INSTANCE.setBackFromSec(true);
        } else if (jumpType == 50) {
            Bundle bundle = new Bundle();
            bundle.putString("typeString", "type_1");
            toClass(PicActivity.class, bundle);
            AdJyUtils.INSTANCE.setBackFromSec(true);
        } else if (jumpType == 51) {
            toClass(ChallengeActivity.class);
            AdJyUtils.INSTANCE.setBackFromSec(true);
        } else if (jumpType == 52) {
            Bundle bundle = new Bundle();
            bundle.putInt("StudyActivityType", 2);
            Intent intent = new Intent(requireActivity(), StudyActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (jumpType == 53) {
            Bundle bundle = new Bundle();
            bundle.putInt("StudyActivityType", 1);
            Intent intent = new Intent(requireActivity(), StudyActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (jumpType == 54) {
            Bundle bundle = new Bundle();
            bundle.putInt("GestureActivity", 0);
            toClass(GestureActivity.class, bundle);
        } else if (jumpType == 55) {
            Bundle bundle = new Bundle();
            bundle.putInt("GestureActivity", 2);
            toClass(GestureActivity.class, bundle);
        } else if (jumpType == 56) {
            Bundle bundle = new Bundle();
            bundle.putInt("GestureActivity", 3);
            toClass(GestureActivity.class, bundle);
        } else if (jumpType == 57) {
            Bundle bundle = new Bundle();
            bundle.putInt("GestureActivity", 1);
            toClass(GestureActivity.class, bundle);
        } else if (jumpType == 58) {
            startActivity(new Intent(requireActivity(), HelpActivity.class));
        }
    }

    /**
     * The parameter type shadows the subject field and becomes jumpType. The method clears the
     * preference named by action and resets the application's isBack flag. It then opens the
     * target at once for VIP users or when the SDK is closed; otherwise it opens VipActivity with
     * isShow and leaves jumpType stored.
     */
    private void showIntersititialAd(int type, String action) {
        SPUtils.setParam(action, false);
        JXJLApplication.getInstance().isBack = false;
        jumpType = type;
        if (CApplication.getInstance().getIsVip()) {
            toOtherActivity();
        } else {
            if (CApplication.getInstance().isSDKOpen()) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isShow", true);
                toClass(VipActivity.class, bundle);
                AdJyUtils.INSTANCE.setBackFromSec(true);
            } else {
                toOtherActivity();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the subject back from the arguments so a recreated fragment keeps the type the
        // constructor set.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }

        // Registration is paired with unregister in onDestroy, so events stop reaching a destroyed
        // fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The event's contents are ignored; it only replays toOtherActivity with the stored jumpType.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventType eventType) {
        // Only an instance whose user-visible hint is true acts, so other registered instances do
        // not start screens on the same event.
        if (getUserVisibleHint()) {
            toOtherActivity();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recounts on each resume so results recorded on the practice and exam screens appear on
        // return.
        initTextSize();
    }

    /**
     * Reads the VIP state from the "isVip" preference, not from CApplication as vipJump does.
     * Non-VIP users whose reward ad is enabled must watch it first; everyone else goes straight to
     * the target. The parameter type shadows the subject field and is the jump code.
     */
    private void showRewardNew(int type) {
        if (!(boolean) SPUtils.getParam("isVip", false)) {
            if (CApplication.getInstance().isShowAd("激励视频")) {
                isReward = false;
                showDialog("提示", "获取资源中，请稍后...");
                RewardVideoAdUtil.getInstance().loadAd("激励视频", mContext, new RewardVideoExListener() {
                    @Override
                    public void onRewardFailed(ATAdInfo atAdInfo) {
                        // On failure the loading dialog closes and nothing opens.
                        dissmiss();
                    }

                    @Override
                    public void onRewardedVideoAdLoaded() {
                        dissmiss();
                        RewardVideoAdUtil.getInstance().showAd(requireActivity());
                        ToastUtil.showShortToast("观看完视频即可解锁");
                    }

                    @Override
                    public void onReward(ATAdInfo atAdInfo) {
                        isReward = true;
                    }

                    @Override
                    public void onClose(ATAdInfo atAdInfo) {
                        // A reward earned before close opens the target; closing early sends the
                        // user to VipActivity.
                        if (isReward) {
                            toOtherActivityNew(type);
                        } else {
                            toClass(VipActivity.class);
                        }
                    }
                });
            } else {
                toOtherActivityNew(type);
            }
        } else {
            toOtherActivityNew(type);
        }
    }

    /**
     * Turns a jump code into a screen; an unknown code does nothing. 63 and 543 open the same
     * screen. 401 stores a boolean under the key "typeString", where the PicActivity codes store a
     * string.
     */
    private void toOtherActivityNew(int jumpType) {
        if (jumpType == 50) {
            Bundle bundle = new Bundle();
            bundle.putString("typeString", "type_1");
            toClass(PicActivity.class, bundle);
            AdJyUtils.INSTANCE.setBackFromSec(true);
        } else if (jumpType == 57) {
            Bundle bundle = new Bundle();
            bundle.putInt("GestureActivity", 1);
            toClass(GestureActivity.class, bundle);
        } else if (jumpType == 54) {
            Bundle bundle = new Bundle();
            bundle.putInt("GestureActivity", 0);
            toClass(GestureActivity.class, bundle);
        } else if (jumpType == 56) {
            Bundle bundle = new Bundle();
            bundle.putInt("GestureActivity", 3);
            toClass(GestureActivity.class, bundle);
        } else if (jumpType == 58) {
            startActivity(new Intent(requireActivity(), HelpActivity.class));
        } else if (jumpType == 3) {
            Bundle bundle = new Bundle();
            bundle.putString("typeString", "type_10");
            toClass(PicActivity.class, bundle);
            AdJyUtils.INSTANCE.setBackFromSec(true);
        } else if (jumpType == 52) {
            Bundle bundle = new Bundle();
            bundle.putInt("StudyActivityType", 2);
            Intent intent = new Intent(requireActivity(), StudyActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (jumpType == 53) {
            Bundle bundle = new Bundle();
            bundle.putInt("StudyActivityType", 1);
            Intent intent = new Intent(requireActivity(), StudyActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (jumpType == 55) {
            Bundle bundle = new Bundle();
            bundle.putInt("GestureActivity", 2);
            toClass(GestureActivity.class, bundle);
        } else if (jumpType == 63) {
            Bundle bundle = new Bundle();
            bundle.putString("typeString", "type_2");
            toClass(PicActivity.class, bundle);
            AdJyUtils.INSTANCE.setBackFromSec(true);
        } else if (jumpType == 64) {
            Bundle bundle = new Bundle();
            bundle.putString("typeString", "type_4");
            toClass(PicActivity.class, bundle);
            AdJyUtils.INSTANCE.setBackFromSec(true);
        } else if (jumpType == 333) {
            Bundle bundle = new Bundle();
            bundle.putString("typeString", "type_3");
            toClass(PicActivity.class, bundle);
            AdJyUtils.INSTANCE.setBackFromSec(true);
        } else if (jumpType == 4) {
            toClass(HelpActivity.class, new Bundle());
            AdJyUtils.INSTANCE.setBackFromSec(true);
        } else if (jumpType == 401) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("typeString", true);
            toClass(HelpActivity.class, bundle);
            AdJyUtils.INSTANCE.setBackFromSec(true);
        } else if (jumpType == 71) {
            startActivity(new Intent(requireActivity(), LZLCActivity.class));
            AdJyUtils.INSTANCE.setBackFromSec(true);
        } else if (jumpType == 543) {
            Bundle bundle = new Bundle();
            bundle.putString("typeString", "type_2");
            toClass(PicActivity.class, bundle);
            AdJyUtils.INSTANCE.setBackFromSec(true);
        } else if (jumpType == 51) {
            toClass(ChallengeActivity.class);
            AdJyUtils.INSTANCE.setBackFromSec(true);
        }
    }

    /**
     * Runs the callback only when CApplication reports VIP. Otherwise it opens VipActivity with
     * isShowInter and does not pass the callback on, so the tapped screen is not opened from here.
     */
    private void vipJump(IVipJump iVipJump) {
        if (CApplication.getInstance().getIsVip()) {
            iVipJump.vipJump();
        } else {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isShowInter", true);
            toClass(VipActivity.class, bundle);
        }
    }

    /**
     * Single-method callback holding the navigation that vipJump runs for VIP users.
     */
    interface IVipJump {
        void vipJump();
    }
}
