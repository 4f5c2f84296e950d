/*
 * Fills leaderboard rows from MemberInfo entries with a rank number, nickname, score and circular
 * avatar.
 */
package com.dordafen.kaoketang.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calbevik.common.util.ImageLoaderManager;
import com.dordafen.kaoketang.R;
import com.dordafen.kaoketang.model.MemberInfo;

import java.util.List;

public class RankAdapter extends BaseQuickAdapter<MemberInfo, BaseViewHolder> {

    public RankAdapter(@Nullable List<MemberInfo> data) {
        super(R.layout.item_rank, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberInfo item) {
        ImageView img_avator = helper.getView(R.id.avatar);
        // Joining with an empty string turns the number into text, so it is shown as digits rather
        // than passed where a resource id is expected.
        helper.setText(R.id.tv_rank, item.getNum() + "");
        helper.setText(R.id.tv_name, item.getNickName());
        helper.setText(R.id.tv_score, item.getMemberGrade() + "");

        // The avatar value is handed to the loader, which crops the image to a circle in the row's
        // image view.
        ImageLoaderManager.loadCircleImage(this.getContext(), item.getAvator(), img_avator);

    }
}
