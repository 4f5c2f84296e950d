package com.dordafen.kaoketang.activity;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dordafen.kaoketang.R;
import com.dordafen.kaoketang.adapter.ExamResultAdapter;
import com.dordafen.kaoketang.adapter.RealExamOptionAdapter;
import com.dordafen.kaoketang.model.ExamRecordsData;
import com.dordafen.kaoketang.model.Option;
import com.dordafen.kaoketang.model.QuestionData;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 模拟考试 of a subject: 100 questions (科目一) or 50 (科目四) drawn from the bank, or all it has, in 45
 * minutes. Choices are not marked; 交卷 scores them out of 100, keeps the record and shows the sheet.
 */
public class RealExamActivity extends AnswerActivity {
    public static final long EXAM_MILLIS = 45 * 60 * 1000;
    public static final int PASS_SCORE = 90;
    private final List<String> results = new ArrayList<>();
    private long startTime;
    private CountDownTimer timer;
    private boolean submitted;

    /** How many questions an exam of the subject has. */
    public static int examSize(int subject) {
        return subject == 1 ? 100 : 50;
    }

    @Override
    protected void setView() {
        super.setView();
        type = getIntent().getIntExtra("subject", 1);
    }

    @Override
    protected String title() {
        return "模拟考试";
    }

    @Override
    protected List<QuestionData> loadQuestions() {
        List<QuestionData> all = LitePal.where("subject = ?", type + "").find(QuestionData.class);
        Collections.shuffle(all);
        return all.subList(0, Math.min(all.size(), examSize(type)));
    }

    @Override
    protected BaseQuickAdapter<Option, BaseViewHolder> createOptionAdapter() {
        return new RealExamOptionAdapter(null);
    }

    @Override
    protected BaseQuickAdapter<?, BaseViewHolder> createSheetAdapter() {
        return new ExamResultAdapter(results);
    }

    @Override
    protected void setData() {
        super.setData();
        if (questions.isEmpty()) return;
        for (int i = 0; i < questions.size(); i++) results.add("");
        startTime = System.currentTimeMillis();
        TextView tvTime = fvbi(R.id.tv_time);
        tvTime.setVisibility(View.VISIBLE);
        fvbi(R.id.btn_submit).setVisibility(View.VISIBLE);
        timer = new CountDownTimer(EXAM_MILLIS, 1000) {
            @Override
            public void onTick(long left) {
                tvTime.setText(String.format(Locale.CHINA, "剩余时间 %02d:%02d", left / 60000, left / 1000 % 60));
            }

            @Override
            public void onFinish() {
                submit();
            }
        }.start();
    }

    @Override
    protected void setClick() {
        super.setClick();
        fvbi(R.id.btn_submit).setOnClickListener(v -> submit());
    }

    @Override
    protected boolean answered(int i) {
        return submitted;
    }

    @Override
    protected void show(int i) {
        super.show(i);
        tvExplain.setVisibility(View.GONE);
    }

    /** One choice for a single answer, toggled choices for a multiple one; then 确定 goes on. */
    @Override
    protected void choose(int position) {
        if (submitted) return;
        List<Option> list = options.get(index);
        if (!questions.get(index).isMultiple()) {
            for (Option option : list) option.setIsSelect("");
        }
        Option option = list.get(position);
        option.setIsSelect(option.getIsSelect().isEmpty() ? "1" : "");
        if (!questions.get(index).isMultiple()) confirm();
    }

    @Override
    protected void confirm() {
        String chosen = chosen();
        if (chosen.isEmpty()) return;
        results.set(index, chosen.equals(questions.get(index).getAnswer()) ? "正确" : "错误");
        if (index < questions.size() - 1) show(index + 1);
    }

    /** The score out of 100: each right answer counts the same. */
    public static int score(List<String> results) {
        if (results.isEmpty()) return 0;
        return Math.round(Collections.frequency(results, "正确") * 100f / results.size());
    }

    private void submit() {
        if (submitted) return;
        submitted = true;
        timer.cancel();
        int score = score(results);
        ExamRecordsData record = new ExamRecordsData();
        record.setType(type);
        record.setScore(score + "");
        record.setStartTime(startTime);
        record.setEndTime(System.currentTimeMillis());
        record.save();
        TextView tvScore = fvbi(R.id.tv_score);
        tvScore.setText("考试得分：" + score + "分，" + (score >= PASS_SCORE ? "合格" : "不合格"));
        tvScore.setVisibility(View.VISIBLE);
        fvbi(R.id.btn_submit).setVisibility(View.GONE);
        sheetAdapter.notifyDataSetChanged();
        rvSheet.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) timer.cancel();
    }
}
