package com.dordafen.kaoketang.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dordafen.kaoketang.R;
import com.dordafen.kaoketang.adapter.AnswerResultAdapter;
import com.dordafen.kaoketang.adapter.OptionAdapter;
import com.dordafen.kaoketang.dialog.ResultDialog;
import com.dordafen.kaoketang.model.Option;
import com.dordafen.kaoketang.model.QuestionData;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.List;

/**
 * 练习: the subject's questions in order (sizeType 0), or a 20-question level of 驾考闯关 (sizeType 20).
 * A choice is marked right or wrong at once and kept in QuestionData.result.
 */
public class AnswerActivity extends BaseActivity {
    protected int type;
    protected int sizeType;
    protected List<QuestionData> questions = new ArrayList<>();
    protected final List<List<Option>> options = new ArrayList<>();
    protected int index;
    protected BaseQuickAdapter<Option, BaseViewHolder> optionAdapter;
    protected BaseQuickAdapter<?, BaseViewHolder> sheetAdapter;
    protected TextView tvQuestion;
    protected TextView tvExplain;
    protected RecyclerView rvSheet;
    protected View btnConfirm;

    @Override
    protected int setLayout() {
        return R.layout.activity_answer;
    }

    @Override
    protected void setView() {
        type = getIntent().getIntExtra("type", 1);
        sizeType = getIntent().getIntExtra("sizeType", 0);
        setBack();
        setTitle(title());
        tvQuestion = fvbi(R.id.tv_question);
        tvExplain = fvbi(R.id.tv_explain);
        rvSheet = fvbi(R.id.rv_sheet);
        btnConfirm = fvbi(R.id.btn_confirm);
    }

    protected String title() {
        return sizeType == 20 ? "驾考闯关" : "顺序练习";
    }

    protected List<QuestionData> loadQuestions() {
        List<QuestionData> all = LitePal.where("subject = ?", type + "").find(QuestionData.class);
        return sizeType > 0 && all.size() > sizeType ? all.subList(0, sizeType) : all;
    }

    protected BaseQuickAdapter<Option, BaseViewHolder> createOptionAdapter() {
        return new OptionAdapter(null);
    }

    protected BaseQuickAdapter<?, BaseViewHolder> createSheetAdapter() {
        return new AnswerResultAdapter(questions);
    }

    /** Study mode: the answer and the explanation are shown, nothing is asked. */
    protected boolean isStudy() {
        return false;
    }

    @Override
    protected void setData() {
        questions = loadQuestions();
        if (questions.isEmpty()) {
            tvQuestion.setText("暂无题目");
            return;
        }
        for (QuestionData question : questions) {
            List<Option> list = question.options();
            if (isStudy()) mark(question, list, "");
            options.add(list);
        }
        optionAdapter = createOptionAdapter();
        RecyclerView rvOptions = fvbi(R.id.rv_options);
        rvOptions.setLayoutManager(new LinearLayoutManager(this));
        rvOptions.setAdapter(optionAdapter);
        optionAdapter.setOnItemClickListener((adapter, view, position) -> choose(position));
        sheetAdapter = createSheetAdapter();
        rvSheet.setLayoutManager(new GridLayoutManager(this, 6));
        rvSheet.setAdapter(sheetAdapter);
        sheetAdapter.setOnItemClickListener((adapter, view, position) -> {
            rvSheet.setVisibility(View.GONE);
            show(position);
        });
        show(0);
    }

    @Override
    protected void setClick() {
        fvbi(R.id.tv_prev).setOnClickListener(v -> {
            if (index > 0) show(index - 1);
        });
        fvbi(R.id.tv_next).setOnClickListener(v -> {
            if (index < questions.size() - 1) show(index + 1);
        });
        fvbi(R.id.tv_sheet).setOnClickListener(v -> {
            if (sheetAdapter != null) sheetAdapter.notifyDataSetChanged();
            rvSheet.setVisibility(rvSheet.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        });
        btnConfirm.setOnClickListener(v -> confirm());
    }

    protected boolean answered(int i) {
        for (Option option : options.get(i)) if (!option.getIsResult().isEmpty()) return true;
        return false;
    }

    protected void show(int i) {
        index = i;
        QuestionData question = questions.get(i);
        ((TextView) fvbi(R.id.tv_index)).setText((i + 1) + "/" + questions.size());
        tvQuestion.setText(question.typeName() + question.getQuestion());
        optionAdapter.setList(options.get(i));
        boolean done = answered(i);
        tvExplain.setText("答案：" + question.getAnswer() + "\n解析：" + question.getExplains());
        tvExplain.setVisibility(done ? View.VISIBLE : View.GONE);
        btnConfirm.setVisibility(question.isMultiple() && !done ? View.VISIBLE : View.GONE);
    }

    /** A tap on an option: a single choice is marked at once, a multiple choice is toggled until 确定. */
    protected void choose(int position) {
        if (answered(index)) return;
        Option option = options.get(index).get(position);
        if (questions.get(index).isMultiple()) {
            option.setIsSelect(option.getIsSelect().isEmpty() ? "1" : "");
            optionAdapter.notifyItemChanged(position);
        } else {
            option.setIsSelect("1");
            confirm();
        }
    }

    /** The letters chosen, in option order. */
    protected String chosen() {
        StringBuilder letters = new StringBuilder();
        for (Option option : options.get(index)) if (!option.getIsSelect().isEmpty()) letters.append(option.getOption());
        return letters.toString();
    }

    protected void confirm() {
        QuestionData question = questions.get(index);
        String chosen = chosen();
        if (chosen.isEmpty()) return;
        boolean right = mark(question, options.get(index), chosen);
        question.setResult(right ? "正确" : "错误");
        question.save();
        show(index);
        if (sizeType == 20) levelProgress();
    }

    /**
     * Marks the options against the answer: the chosen ones and the right ones are shown, right in green
     * and wrong in red. The choice is right only when it is exactly the answer's letters.
     */
    public static boolean mark(QuestionData question, List<Option> list, String chosen) {
        String answer = question.getAnswer();
        for (Option option : list) {
            boolean inAnswer = answer.contains(option.getOption());
            if (inAnswer || chosen.contains(option.getOption())) {
                option.setIsSelect("1");
                option.setIsResult(inAnswer ? "正确" : "错误");
            }
        }
        return chosen.equals(answer);
    }

    /** 驾考闯关: progress n/20 is kept; the level ends when all is answered, won with 2 wrong at most. */
    private void levelProgress() {
        int done = 0;
        int wrong = 0;
        for (int i = 0; i < questions.size(); i++) {
            if (answered(i)) done++;
            if ("错误".equals(questions.get(i).getResult()) && answered(i)) wrong++;
        }
        String key = "challenge" + type;
        SPUtils.setParam(key, Math.max(done, (Integer) SPUtils.getParam(key, 0)));
        if (done == questions.size()) {
            new ResultDialog(wrong <= 2).show(getSupportFragmentManager(), "result");
        }
    }
}
