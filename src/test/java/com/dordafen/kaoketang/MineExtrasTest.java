package com.dordafen.kaoketang;

import static com.dordafen.kaoketang.AppTestSupport.click;
import static com.dordafen.kaoketang.AppTestSupport.next;
import static com.dordafen.kaoketang.AppTestSupport.root;
import static com.dordafen.kaoketang.AppTestSupport.shows;
import static com.dordafen.kaoketang.AppTestSupport.startApp;
import static com.dordafen.kaoketang.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dordafen.kaoketang.activity.FeedbackActivity;
import com.dordafen.kaoketang.activity.FreeVipActivity;
import com.dordafen.kaoketang.activity.MainActivity;
import com.google.gson.JsonObject;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

/** AI助手, 意见反馈 and 好评送会员, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MineExtrasTest extends BackendTest {
    private MainActivity main;

    @Before
    public void start() {
        main = startApp();
    }

    /** Taps what opens PictureSelector, which keeps its last tap in a static field that outlives each test. */
    private static void openPicker(View opener) {
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(opener);
    }

    /** The user picks this picture in PictureSelector, which the screen opened. */
    private static void pick(Activity screen, String name) throws Exception {
        ShadowActivity.IntentForResult opened;
        do opened = shadowOf(screen).getNextStartedActivityForResult(); while (opened.requestCode < 0); // plain starts
        assertEquals("com.luck.picture.lib.basic.PictureSelectorSupporterActivity", opened.intent.getComponent().getClassName());
        File picture = File.createTempFile(name, ".png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        LocalMedia media = LocalMedia.generateLocalMedia(picture.getPath(), "image/png");
        media.setRealPath(picture.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        shadowOf(screen).receiveResult(opened.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
    }

    private void login() {
        click(root(main), "我的");
        click(root(main), "未登录");
        click(ShadowDialog.getLatestDialog(), "游客登录");
        waitFor(() -> shows(root(main), "退出登录"));
    }

    @Test
    public void theAssistantAnswersFromTheQuestionBankAndRefusesAnEmptyQuestion() {
        click(root(main), "AI助手");
        click(root(main), "发送");
        assertEquals("请输入问题", ShadowToast.getTextOfLatestToast());
        ((EditText) main.findViewById(R.id.edt_question)).setText("饮酒后驾驶会怎样处罚");
        click(root(main), "发送");
        assertTrue(shows(root(main), "我：饮酒后驾驶会怎样处罚"));
        waitFor(() -> ((RecyclerView) main.findViewById(R.id.rv_chat)).getAdapter().getItemCount() == 3);
        assertTrue(server.requests.contains("app/ai/chat"));
        assertTrue(shows(root(main), "AI：相关题目：饮酒后驾驶机动车的，处暂扣6个月机动车驾驶证。\n答案：A\n解析："
                + "饮酒后驾驶机动车的，处暂扣六个月机动车驾驶证，并处一千元以上二千元以下罚款。"));
    }

    @Test
    public void feedbackNeedsTextKeepsItsPicturesAndIsUploaded() throws Exception {
        login();
        click(root(main), "意见反馈");
        FeedbackActivity feedback = next(main, FeedbackActivity.class);
        click(root(feedback), "提交");
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
        RecyclerView pictures = feedback.findViewById(R.id.rv_pictures);
        openPicker(feedback.findViewById(R.id.tv_add_picture));
        pick(feedback, "wrong");
        openPicker(feedback.findViewById(R.id.tv_add_picture));
        pick(feedback, "screen");
        AppTestSupport.settle();
        assertEquals(2, pictures.getAdapter().getItemCount());
        click(pictures.getChildAt(0).findViewById(R.id.img_close));
        assertEquals(1, pictures.getAdapter().getItemCount());

        ((EditText) feedback.findViewById(R.id.edt_content)).setText("题目解析看不清");
        ((EditText) feedback.findViewById(R.id.edt_contact)).setText("13800138000");
        click(root(feedback), "提交");
        waitFor(feedback::isFinishing);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        JsonObject stored = server.feedbacks.get(0);
        assertEquals("题目解析看不清", stored.get("content").getAsString());
        assertEquals("13800138000", stored.get("contact").getAsString());
        assertTrue(stored.get("files").getAsString().startsWith("/files/"));
    }

    @Test
    public void freeVipAsksForLoginTakesBothScreenshotsAndListsTheSubmission() throws Exception {
        click(root(main), "我的");
        click(root(main), "好评送会员");
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        click(ShadowDialog.getLatestDialog(), "游客登录");
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        FreeVipActivity freeVip = next(main, FreeVipActivity.class);
        click(root(freeVip), "提交审核");
        assertEquals("请上传好评截图和账号截图", ShadowToast.getTextOfLatestToast());
        openPicker(freeVip.findViewById(R.id.iv_good));
        pick(freeVip, "review");
        openPicker(freeVip.findViewById(R.id.iv_user));
        pick(freeVip, "account");
        click(root(freeVip), "提交审核");
        RecyclerView submissions = freeVip.findViewById(R.id.rv);
        waitFor(() -> submissions.getAdapter().getItemCount() == 1);
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
        JsonObject stored = server.freeVips.get(0);
        assertTrue(stored.get("goodScreenshot").getAsString().startsWith("/files/"));
        assertTrue(stored.get("userInfoUrl").getAsString().startsWith("/files/"));
        assertTrue(shows(root(freeVip), stored.get("createTime").getAsString()));
    }
}
