/*
 * Renders the answer options of a practice question, showing each option's letter and text and
 * colouring the whole row by the option's state. An option with an empty selection string is drawn
 * black on white. Once an option is selected, its result string picks green for "正确", red for
 * "错误", and a third checked style for anything else.
 */
package com.dordafen.kaoketang.adapter;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dordafen.kaoketang.R;
import com.dordafen.kaoketang.model.Option;

import java.util.List;

public class OptionAdapter extends BaseQuickAdapter<Option, BaseViewHolder> {

    public OptionAdapter(@Nullable List<Option> data) {
        super(R.layout.item_option_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Option item) {
        helper.setText(R.id.tv_option, item.getOption());
        helper.setText(R.id.tv_option_text, item.getOptionMessage());

        // getIsSelect must be non-null because isEmpty is called on it; an empty string means the
        // option has not been chosen.
        if (item.getIsSelect().isEmpty()) {
            //未做
            helper.setTextColor(R.id.tv_option, Color.BLACK);
            helper.setTextColor(R.id.tv_option_text, Color.BLACK);
            helper.setBackgroundColor(R.id.ll, Color.WHITE);
           if (!(item.getIsSelect().isEmpty())) {
                //选择该项
            }

        } else {
            // Only selected options reach this point, and getIsResult must then be non-null; any
            // value other than the two fixed strings falls through to the last style.
            if (item.getIsResult().equals("正确")) {
                //正确
                helper.setTextColor(R.id.tv_option, 0xFF20C88B);
                helper.setTextColor(R.id.tv_option_text, 0xFF20C88B);
                // These branches set a drawable resource while the unselected branch sets a plain
                // white colour; either one replaces what a recycled row showed before.
                helper.setBackgroundResource(R.id.ll, R.drawable.shape_zq);
            } else if (item.getIsResult().equals("错误")) {
                //错误
                helper.setTextColor(R.id.tv_option, Color.RED);
                helper.setTextColor(R.id.tv_option_text, Color.RED);
                helper.setBackgroundResource(R.id.ll, R.drawable.shape_cw);
            } else{
                helper.setTextColor(R.id.tv_option, Color.BLACK);
                helper.setTextColor(R.id.tv_option_text, Color.BLACK);
                helper.setBackgroundResource(R.id.ll, R.drawable.shape_che);
            }
        }
    }
}
