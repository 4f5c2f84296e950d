/*
 * Renders answer options during a live exam, showing each option's letter and text. The branches
 * use the same selection and result tests as the practice option list. Every branch, however,
 * applies black to the letter and the same grey to the text, so neither selection nor correctness
 * changes how a row looks.
 */
package com.dordafen.kaoketang.adapter;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dordafen.kaoketang.R;
import com.dordafen.kaoketang.model.Option;

import java.util.List;

public class RealExamOptionAdapter extends BaseQuickAdapter<Option, BaseViewHolder> {

    public RealExamOptionAdapter(@Nullable List<Option> data) {
        super(R.layout.item_option_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Option item) {
        helper.setText(R.id.tv_option, item.getOption());
        helper.setText(R.id.tv_option_text, item.getOptionMessage());

        // getIsSelect must be non-null; an empty string marks an option that has not been chosen
        // yet.
        if (item.getIsSelect().isEmpty()) {
            //未做
            if (item.getIsSelect().isEmpty()) {
                //没选中
                helper.setTextColor(R.id.tv_option, Color.BLACK);
                // parseColor reads a six-digit hex string as a fully opaque colour.
                helper.setTextColor(R.id.tv_option_text, Color.parseColor("#787878"));

            } else {
                //没选中
                helper.setTextColor(R.id.tv_option, Color.BLACK);
                helper.setTextColor(R.id.tv_option_text, Color.parseColor("#787878"));
            }
        } else {
            // For a selected option getIsResult must be non-null, since equals is called on it;
            // the tests compare exact literal strings, so any other text goes to the last branch.
            if (item.getIsResult().equals("正确")) {
                //选中了,正确
                helper.setTextColor(R.id.tv_option, Color.BLACK);
                helper.setTextColor(R.id.tv_option_text, Color.parseColor("#787878"));
            } else if (item.getIsResult().equals("错误")) {
                //选中了,错误
                helper.setTextColor(R.id.tv_option, Color.BLACK);
                helper.setTextColor(R.id.tv_option_text, Color.parseColor("#787878"));
            } else {
                helper.setTextColor(R.id.tv_option, Color.BLACK);
                helper.setTextColor(R.id.tv_option_text, Color.parseColor("#787878"));
            }
        }
    }
}
