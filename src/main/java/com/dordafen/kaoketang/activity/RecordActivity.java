package com.dordafen.kaoketang.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calbevik.common.base.BaseActivity;
import com.dordafen.kaoketang.R;
import com.dordafen.kaoketang.adapter.ExamRecordsAdapter;
import com.dordafen.kaoketang.model.ExamRecordsData;

import org.litepal.LitePal;

import java.util.Collections;
import java.util.List;

/** 考试记录: the mock exams taken, newest first. */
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
        List<ExamRecordsData> records = LitePal.where().find(ExamRecordsData.class);
        Collections.reverse(records);
        fvbi(R.id.tv_empty).setVisibility(records.isEmpty() ? View.VISIBLE : View.GONE);
        RecyclerView rv = fvbi(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(new ExamRecordsAdapter(records));
    }

    @Override
    protected void setClick() {
    }
}
