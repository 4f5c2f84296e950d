package com.calbevik.common.adapter;

import androidx.annotation.Nullable;

import com.calbevik.common.R;
import com.calbevik.common.model.vip.VipData;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.math.BigDecimal;
import java.util.List;

public class VipAdapter extends BaseQuickAdapter<VipData, BaseViewHolder> {

    public VipAdapter(@Nullable List<VipData> data) {
        super(R.layout.item_vip, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipData item) {
        helper.setText(R.id.tv_vip_name, item.getProductName());
        helper.setText(R.id.tv_vip_price, "¥" + BigDecimal.valueOf(item.getProductPrice()).stripTrailingZeros().toPlainString());
        helper.setBackgroundResource(R.id.ll_vip_item, item.getCheck() ? R.drawable.vip_item_check_bg : R.drawable.vip_item_normal_bg);
    }
}
