/*
 * Shows the images picked for a feedback form as rounded thumbnails, each with a close button that
 * removes that picture from the adapter's list.
 */
package com.dordafen.kaoketang.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.calbevik.common.util.ImageLoaderManager;
import com.dordafen.kaoketang.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class FeedbackAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {

    public FeedbackAdapter(@Nullable List<LocalMedia> data) {
        super(R.layout.item_feedback_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalMedia item) {
        ImageView img_set = helper.getView(R.id.img_set);
        ImageView img_close = helper.getView(R.id.img_close);

        // Thumbnails load from the media's real file path with a corner radius of 10.
        ImageLoaderManager.loadRoundImage(getContext(),item.getRealPath(), img_set, 10);

        // The listener captures the bound item rather than a position, so removal still targets
        // the right picture after earlier entries are removed and positions shift.
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remove(item);
            }
        });
    }
}
