package com.dordafen.kaoketang.activity;

import com.calbevik.common.base.BaseActivity;
import com.dordafen.kaoketang.R;

public class StudyActivity extends BaseActivity {

    @Override
    protected int setLayout() {
        return R.layout.activity_study;
    }

    @Override
    protected void setView() {
        setBack();
        setTitle("学习");
    }

    @Override
    protected void setData() {
    }

    @Override
    protected void setClick() {
    }
}
