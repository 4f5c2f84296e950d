package com.dordafen.kaoketang.activity;

import com.calbevik.common.base.BaseActivity;
import com.dordafen.kaoketang.R;

public class FeedbackActivity extends BaseActivity {

    @Override
    protected int setLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void setView() {
        setBack();
        setTitle("意见反馈");
    }

    @Override
    protected void setData() {
    }

    @Override
    protected void setClick() {
    }
}
