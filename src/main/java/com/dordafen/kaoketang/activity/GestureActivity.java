package com.dordafen.kaoketang.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dordafen.kaoketang.adapter.GestureAdapter;
import com.dordafen.kaoketang.model.SingData;

import java.util.List;

/** Pictures of one topic (GestureActivity 0–3): police gestures, lights, the dashboard, accidents. */
public class GestureActivity extends PicActivity {
    private static final String[] TITLES = {"交警手势", "灯光使用", "仪表盘", "事故处理"};

    private int topic() {
        return getIntent().getIntExtra("GestureActivity", 0);
    }

    @Override
    protected String type() {
        return "gesture_" + topic();
    }

    @Override
    protected String title() {
        return TITLES[topic()];
    }

    @Override
    protected BaseQuickAdapter<SingData, BaseViewHolder> adapter(List<SingData> list) {
        return new GestureAdapter(list);
    }

    @Override
    protected int columns() {
        return 1;
    }
}
