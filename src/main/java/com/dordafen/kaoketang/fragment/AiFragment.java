package com.dordafen.kaoketang.fragment;

import com.calbevik.common.base.BaseFragment;
import com.dordafen.kaoketang.R;

public class AiFragment extends BaseFragment {

    @Override
    protected int setLayout() {
        return R.layout.fragment_ai;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initClick() {
    }
}
