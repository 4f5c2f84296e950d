package com.dordafen.kaoketang.activity;

import com.calbevik.common.base.BaseActivity;
import com.dordafen.kaoketang.R;

public class RecordActivity extends BaseActivity {

    @Override
    protected int setLayout() {
        return R.layout.activity_record;
    }

    @Override
    protected void setView() {
        setBack();
        setTitle("考试记录");
    }

    @Override
    protected void setData() {
    }

    @Override
    protected void setClick() {
    }
}
