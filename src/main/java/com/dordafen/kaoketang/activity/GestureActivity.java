package com.dordafen.kaoketang.activity;

import com.calbevik.common.base.BaseActivity;
import com.dordafen.kaoketang.R;

public class GestureActivity extends BaseActivity {

    @Override
    protected int setLayout() {
        return R.layout.activity_gesture;
    }

    @Override
    protected void setView() {
        setBack();
        setTitle("手势");
    }

    @Override
    protected void setData() {
    }

    @Override
    protected void setClick() {
    }
}
