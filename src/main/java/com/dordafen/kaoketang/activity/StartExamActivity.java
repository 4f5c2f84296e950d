package com.dordafen.kaoketang.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.calbevik.common.base.BaseActivity;
import com.dordafen.kaoketang.R;
import com.dordafen.kaoketang.model.QuestionData;

import org.litepal.LitePal;

/** The rules of the mock exam of a subject, and 开始考试. */
public class StartExamActivity extends BaseActivity {
    private int type;

    @Override
    protected int setLayout() {
        return R.layout.activity_start_exam;
    }

    @Override
    protected void setView() {
        setBack();
        setTitle("模拟考试");
        type = getIntent().getIntExtra("type", 1);
    }

    @Override
    protected void setData() {
        int count = Math.min(RealExamActivity.examSize(type),
                LitePal.where("subject = ?", type + "").find(QuestionData.class).size());
        ((TextView) fvbi(R.id.tv_rules)).setText("考试科目：" + (type == 1 ? "科目一" : "科目四")
                + "\n考试题量：" + count + "题\n考试时间：45分钟\n合格标准：满分100分，" + RealExamActivity.PASS_SCORE + "分及格");
    }

    @Override
    protected void setClick() {
        fvbi(R.id.btn_start).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("subject", type);
            toClass(RealExamActivity.class, bundle);
            finish();
        });
    }
}
