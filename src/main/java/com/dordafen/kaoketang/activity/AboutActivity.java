package com.dordafen.kaoketang.activity;

import android.widget.TextView;

import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.util.PackageUtils;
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
        ((TextView) fvbi(R.id.tv_version)).setText("版本号：" + PackageUtils.getVersionName(this));
    }

    @Override
    protected void setClick() {
    }
}
