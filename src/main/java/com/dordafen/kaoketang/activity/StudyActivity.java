package com.dordafen.kaoketang.activity;

import com.dordafen.kaoketang.model.QuestionData;

import org.litepal.LitePal;

import java.util.List;

/** 错题本 (StudyActivityType 1: the questions answered wrong) or 全部题目 (2), with answers and explanations shown. */
public class StudyActivity extends AnswerActivity {

    private boolean wrongOnly() {
        return getIntent().getIntExtra("StudyActivityType", 2) == 1;
    }

    @Override
    protected String title() {
        return wrongOnly() ? "错题本" : "全部题目";
    }

    @Override
    protected List<QuestionData> loadQuestions() {
        return wrongOnly() ? LitePal.where("result = ?", "错误").find(QuestionData.class) : LitePal.where().find(QuestionData.class);
    }

    @Override
    protected boolean isStudy() {
        return true;
    }
}
