package com.dordafen.kaoketang.activity;

import com.calbevik.common.base.BaseActivity;
import com.dordafen.kaoketang.R;

public class RegularActivity extends BaseActivity {

    @Override
    protected int setLayout() {
        return R.layout.activity_regular;
    }

    @Override
    protected void setView() {
        setBack();
        setTitle("规则");
    }

    @Override
    protected void setData() {
    }

    @Override
    protected void setClick() {
    }
}
