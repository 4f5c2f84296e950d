package com.dordafen.kaoketang.activity;

import com.calbevik.common.base.BaseActivity;
import com.dordafen.kaoketang.R;

public class AboutActivity extends BaseActivity {

    @Override
    protected int setLayout() {
        return R.layout.activity_about;
    }

    @Override
    protected void setView() {
        setBack();
        setTitle("关于我们");
    }

    @Override
    protected void setData() {
    }

    @Override
    protected void setClick() {
    }
}
