package com.dordafen.kaoketang.activity;

import com.calbevik.common.base.BaseActivity;
import com.dordafen.kaoketang.R;

public class ChallengeActivity extends BaseActivity {

    @Override
    protected int setLayout() {
        return R.layout.activity_challenge;
    }

    @Override
    protected void setView() {
        setBack();
        setTitle("驾考闯关");
    }

    @Override
    protected void setData() {
    }

    @Override
    protected void setClick() {
    }
}
