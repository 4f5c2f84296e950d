package com.dordafen.kaoketang.activity;

import com.calbevik.common.base.BaseActivity;
import com.dordafen.kaoketang.R;

public class AnswerActivity extends BaseActivity {

    @Override
    protected int setLayout() {
        return R.layout.activity_answer;
    }

    @Override
    protected void setView() {
        setBack();
        setTitle("练习");
    }

    @Override
    protected void setData() {
    }

    @Override
    protected void setClick() {
    }
}
