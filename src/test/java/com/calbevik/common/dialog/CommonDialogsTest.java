package com.calbevik.common.dialog;

import static com.dordafen.kaoketang.AppTestSupport.click;
import static com.dordafen.kaoketang.AppTestSupport.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.calbevik.common.R;
import com.calbevik.common.model.UpdateData;
import com.calbevik.common.myinterface.PublicTextDialogInterface;
import com.calbevik.common.myinterface.UpdateListener;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The common library's dialogs open with their texts and call back on each button. */
@RunWith(RobolectricTestRunner.class)
public class CommonDialogsTest {
    private final List<String> calls = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private final PublicTextDialogInterface textListener = new PublicTextDialogInterface() {
        @Override
        public void enterClick() {
            calls.add("enter");
        }

        @Override
        public void cancleClick() {
            calls.add("cancel");
        }
    };

    private final UpdateListener updateListener = new UpdateListener() {
        @Override
        public void update() {
            calls.add("update");
        }

        @Override
        public void exit() {
            calls.add("exit");
        }

        @Override
        public void dismiss() {
            calls.add("dismiss");
        }
    };

    private static View shown(Dialog dialog) {
        dialog.show();
        assertTrue(dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    @Test
    public void publicTextDialogShowsItsTextsAndAnswersBothButtons() {
        PublicTextDialog dialog = new PublicTextDialog(activity, "提示", "是否确认退出当前用户", textListener);
        View root = shown(dialog);
        assertTrue(shows(root, "是否确认退出当前用户"));
        click(root, "确定");
        assertFalse(dialog.isShowing());
        click(shown(new PublicTextDialog(activity, "", "内容", textListener)), "取消");
        assertEquals(List.of("enter", "cancel"), calls);
    }

    @Test
    public void progressDialogShowsTitleAndText() {
        View root = shown(new PublicProgressDialog(activity, "提示", "获取基础数据中，请稍后..."));
        assertTrue(shows(root, "提示"));
        assertTrue(shows(root, "获取基础数据中，请稍后..."));
    }

    @Test
    public void updateDialogLetsAnOptionalUpdateWaitAndAForcedOneOnlyExit() {
        UpdateData optional = new Gson().fromJson("{\"title\":\"新版本\",\"updContent\":\"修复问题\",\"isForce\":0}", UpdateData.class);
        UpdateDialog dialog = new UpdateDialog(activity, optional, updateListener);
        View root = shown(dialog);
        assertTrue(shows(root, "修复问题"));
        click(root, "立即更新");
        click(root, "暂不");
        assertFalse(dialog.isShowing());

        UpdateData forced = new Gson().fromJson("{\"isForce\":1}", UpdateData.class);
        UpdateDialog forcedDialog = new UpdateDialog(activity, forced, updateListener);
        click(shown(forcedDialog), "退出");
        assertTrue("a forced update cannot be closed", forcedDialog.isShowing());
        assertEquals(List.of("update", "dismiss", "exit"), calls);
    }

    @Test
    public void retentRewardAndUnlockDialogsCallBack() {
        RententDialog retent = new RententDialog(activity, true, new RententDialog.DisAccountListener() {
            @Override
            public void confirm() {
                calls.add("confirm");
            }

            @Override
            public void cancel() {
                calls.add("leave");
            }
        });
        click(shown(retent).findViewById(R.id.tv_dialog_cancel));
        assertFalse(retent.isShowing());

        RewardDialog reward = new RewardDialog(activity, textListener);
        View root = shown(reward);
        click(root, "看视频领取奖励");
        click(root, "放弃奖励");
        click(root.findViewById(R.id.iv_close));
        assertFalse(reward.isShowing());

        UnlockAdDialog unlock = new UnlockAdDialog(activity, () -> calls.add("unlock"));
        click(shown(unlock), "立即解锁");
        assertFalse(unlock.isShowing());
        assertEquals(List.of("leave", "enter", "cancel", "unlock"), calls);
    }

    @Test
    public void passwordDialogTakesOnlySixDigits() {
        PasswrodDialog dialog = new PasswrodDialog(activity, calls::add);
        View root = shown(dialog);
        EditText password = root.findViewById(R.id.edt_password);
        password.setText("12345");
        click(root, "确定");
        assertEquals("密码长度不对", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        password.setText("123456");
        click(root, "确定");
        assertFalse(dialog.isShowing());
        assertEquals(List.of("123456"), calls);
    }
}
