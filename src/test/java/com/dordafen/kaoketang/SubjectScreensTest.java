package com.dordafen.kaoketang;

import static com.dordafen.kaoketang.AppTestSupport.click;
import static com.dordafen.kaoketang.AppTestSupport.comeBack;
import static com.dordafen.kaoketang.AppTestSupport.next;
import static com.dordafen.kaoketang.AppTestSupport.root;
import static com.dordafen.kaoketang.AppTestSupport.shows;
import static com.dordafen.kaoketang.AppTestSupport.startApp;
import static com.dordafen.kaoketang.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calbevik.common.activity.VipActivity;
import com.calbevik.common.util.SPUtils;
import com.dordafen.kaoketang.activity.AnswerActivity;
import com.dordafen.kaoketang.activity.ChallengeActivity;
import com.dordafen.kaoketang.activity.GestureActivity;
import com.dordafen.kaoketang.activity.LZLCActivity;
import com.dordafen.kaoketang.activity.MainActivity;
import com.dordafen.kaoketang.activity.PicActivity;
import com.dordafen.kaoketang.activity.RealExamActivity;
import com.dordafen.kaoketang.activity.RecordActivity;
import com.dordafen.kaoketang.activity.StartExamActivity;
import com.dordafen.kaoketang.activity.StudyActivity;
import com.dordafen.kaoketang.dialog.CDialog;
import com.dordafen.kaoketang.dialog.ResultDialog;
import com.dordafen.kaoketang.dialog.TipsDialog;
import com.dordafen.kaoketang.fragment.SubjectFragment;
import com.dordafen.kaoketang.model.Option;
import com.dordafen.kaoketang.model.QuestionData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
/** The 考试 tab: 科目一 / 科目四 pages and the screens they open, on the bank downloaded from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SubjectScreensTest extends BackendTest {
    private MainActivity main;

    @Before
    public void start() {
        main = startApp();
        waitFor(() -> LitePal.where("subject = 4").find(QuestionData.class).size() == 6);
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static QuestionData current(Activity exam) {
        String text = ((TextView) exam.findViewById(R.id.tv_question)).getText().toString().replaceFirst("^【.*?】", "");
        return LitePal.where("question = ?", text).find(QuestionData.class).get(0);
    }

    /** Taps the options of these letters; a multiple choice is then confirmed. */
    private static void choose(Activity exam, String letters) {
        RecyclerView options = exam.findViewById(R.id.rv_options);
        for (char letter : letters.toCharArray()) click(options.getChildAt(letter - 'A'));
        if (letters.length() > 1) click(exam.findViewById(R.id.btn_confirm));
    }

    /** The colour of the letter of the option in this row, once the list is laid out again. */
    private static int optionColour(Activity exam, int row) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View option = ((RecyclerView) exam.findViewById(R.id.rv_options)).getChildAt(row);
        return ((TextView) option.findViewById(R.id.tv_option)).getCurrentTextColor();
    }

    private <T extends Activity> T open(String entry, Class<T> screen) {
        click(root(main), entry);
        return next(main, screen);
    }

    @Test
    public void practiceMarksEachChoiceKeepsItAndTheCountersFollow() {
        comeBack(main, main);
        assertEquals("6", text(main, R.id.tv_301));
        assertEquals("0/", text(main, R.id.tv_300));
        AnswerActivity practice = open("开始练习", AnswerActivity.class);
        assertEquals("1/6", text(practice, R.id.tv_index));
        choose(practice, "A");
        assertEquals("错误", LitePal.where("subject = 1").find(QuestionData.class).get(0).getResult());
        assertTrue(shows(root(practice), "答案：B\n解析：违反道路交通安全法的行为属于违法行为。"));
        click(root(practice), "下一题");
        assertEquals("A is not chosen here", Color.BLACK, optionColour(practice, 0));
        choose(practice, "B");
        click(root(practice), "答题卡");
        click(((RecyclerView) practice.findViewById(R.id.rv_sheet)).getChildAt(3));
        assertEquals("4/6", text(practice, R.id.tv_index));
        choose(practice, "ABD");
        click(root(practice), "上一题");
        assertEquals("3/6", text(practice, R.id.tv_index));

        comeBack(practice, main);
        assertEquals("3/", text(main, R.id.tv_300));
        assertEquals("3", text(main, R.id.tv_302));
        assertEquals("1", text(main, R.id.tv_304));
    }

    @Test
    public void aMultipleChoiceIsRightOnlyWithExactlyTheAnswersLetters() {
        QuestionData question = new QuestionData();
        question.setAnswer("ABD");
        question.setOptionA("停车");
        question.setOptionB("保护现场");
        question.setOptionC("离开现场");
        question.setOptionD("抢救");
        List<Option> options = question.options();
        assertFalse(AnswerActivity.mark(question, options, "AB"));
        assertEquals(List.of("正确", "正确", "", "正确"), options.stream().map(Option::getIsResult).toList());
        assertTrue(AnswerActivity.mark(question, question.options(), "ABD"));
        List<Option> wrong = question.options();
        assertFalse(AnswerActivity.mark(question, wrong, "ABCD"));
        assertEquals("错误", wrong.get(2).getIsResult());
    }

    @Test
    public void aMockExamIsScoredSavedAndListedAndTimesOut() {
        click(root(main), "切换到模拟考试");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecordActivity empty = open("考试记录", RecordActivity.class);
        assertTrue(shows(root(empty), "暂无记录"));
        StartExamActivity rules = open("开始考试", StartExamActivity.class);
        assertTrue(text(rules, R.id.tv_rules).contains("考试题量：6题"));
        click(root(rules), "开始考试");
        RealExamActivity exam = next(rules, RealExamActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(text(exam, R.id.tv_time).startsWith("剩余时间 44:5"));
        for (int i = 0; i < 6; i++) choose(exam, current(exam).getAnswer());
        click(root(exam), "交卷");
        assertEquals("考试得分：100分，合格", text(exam, R.id.tv_score));
        assertEquals(View.VISIBLE, exam.findViewById(R.id.rv_sheet).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView sheet = exam.findViewById(R.id.rv_sheet);
        assertEquals("2", ((TextView) sheet.getChildAt(1).findViewById(R.id.tv_result)).getText().toString());

        Activity timedOut = Robolectric.buildActivity(RealExamActivity.class,
                rules.getIntent().putExtra("subject", 4)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(46));
        assertEquals("考试得分：0分，不合格", text(timedOut, R.id.tv_score));

        RecordActivity records = open("考试记录", RecordActivity.class);
        assertFalse(shows(root(records), "暂无记录"));
        assertTrue(shows(root(records), "100"));
        assertTrue(shows(root(records), "0"));
    }

    @Test
    public void theScoreIsOutOf100AndPassesAt90() {
        assertEquals(90, RealExamActivity.score(List.of("正确", "正确", "正确", "正确", "正确", "正确", "正确", "正确", "正确", "错误")));
        assertEquals(33, RealExamActivity.score(List.of("正确", "", "错误")));
        assertEquals(0, RealExamActivity.score(List.of()));
        assertEquals(100, RealExamActivity.examSize(1));
        assertEquals(50, RealExamActivity.examSize(4));
    }

    @Test
    public void studyShowsTheWrongQuestionsOrAllWithTheirAnswers() {
        QuestionData wrong = LitePal.where("subject = 4").find(QuestionData.class).get(1);
        wrong.setResult("错误");
        wrong.save();
        StudyActivity study = open("错题本", StudyActivity.class);
        assertEquals("1/1", text(study, R.id.tv_index));
        assertTrue(text(study, R.id.tv_question).endsWith(wrong.getQuestion()));
        assertTrue(shows(root(study), "答案：C\n解析：" + wrong.getExplains()));
        StudyActivity all = open("全部题目", StudyActivity.class);
        assertEquals("1/12", text(all, R.id.tv_index));
    }

    @Test
    public void vipEntriesOpenVipActivityUntilTheUserIsVip() {
        for (String entry : new String[]{"真题", "驾考闯关", "交通标志"}) open(entry, VipActivity.class);
        SPUtils.setParam("isVip", true); // a test's own grant: nothing in the app makes a user VIP
        RealExamActivity exam = open("真题", RealExamActivity.class);
        assertEquals("1/6", text(exam, R.id.tv_index));

        PicActivity signs = open("交通标志", PicActivity.class);
        waitFor(() -> shows(root(signs), "禁止通行"));
        assertTrue(shows(root(signs), "注意行人"));
        GestureActivity gestures = open("交警手势", GestureActivity.class);
        waitFor(() -> shows(root(gestures), "直行信号"));

        ChallengeActivity challenge = open("驾考闯关", ChallengeActivity.class);
        assertTrue(ShadowDialog.getLatestDialog() != null);
        TipsDialog tips = (TipsDialog) challenge.getSupportFragmentManager().findFragmentByTag("tips");
        assertTrue(tips.isVisible());
        click(root(challenge), "科目一闯关");
        CDialog confirm = (CDialog) challenge.getSupportFragmentManager().findFragmentByTag("level");
        click(confirm.requireView(), "开始闯关");
        AnswerActivity level = next(challenge, AnswerActivity.class);
        for (int i = 0; i < 6; i++) {
            choose(level, i < 2 ? "C" : current(level).getAnswer());
            click(root(level), "下一题");
        }
        AnswerActivity rotated = AppTestSupport.recreate(level);
        assertTrue(((ResultDialog) ((AppCompatActivity) rotated).getSupportFragmentManager().findFragmentByTag("result")).isVictory());
        assertEquals(6, SPUtils.getParam("challenge1", 0));
        comeBack(rotated, challenge);
        challenge = AppTestSupport.recreate(challenge);
        assertTrue(challenge.getSupportFragmentManager().findFragmentByTag("tips").isAdded());
        assertTrue(shows(root(challenge), "6/20"));
    }

    @Test
    public void aRotationKeepsEachPagesSubjectAndBringsNoSplash() {
        click(root(main), "练车");
        ShadowLog.clear();
        MainActivity rotated = AppTestSupport.recreate(main);
        assertEquals(View.VISIBLE, AppTestSupport.kePage(rotated, 3).findViewById(R.id.iv_ke3).getVisibility());
        List<SubjectFragment> pages = new ArrayList<>();
        for (Fragment tab : rotated.getSupportFragmentManager().getFragments()) {
            for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                if (page instanceof SubjectFragment) pages.add((SubjectFragment) page);
            }
        }
        assertTrue(pages.size() >= 2);
        for (SubjectFragment page : pages) {
            assertEquals("6", ((TextView) page.requireView().findViewById(R.id.tv_301)).getText().toString());
        }
        assertTrue(ShadowLog.getLogsForTag("AnyThink").stream().noneMatch(log -> log.msg.startsWith("splash")));
    }

    @Test
    public void helpHasItsTwoPagesAndTheLicenceStepsAPicture() {
        click(root(main), "练车");
        click(root(main), "约考帮助");
        Activity help = next(main, com.dordafen.kaoketang.activity.HelpActivity.class);
        assertTrue(shows(root(help), "手机查询"));
        assertTrue(shows(root(help), "如何约考"));
        help = AppTestSupport.recreate(help);
        assertNotNull("the picture is kept", ((ImageView) help.findViewById(R.id.iv_card)).getDrawable());
        Activity steps = Robolectric.buildActivity(LZLCActivity.class).setup().get();
        assertTrue(shows(root(steps), "领证流程"));
    }
}
