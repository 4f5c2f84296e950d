package com.dordafen.kaoketang.fragment;

import android.os.Bundle;
import android.widget.ImageView;

import com.calbevik.common.base.BaseFragment;
import com.dordafen.kaoketang.R;

/** One picture page of 帮助. */
public class CardFragment extends BaseFragment {
    public CardFragment() {
    }

    public CardFragment(int imageRes) {
        Bundle args = new Bundle();
        args.putInt("imageRes", imageRes);
        setArguments(args);
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_card;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        ((ImageView) fvbi(R.id.iv_card)).setImageResource(requireArguments().getInt("imageRes"));
    }

    @Override
    protected void initClick() {
    }
}
