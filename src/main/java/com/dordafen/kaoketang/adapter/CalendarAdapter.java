/*
 * Binds each CalendarData day into a calendar cell and highlights days whose examination flag is 1
 * with a filled background and white text.
 */
package com.dordafen.kaoketang.adapter;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dordafen.kaoketang.R;
import com.dordafen.kaoketang.model.CalendarData;

import java.util.List;

public class CalendarAdapter extends BaseQuickAdapter<CalendarData, BaseViewHolder> {


    public CalendarAdapter(@Nullable List<CalendarData> data) {
        super(R.layout.item_calendar_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CalendarData item) {
        helper.setText(R.id.tv_date, item.getDay());

        if (item.getExamination() == 1) {
            helper.setBackgroundResource(R.id.tv_date, R.drawable.calendar_have_data_bg);
            helper.setTextColor(R.id.tv_date,Color.WHITE);
        } else {
            // Any other flag value clears the background (resource 0) and sets black text; both
            // must be reset because a recycled cell may still carry an earlier day's highlight.
            helper.setBackgroundResource(R.id.tv_date, 0);
            helper.setTextColor(R.id.tv_date,Color.BLACK);
        }
    }
}
