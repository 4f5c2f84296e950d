/*
 * Renders numbered answer-sheet cells from a plain list of result strings, with the same layout
 * and the same three colour states as the QuestionData grid: empty for unanswered, "正确" for right,
 * any other text for wrong.
 */
package com.dordafen.kaoketang.adapter;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dordafen.kaoketang.R;

import java.util.List;

public class ExamResultAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ExamResultAdapter(@Nullable List<String> data) {
        super(R.layout.item_answer_result_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Numbering is the holder's layout position plus one, so the label follows the cell's
        // current place in the list.
        helper.setText(R.id.tv_result, "" + (helper.getLayoutPosition() + 1));

        // Each string must be non-null, since isEmpty is called on it directly with no null test
        // first.
        if (item.isEmpty()) {
            helper.setTextColor(R.id.tv_result, Color.BLACK);
            helper.setBackgroundResource(R.id.tv_result, R.drawable.tv_answer_result_normal_bg);
        } else if (item.equals("正确")) {
            helper.setTextColor(R.id.tv_result, Color.WHITE);
            helper.setBackgroundResource(R.id.tv_result, R.drawable.tv_answer_result_right_bg);
        } else {
            helper.setTextColor(R.id.tv_result, Color.WHITE);
            helper.setBackgroundResource(R.id.tv_result, R.drawable.tv_answer_result_error_bg);
        }
    }
}
