package com.dordafen.kaoketang.fragment;

import android.widget.ImageView;

import com.calbevik.common.base.BaseFragment;
import com.dordafen.kaoketang.R;

/** One picture page of 帮助. */
public class CardFragment extends BaseFragment {
    private int imageRes;

    public CardFragment() {
    }

    public CardFragment(int imageRes) {
        this.imageRes = imageRes;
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
        ((ImageView) fvbi(R.id.iv_card)).setImageResource(imageRes);
    }

    @Override
    protected void initClick() {
    }
}
