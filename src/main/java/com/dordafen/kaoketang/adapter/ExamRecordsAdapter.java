/*
 * Lists past exam attempts, each with its score, its start and end times formatted from
 * millisecond timestamps, and a pass or fail icon and score colour. The icon and colour are chosen
 * by comparing the score with RealExamActivity.PASS_SCORE.
 */
package com.dordafen.kaoketang.adapter;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dordafen.kaoketang.R;
import com.dordafen.kaoketang.activity.RealExamActivity;
import com.dordafen.kaoketang.model.ExamRecordsData;

import java.util.List;

public class ExamRecordsAdapter extends BaseQuickAdapter<ExamRecordsData, BaseViewHolder> {

    public ExamRecordsAdapter(@Nullable List<ExamRecordsData> data) {
        super(R.layout.item_exam_records_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamRecordsData item) {
        helper.setText(R.id.tv_exam_score, item.getScore());
        // Start and end are epoch milliseconds shown as year-month-day hour:minute after a fixed
        // prefix.
        helper.setText(R.id.time_1,"考试时间:" + TimeUtils.millis2String(item.getStartTime(), "yyyy-MM-dd HH:mm"));
        helper.setText(R.id.time_2,"交卷时间:" + TimeUtils.millis2String(item.getEndTime(), "yyyy-MM-dd HH:mm"));

        // The score is kept as a string and parsed here, so a non-numeric score throws
        // NumberFormatException; a score equal to PASS_SCORE counts as a pass.
        if (Integer.parseInt(item.getScore()) >= RealExamActivity.PASS_SCORE) {
            helper.setImageResource(R.id.iv_pass, R.mipmap.icon_record_pass);
            helper.setTextColor(R.id.tv_exam_score, 0XFF3888FF);
        } else {
            helper.setImageResource(R.id.iv_pass, R.mipmap.icon_record_unpass);
            helper.setTextColor(R.id.tv_exam_score, 0XFFF25E5E);
        }
    }
}
