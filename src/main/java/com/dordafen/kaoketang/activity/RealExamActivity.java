package com.dordafen.kaoketang.activity;

import com.calbevik.common.base.BaseActivity;
import com.dordafen.kaoketang.R;

public class RealExamActivity extends BaseActivity {

    @Override
    protected int setLayout() {
        return R.layout.activity_real_exam;
    }

    @Override
    protected void setView() {
        setBack();
        setTitle("模拟考试");
    }

    @Override
    protected void setData() {
    }

    @Override
    protected void setClick() {
    }
}
