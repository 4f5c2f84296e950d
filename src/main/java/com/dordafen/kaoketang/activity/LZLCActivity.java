package com.dordafen.kaoketang.activity;

import com.calbevik.common.base.BaseActivity;
import com.dordafen.kaoketang.R;

/** 领证流程: one picture of the steps to the licence. */
public class LZLCActivity extends BaseActivity {

    @Override
    protected int setLayout() {
        return R.layout.activity_lzlc;
    }

    @Override
    protected void setView() {
        setBack();
        setTitle("领证流程");
    }

    @Override
    protected void setData() {
    }

    @Override
    protected void setClick() {
    }
}
