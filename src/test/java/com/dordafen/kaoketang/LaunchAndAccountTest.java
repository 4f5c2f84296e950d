package com.dordafen.kaoketang;

import static com.dordafen.kaoketang.AppTestSupport.click;
import static com.dordafen.kaoketang.AppTestSupport.next;
import static com.dordafen.kaoketang.AppTestSupport.root;
import static com.dordafen.kaoketang.AppTestSupport.shows;
import static com.dordafen.kaoketang.AppTestSupport.startApp;
import static com.dordafen.kaoketang.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calbevik.common.CApplication;
import com.calbevik.common.activity.WebActivity;
import com.calbevik.common.dialog.LoginDialog;
import com.calbevik.common.dialog.PublicProgressDialog;
import com.calbevik.common.dialog.UpdateDialog;
import com.calbevik.common.util.SPUtils;
import com.calbevik.common.view.dialog.PrivacyPolicyDialog;
import com.dordafen.kaoketang.activity.AboutActivity;
import com.dordafen.kaoketang.activity.MainActivity;
import com.dordafen.kaoketang.activity.PhoneNumActivity;
import com.dordafen.kaoketang.activity.WelcomeActivity;
import com.dordafen.kaoketang.dialog.BindPhoneDialog;
import com.dordafen.kaoketang.model.ExamRecordsData;
import com.dordafen.kaoketang.model.QuestionData;
import com.google.gson.JsonObject;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.ResponseBody;
/** The launch flow and the account jobs of 我的, from the app's start against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LaunchAndAccountTest extends BackendTest {
    private List<String> paths() {
        return server.requests.stream().map(r -> r.replaceFirst("\\?.*", "")).toList();
    }

    @Test
    public void firstRunAsksForPrivacyAndRunsTheLaunchChainTheSecondRunDoesNot() {
        startApp();
        assertEquals(List.of("advertising/configuration/list", "advertisementController/prefix/active", "app/common/list",
                "advertisementController/user/active", "cheating/getAliyunSdkSwitch", "cheating/getAliyunTime",
                "cheating/checkUserInfo", "app/common/getAdvertOaid"), paths().subList(0, 8));
        assertTrue(CApplication.getInstance().sendVipSwitch);
        assertTrue(CApplication.getInstance().isAliyunDeviceOpen);
        assertTrue("the check is saved", (long) SPUtils.getParam("aliyunTime", 0L) > 0);
        assertFalse("the device passed", CApplication.getInstance().getAliyunDeviceStatus());
        assertTrue(CApplication.getInstance().isSDKOpen());
        assertTrue(ShadowLog.getLogsForTag("AnyThink").stream().anyMatch(log -> log.msg.equals("splash b1: no fill")));

        // the second run, within the check's interval: no privacy dialog, no check, on to the ad slots
        server.requests.clear();
        WelcomeActivity second = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertFalse(ShadowDialog.getLatestDialog() instanceof PrivacyPolicyDialog && ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> shadowOf(second).peekNextStartedActivity() != null);
        assertFalse(paths().contains("cheating/checkUserInfo"));
        assertTrue(paths().contains("app/common/getAdvertOaid"));
        assertEquals(MainActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDeviceWithNoTokenIsRefusedAndGetsNoAdSlots() {
        RuntimeEnvironment.getApplication().getSharedPreferences("security_device", 0).edit().putString("token", "").commit();
        startApp();
        assertTrue(paths().contains("cheating/checkUserInfo"));
        assertTrue("the device is invalid", CApplication.getInstance().getAliyunDeviceStatus());
        assertFalse(paths().contains("app/common/getAdvertOaid"));
        assertFalse(CApplication.getInstance().isSDKOpen());
    }

    @Test
    public void disagreeingLeavesTheApp() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        click(ShadowDialog.getLatestDialog(), "不同意");
        assertTrue(welcome.isFinishing());
        assertTrue(server.requests.isEmpty());
    }

    @Test
    public void theQuestionBankIsDownloadedOnceAndMineShowsItsStats() {
        MainActivity main = startApp();
        assertTrue("the progress dialog was shown", ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof PublicProgressDialog
                && "获取基础数据中，请稍后...".contentEquals(((TextView) d.findViewById(R.id.tv_progress_content)).getText())));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(List.of("type=type_6", "type=type_5"), server.requests.stream()
                .filter(r -> r.startsWith("app/driving/getQuestions")).map(r -> r.replaceFirst(".*(type=type_\\d).*", "$1")).toList());
        List<QuestionData> one = LitePal.where("subject = 1").find(QuestionData.class);
        assertEquals(6, one.size());
        assertEquals(6, LitePal.where("subject = 4").find(QuestionData.class).size());

        one.get(0).setResult("正确");
        one.get(0).save();
        one.get(1).setResult("错误");
        one.get(1).save();
        for (String score : new String[]{"90", "81"}) {
            ExamRecordsData record = new ExamRecordsData();
            record.setType(1);
            record.setScore(score);
            record.save();
        }
        click(root(main), "我的");
        View mine = root(main);
        assertEquals("2", ((TextView) mine.findViewById(R.id.tv_1)).getText().toString());
        assertEquals("8.333%", ((TextView) mine.findViewById(R.id.tv_2)).getText().toString());
        assertEquals("85", ((TextView) mine.findViewById(R.id.tv_3)).getText().toString());
        assertEquals("2", ((TextView) mine.findViewById(R.id.tv_4)).getText().toString());

        server.requests.clear();
        startApp();
        assertFalse("downloaded once", paths().contains("app/driving/getQuestions"));
    }

    @Test
    public void aFirstBankThatFailedIsFetchedAgainAndTheStoredSecondIsKept() {
        AtomicBoolean offline = new AtomicBoolean(true);
        OkHttpUtils.initClient(AppTestSupport.client(server.base()).addInterceptor(chain -> {
            if (offline.get() && "type_6".equals(chain.request().url().queryParameter("type"))) throw new IOException("offline");
            return chain.proceed(chain.request());
        }).build());
        startApp();
        waitFor(() -> LitePal.where("subject = 4").find(QuestionData.class).size() == 6);
        assertEquals(0, LitePal.where("subject = 1").find(QuestionData.class).size());
        offline.set(false);
        startApp();
        waitFor(() -> LitePal.where("subject = 1").find(QuestionData.class).size() == 6);
        assertEquals(6, LitePal.where("subject = 4").find(QuestionData.class).size());
    }

    @Test
    public void aNewerVersionIsOfferedAndAForcedOneCanOnlyLeave() {
        JsonObject update = server.data.getAsJsonObject("update");
        update.addProperty("versionCode", 21);
        startApp();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        Dialog offer = ShadowDialog.getLatestDialog();
        click(offer, "暂不");
        assertFalse(offer.isShowing());

        update.addProperty("isForce", 1);
        MainActivity main = startApp();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog && ShadowDialog.getLatestDialog().isShowing());
        click(ShadowDialog.getLatestDialog(), "退出");
        assertTrue(main.isFinishing());
    }

    private static void visitorLogin(View mine) {
        click(mine, "未登录");
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login instanceof LoginDialog);
        click(login, "游客登录");
        waitFor(() -> !login.isShowing());
    }

    @Test
    public void visitorLoginShowsTheUserAndLogoutAndDeleteEachResetThePage() {
        MainActivity main = startApp();
        click(root(main), "我的");
        visitorLogin(root(main));
        String nickname = (String) SPUtils.getParam("nickname", "");
        assertTrue(nickname.startsWith("游客"));
        assertTrue(shows(root(main), nickname));
        assertTrue(shows(root(main), "ID:" + SPUtils.getParam("userNumber", "")));
        waitFor(() -> server.requests.contains("pay/getUserVipStatus"));
        assertFalse(CApplication.getInstance().getIsVip());
        assertTrue(shows(root(main), "开通VIP，畅享高级功能"));

        click(root(main), "退出登录");
        click(ShadowDialog.getLatestDialog(), "确定");
        waitFor(() -> shows(root(main), "未登录"));
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertFalse(shows(root(main), "退出登录"));

        visitorLogin(root(main));
        click(root(main), "注销账户");
        click(ShadowDialog.getLatestDialog(), "确定");
        waitFor(() -> shows(root(main), "未登录"));
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", SPUtils.getParam("token", ""));
    }

    @Test
    public void leavingTheAppBeforeTheVipStatusAnswersDoesNotCrash() {
        CompletableFuture<Void> answer = new CompletableFuture<>();
        OkHttpUtils.initClient(AppTestSupport.client(server.base()).addInterceptor(chain -> {
            if (!chain.request().url().encodedPath().endsWith("pay/getUserVipStatus")) return chain.proceed(chain.request());
            answer.join();
            return chain.proceed(chain.request()).newBuilder() // a test's own grant: the answer says VIP
                    .body(ResponseBody.create("{\"code\":200,\"data\":{\"status\":1,\"endTime\":\"2027-01-01 00:00:00\"}}", null)).build();
        }).build());
        MainActivity main = startApp();
        click(root(main), "我的");
        visitorLogin(root(main));
        main.onBackPressed();
        main.onBackPressed();
        assertTrue(main.isFinishing());
        AppTestSupport.destroy(main);
        answer.complete(null);
        AppTestSupport.settle(); // the answer reaches MineFragment's callback
        assertTrue(server.requests.contains("pay/getUserVipStatus"));
        assertTrue(CApplication.getInstance().getIsVip());
    }

    @Test
    public void anExpiredTokenGetsCode10000AndTheLoginPrompt() {
        SPUtils.setParam("isFirst", true);
        SPUtils.setParam("token", "expired");
        MainActivity main = startApp();
        click(root(main), "我的");
        waitFor(() -> "".equals(SPUtils.getParam("token", "")));
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void thePhoneIsBoundWithTheSmsCode() {
        MainActivity main = startApp();
        click(root(main), "我的");
        click(root(main), "换绑手机");
        click(ShadowDialog.getLatestDialog(), "游客登录");
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        PhoneNumActivity phone = next(main, PhoneNumActivity.class);
        waitFor(() -> shows(root(phone), "已绑定手机号："));
        click(root(phone), "绑定号码");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof BindPhoneDialog);
        EditText number = dialog.findViewById(R.id.edt_phone);
        number.setText("1380013800");
        click(dialog, "获取验证码");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        number.setText("13800138000");
        click(dialog, "获取验证码");
        waitFor(() -> server.smsCodes.containsKey("13800138000"));
        ((EditText) dialog.findViewById(R.id.edt_code)).setText(server.smsCodes.get("13800138000"));
        click(dialog, "绑定");
        waitFor(() -> shows(root(phone), "已绑定手机号：13800138000"));
        assertTrue(shows(root(phone), "修改号码"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void agreementPrivacyAndAboutOpenTheirScreens() {
        MainActivity main = startApp();
        click(root(main), "我的");
        for (String page : new String[]{"用户协议", "隐私政策"}) {
            click(root(main), page);
            assertTrue(shows(root(next(main, WebActivity.class)), page));
        }
        click(root(main), "关于我们");
        assertTrue(shows(root(next(main, AboutActivity.class)), "版本号：2.0"));
    }
}
