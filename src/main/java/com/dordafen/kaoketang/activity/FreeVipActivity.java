package com.dordafen.kaoketang.activity;

import com.calbevik.common.base.BaseActivity;
import com.dordafen.kaoketang.R;

public class FreeVipActivity extends BaseActivity {

    @Override
    protected int setLayout() {
        return R.layout.activity_free_vip;
    }

    @Override
    protected void setView() {
        setBack();
        setTitle("好评送会员");
    }

    @Override
    protected void setData() {
    }

    @Override
    protected void setClick() {
    }
}
