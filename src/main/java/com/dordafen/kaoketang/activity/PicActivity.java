package com.dordafen.kaoketang.activity;

import com.calbevik.common.base.BaseActivity;
import com.dordafen.kaoketang.R;

public class PicActivity extends BaseActivity {

    @Override
    protected int setLayout() {
        return R.layout.activity_pic;
    }

    @Override
    protected void setView() {
        setBack();
        setTitle("图标");
    }

    @Override
    protected void setData() {
    }

    @Override
    protected void setClick() {
    }
}
