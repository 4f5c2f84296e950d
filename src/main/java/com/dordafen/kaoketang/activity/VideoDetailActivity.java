package com.dordafen.kaoketang.activity;

import com.calbevik.common.base.BaseActivity;
import com.dordafen.kaoketang.R;

public class VideoDetailActivity extends BaseActivity {

    @Override
    protected int setLayout() {
        return R.layout.activity_video_detail;
    }

    @Override
    protected void setView() {
        setBack();
        setTitle("视频");
    }

    @Override
    protected void setData() {
    }

    @Override
    protected void setClick() {
    }
}
